// Stand-in for Minecraft's BlockState: a block and its age; a random tick grows the age.
package net.minecraft;

public record class_2680(class_2248 method_26204, int age) {
	public boolean method_27852(class_2248 block) {
		return method_26204 == block;
	}

	public void method_26199(class_3218 world, class_2338 pos, class_5819 random) {
		world.method_8501(pos, new class_2680(method_26204, age + 1));
	}
}
