/*
 * Checks that a pair of linked electric wire connectors joins whatever electric systems the Host
 * is started with, given as "name@version" strings: plain FE energy, ComputerCraft wired nodes,
 * PowerGrid wires and TFMG networks. Each test links A and B, inspects both ends through
 * capability or behaviour lookups, then unlinks, breaks or separates them and checks that the
 * systems part again.
 */
package com.mk2525.vsfluidlink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.drmangotea.tfmg.content.electricity.base.IElectric;
import com.drmangotea.tfmg.content.electricity.utilities.electric_motor.ElectricMotorBlockEntity;
import com.drmangotea.tfmg.registry.TFMGBlocks;
import com.mk2525.vsfluidlink.compat.tfmg.TfmgNode;
import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlockEntity;
import com.mk2525.vsfluidlink.registry.ModBlocks;

import dan200.computercraft.api.network.wired.WiredElement;
import dan200.computercraft.api.network.wired.WiredNode;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.energy.IEnergyStorage;

import org.junit.jupiter.api.Test;
import org.patryk3211.powergrid.electricity.GlobalElectricNetworks;
import org.patryk3211.powergrid.electricity.base.ElectricBehaviour;
import org.patryk3211.powergrid.electricity.sim.ElectricWire;
import org.patryk3211.powergrid.electricity.sim.ElectricalNetwork;

class ElectricTest {
    /**
     * A and B are 4 blocks apart along x, a gap that the last test treats as too far once
     * maxLinkDistance is 3.
     */
    static final BlockPos A = new BlockPos(0, 64, 0);
    static final BlockPos B = new BlockPos(4, 64, 0);

    /**
     * Places both connectors and ticks once before and once after the link, so every test built on
     * it starts from connectors that have each ticked on both sides of linking.
     */
    static Host linked(String... mods) throws Exception {
        Host host = new Host(mods);
        host.place(ModBlocks.ELECTRIC_WIRE_CONNECTOR, A, 0, 0);
        host.place(ModBlocks.ELECTRIC_WIRE_CONNECTOR, B, 0, 0);
        host.tick(1);
        host.link(A, B);
        host.tick(1);
        return host;
    }

    /**
     * Side may be null for the unsided view; orElse(null) yields null where the connector offers
     * no energy on that side, which the TFMG test relies on.
     */
    static IEnergyStorage energy(Host host, BlockPos pos, Direction side) {
        return host.level.m_7702_(pos).getCapability(ForgeCapabilities.ENERGY, side).orElse(null);
    }

    /**
     * Puts 4000 in through the UP side; two ticks later the sender must hold 0 and the receiver
     * all 4000, so nothing is lost or left behind on the way.
     */
    static void assertEnergyCrosses(Host host, BlockPos from, BlockPos to) {
        energy(host, from, Direction.UP).receiveEnergy(4000, false);
        host.tick(2);
        assertEquals(0, energy(host, from, null).getEnergyStored());
        assertEquals(4000, energy(host, to, Direction.UP).getEnergyStored());
    }

    static WiredNode node(Host host, BlockPos pos) {
        // WiredElement has no field in ForgeCapabilities, so the capability is fetched through a
        // token; without ComputerCraft the element is absent and this returns null.
        WiredElement element = host.level.m_7702_(pos).getCapability(CapabilityManager.get(new CapabilityToken<WiredElement>() {}), null).orElse(null);
        return element == null ? null : element.getNode();
    }

    /**
     * Reads the network of terminal 0 and returns its first wire, or null when the terminal has no
     * network or the network has no wires, which is how the tests see an unlink.
     */
    static ElectricWire wire(Host host, BlockPos pos) {
        ElectricalNetwork network = host.<ElectricWireConnectorBlockEntity>at(pos).getBehaviour(ElectricBehaviour.TYPE).getTerminal(0).getNetwork();
        return network == null || network.getWires().isEmpty() ? null : network.getWires().get(0);
    }

    /**
     * Two positions share a TFMG network exactly when these ids match.
     */
    static long network(Host host, BlockPos pos) { return host.<IElectric>at(pos).getData().getId(); }

    @Test
    void plainConnectorsPassEnergyAcrossTheLink() throws Exception {
        assertEnergyCrosses(linked(), A, B);
    }

    @Test
    void computerCraftNodesJoinWhileLinkedAndPartOnUnlinkAndRemoval() throws Exception {
        // After unlinking, A and B sit on different networks; after linking again they share one,
        // and b is kept from before B breaks so its old network can be compared with A's.
        Host host = linked("computercraft@1.101.3");
        assertEquals(node(host, A).getNetwork(), node(host, B).getNetwork());
        host.wrench(A);
        assertNotEquals(node(host, A).getNetwork(), node(host, B).getNetwork());
        host.link(A, B);
        WiredNode b = node(host, B);
        assertEquals(node(host, A).getNetwork(), b.getNetwork());
        host.level.m_46961_(B, false);
        assertNotEquals(node(host, A).getNetwork(), b.getNetwork());
    }

