// Stand-in for Minecraft's EntityType: only its spawn group.
package net.minecraft;

public record class_1299<T>(class_1311 method_5891) {
	public static final class_1299<class_1642> field_6051 = new class_1299<>(class_1311.field_6302);
	public static final class_1299<class_1593> field_6078 = new class_1299<>(class_1311.field_6302);
}
