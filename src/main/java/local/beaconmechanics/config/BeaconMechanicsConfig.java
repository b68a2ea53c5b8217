/*
 * Holds one process-wide set of feature switches and the leyline distance limit, read from JSON
 * through Gson; load replaces the shared instance and get returns whatever the last load left.
 */
package local.beaconmechanics.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import local.beaconmechanics.BeaconMechanicsForge;

public final class BeaconMechanicsConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	/**
	 * Starts as defaults, so get works before any load.
	 */
	private static BeaconMechanicsConfig instance = new BeaconMechanicsConfig();

	public boolean enableLenses = true;
	public boolean voidLensSuppressesHostiles = true;
	public boolean amethystLensFallDamageDampening = true;
	public boolean copperLensItemMagnet = true;
	public boolean emeraldLensCropBoost = true;
	public boolean cryoLensExtinguishFire = true;
	public boolean solarLensUndeadBurn = true;
	public boolean enableRedstoneSurge = true;
	public boolean enableLeylines = true;
	public boolean enablePyramidMetallurgy = true;
	public int leylineMaxDistance = 128;

	public static BeaconMechanicsConfig get() {
		return instance;
	}

	// A missing file is written with the defaults; an unreadable one is logged and the defaults stay.
	public static void load(Path path) {
		// Resetting first means a failed read falls back to defaults, not to the previously loaded
		// values: after a file with enableLenses false, a broken file brings enableLenses back to
		// true.
		instance = new BeaconMechanicsConfig();
		try {
			if (Files.notExists(path)) {
				Files.createDirectories(path.toAbsolutePath().getParent());
				Files.writeString(path, GSON.toJson(instance));
			} else {
				// Gson builds the object through its constructor, so fields missing from the file
				// keep their initial values; fromJson gives null for an empty file, and then the
				// fresh defaults are kept.
				instance = Objects.requireNonNullElse(GSON.fromJson(Files.readString(path), BeaconMechanicsConfig.class), instance);
			}
		} catch (IOException | JsonParseException e) {
			BeaconMechanicsForge.LOGGER.warn("Could not read {}, using the defaults: {}", path, e.toString());
		}
	}
}
