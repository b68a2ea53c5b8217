// Stand-in for Minecraft's BeaconBlockEntity: every 80 ticks it counts its pyramid's full layers and, with any, applies effects.
package net.minecraft;

public class class_2580 {
	public int field_11803;
	public class_6880<class_1291> field_11795, field_11799;
	private final class_1937 world;
	private final class_2338 pos;

	public class_2580(class_1937 world, class_2338 pos) {
		this.world = world;
		this.pos = pos;
	}

	/**
	 * Unlike Minecraft, there is no sky-beam check, so layers alone trigger effects.
	 */
	public static void method_16896(class_1937 world, class_2338 pos, class_2680 state, class_2580 beacon) {
		if (world.method_8510() % 80L == 0L) {
			int levels = 0;
			layers:
			for (; levels < 4; levels++) {
				for (int x = -levels - 1; x <= levels + 1; x++) {
					for (int z = -levels - 1; z <= levels + 1; z++) {
						if (!world.method_8320(pos.method_10069(x, -levels - 1, z)).method_26204().base) {
							break layers;
						}
					}
				}
			}
			beacon.field_11803 = levels;
			if (levels > 0) {
				method_10940(world, pos, levels, beacon.field_11795, beacon.field_11799);
			}
		}
	}

	/**
	 * Empty here, while Minecraft grants the chosen effects to nearby players.
	 */
	private static void method_10940(class_1937 world, class_2338 pos, int levels, class_6880<class_1291> primary, class_6880<class_1291> secondary) {
	}

	public void method_11012() {
		world.blockEntities.remove(this);
	}

	public class_1937 method_10997() {
		return world;
	}

	public class_2338 method_11016() {
		return pos;
	}
}
