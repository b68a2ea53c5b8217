/*
 * Surveys the blocks in the layers beneath a beacon and returns the share of four counted block
 * kinds as a PyramidProfile, which then scales the beacon's radius and decides which extra effects
 * a player gets. analyzePyramid produces the profile that getEffectiveRadius and applyPyramidPerks
 * read, and all three fall back to neutral results when enablePyramidMetallurgy is off.
 */
package local.beaconmechanics.pyramid;

import local.beaconmechanics.config.BeaconMechanicsConfig;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class BeaconPyramidHandler {
    private BeaconPyramidHandler() {}

    /**
     * With levels 2 the scan covers 9 + 25 = 34 positions; zero or negative levels yield an
     * all-zero profile.
     */
    public static PyramidProfile analyzePyramid(class_3218 level, class_2338 beaconPos, int levels) {
        if (levels <= 0 || !BeaconMechanicsConfig.get().enablePyramidMetallurgy) {
            return new PyramidProfile(0, 0, 0, 0);
        }

        int gold = 0;
        int diamond = 0;
        int netherite = 0;
        int emerald = 0;
        int total = 0;

        int bx = beaconPos.method_10263();
        int by = beaconPos.method_10264();
        int bz = beaconPos.method_10260();

        // Each pyramid layer l lies l blocks below the beacon and spans (2l+1)x(2l+1) blocks
        for (int l = 1; l <= levels; l++) {
            int y = by - l;
            for (int x = bx - l; x <= bx + l; x++) {
                for (int z = bz - l; z <= bz + l; z++) {
                    // Every scanned position counts, matching or not, so each ratio is a share of
                    // the whole pyramid.
                    total++;
                    class_2248 block = level.method_8320(new class_2338(x, y, z)).method_26204();
                    if (block == class_2246.field_10205) {
                        gold++;
                    } else if (block == class_2246.field_10201) {
                        diamond++;
                    } else if (block == class_2246.field_22108) {
                        netherite++;
                    } else if (block == class_2246.field_10234) {
                        emerald++;
                    }
                }
            }
        }

        if (total == 0) {
            return new PyramidProfile(0, 0, 0, 0);
        }

        return new PyramidProfile(
                (double) gold / total,
                (double) diamond / total,
                (double) netherite / total,
                (double) emerald / total
        );
    }

    public static double getEffectiveRadius(int levels, PyramidProfile profile) {
        // Example: levels 4 gives 50, and a gold ratio of 0.5 scales it by 1.25 to 62.5; a gold
        // ratio of 1 can raise it by at most half.
        double baseRadius = levels * 10.0 + 10.0;
        if (!BeaconMechanicsConfig.get().enablePyramidMetallurgy) {
            return baseRadius;
        }
        if (profile.goldRatio() > 0.0) {
            baseRadius *= (1.0 + profile.goldRatio() * 0.50);
        }
        return baseRadius;
    }

    public static void applyPyramidPerks(class_3222 player, PyramidProfile profile) {
        if (!BeaconMechanicsConfig.get().enablePyramidMetallurgy) {
            return;
        }
        // All granted effects share this duration, and every threshold below is inclusive.
        int duration = 200;
        if (profile.diamondRatio() >= 0.20) {
            player.method_6092(new class_1293(class_1294.field_5910, duration, 1, true, true));
        }
        // With levels 4 (164 positions), 8 counted blocks give about 0.049 and miss, while 9 give
        // about 0.055 and qualify.
        if (profile.netheriteRatio() >= 0.05) {
            player.method_6092(new class_1293(class_1294.field_5918, duration, 0, true, true));
            player.method_6092(new class_1293(class_1294.field_5907, duration, 1, true, true));
        }
        if (profile.emeraldRatio() >= 0.20) {
            player.method_6092(new class_1293(class_1294.field_18980, duration, 0, true, true));
        }
    }

    /**
     * Each ratio lies in 0 to 1, and the four together never exceed 1.
     */
    public record PyramidProfile(double goldRatio, double diamondRatio, double netheriteRatio, double emeraldRatio) {
    }
}
