// Stand-in for Minecraft's MobEntity; the spawn check always passes.
package net.minecraft;

public class class_1308 extends class_1309 {
	private final class_1299<?> type;

	public class_1308(class_1299<?> type) {
		this.type = type;
	}

	public class_1299<?> method_5864() {
		return type;
	}

	public boolean method_5979(class_1936 world, class_3730 reason) {
		return true;
	}
}
