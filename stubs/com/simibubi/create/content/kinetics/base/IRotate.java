/* Stand-in for Create 0.5.1 (Forge 1.20.1): a block that takes part in rotation. */
package com.simibubi.create.content.kinetics.base;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public interface IRotate {
    Direction.Axis getRotationAxis(BlockState state);

    boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face);
}
