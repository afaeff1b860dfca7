/* Stand-in for Create 0.5.1 (Forge 1.20.1): a block the wrench acts on. */
package com.simibubi.create.content.equipment.wrench;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public interface IWrenchable {
    SoundEvent WRENCH_ROTATE = new SoundEvent("create:wrench_rotate");

    /**
     * Both hooks are abstract in this stub; in Create they have default bodies.
     */
    InteractionResult onWrenched(BlockState state, UseOnContext context);

    InteractionResult onSneakWrenched(BlockState state, UseOnContext context);

    static void playRotateSound(Level level, BlockPos pos) {
        level.m_5594_(null, pos, WRENCH_ROTATE, SoundSource.BLOCKS, 1.0F, 1.0F);
    }
}
