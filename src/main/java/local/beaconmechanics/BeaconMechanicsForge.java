/*
 * Forge mod entry point that loads the JSON settings from config/beaconmechanics.json, resolved
 * against the working directory, and then subscribes to the command-registration event so the
 * beacon commands are added to the event's dispatcher.
 */
package local.beaconmechanics;

import java.io.File;

import local.beaconmechanics.command.BeaconCommands;
import local.beaconmechanics.config.BeaconMechanicsConfig;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(BeaconMechanicsForge.MOD_ID)
public final class BeaconMechanicsForge {
	public static final String MOD_ID = "beaconmechanics";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	public BeaconMechanicsForge() {
		LOGGER.info("Initializing Leyline Beacons Forge by ExampleAuthor...");
		// The config is loaded before the listener is added, so settings are already read when
		// commands are registered.
		BeaconMechanicsConfig.load(new File("config", "beaconmechanics.json").toPath());
		MinecraftForge.EVENT_BUS.addListener(BeaconMechanicsForge::registerCommands);
	}

	private static void registerCommands(RegisterCommandsEvent event) {
		BeaconCommands.register(event.getDispatcher());
	}
}
