// Stand-in for Minecraft's AbstractSkeletonEntity, here a plain skeleton.
package net.minecraft;

public class class_1547 extends class_1588 {
	public class_1547() {
		super(class_1299.field_6137);
	}
}
