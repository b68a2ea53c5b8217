// Stand-in for Minecraft's Entity: a position, a velocity, fire ticks and a removed flag.
package net.minecraft;

public class class_1297 {
	public class_243 pos = new class_243(0, 0, 0), velocity = pos;
	public boolean field_6007, removed;
	public int fireTicks;

	public class_243 method_19538() {
		return pos;
	}

	public class_2338 method_24515() {
		return new class_2338((int) Math.floor(pos.field_1352), (int) Math.floor(pos.field_1351), (int) Math.floor(pos.field_1350));
	}

	public void method_18799(class_243 velocity) {
		this.velocity = velocity;
	}

	public void method_18800(double x, double y, double z) {
		velocity = new class_243(x, y, z);
	}

	public void method_31472() {
		removed = true;
	}

	public boolean method_5809() {
		return fireTicks > 0;
	}

	public void method_5646() {
		fireTicks = 0;
	}

	/**
	 * Sets fire ticks outright, even lowering them; the game only raises them.
	 */
	public void method_5639(float seconds) {
		fireTicks = (int) (seconds * 20);
	}
}
