// Stand-in for Minecraft's ZombieEntity.
package net.minecraft;

public class class_1642 extends class_1588 {
	public class_1642() {
		super(class_1299.field_6051);
	}
}
