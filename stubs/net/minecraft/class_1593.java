// Stand-in for Minecraft's PhantomEntity.
package net.minecraft;

public class class_1593 extends class_1308 {
	public class_1593() {
		super(class_1299.field_6078);
	}
}
