/*
 * Makes a mob's spawn-rule check return false when its category is class_1311.field_6302 and its
 * block position lies in a void-beacon zone tracked by BeaconNetworkTracker. Other categories and
 * levels that are not class_3218 fall through to the normal check.
 */
package local.beaconmechanics.mixin;

import local.beaconmechanics.network.BeaconNetworkTracker;

import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1936;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1308.class)
public abstract class MobSpawnMixin {
	@Inject(
		method = "method_5979",
		at = @At("HEAD"),
		cancellable = true
	)
	private void onCheckSpawnRules(class_1936 level, class_3730 reason, CallbackInfoReturnable<Boolean> cir) {
		class_1308 mob = (class_1308) (Object) this;
		if (mob.method_5864().method_5891() != class_1311.field_6302) {
			return;
		}

		if (!(level instanceof class_3218 serverLevel)) {
			return;
		}

		// Looks up the registry instead of scanning the world, so a beacon counts only while its
		// tick keeps it registered.
		if (BeaconNetworkTracker.isInsideVoidBeacon(serverLevel.method_27983(), mob.method_24515())) {
			cir.setReturnValue(false);
		}
	}
}
