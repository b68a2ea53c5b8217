// Stand-in for Minecraft's AbstractSkeletonEntity.
package net.minecraft;

public abstract class class_1547 extends class_1588 {
	protected class_1547(class_1299<?> type) {
		super(type);
	}
}
