/* Stand-in for PowerGrid (Forge 1.20.1): a circuit of nodes and wires; it is not solved here. */
package org.patryk3211.powergrid.electricity.sim;

import java.util.LinkedHashSet;
import java.util.Set;

import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;

public class ElectricalNetwork {
    private final Set<OwnedFloatingNode> nodes = new LinkedHashSet<>();
    final Set<ElectricWire> wires = new LinkedHashSet<>();

    /** Adds the node; a node of another network brings that whole network in. */
    public void addNode(OwnedFloatingNode node) {
        ElectricalNetwork old = node.getNetwork();
        if (old == this) return;
        if (old == null) {
            nodes.add(node);
            node.setNetwork(this);
            return;
        }
        old.nodes.forEach(n -> n.setNetwork(this));
        old.wires.forEach(w -> w.network = this);
        nodes.addAll(old.nodes);
        wires.addAll(old.wires);
        old.nodes.clear();
        old.wires.clear();
    }

    public void addWire(ElectricWire wire) {
        wires.add(wire);
        wire.network = this;
    }

    public Set<OwnedFloatingNode> getNodes() { return nodes; }

    public Set<ElectricWire> getWires() { return wires; }
}
