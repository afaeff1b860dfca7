/* Stand-in for PowerGrid (Forge 1.20.1): the behaviour that gives an electric block entity its terminal nodes. */
package org.patryk3211.powergrid.electricity.base;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.ArrayList;
import java.util.List;

import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;

public class ElectricBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<ElectricBehaviour> TYPE = new BehaviourType<>();
    private final List<OwnedFloatingNode> terminals = new ArrayList<>();

    public <T extends SmartBlockEntity & IElectricEntity> ElectricBehaviour(T entity) {
        super(entity);
        if (entity instanceof IElectric electric) {
            IElectric.CircuitBuilder builder = new IElectric.CircuitBuilder();
            electric.buildCircuit(builder);
            for (int i = 0; i < builder.getTerminalCount(); i++) terminals.add(new OwnedFloatingNode(this));
        }
    }

    @Override
    public BehaviourType<?> getType() { return TYPE; }

    public OwnedFloatingNode getTerminal(int index) { return terminals.get(index); }

    public int getTerminalCount() { return terminals.size(); }
}
