/* Stand-in for PowerGrid (Forge 1.20.1): each level's electric networks and the making of simple wires. */
package org.patryk3211.powergrid.electricity;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.world.level.Level;

import org.patryk3211.powergrid.electricity.base.ElectricBehaviour;
import org.patryk3211.powergrid.electricity.sim.ElectricWire;
import org.patryk3211.powergrid.electricity.sim.ElectricalNetwork;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;
import org.patryk3211.powergrid.electricity.wire.BlockWireEndpoint;

public final class GlobalElectricNetworks {
    private static final Map<Level, WorldNetworks> WORLDS = new WeakHashMap<>();

    private GlobalElectricNetworks() {}

    public static WorldNetworks getWorldNetworks(Level level) { return WORLDS.computeIfAbsent(level, key -> new WorldNetworks()); }

    /** A wire between the endpoints' terminals, in one network, or null where a terminal is missing. */
    public static ElectricWire makeSimpleConnection(Level level, BlockWireEndpoint a, BlockWireEndpoint b, float resistance) {
        OwnedFloatingNode node1 = terminal(level, a);
        OwnedFloatingNode node2 = terminal(level, b);
        if (node1 == null || node2 == null) return null;
        ElectricalNetwork network = node1.getNetwork() != null ? node1.getNetwork() : new ElectricalNetwork();
        network.addNode(node1);
        network.addNode(node2);
        ElectricWire wire = new ElectricWire(node1, node2, resistance);
        network.addWire(wire);
        return wire;
    }

    private static OwnedFloatingNode terminal(Level level, BlockWireEndpoint endpoint) {
        ElectricBehaviour behaviour = level.m_7702_(endpoint.pos()) instanceof SmartBlockEntity entity ? entity.getBehaviour(ElectricBehaviour.TYPE) : null;
        return behaviour == null ? null : behaviour.getTerminal(endpoint.terminal());
    }

    /** One level's networks; here, those waiting for island discovery. */
    public static final class WorldNetworks {
        public final Set<ElectricalNetwork> pendingIslandDiscovery = new HashSet<>();

        public void scheduleIslandDiscovery(ElectricalNetwork network) { pendingIslandDiscovery.add(network); }
    }
}