    @Test
    void powerGridJoinsTheTwoTerminalsWithOneWireUntilUnlinked() throws Exception {
        // Both ends must hold the same wire object, with a resistance of 0.015 and one terminal
        // per connector; after unlinking, A has no wire left and the old network waits for island
        // discovery.
        Host host = linked("powergrid@0.3.2");
        ElectricWire wire = wire(host, A);
        assertSame(wire, wire(host, B));
        assertEquals(0.015f, wire.getResistance());
        assertEquals(1, ((org.patryk3211.powergrid.electricity.base.IElectric) host.at(A)).terminalCount());
        ElectricalNetwork network = wire.getNetwork();
        host.wrench(B);
        assertNull(wire(host, A));
        assertTrue(GlobalElectricNetworks.getWorldNetworks(host.level).pendingIslandDiscovery.contains(network));
    }

    @Test
    void tfmgSharesOneNetworkOverTheLinkAndReformsWhenAnEndBreaks() throws Exception {
        // The cable sits south of A and the motor south of B, so before the link A and B are on
        // separate TFMG networks.
        Host host = new Host("tfmg@1.0.2f");
        BlockPos cable = A.m_7918_(0, 0, 1);
        BlockPos motor = B.m_7918_(0, 0, 1);
        host.level.m_7731_(cable, TFMGBlocks.CABLE_CONNECTOR.m_49966_(), 3);
        host.level.m_7731_(motor, TFMGBlocks.ELECTRIC_MOTOR.m_49966_(), 3);
        host.place(ModBlocks.ELECTRIC_WIRE_CONNECTOR, A, 0, 0);
        host.place(ModBlocks.ELECTRIC_WIRE_CONNECTOR, B, 0, 0);
        host.tick(1);
        host.<ElectricMotorBlockEntity>at(motor).setGeneratedSpeed(16);
        assertNotEquals(network(host, A), network(host, B));
        // After linking, A, the cable and the motor share one id, the motor is flagged for a
        // delayed update, and A offers no FE on its SOUTH side (the cable side, +z) but still does
        // on NORTH.
        host.link(A, B);
        assertEquals(network(host, A), network(host, cable));
        assertEquals(network(host, A), network(host, motor));
        assertTrue(host.<ElectricMotorBlockEntity>at(motor).delayedUpdate);
        assertNull(energy(host, A, Direction.SOUTH));
        assertNotNull(energy(host, A, Direction.NORTH));

        // Breaking B leaves A on the cable's network and splits the motor off onto a network of
        // its own.
        host.level.m_46961_(B, false);
        assertEquals(network(host, A), network(host, cable));
        assertNotEquals(network(host, A), network(host, motor));
    }

    @Test
    void tfmgIsUsedOnlyAtItsKnownVersionAndCarriesThePowerGridTerminalBeside() throws Exception {
        // With TFMG 1.0.2e the connector is not a TfmgNode but still carries its PowerGrid wire;
        // with 1.0.2f it is one, and TFMG, PowerGrid and ComputerCraft all join across the link at
        // once.
        Host host = linked("tfmg@1.0.2e", "powergrid@0.3.2");
        assertFalse(host.at(A) instanceof TfmgNode);
        assertNotNull(wire(host, A));
        host = linked("tfmg@1.0.2f", "powergrid@0.3.2", "computercraft@1.101.3");
        assertTrue(host.at(A) instanceof TfmgNode);
        assertEquals(network(host, A), network(host, B));
        assertSame(wire(host, A), wire(host, B));
        assertEquals(node(host, A).getNetwork(), node(host, B).getNetwork());
    }

    @Test
    void networksJoinOnlyWithinTheLinkDistance() throws Exception {
        Host host = new Host("tfmg@1.0.2f", "powergrid@0.3.2", "computercraft@1.101.3");
        // The limit of 3 is below the 4-block gap between A and B, so after 25 ticks none of the
        // three networks may join, and 100 energy put into A stays there.
        VsFluidLinkConfig.SERVER.maxLinkDistance.set(3.0);
        host.place(ModBlocks.ELECTRIC_WIRE_CONNECTOR, A, 0, 0);
        host.place(ModBlocks.ELECTRIC_WIRE_CONNECTOR, B, 0, 0);
        host.tick(1);
        host.link(A, B);
        host.tick(25);
        assertNotEquals(network(host, A), network(host, B));
        assertNull(wire(host, A));
        assertNotEquals(node(host, A).getNetwork(), node(host, B).getNetwork());
        energy(host, A, Direction.UP).receiveEnergy(100, false);
        host.tick(1);
        assertEquals(100, energy(host, A, Direction.UP).getEnergyStored());
    }
}
