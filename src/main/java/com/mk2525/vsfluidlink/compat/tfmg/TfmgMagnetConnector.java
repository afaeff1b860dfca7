/*
 * The electric magnet wire connector block entity that is a member of TFMG's electrical networks:
 * a TfmgNode carrying a TfmgBehaviour.
 */
package com.mk2525.vsfluidlink.compat.tfmg;

import com.mk2525.vsfluidlink.content.ElectricMagnetWireConnector.ElectricMagnetWireConnectorBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public class TfmgMagnetConnector extends ElectricMagnetWireConnectorBlockEntity implements TfmgNode {
    public TfmgMagnetConnector(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
        behaviours.add(new TfmgBehaviour(this));
    }
}
