/* Stand-in for Minecraft 1.20.1: the empty fluid and water. */
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Fluids {
    public static final Fluid f_76191_ = ForgeRegistries.FLUIDS.register(new ResourceLocation("empty"), new Fluid());
    public static final Fluid f_76193_ = ForgeRegistries.FLUIDS.register(new ResourceLocation("water"), new Fluid());

    private Fluids() {}
}
