/* Stand-in for PowerGrid (Forge 1.20.1): the behaviour that gives an electric block entity the terminal nodes its circuit declares. */
package org.patryk3211.powergrid.electricity.base;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;

public class ElectricBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<ElectricBehaviour> TYPE = new BehaviourType<>();
    private final OwnedFloatingNode[] terminals;

    public <T extends SmartBlockEntity & IElectricEntity> ElectricBehaviour(T entity) {
        super(entity);
        IElectric.CircuitBuilder builder = new IElectric.CircuitBuilder();
        if (entity instanceof IElectric electric) electric.buildCircuit(builder);
        terminals = new OwnedFloatingNode[builder.terminalCount];
        for (int i = 0; i < terminals.length; i++) terminals[i] = new OwnedFloatingNode();
    }

    @Override
    public BehaviourType<?> getType() { return TYPE; }

    /** The terminal's node, or null past the last terminal. */
    public OwnedFloatingNode getTerminal(int index) { return index >= 0 && index < terminals.length ? terminals[index] : null; }
}
