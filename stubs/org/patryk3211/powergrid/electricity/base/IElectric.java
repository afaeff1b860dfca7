/* Stand-in for PowerGrid (Forge 1.20.1): something with electric terminals that declares its circuit. */
package org.patryk3211.powergrid.electricity.base;

import net.minecraft.world.level.block.state.BlockState;

public interface IElectric {
    int terminalCount();

    ITerminalPlacement terminal(BlockState state, int index);

    void buildCircuit(CircuitBuilder builder);

    /** Collects what a circuit declares. */
    class CircuitBuilder {
        int terminalCount;

        public void setTerminalCount(int count) { terminalCount = count; }
    }
}
