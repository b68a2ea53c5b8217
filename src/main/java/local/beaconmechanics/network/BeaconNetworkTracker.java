/*
 * Keeps a static registry of active beacons per dimension, fed each tick by the beacon mixin. The
 * registry serves two features: the void-lens spawn-zone test, and leylines that give players near
 * the line between two beacons both beacons' effects. Entries are records, replaced whole on each
 * update. The nested ConcurrentHashMaps let spawn checks read while ticks write. Stale entries are
 * pruned only inside tickLeylines.
 */
package local.beaconmechanics.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import local.beaconmechanics.config.BeaconMechanicsConfig;

import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

public final class BeaconNetworkTracker {
	/**
	 * A snapshot of one beacon at its last update. isVoid is decided from the block above at
	 * update time, and lastSeenTick is what pruning compares against.
	 */
	public record ActiveBeacon(
		class_5321<class_1937> dimension,
		class_2338 pos,
		int levels,
		class_6880<class_1291> primary,
		class_6880<class_1291> secondary,
		boolean isVoid,
		long lastSeenTick
	) {
	}

	/**
	 * The outer key is the dimension and the inner key is the beacon position. Inner maps are
	 * created on first use and are never removed, even when empty.
	 */
	private static final Map<class_5321<class_1937>, Map<class_2338, ActiveBeacon>> BEACONS = new ConcurrentHashMap<>();

	private BeaconNetworkTracker() {
	}

	public static void updateBeacon(class_3218 level, class_2338 pos, int levels, class_6880<class_1291> primary, class_6880<class_1291> secondary) {
		// A beacon whose levels drop to 0 is removed at once rather than waiting for pruning.
		if (levels <= 0) {
			removeBeacon(level, pos);
			return;
		}

		boolean isVoid = level.method_8320(pos.method_10084()).method_27852(class_2246.field_27115);
		long tick = level.method_8510();
		ActiveBeacon beacon = new ActiveBeacon(level.method_27983(), pos.method_10062(), levels, primary, secondary, isVoid, tick);
		// put replaces any earlier record at the same position, so each position holds at most one
		// entry.
		BEACONS.computeIfAbsent(level.method_27983(), k -> new ConcurrentHashMap<>()).put(pos.method_10062(), beacon);
	}

	public static void removeBeacon(class_3218 level, class_2338 pos) {
		Map<class_2338, ActiveBeacon> map = BEACONS.get(level.method_27983());
		if (map != null) {
			map.remove(pos);
		}
	}

	public static boolean isInsideVoidBeacon(class_5321<class_1937> dimension, class_2338 pos) {
		if (!BeaconMechanicsConfig.get().voidLensSuppressesHostiles) {
			return false;
		}

		Map<class_2338, ActiveBeacon> map = BEACONS.get(dimension);
		if (map == null || map.isEmpty()) {
			return false;
		}

		for (ActiveBeacon beacon : map.values()) {
			if (!beacon.isVoid()) {
				continue;
			}
			// The zone is a vertical cylinder with radius 10 per level plus 10; for example,
			// levels 3 gives 40. It has no upper bound, and its floor is 10 blocks below the
			// beacon.
			double radius = beacon.levels() * 10.0D + 10.0D;
			double dx = pos.method_10263() - beacon.pos().method_10263();
			double dz = pos.method_10260() - beacon.pos().method_10260();
			if (dx * dx + dz * dz <= radius * radius && pos.method_10264() >= beacon.pos().method_10264() - 10) {
				return true;
			}
		}
		return false;
	}

