/*
 * Hooks three beacon block-entity methods so the beacon's own lifecycle drives the mod's features.
 * The effect hook scans the pyramid, derives a radius from it, runs the lens handler and gives
 * pyramid perks to players in that radius. The tick hook keeps BeaconNetworkTracker's registry
 * current, runs leylines and fires the redstone surge. The removal hook drops the beacon from the
 * registry. All work happens only when the level is a class_3218.
 */
package local.beaconmechanics.mixin;

import java.util.List;

import local.beaconmechanics.config.BeaconMechanicsConfig;
import local.beaconmechanics.lens.BeaconLensHandler;
import local.beaconmechanics.network.BeaconNetworkTracker;
import local.beaconmechanics.pyramid.BeaconPyramidHandler;

import net.minecraft.class_1291;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2580;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2580.class)
public abstract class BeaconBlockEntityMixin {
	/**
	 * Injected at TAIL, so lens effects and perks are added after the target method's own body has
	 * finished.
	 */
	@Inject(method = "method_10940", at = @At("TAIL"))
	private static void onApplyEffects(class_1937 level, class_2338 pos, int levels, class_6880<class_1291> primary, class_6880<class_1291> secondary, CallbackInfo ci) {
		// When levels is 0 there is no pyramid, so the pyramid scan and entity queries are
		// skipped.
		if (level instanceof class_3218 serverLevel && levels > 0) {
			// The profile is computed once and reused for both the radius and the per-player
			// perks, so both reflect the same scan.
			BeaconPyramidHandler.PyramidProfile profile = BeaconPyramidHandler.analyzePyramid(serverLevel, pos, levels);
			double radius = BeaconPyramidHandler.getEffectiveRadius(levels, profile);
			BeaconLensHandler.applyLens(serverLevel, pos, levels, radius);

			// Uses the same box shape as applyLens, so perks reach exactly the area the lens
			// covered.
			class_238 area = new class_238(pos).method_1014(radius);
			List<class_3222> players = serverLevel.method_18467(class_3222.class, area);
			for (class_3222 player : players) {
				BeaconPyramidHandler.applyPyramidPerks(player, profile);
			}
		}
	}

	@Inject(method = "method_16896", at = @At("TAIL"))
	private static void onTick(class_1937 level, class_2338 pos, class_2680 state, class_2580 blockEntity, CallbackInfo ci) {
		if (level instanceof class_3218 serverLevel) {
			BeaconBlockEntityAccessor accessor = (BeaconBlockEntityAccessor) blockEntity;
			// Registration runs every tick and refreshes lastSeenTick; the tracker prunes entries
			// that go more than 120 ticks without a refresh.
			int levels = accessor.getLevels();
			BeaconNetworkTracker.updateBeacon(
				serverLevel,
				pos,
				levels,
				accessor.getPrimaryPower(),
				accessor.getSecondaryPower()
			);

			// Every beacon reaches this check in the same tick, so tickLeylines can run once per
			// ticking beacon in each 20th tick.
			if (level.method_8510() % 20L == 0L) {
				BeaconNetworkTracker.tickLeylines(serverLevel);
			}

			// The surge fires only on every 40th tick, and only when method_49804 at pos reads
			// exactly 15.
			if (levels > 0
				&& BeaconMechanicsConfig.get().enableRedstoneSurge
				&& level.method_8510() % 40L == 0L
				&& serverLevel.method_49804(pos) == 15) {
				// The box grows by 6 per level plus 6; for example, levels 4 gives 30 blocks.
				double shockRadius = levels * 6.0D + 6.0D;
				class_238 shockBox = new class_238(pos).method_1014(shockRadius);
				List<class_1588> monsters = serverLevel.method_18467(class_1588.class, shockBox);
				class_243 center = class_243.method_24953(pos);
				for (class_1588 monster : monsters) {
					// dir points from the beacon centre out to the monster, so monsters are pushed
					// away. The vertical part of dir is dropped and replaced by a fixed 0.45.
					class_243 dir = monster.method_19538().method_1020(center).method_1029();
					monster.method_18800(dir.field_1352 * 1.5D, 0.45D, dir.field_1350 * 1.5D);
					monster.field_6007 = true;
				}
			}
		}
	}

	/**
	 * At HEAD, the level and position are still readable before the removal body runs.
	 */
	@Inject(method = "method_11012", at = @At("HEAD"))
	private void onRemoved(CallbackInfo ci) {
		class_2580 be = (class_2580) (Object) this;
		if (be.method_10997() instanceof class_3218 serverLevel) {
			BeaconNetworkTracker.removeBeacon(serverLevel, be.method_11016());
		}
	}
}
