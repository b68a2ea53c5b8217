// Stand-in for Minecraft's Block; base marks the blocks a beacon pyramid may be built of.
package net.minecraft;

public class class_2248 {
	public final boolean base;
	private final class_2680 defaultState = new class_2680(this, 0);

	public class_2248(boolean base) {
		this.base = base;
	}

	public class_2680 method_9564() {
		return defaultState;
	}
}