	public static void tickLeylines(class_3218 level) {
		if (!BeaconMechanicsConfig.get().enableLeylines) {
			return;
		}

		Map<class_2338, ActiveBeacon> map = BEACONS.get(level.method_27983());
		// With fewer than two beacons there are no pairs, so pruning is skipped as well.
		if (map == null || map.size() < 2) {
			return;
		}

		long currentTick = level.method_8510();
		// Drops beacons whose last update is more than 120 ticks old, which happens once their
		// tick hook stops running.
		map.values().removeIf(b -> currentTick - b.lastSeenTick() > 120L);

		List<ActiveBeacon> activeList = new ArrayList<>(map.values());
		int maxDist = BeaconMechanicsConfig.get().leylineMaxDistance;
		double maxDistSq = (double) maxDist * maxDist;

		List<class_3222> players = level.method_18456();
		// This return comes after pruning, so stale entries are still cleared when no players are
		// present.
		if (players.isEmpty()) {
			return;
		}

		// Brute-force pairs
		for (int i = 0; i < activeList.size(); i++) {
			ActiveBeacon a = activeList.get(i);
			// j starts at i + 1, so each unordered pair is visited once: n beacons give n(n-1)/2
			// pairs, for example 10 pairs for 5 beacons.
			for (int j = i + 1; j < activeList.size(); j++) {
				ActiveBeacon b = activeList.get(j);
				double distSq = a.pos().method_10262(b.pos());
				// Skips pairs closer than 4 blocks (distSq under 16) and pairs beyond
				// leylineMaxDistance.
				if (distSq > maxDistSq || distSq < 16.0D) {
					continue;
				}

				class_243 start = class_243.method_24953(a.pos());
				class_243 end = class_243.method_24953(b.pos());

				for (class_3222 player : players) {
					class_243 p = player.method_19538();
					double distToSegment = distanceToSegment(p, start, end);
					// A player near several lines gets the effects once for each qualifying pair.
					if (distToSegment <= 10.0D) {
						applyLeylineEffects(player, a, b);
					}
				}
			}
		}
	}

	/**
	 * Applies both beacons' primary and secondary effects at amplifier 0, plus field_5904 at
	 * amplifier 1, all for 200 ticks.
	 */
	private static void applyLeylineEffects(class_3222 player, ActiveBeacon a, ActiveBeacon b) {
		int duration = 200;
		applyEffect(player, a.primary(), duration);
		applyEffect(player, a.secondary(), duration);
		applyEffect(player, b.primary(), duration);
		applyEffect(player, b.secondary(), duration);
		player.method_6092(new class_1293(class_1294.field_5904, duration, 1, true, true));
	}

	private static void applyEffect(class_3222 player, class_6880<class_1291> effect, int duration) {
		// Null effects are skipped, so a beacon with only one effect set still contributes that
		// one.
		if (effect != null) {
			player.method_6092(new class_1293(effect, duration, 0, true, true));
		}
	}

	/**
	 * Projects p onto segment ab and clamps to the ends, with c1 as w·v and c2 as |v|². For
	 * example, with a=(0,0,0), b=(10,0,0) and p=(4,3,0): c1 is 40, c2 is 100, t is 0.4, the
	 * projection is (4,0,0) and the distance is 3.
	 */
	private static double distanceToSegment(class_243 p, class_243 a, class_243 b) {
		class_243 v = b.method_1020(a);
		class_243 w = p.method_1020(a);
		double c1 = w.method_1026(v);
		// A zero-length segment gives c1 of 0 and returns here, so the division by c2 is never
		// reached.
		if (c1 <= 0.0D) {
			return p.method_1022(a);
		}
		double c2 = v.method_1026(v);
		if (c2 <= c1) {
			return p.method_1022(b);
		}
		double t = c1 / c2;
		class_243 projection = a.method_1019(v.method_1021(t));
		return p.method_1022(projection);
	}

	/**
	 * Counts every stored entry, including any not yet pruned, and returns 0 for a dimension that
	 * has none stored.
	 */
	public static int getActiveBeaconCount(class_5321<class_1937> dimension) {
		Map<class_2338, ActiveBeacon> map = BEACONS.get(dimension);
		return map == null ? 0 : map.size();
	}
}
