/*
 * Mixin accessor that lets code read three private fields of class_2580, a level count and two
 * effect entries, by casting an instance to this interface.
 */
package local.beaconmechanics.mixin;

import net.minecraft.class_1291;
import net.minecraft.class_2580;
import net.minecraft.class_6880;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_2580.class)
public interface BeaconBlockEntityAccessor {
	@Accessor("field_11803")
	int getLevels();

	@Accessor("field_11795")
	class_6880<class_1291> getPrimaryPower();

	@Accessor("field_11799")
	class_6880<class_1291> getSecondaryPower();
}
