/* Stand-in for PowerGrid (Forge 1.20.1): a circuit node owned by an ElectricBehaviour. */
package org.patryk3211.powergrid.electricity.sim.node;

import org.patryk3211.powergrid.electricity.base.ElectricBehaviour;
import org.patryk3211.powergrid.electricity.sim.ElectricalNetwork;

public class OwnedFloatingNode {
    private final ElectricBehaviour owner;
    private ElectricalNetwork network;

    public OwnedFloatingNode(ElectricBehaviour owner) { this.owner = owner; }

    public ElectricBehaviour getOwner() { return owner; }

    public ElectricalNetwork getNetwork() { return network; }

    public void setNetwork(ElectricalNetwork network) { this.network = network; }
}
