// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.List;

public class class_3218 extends class_1937 {
	public class_3218(class_5321<class_1937> key, long seed) {
		super(key, seed);
	}

	public List<class_3222> method_18456() {
		return method_18467(class_3222.class, new class_238(0, 0, 0, 0, 0, 0).method_1014(Double.POSITIVE_INFINITY));
	}
}
