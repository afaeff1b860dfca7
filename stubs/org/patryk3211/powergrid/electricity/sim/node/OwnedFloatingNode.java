/* Stand-in for PowerGrid (Forge 1.20.1): a circuit node owned by an electric behaviour. */
package org.patryk3211.powergrid.electricity.sim.node;

import org.patryk3211.powergrid.electricity.sim.ElectricalNetwork;

public class OwnedFloatingNode {
    private ElectricalNetwork network;

    public ElectricalNetwork getNetwork() { return network; }

    public void setNetwork(ElectricalNetwork network) { this.network = network; }
}
