/* Stand-in for PowerGrid (Forge 1.20.1): a resistive wire between two circuit nodes. */
package org.patryk3211.powergrid.electricity.sim;

import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;

public class ElectricWire {
    private final OwnedFloatingNode node1;
    private final OwnedFloatingNode node2;
    private final float resistance;
    ElectricalNetwork network;

    public ElectricWire(OwnedFloatingNode node1, OwnedFloatingNode node2, float resistance) {
        this.node1 = node1;
        this.node2 = node2;
        this.resistance = resistance;
    }

    public ElectricalNetwork getNetwork() { return network; }

    public OwnedFloatingNode getNode1() { return node1; }

    public OwnedFloatingNode getNode2() { return node2; }

    public float getResistance() { return resistance; }

    /** Takes the wire out of its network; its nodes stay there until island discovery. */
    public void remove() {
        if (network != null) network.wires.remove(this);
        network = null;
    }
}
