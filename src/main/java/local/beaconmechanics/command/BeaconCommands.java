/*
 * Registers one command, named by the mod id and taking no arguments, that reports how many
 * beacons BeaconNetworkTracker counts as active in the command source's own dimension.
 */
package local.beaconmechanics.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import local.beaconmechanics.BeaconMechanicsForge;
import local.beaconmechanics.network.BeaconNetworkTracker;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_5321;

public final class BeaconCommands {
	private BeaconCommands() {
	}

	public static void register(CommandDispatcher<class_2168> dispatcher) {
		dispatcher.register(LiteralArgumentBuilder.<class_2168>literal(BeaconMechanicsForge.MOD_ID).executes(context -> {
			class_2168 source = context.getSource();
			class_5321<class_1937> dimension = source.method_9225().method_27983();
			int count = BeaconNetworkTracker.getActiveBeaconCount(dimension);
			source.method_9226(() -> class_2561.method_43470("Active beacons in " + dimension + ": " + count), false);
			// The count doubles as the command result, which execute hands back to its caller.
			return count;
		}));
	}
}
