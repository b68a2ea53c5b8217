// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.List;

public class class_3218 extends class_1937 {
	public class_3218(class_5321<class_1937> key, long seed) {
		super(key, seed);
	}

	public List<class_3222> method_18456() {
		// Builds a new unmodifiable list on each call, where Minecraft returns the world's own
		// player list.
		return entities.stream().filter(class_3222.class::isInstance).map(class_3222.class::cast).toList();
	}
}
