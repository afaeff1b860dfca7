/*
 * Gives a connector block entity exactly one PowerGrid electric terminal, whose bounding box
 * covers the whole block and is labelled with the vsfluidlink.powergrid.terminal key. The static
 * hooks let callers that only hold an ElectricWireConnectorBlockEntity forward link changes and
 * removal to its GridTerminalBehaviour.
 */
package com.mk2525.vsfluidlink.compat.powergrid;

import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlockEntity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.state.BlockState;

import org.patryk3211.powergrid.electricity.base.ElectricBehaviour;
import org.patryk3211.powergrid.electricity.base.IElectric;
import org.patryk3211.powergrid.electricity.base.IElectricEntity;
import org.patryk3211.powergrid.electricity.base.ITerminalPlacement;
import org.patryk3211.powergrid.electricity.base.TerminalBoundingBox;

interface GridTerminal extends IElectric, IElectricEntity {
    ITerminalPlacement TERMINAL = new TerminalBoundingBox(
            Component.m_237115_("vsfluidlink.powergrid.terminal"), 0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    /**
     * Does nothing when the owner's ElectricBehaviour is absent or of another type, so it is
     * harmless on connectors without a grid link.
     */
    static void linkChanged(ElectricWireConnectorBlockEntity owner) {
        ElectricBehaviour behaviour = owner.getBehaviour(ElectricBehaviour.TYPE);
        if (behaviour instanceof GridTerminalBehaviour gridBehaviour) gridBehaviour.linkChanged();
    }

    static void remove(ElectricWireConnectorBlockEntity owner) {
        ElectricBehaviour behaviour = owner.getBehaviour(ElectricBehaviour.TYPE);
        if (behaviour instanceof GridTerminalBehaviour gridBehaviour) gridBehaviour.remove();
    }

    @Override
    default int terminalCount() {
        return 1;
    }

    @Override
    default ITerminalPlacement terminal(BlockState state, int index) {
        // Index 0 is the only valid terminal, which matches terminalCount; any other index yields
        // null.
        return index == 0 ? TERMINAL : null;
    }

    @Override
    default void buildCircuit(CircuitBuilder builder) {
        // One terminal is declared here to match terminalCount.
        builder.setTerminalCount(1);
    }

}
