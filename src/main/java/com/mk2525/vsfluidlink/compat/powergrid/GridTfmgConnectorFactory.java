/*
 * Builds the TFMG-backed wire connector block entities that also carry the PowerGrid terminal, for
 * games with both PowerGrid and TFMG.
 */
package com.mk2525.vsfluidlink.compat.powergrid;

import com.mk2525.vsfluidlink.compat.tfmg.TfmgElectricConnector;
import com.mk2525.vsfluidlink.compat.tfmg.TfmgMagnetConnector;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A static holder for the variants that join both TFMG and PowerGrid networks.
 */
final class GridTfmgConnectorFactory {
    private GridTfmgConnectorFactory() {
    }

    static TfmgElectricConnector create(BlockPos pos, BlockState state) {
        return new GridTfmgConnector(pos, state);
    }

    static TfmgMagnetConnector createMagnet(BlockPos pos, BlockState state) {
        return new GridTfmgMagnetConnector(pos, state);
    }

    /**
     * TFMG connector subclass that also carries the PowerGrid terminal.
     */
    static final class GridTfmgConnector extends TfmgElectricConnector implements GridTerminal {
        GridTfmgConnector(BlockPos pos, BlockState state) {
            super(pos, state);
        }

        @Override
        public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
            // super adds the TfmgBehaviour first. Dropping this call would take the connector out
            // of TFMG networks, and removal could no longer find that behaviour to stop it.
            super.addBehaviours(behaviours);
            behaviours.add(new GridTerminalBehaviour(this));
        }
    }

    static final class GridTfmgMagnetConnector extends TfmgMagnetConnector implements GridTerminal {
        GridTfmgMagnetConnector(BlockPos pos, BlockState state) {
            super(pos, state);
        }

        @Override
        public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
            // Same order as the non-magnet variant: the TFMG behaviour first, then the PowerGrid
            // terminal.
            super.addBehaviours(behaviours);
            behaviours.add(new GridTerminalBehaviour(this));
        }
    }
}
