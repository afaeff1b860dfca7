/* Stand-in for Minecraft 1.20.1: a block's behaviour, with the game's defaults for the hooks the mod overrides. */
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    /**
     * The properties are dropped here; Minecraft keeps them for strength, occlusion and drops.
     */
    protected BlockBehaviour(Properties properties) {}

    /** use */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    /** onRemove: the block entity goes with its block. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.m_155947_() && !state.m_60713_(newState.m_60734_())) level.m_46747_(pos);
    }

    /** neighborChanged */
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {}

    /** rotate */
    public BlockState m_6843_(BlockState state, Rotation rotation) { return state; }

    /** mirror */
    public BlockState m_6943_(BlockState state, Mirror mirror) { return state; }

    /** getRenderShape */
    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /**
     * Each setting is ignored in this stub, unlike Minecraft, where they set hardness, occlusion
     * and tool rules.
     */
    public static class Properties {
        /** of */
        public static Properties m_284310_() { return new Properties(); }

        /** noOcclusion */
        public Properties m_60955_() { return this; }

        /** strength */
        public Properties m_60978_(float strength) { return this; }

        /** requiresCorrectToolForDrops */
        public Properties m_60999_() { return this; }
    }
}
