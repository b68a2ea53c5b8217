// Stand-in for Minecraft's Box.
package net.minecraft;

/**
 * Corners stay as given, while Minecraft's Box swaps each axis so min never exceeds max.
 */
public record class_238(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
	public class_238(class_2338 pos) {
		this(pos.method_10263(), pos.method_10264(), pos.method_10260(), pos.method_10263() + 1, pos.method_10264() + 1, pos.method_10260() + 1);
	}

	public class_238 method_1014(double r) {
		return new class_238(minX - r, minY - r, minZ - r, maxX + r, maxY + r, maxZ + r);
	}

	public boolean contains(class_243 v) {
		return v.field_1352 >= minX && v.field_1352 < maxX && v.field_1351 >= minY && v.field_1351 < maxY && v.field_1350 >= minZ && v.field_1350 < maxZ;
	}
}
