// Stand-in for Minecraft's RegistryKey; each key is its own, so each stand-in world is a dimension of its own.
package net.minecraft;

public final class class_5321<T> {
	private final class_2960 value;

	public class_5321(class_2960 value) {
		this.value = value;
	}

	public class_2960 method_29177() {
		return value;
	}
}
