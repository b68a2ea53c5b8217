// Stand-in for Minecraft's World: blocks (air elsewhere), entities, ticking beacons, the time and a seeded random.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public abstract class class_1937 implements class_1936 {
	public final class_5819 field_9229;
	public final List<class_2580> blockEntities = new ArrayList<>();
	private final class_5321<class_1937> key;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	protected final List<class_1297> entities = new ArrayList<>();
	private long time;

	protected class_1937(class_5321<class_1937> key, long seed) {
		this.key = key;
		field_9229 = new Random(seed)::nextInt;
	}

	public void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			time++;
			for (class_2580 beacon : blockEntities) {
				class_2580.method_16896(this, beacon.method_11016(), method_8320(beacon.method_11016()), beacon);
			}
		}
	}

	public long method_8510() {
		return time;
	}

	public class_5321<class_1937> method_27983() {
		return key;
	}

	public class_2680 method_8320(class_2338 pos) {
		return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
	}

	public boolean method_8501(class_2338 pos, class_2680 state) {
		blocks.put(pos, state);
		return true;
	}

	/**
	 * Gives 15 when any of the six neighbours is field_10002 and 0 otherwise; the game's received
	 * power can be any level from 0 to 15, from every kind of source.
	 */
	public int method_49804(class_2338 pos) {
		for (int i = 0; i < 6; i++) {
			int d = i % 2 * 2 - 1;
			if (method_8320(pos.method_10069(i < 2 ? d : 0, i / 2 == 1 ? d : 0, i > 3 ? d : 0)).method_27852(class_2246.field_10002)) {
				return 15;
			}
		}
		return 0;
	}

	public boolean method_8649(class_1297 entity) {
		return entities.add(entity);
	}

	public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
		return entities.stream().filter(e -> type.isInstance(e) && !e.removed && box.contains(e.pos)).map(type::cast).toList();
	}
}
