/* Stand-in for Minecraft 1.20.1: air, the block of every empty position. */
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block f_50016_ = ForgeRegistries.BLOCKS.register(new ResourceLocation("air"), new Block(BlockBehaviour.Properties.m_284310_()));

    private Blocks() {}
}
