// Stand-in for Minecraft's StatusEffects.
package net.minecraft;

public class class_1294 {
	public static final class_6880<class_1291> field_5904 = of("speed"), field_5910 = of("strength"), field_5907 = of("resistance"),
		field_5918 = of("fire_resistance"), field_5911 = of("weakness"), field_5906 = of("slow_falling"), field_18980 = of("hero_of_the_village");

	private static class_6880<class_1291> of(String name) {
		return new class_6880<>() {
			// Entries print as bare names, unlike the game's.
			public String toString() {
				return name;
			}
		};
	}
}
