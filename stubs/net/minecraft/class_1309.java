// Stand-in for Minecraft's LivingEntity: the effects it holds; as in the game, a weaker one does not replace a stronger.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1309 extends class_1297 {
	public final Map<class_6880<class_1291>, class_1293> effects = new HashMap<>();

	public boolean method_6092(class_1293 effect) {
		effects.merge(effect.effect(), effect, (old, added) -> added.amplifier() >= old.amplifier() ? added : old);
		return true;
	}
}
