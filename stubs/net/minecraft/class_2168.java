// Stand-in for Minecraft's ServerCommandSource: its world, and the feedback it was sent.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class class_2168 {
	public final List<String> feedback = new ArrayList<>();
	private final class_3218 world;

	public class_2168(class_3218 world) {
		this.world = world;
	}

	public class_3218 method_9225() {
		return world;
	}

	public void method_9226(Supplier<class_2561> text, boolean broadcastToOps) {
		feedback.add(text.get().getString());
	}
}
