/*
 * Exercises the mod against the stub world: each test builds beacons with BeaconExample, spawns
 * entities, ticks the world and then checks effects, velocities, removal flags, spawn checks or
 * the beacon count. The @BeforeEach method loads a fresh config from a temporary file and keeps
 * the shared instance in config, so tests switch features by assigning its fields before ticking.
 * JUnit makes a new instance per test, which gives each test its own world.
 */
package local.beaconmechanics;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import example.BeaconExample;
import local.beaconmechanics.config.BeaconMechanicsConfig;
import local.beaconmechanics.network.BeaconNetworkTracker;
import local.beaconmechanics.pyramid.BeaconPyramidHandler;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1542;
import net.minecraft.class_1593;
import net.minecraft.class_1642;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2580;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class BeaconMechanicsTest {
	/**
	 * AIR is the block the stub world returns for unset positions, so passing it as the lens
	 * leaves the spot above a beacon as if empty.
	 */
	static final class_2248 IRON = class_2246.field_10085, AIR = class_2246.field_10124;
	class_3218 world = BeaconExample.world();
	BeaconMechanicsConfig config;
	Path file;

	@BeforeEach
	void defaults(@TempDir Path dir) {
		file = dir.resolve("beaconmechanics.json");
		BeaconMechanicsConfig.load(file);
		config = BeaconMechanicsConfig.get();
	}

	/**
	 * Beacons sit at y 64 and z 0; layers run top-down, so the first one is the 3×3 square just
	 * under the beacon.
	 */
	class_2580 beacon(int x, class_2248 lens, class_2248... layers) {
		return BeaconExample.beacon(world, new class_2338(x, 64, 0), lens, layers);
	}

	<T extends class_1297> T spawn(T entity, double x, double z) {
		return BeaconExample.spawn(world, entity, x, 64, z);
	}

	// Ticks a one-level beacon under the lens to its first effect pulse.
	void pulse(class_2248 lens) {
		beacon(0, lens, IRON);
		world.tick(80);
	}

	int count() {
		return BeaconNetworkTracker.getActiveBeaconCount(world.method_27983());
	}

	@Test
	void modLoadRegistersCommandThatCountsBeaconsInTheSourcesDimension() throws Exception {
		// The assertions expect construction alone to write config/beaconmechanics.json in the
		// working directory and to hook command registration onto the Forge event bus.
		new BeaconMechanicsForge();
		assertTrue(Files.exists(Path.of("config", "beaconmechanics.json")));
		CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
		class_2168 source = new class_2168(world);
		assertEquals(0, dispatcher.execute("beaconmechanics", source));
		beacon(0, AIR, IRON);
		beacon(20, AIR, IRON);
		world.tick(80);
		assertEquals(2, dispatcher.execute("beaconmechanics", source));
		// Index 1 is the second run's message; the dimension prints through its key's toString.
		assertEquals("Active beacons in minecraft:overworld: 2", source.feedback.get(1));
		// A misspelt literal has no registered command, so the dispatcher throws.
		assertThrows(CommandSyntaxException.class, () -> dispatcher.execute("beaconmechanic", source));
	}

	@Test
	void configFileSwitchesFeatures() throws Exception {
		assertTrue(Files.readString(file).contains("\"leylineMaxDistance\": 128"));
		// A file naming only enableLenses leaves every other field at its default, which the
		// enableLeylines check confirms.
		Files.writeString(file, "{\"enableLenses\": false}");
		BeaconMechanicsConfig.load(file);
		assertTrue(BeaconMechanicsConfig.get().enableLeylines);
		class_3222 player = spawn(new class_3222(), 2, 2);
		pulse(class_2246.field_27159);
		assertTrue(player.effects.isEmpty());
		// Truncated JSON fails to parse, so load falls back to fresh defaults rather than keeping
		// enableLenses false.
		Files.writeString(file, "{\"enableLenses\": fal");
		BeaconMechanicsConfig.load(file);
		assertTrue(BeaconMechanicsConfig.get().enableLenses);
	}

	@Test
	void goldWidensRangeAndDiamondGivesStrength() {
		// The player stands 55 blocks out on x; with layers field_10201, field_10201, field_10205
		// and IRON from the top, the test expects strength at amplifier 1 to reach that far.
		class_3222 player = spawn(new class_3222(), 55, 0);
		beacon(0, AIR, class_2246.field_10201, class_2246.field_10201, class_2246.field_10205, IRON);
		world.tick(80);
		assertEquals(1, player.effects.get(class_1294.field_5910).amplifier());
	}

	@Test
	void pyramidThresholdsAreInclusive() {
		class_3222 at = new class_3222(), under = new class_3222();
		// At exactly 0.2, 0.05 and 0.2 all four perks apply, while values just below give none, so
		// the test expects every threshold to be inclusive.
		BeaconPyramidHandler.applyPyramidPerks(at, new BeaconPyramidHandler.PyramidProfile(0, 0.2, 0.05, 0.2));
		BeaconPyramidHandler.applyPyramidPerks(under, new BeaconPyramidHandler.PyramidProfile(0, 0.199, 0.049, 0.199));
		assertEquals(4, at.effects.size());
		assertTrue(under.effects.isEmpty());
	}

	boolean spawns(int x, int y) {
		// Standing at x + 0.5 puts the zombie inside block column x; the stub's own spawn check
		// always returns true, so any false comes from outside it.
		return BeaconExample.spawn(world, new class_1642(), x + 0.5, y, 0.5).method_5979(world, class_3730.field_16459);
	}

	@Test
	void voidLensRemovesPhantomsAndStopsMonsterSpawnsInItsCylinder() {
		class_1593 phantom = spawn(new class_1593(), 5, 5);
		pulse(class_2246.field_27115);
		assertTrue(phantom.removed);
		// A check at x 20, y 54 fails while x 21 or y 53 pass, so with the beacon at y 64 the
		// suppression reaches 20 blocks out and 10 below.
		assertFalse(spawns(20, 54));
		assertTrue(spawns(21, 54));
		assertTrue(spawns(0, 53));
		config.voidLensSuppressesHostiles = false;
		assertTrue(spawns(0, 64));
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void amethystLensGivesSlowFalling(boolean on) {
		// Each switch test runs once per boolean and expects the lens effect exactly when the
		// switch is on.
		config.amethystLensFallDamageDampening = on;
		class_3222 player = spawn(new class_3222(), 2, 2);
		pulse(class_2246.field_27159);
		assertEquals(on, player.effects.containsKey(class_1294.field_5906));
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void copperLensPullsItemsBeyondSqrt2(boolean on) {
		config.copperLensItemMagnet = on;
		// far at (3,3) and near at (1,1) straddle the √2 cutoff the test name gives; when on, far
		// gets a velocity of length 0.35 with negative x, toward the beacon, and field_6007 set,
		// while near stays still.
		class_1542 far = spawn(new class_1542(), 3, 3), near = spawn(new class_1542(), 1, 1);
		pulse(class_2246.field_27119);
		assertEquals(on ? 0.35 : 0, Math.sqrt(far.velocity.method_1027()), 1e-9);
		assertEquals(on, far.velocity.field_1352 < 0 && far.field_6007);
		assertEquals(0, near.velocity.method_1027());
	}

	/**
	 * Sums the states' ages over x and z from -20 to 20 and y from 66 to 69, planting field_10293
	 * first if asked; the off case expects 0, so only growth makes the sum positive.
	 */
	int crops(boolean plant) {
		int grown = 0;
		for (int x = -20; x <= 20; x++) {
			for (int z = -20; z <= 20; z++) {
				for (int y = 66; y < 70; y++) {
					if (plant) {
						world.method_8501(new class_2338(x, y, z), class_2246.field_10293.method_9564());
					}
					grown += world.method_8320(new class_2338(x, y, z)).age();
				}
			}
		}
		return grown;
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void emeraldLensGrowsCrops(boolean on) {
		config.emeraldLensCropBoost = on;
		crops(true);
		pulse(class_2246.field_10234);
		assertEquals(on, crops(false) > 0);
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void cryoLensPutsOutFiresAndGivesFireResistance(boolean on) {
		config.cryoLensExtinguishFire = on;
		class_1642 zombie = spawn(new class_1642(), 2, 2);
		class_3222 player = spawn(new class_3222(), 2, 2);
		// 100 fire ticks keep the zombie burning unless the pulse clears them.
		zombie.fireTicks = 100;
		pulse(class_2246.field_10248);
		assertEquals(on, !zombie.method_5809() && player.effects.containsKey(class_1294.field_5918));
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void solarLensBurnsAndWeakensUndead(boolean on) {
		config.solarLensUndeadBurn = on;
		class_1642 zombie = spawn(new class_1642(), 2, 2);
		pulse(class_2246.field_10049);
		assertEquals(on ? 80 : 0, zombie.fireTicks);
		assertEquals(on, zombie.effects.containsKey(class_1294.field_5911) && zombie.effects.get(class_1294.field_5911).amplifier() == 1);
	}

	/**
	 * Replaces the world with a fresh one holding two one-level beacons distance apart on x, sets
	 * their field_11795 primaries, and puts a player midway and 6 blocks off the line.
	 */
	class_3222 leyline(int distance) {
		world = BeaconExample.world();
		beacon(0, AIR, IRON).field_11795 = class_1294.field_5910;
		beacon(distance, AIR, IRON).field_11795 = class_1294.field_5907;
		class_3222 player = spawn(new class_3222(), distance / 2.0, 6);
		world.tick(80);
		return player;
	}

	@Test
	void leylinesGiveBothPowersAndSpeedBetweenBeaconsFourToMaxDistanceApart() {
		class_3222 player = leyline(40);
		// 40 apart gives speed at amplifier 1 plus both primaries; 4 apart still links, 3 does
		// not, and a limit of 39 breaks the 40 link, so 4 and the maximum are both inclusive.
		assertEquals(1, player.effects.get(class_1294.field_5904).amplifier());
		assertTrue(player.effects.containsKey(class_1294.field_5910) && player.effects.containsKey(class_1294.field_5907));
		assertFalse(leyline(4).effects.isEmpty());
		assertTrue(leyline(3).effects.isEmpty());
		config.leylineMaxDistance = 39;
		assertTrue(leyline(40).effects.isEmpty());
	}

	@Test
	void staleBeaconsArePurgedAfter120TicksOnlyWhileTwoAreTracked() {
		class_2580 stale = beacon(0, AIR, IRON), last = beacon(40, AIR, IRON);
		world.tick(80);
		// Dropping a beacon from blockEntities only stops its ticking, without method_11012, so
		// only the tracker's staleness purge can forget it.
		world.blockEntities.remove(stale);
		world.tick(120);
		// 120 ticks later it still counts and 20 more remove it; once a single beacon is left,
		// none is purged however long the world ticks.
		assertEquals(2, count());
		world.tick(20);
		assertEquals(1, count());
		world.blockEntities.remove(last);
		world.tick(400);
		assertEquals(1, count());
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void redstoneSurgePushesMonstersOnlyAtPower15(boolean powered) {
		class_1642 zombie = spawn(new class_1642(), 5, 0.5);
		// field_10002 at x 1 touches the beacon, so the stub's method_49804 reports 15 there; IRON
		// in its place gives 0.
		world.method_8501(new class_2338(1, 64, 0), (powered ? class_2246.field_10002 : IRON).method_9564());
		pulse(AIR);
		// When powered, the zombie at x 5 gets vertical speed 0.45 and x speed above 1, pushed
		// away; unpowered, its velocity stays zero.
		assertEquals(powered ? 0.45 : 0, zombie.velocity.field_1351);
		assertEquals(powered, zombie.velocity.field_1352 > 1);
	}

	@Test
	void removedBeaconIsForgotten() {
		class_2580 beacon = beacon(0, AIR, IRON);
		world.tick(80);
		// method_11012, unlike removal from the world's list, makes the tracker drop the beacon at
		// once.
		beacon.method_11012();
		assertEquals(0, count());
	}
}
