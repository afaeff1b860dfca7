/*
 * Builds the wire connector block entities that carry one PowerGrid terminal (GridTerminal with a
 * GridTerminalBehaviour), and passes link changes and removal on to that behaviour.
 */
package com.mk2525.vsfluidlink.compat.powergrid;

import com.mk2525.vsfluidlink.content.ElectricMagnetWireConnector.ElectricMagnetWireConnectorBlockEntity;
import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A static holder for the PowerGrid-only wire connector variants; it has no instances.
 */
final class GridConnectorFactory {
    private GridConnectorFactory() {
    }

    static ElectricWireConnectorBlockEntity create(BlockPos pos, BlockState state) {
        return new GridConnector(pos, state);
    }

    static ElectricMagnetWireConnectorBlockEntity createMagnet(BlockPos pos, BlockState state) {
        return new GridMagnetConnector(pos, state);
    }

    /**
     * Both hooks delegate straight to GridTerminal's static handling for this connector.
     */
    static void linkChanged(ElectricWireConnectorBlockEntity owner) {
        GridTerminal.linkChanged(owner);
    }

    static void remove(ElectricWireConnectorBlockEntity owner) {
        GridTerminal.remove(owner);
    }

    /**
     * The plain wire connector with the PowerGrid terminal added.
     */
    static final class GridConnector extends ElectricWireConnectorBlockEntity implements GridTerminal {
        GridConnector(BlockPos pos, BlockState state) {
            super(pos, state);
        }

        @Override
        public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
            // super is not called; the inherited hose connector adds no behaviours, so the
            // terminal is the only one.
            behaviours.add(new GridTerminalBehaviour(this));
        }
    }

    /**
     * The magnet variant, built in the same way, so it keeps the magnet scan from its superclass
     * tick.
     */
    static final class GridMagnetConnector extends ElectricMagnetWireConnectorBlockEntity implements GridTerminal {
        GridMagnetConnector(BlockPos pos, BlockState state) {
            super(pos, state);
        }

        @Override
        public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
            behaviours.add(new GridTerminalBehaviour(this));
        }
    }
}
