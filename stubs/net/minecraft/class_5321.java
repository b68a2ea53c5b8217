// Stand-in for Minecraft's RegistryKey; each key is a dimension of its own.
package net.minecraft;

public final class class_5321<T> {
	private final String id;

	public class_5321(String id) {
		this.id = id;
	}

	public String toString() {
		return id;
	}
}
