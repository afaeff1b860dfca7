/* Stand-in for PowerGrid (Forge 1.20.1): the electric networks of each level and simple wire making. */
package org.patryk3211.powergrid.electricity;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.level.Level;

import org.patryk3211.powergrid.electricity.base.ElectricBehaviour;
import org.patryk3211.powergrid.electricity.sim.ElectricWire;
import org.patryk3211.powergrid.electricity.sim.ElectricalNetwork;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;
import org.patryk3211.powergrid.electricity.wire.BlockWireEndpoint;

public class GlobalElectricNetworks {
    private static final Map<Level, WorldNetworks> WORLDS = new WeakHashMap<>();

    public static WorldNetworks getWorldNetworks(Level level) { return WORLDS.computeIfAbsent(level, l -> new WorldNetworks()); }

    /** A wire between the two endpoints' terminals in one network, or null if a terminal is missing. */
    public static ElectricWire makeSimpleConnection(Level level, BlockWireEndpoint a, BlockWireEndpoint b, float resistance) {
        OwnedFloatingNode node1 = terminal(level, a), node2 = terminal(level, b);
        if (node1 == null || node2 == null) return null;
        ElectricalNetwork network = node1.getNetwork() != null ? node1.getNetwork()
                : node2.getNetwork() != null ? node2.getNetwork() : new ElectricalNetwork();
        network.addNode(node1);
        network.addNode(node2);
        ElectricWire wire = new ElectricWire(node1, node2, resistance);
        network.addWire(wire);
        return wire;
    }

    private static OwnedFloatingNode terminal(Level level, BlockWireEndpoint endpoint) {
        if (!(level.m_7702_(endpoint.pos()) instanceof SmartBlockEntity entity)) return null;
        ElectricBehaviour behaviour = entity.getBehaviour(ElectricBehaviour.TYPE);
        if (behaviour == null || endpoint.terminal() < 0 || endpoint.terminal() >= behaviour.getTerminalCount()) return null;
        return behaviour.getTerminal(endpoint.terminal());
    }

    /** One level's networks: here only those waiting for island discovery. */
    public static class WorldNetworks {
        private final Set<ElectricalNetwork> pendingIslandDiscovery = new LinkedHashSet<>();

        public void scheduleIslandDiscovery(ElectricalNetwork network) { pendingIslandDiscovery.add(network); }

        public Set<ElectricalNetwork> getPendingIslandDiscovery() { return pendingIslandDiscovery; }
    }
}
