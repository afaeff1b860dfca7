/*
 * Tests for the magnet connectors on a fresh Host each time. Two connectors are placed facing each
 * other and powered through a redstone signal under each one. A link counts only when both block
 * entities name each other as target and A's block state shows LINKED. The tests also cover fluid
 * passing, parting when power drops or a connector is turned, refusal by range or angle, a
 * rotating ship, and the electric variant.
 */
package com.mk2525.vsfluidlink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlock;
import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlockEntity;
import com.mk2525.vsfluidlink.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Matrix4d;
import org.junit.jupiter.api.Test;

class MagnetTest {
    /**
     * A and B stand three blocks apart on the x axis, with two empty blocks between them.
     */
    static final BlockPos A = new BlockPos(0, 64, 0);
    static final BlockPos B = new BlockPos(3, 64, 0);
    /**
     * SHIP lies so far from A that the ship's shipyard box, 32 blocks each way around SHIP, cannot
     * hold A; only the ship's transform brings it next to A.
     */
    static final BlockPos SHIP = new BlockPos(1_000_000, 64, 1_000_000);

    /** A faces east, b (3 blocks east) faces west. */
    static Host facing(RegistryObject<? extends Block> magnet, BlockPos b, String... mods) throws Exception {
        // Each call builds a new level, so no test sees another test's blocks or links.
        Host host = new Host(mods);
        host.place(magnet, A, 90, 0);
        host.place(magnet, b, 270, 0);
        return host;
    }

    /**
     * Both ends must name each other, because a link made on one side only would pass a one-sided
     * check; only A's LINKED state is read.
     */
    static boolean linked(Host host, BlockPos a, BlockPos b) {
        return b.equals(host.<HoseConnectorBlockEntity>at(a).getTargetPos()) && a.equals(host.<HoseConnectorBlockEntity>at(b).getTargetPos())
                && host.level.m_8055_(a).m_61143_(HoseConnectorBlock.LINKED);
    }

    /**
     * The signal goes on the block below pos, and one tick lets the connector react before the
     * caller asserts anything.
     */
    static void power(Host host, BlockPos pos, boolean on) {
        host.level.setSignal(pos.m_7918_(0, -1, 0), on);
        host.tick(1);
    }

    @Test
    void poweredMagnetsFacingEachOtherLinkPassFluidAndPartWithoutPower() throws Exception {
        Host host = facing(ModBlocks.MAGNET_HOSE_CONNECTOR, B);
        // A powered magnet with no powered partner must stay unlinked.
        power(host, A, true);
        assertNull(host.<HoseConnectorBlockEntity>at(A).getTargetPos());
        power(host, B, true);
        assertTrue(linked(host, A, B));
        // 300 mB of water go into A's pipe side, and two ticks later all 300 must sit in tank 0 of
        // B's pipe side.
        host.pipe(A, ForgeCapabilities.FLUID_HANDLER).fill(new FluidStack(Fluids.f_76193_, 300), IFluidHandler.FluidAction.EXECUTE);
        host.tick(2);
        assertEquals(300, host.pipe(B, ForgeCapabilities.FLUID_HANDLER).getFluidInTank(0).getAmount());
        // Cutting power at B alone must clear the target on both ends.
        power(host, B, false);
        assertNull(host.<HoseConnectorBlockEntity>at(A).getTargetPos());
        assertNull(host.<HoseConnectorBlockEntity>at(B).getTargetPos());
    }

    @Test
    void turningPastTheDisconnectionAnglePartsThem() throws Exception {
        Host host = facing(ModBlocks.MAGNET_HOSE_CONNECTOR, B);
        power(host, A, true);
        power(host, B, true);
        // While the player sneaks, the wrench stub sends the click to onSneakWrenched instead of
        // onWrenched; one tick later B must have lost its target.
        host.player.m_20260_(true);
        host.click(host.wrench, A, Direction.UP);
        host.tick(1);
        assertNull(host.<HoseConnectorBlockEntity>at(B).getTargetPos());
    }

    @Test
    void scanRefusesOutOfRangeAndSteepAnglesAndKeepsAShipLinkUpToTheDisconnectionAngle() throws Exception {
        // These are the three refused partners: 5 blocks east; 3 east and 2 south, about 34
        // degrees off A's facing (atan of 2/3); and 3 blocks west, which is behind A.
        for (BlockPos far : new BlockPos[]{A.m_7918_(5, 0, 0), A.m_7918_(3, 0, 2), A.m_7918_(-3, 0, 0)}) {
            Host host = facing(ModBlocks.MAGNET_HOSE_CONNECTOR, far);
            power(host, A, true);
            power(host, far, true);
            // The position is the failure message, so a failed run names the case that linked.
            assertNull(host.<HoseConnectorBlockEntity>at(A).getTargetPos(), far.toString());
        }
        // The same matrix object is given to the ship and is rewritten in place on each pass of
        // the loop below.
        Matrix4d ship = new Matrix4d();
        Host host = new Host();
        host.ship(4, SHIP, ship);
        host.place(ModBlocks.MAGNET_HOSE_CONNECTOR, A, 90, 0);
        host.place(ModBlocks.MAGNET_HOSE_CONNECTOR, SHIP, 270, 0);
        power(host, A, true);
        for (double degrees : new double[]{20, 10, 25, 35}) {
            // Read right to left, the matrix moves the centre of the SHIP block to the origin,
            // turns it about the vertical axis, and sets it at (3.5, 64.5, 0.5), the centre of B's
            // spot. With 10 degrees, the ship's connector stays 3 blocks east of A but faces 10
            // degrees off west.
            ship.translation(3.5, 64.5, 0.5).rotateY(Math.toRadians(degrees)).translate(-SHIP.m_123341_() - 0.5, -64.5, -SHIP.m_123343_() - 0.5);
            power(host, SHIP, true);
            // The order matters. At 20 degrees no link forms; at 10 one forms; at 25 it holds,
            // being under the disconnection angle; at 35 it parts. So the connection limit lies
            // between 10 and 20 degrees and the disconnection limit between 25 and 35.
            assertEquals(degrees == 10 || degrees == 25, linked(host, A, SHIP), degrees + " degrees");
        }
    }

    @Test
    void electricMagnetsLinkByThemselvesAndPassEnergyAndNetworks() throws Exception {
        // The only other mod present is computercraft, at the version given here.
        Host host = facing(ModBlocks.ELECTRIC_MAGNET_WIRE_CONNECTOR, B, "computercraft@1.101.3");
        power(host, A, true);
        power(host, B, true);
        assertTrue(linked(host, A, B));
        // Energy must cross the link, and the nodes at both ends must end up in one network.
        ElectricTest.assertEnergyCrosses(host, A, B);
        assertEquals(ElectricTest.node(host, A).getNetwork(), ElectricTest.node(host, B).getNetwork());
    }
}
