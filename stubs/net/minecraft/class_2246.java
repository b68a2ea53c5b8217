// Stand-in for Minecraft's Blocks.
package net.minecraft;

public class class_2246 {
	/**
	 * Base flags mark pyramid blocks here; the game uses a block tag.
	 */
	public static final class_2248 field_10124 = new class_2248(false), field_10327 = new class_2248(false), field_10002 = new class_2248(false),
		field_27115 = new class_2248(false), field_27159 = new class_2248(false), field_27119 = new class_2248(false),
		field_27118 = new class_2248(false), field_27117 = new class_2248(false), field_27116 = new class_2248(false),
		field_27171 = new class_2248(false), field_10157 = new class_2248(false), field_10357 = new class_2248(false),
		field_10248 = new class_2248(false), field_10060 = new class_2248(false), field_10049 = new class_2248(false),
		field_10424 = new class_2248(false), field_10029 = new class_2248(false), field_9974 = new class_2248(false),
		field_10085 = new class_2248(true), field_10205 = new class_2248(true), field_10234 = new class_2248(true),
		field_10201 = new class_2248(true), field_22108 = new class_2248(true), field_10293 = new class_2302();
}
