/*
 * Runs the lens side effects for one beacon. The block directly above pos decides which branches
 * fire, and each branch also needs its own flag in BeaconMechanicsConfig. applyLens keeps no
 * state. It reads the world, gathers entities in a box grown by radius around pos, and then
 * changes those entities or random nearby blocks. The two private predicates classify the lens
 * block for the copper branch and the sampled block for the crop branch.
 */
package local.beaconmechanics.lens;

import java.util.List;

import local.beaconmechanics.config.BeaconMechanicsConfig;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1547;
import net.minecraft.class_1593;
import net.minecraft.class_1642;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2302;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2473;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class BeaconLensHandler {
	private BeaconLensHandler() {
	}

	/**
	 * The branches are separate if-blocks, not else-ifs, so every check runs against the same lens
	 * state. radius sizes the entity box, while levels only scales the number of crop samples.
	 */
	public static void applyLens(class_3218 level, class_2338 pos, int levels, double radius) {
		if (!BeaconMechanicsConfig.get().enableLenses) {
			return;
		}

		class_2680 lensState = level.method_8320(pos.method_10084());
		class_2248 lensBlock = lensState.method_26204();
		// The box is the single block at pos grown by radius on every axis, so vertical reach
		// equals horizontal reach. For example, radius 50 gives a box 101 blocks wide and 101
		// tall.
		class_238 area = new class_238(pos).method_1014(radius);

		if (lensState.method_27852(class_2246.field_27115) && BeaconMechanicsConfig.get().voidLensSuppressesHostiles) {
			List<class_1593> phantoms = level.method_18467(class_1593.class, area);
			for (class_1593 phantom : phantoms) {
				phantom.method_31472();
			}
		}

		if (lensState.method_27852(class_2246.field_27159) && BeaconMechanicsConfig.get().amethystLensFallDamageDampening) {
			List<class_3222> players = level.method_18467(class_3222.class, area);
			for (class_3222 player : players) {
				// Gives each player in the box a 200-tick effect at amplifier 0.
				player.method_6092(new class_1293(class_1294.field_5906, 200, 0, true, true));
			}
		}

		if (isCopper(lensBlock) && BeaconMechanicsConfig.get().copperLensItemMagnet) {
			List<class_1542> items = level.method_18467(class_1542.class, area);
			class_243 target = class_243.method_24953(pos);
			for (class_1542 item : items) {
				class_243 diff = target.method_1020(item.method_19538());
				// Only items past the 2.0 threshold on diff are moved; closer items keep their
				// current motion.
				if (diff.method_1027() > 2.0D) {
					item.method_18799(diff.method_1029().method_1021(0.35D));
					item.field_6007 = true;
				}
			}
		}

		if ((lensState.method_27852(class_2246.field_10234) || lensState.method_27852(class_2246.field_10157) || lensState.method_27852(class_2246.field_10357))
			&& BeaconMechanicsConfig.get().emeraldLensCropBoost) {
			// This is random sampling, not a full scan, so the count grows with levels. For
			// example, levels 4 gives 32 tries per call. The same block can be picked twice, or no
			// sample may land on a crop.
			int checks = 8 * levels;
			// Truncating radius bounds the horizontal offsets to a window 2r+1 wide centred on
			// zero. For example, radius 30.7 gives r 30 and a window 61 wide.
			int r = (int) radius;
			for (int i = 0; i < checks; i++) {
				int ox = level.field_9229.method_43048(r * 2 + 1) - r;
				// The vertical offset uses a fixed window 11 wide around pos, whatever the radius.
				int oy = level.field_9229.method_43048(11) - 5;
				int oz = level.field_9229.method_43048(r * 2 + 1) - r;
				class_2338 targetPos = pos.method_10069(ox, oy, oz);
				class_2680 targetState = level.method_8320(targetPos);
				// Only sampled states that pass isGrowableCrop get method_26199; every other block
				// is left untouched.
				if (isGrowableCrop(targetState)) {
					targetState.method_26199(level, targetPos, level.field_9229);
				}
			}
		}

		if ((lensState.method_27852(class_2246.field_10248) || lensState.method_27852(class_2246.field_10060)) && BeaconMechanicsConfig.get().cryoLensExtinguishFire) {
			List<class_1309> livings = level.method_18467(class_1309.class, area);
			for (class_1309 entity : livings) {
				// Every living entity in the box is checked with method_5809, but only players
				// also get the 200-tick effect below.
				if (entity.method_5809()) {
					entity.method_5646();
				}
				if (entity instanceof class_3222 player) {
					player.method_6092(new class_1293(class_1294.field_5918, 200, 0, true, true));
				}
			}
		}

		if ((lensState.method_27852(class_2246.field_10049) || lensState.method_27852(class_2246.field_10205)) && BeaconMechanicsConfig.get().solarLensUndeadBurn) {
			List<class_1309> livings = level.method_18467(class_1309.class, area);
			for (class_1309 entity : livings) {
				// Only entities of these three classes are affected; players and all other
				// entities in the box are skipped.
				if (entity instanceof class_1642 || entity instanceof class_1547 || entity instanceof class_1593) {
					// method_5639 gets 4.0F, and the effect uses amplifier 1 for 100 ticks, half
					// the duration of the other lens effects.
					entity.method_5639(4.0F);
					entity.method_6092(new class_1293(class_1294.field_5911, 100, 1, true, true));
				}
			}
		}
	}

	/**
	 * Compares by identity against five fixed block constants; any other block returns false.
	 */
	private static boolean isCopper(class_2248 block) {
		return block == class_2246.field_27119
			|| block == class_2246.field_27118
			|| block == class_2246.field_27117
			|| block == class_2246.field_27116
			|| block == class_2246.field_27171;
	}

	/**
	 * Accepts two block families by class and three more blocks by exact state match.
	 */
	private static boolean isGrowableCrop(class_2680 state) {
		return state.method_26204() instanceof class_2302
			|| state.method_26204() instanceof class_2473
			|| state.method_27852(class_2246.field_10424)
			|| state.method_27852(class_2246.field_10029)
			|| state.method_27852(class_2246.field_9974);
	}
}
