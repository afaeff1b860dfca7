/* Stand-in for Create 0.5.1 (Forge 1.20.1): a block with a rotating part. */
package com.simibubi.create.content.kinetics.base;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class KineticBlock extends Block implements IRotate {
    public KineticBlock(Properties properties) { super(properties); }

    /** Whether a state change leaves the rotation as it was. */
    protected boolean areStatesKineticallyEquivalent(BlockState oldState, BlockState newState) {
        return oldState.m_60734_() == newState.m_60734_() && getRotationAxis(oldState) == getRotationAxis(newState);
    }
}
