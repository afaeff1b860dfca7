/* Stand-in for Minecraft 1.20.1: a fluid kind. */
package net.minecraft.world.level.material;

public class Fluid {
}
