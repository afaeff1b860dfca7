/*
 * Checks chain connectors in a Host harness that places blocks, ticks the level and applies wrench
 * clicks: rotation from a motor beside one connector must reach its partner only while the two are
 * linked and the first still faces the motor's axis. It also checks that a selection left on a
 * broken connector does not get in the way of the next link.
 */
package com.mk2525.vsfluidlink;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.drmangotea.tfmg.content.electricity.utilities.electric_motor.ElectricMotorBlockEntity;
import com.drmangotea.tfmg.registry.TFMGBlocks;
import com.mk2525.vsfluidlink.content.ChainConnector.ChainConnectorBlock;
import com.mk2525.vsfluidlink.content.ChainConnector.ChainConnectorBlockEntity;
import com.mk2525.vsfluidlink.registry.ModBlocks;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import org.junit.jupiter.api.Test;

class ChainConnectorTest {
    @Test
    void aLinkedPairPassesRotationUntilUnlinkedOrTurned() throws Exception {
        Host host = new Host();
        BlockPos a = host.place(ModBlocks.CHAIN_CONNECTOR, new BlockPos(0, 64, 0), 0, 0);
        BlockPos b = host.place(ModBlocks.CHAIN_CONNECTOR, new BlockPos(0, 64, 6), 0, 0);
        ChainConnectorBlock block = ModBlocks.CHAIN_CONNECTOR.get();
        assertEquals(Direction.Axis.X, block.getRotationAxis(host.level.m_8055_(a)));
        // The motor one block west of a faces EAST, so its output lies along X, the axis a
        // reports; flag 3 updates neighbours and notifies clients.
        host.level.m_7731_(a.m_7918_(-1, 0, 0), TFMGBlocks.ELECTRIC_MOTOR.m_49966_().m_61124_(DirectionalKineticBlock.FACING, Direction.EAST), 3);
        host.<ElectricMotorBlockEntity>at(a.m_7918_(-1, 0, 0)).setGeneratedSpeed(32);
        // One tick lets the motor's 32 reach a; b stays at 0 because nothing links it yet.
        host.tick(1);
        ChainConnectorBlockEntity first = host.at(a);
        ChainConnectorBlockEntity second = host.at(b);
        assertEquals(32, first.getSpeed());
        assertEquals(0, second.getSpeed());
        host.link(a, b);
        // Once the two are linked, b copies a's 32 and its block state also shows LINKED, on the
        // partner end as well as on a.
        assertEquals(32, second.getSpeed());
        assertEquals(true, host.level.m_8055_(b).m_61143_(ChainConnectorBlock.LINKED));
        // A plain wrench click on a linked connector unlinks it, so b falls back to 0.
        host.wrench(a);
        assertEquals(0, second.getSpeed());
        host.link(a, b);
        // Sneaking turns the wrench click into a rotation: a moves from X to Z, away from the
        // motor's axis, so a stops, and b stops with it although the pair was linked again just
        // before.
        host.player.m_20260_(true);
        host.click(host.wrench, a, Direction.UP);
        assertEquals(Direction.Axis.Z, block.getRotationAxis(host.level.m_8055_(a)));
        assertEquals(0, first.getSpeed());
        assertEquals(0, second.getSpeed());
    }

    @Test
    void aSelectionWhoseConnectorIsGoneDoesNotBlockTheNextLink() throws Exception {
        Host host = new Host();
        BlockPos a = host.place(ModBlocks.CHAIN_CONNECTOR, new BlockPos(0, 64, 0), 0, 0);
        BlockPos b = host.place(ModBlocks.CHAIN_CONNECTOR, new BlockPos(0, 64, 3), 0, 0);
        BlockPos c = host.place(ModBlocks.CHAIN_CONNECTOR, new BlockPos(0, 64, 6), 0, 0);
        host.wrench(a);
        host.level.m_46961_(a, false);
        host.wrench(b);
        host.link(b, c);
        assertEquals(c, host.<ChainConnectorBlockEntity>at(b).getTargetPos());
    }
}
