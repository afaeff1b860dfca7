/* Stand-in for Create 0.5.1 (Forge 1.20.1): a block that names its block entity type; smart block entities tick. */
package com.simibubi.create.foundation.block;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public interface IBE<T extends BlockEntity> extends EntityBlock {
    Class<T> getBlockEntityClass();

    BlockEntityType<? extends T> getBlockEntityType();

    @Override
    default BlockEntity m_142194_(BlockPos pos, BlockState state) { return getBlockEntityType().m_155264_(pos, state); }

    @Override
    default <S extends BlockEntity> BlockEntityTicker<S> m_142354_(Level level, BlockState state, BlockEntityType<S> type) {
        // Gives a ticker for every block entity class and casts without a check; Create gives null
        // when the class is not a SmartBlockEntity.
        return (tickLevel, pos, tickState, blockEntity) -> ((SmartBlockEntity) blockEntity).tick();
    }
}
