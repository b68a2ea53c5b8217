// The example, the game's part: loads Beacon Mechanics as Forge would, ticks a world with two beacons and prints what changed.
package example;

import java.util.List;

import com.mojang.brigadier.CommandDispatcher;

import local.beaconmechanics.BeaconMechanicsForge;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1593;
import net.minecraft.class_1642;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2580;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;

public class BeaconExample {
	public static void main(String[] args) throws Exception {
		// Constructs the mod directly, where Forge's loader would find the @Mod class and create
		// it.
		new BeaconMechanicsForge();
		CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
		// Posts the command event once by hand, where Forge posts it on this bus whenever the
		// server loads its commands.
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));

		class_3218 world = world();
		class_2248 diamond = class_2246.field_10201, gold = class_2246.field_10205, iron = class_2246.field_10085;
		beacon(world, new class_2338(0, 64, 0), class_2246.field_27115, diamond, diamond, gold, iron).field_11795 = class_1294.field_5910;
		beacon(world, new class_2338(100, 64, 0), class_2246.field_27119, iron, iron, iron, iron).field_11795 = class_1294.field_5907;
		world.method_8501(new class_2338(101, 64, 0), class_2246.field_10002.method_9564());
		class_3222 nearPlayer = spawn(world, new class_3222(), 3, 65, 3);
		class_3222 leylinePlayer = spawn(world, new class_3222(), 80, 65, 6);
		class_1593 phantom = spawn(world, new class_1593(), 10, 80, 10);
		class_1642 zombie = spawn(world, new class_1642(), 104, 64, 0);
		world.tick(200);

		System.out.println("Near player's effects: " + effects(nearPlayer));
		System.out.println("Leyline player's effects: " + effects(leylinePlayer));
		System.out.println("Phantom removed: " + phantom.removed);
		System.out.println("Zombie velocity after the redstone surge: " + zombie.velocity);
		System.out.println("Zombie may spawn near the void beacon: " + spawn(world, new class_1642(), 30, 60, 0).method_5979(world, class_3730.field_16459));
		class_2168 console = new class_2168(world);
		dispatcher.execute("beaconmechanics", console);
		System.out.println("/beaconmechanics: " + console.feedback);
	}

	private static List<String> effects(class_3222 player) {
		return player.effects.values().stream().map(e -> e.effect() + " " + (e.amplifier() + 1)).sorted().toList();
	}

	public static class_3218 world() {
		return new class_3218(new class_5321<>("minecraft:overworld"), 1L);
	}

	/** A beacon at pos with lens on the block above it, on a pyramid whose layer l, from the top, is of layers[l - 1]. */
	public static class_2580 beacon(class_3218 world, class_2338 pos, class_2248 lens, class_2248... layers) {
		for (int l = 1; l <= layers.length; l++) {
			for (int x = -l; x <= l; x++) {
				for (int z = -l; z <= l; z++) {
					world.method_8501(pos.method_10069(x, -l, z), layers[l - 1].method_9564());
				}
			}
		}
		world.method_8501(pos, class_2246.field_10327.method_9564());
		world.method_8501(pos.method_10084(), lens.method_9564());
		class_2580 beacon = new class_2580(world, pos);
		world.blockEntities.add(beacon);
		return beacon;
	}

	public static <T extends class_1297> T spawn(class_3218 world, T entity, double x, double y, double z) {
		entity.pos = new class_243(x, y, z);
		world.method_8649(entity);
		return entity;
	}
}
