// Stand-in for Minecraft's SpawnReason: NATURAL.
package net.minecraft;

public enum class_3730 {
	field_16459
}
