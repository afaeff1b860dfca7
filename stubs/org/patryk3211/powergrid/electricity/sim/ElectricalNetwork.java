/* Stand-in for PowerGrid (Forge 1.20.1): a circuit of nodes and wires; it is not solved here. */
package org.patryk3211.powergrid.electricity.sim;

import java.util.ArrayList;
import java.util.List;

import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;

public class ElectricalNetwork {
    private final List<OwnedFloatingNode> nodes = new ArrayList<>();
    final List<ElectricWire> wires = new ArrayList<>();

    /** Adds a node; a node of another network brings that whole network in. */
    public void addNode(OwnedFloatingNode node) {
        ElectricalNetwork old = node.getNetwork();
        if (old == this) return;
        for (OwnedFloatingNode moved : old == null ? List.of(node) : old.nodes) {
            moved.setNetwork(this);
            nodes.add(moved);
        }
        if (old != null) old.wires.forEach(this::addWire);
    }

    public void addWire(ElectricWire wire) {
        wires.add(wire);
        wire.network = this;
    }

    public List<ElectricWire> getWires() { return wires; }
}
