// Stand-in for Minecraft's EntityType: only its spawn group.
package net.minecraft;

public class class_1299<T> {
	public static final class_1299<class_1642> field_6051 = new class_1299<>(class_1311.field_6302);
	public static final class_1299<class_1547> field_6137 = new class_1299<>(class_1311.field_6302);
	public static final class_1299<class_1593> field_6078 = new class_1299<>(class_1311.field_6302);
	public static final class_1299<class_1308> field_6085 = new class_1299<>(class_1311.field_6294);

	private final class_1311 group;

	private class_1299(class_1311 group) {
		this.group = group;
	}

	public class_1311 method_5891() {
		return group;
	}
}
