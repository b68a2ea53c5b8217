package local.beaconmechanics.config;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import local.beaconmechanics.BeaconMechanicsForge;

public final class BeaconMechanicsConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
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

	/**
	 * Keys left out of the file keep their defaults. A missing file is written with the defaults;
	 * an unreadable or malformed one is logged and the defaults stay in force.
	 */
	public static void load(Path path) {
		instance = new BeaconMechanicsConfig();
		try {
			if (Files.notExists(path)) {
				Files.createDirectories(path.toAbsolutePath().getParent());
				Files.writeString(path, GSON.toJson(instance));
				return;
			}
			try (Reader reader = Files.newBufferedReader(path)) {
				BeaconMechanicsConfig read = GSON.fromJson(reader, BeaconMechanicsConfig.class);
				if (read != null) {
					instance = read;
				}
			}
		} catch (IOException | JsonParseException e) {
			BeaconMechanicsForge.LOGGER.warn("Could not read {}, using the defaults: {}", path, e.toString());
		}
	}
}
