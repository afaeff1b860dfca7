/*
 * Checks hose connectors in a Host harness, partly with one ship whose shipyard position maps into
 * the world. It covers placement state and wrench turning, the wrench's select, link and unlink
 * messages with their distance and world or ship limits, clean-up when one end breaks, and fluid
 * and items moving between linked ends. It also checks that a connector keeps its link and
 * contents when reloaded from its saved data, including when fewer item slots are configured.
 */
package com.mk2525.vsfluidlink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlock;
import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlockEntity;
import com.mk2525.vsfluidlink.registry.ModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.items.ItemStackHandler;

import org.joml.Matrix4d;
import org.junit.jupiter.api.Test;

class HoseConnectorTest {
    static final BlockPos A = new BlockPos(0, 64, 0);
    /**
     * B is 3 blocks east of A.
     */
    static final BlockPos B = new BlockPos(3, 64, 0);
    /** A shipyard position; its ship puts it at world (0, 64, 3). */
    static final BlockPos SHIP = new BlockPos(1_000_000, 64, 1_000_000);

    /**
     * Ship 9's transform shifts x by -1,000,000 and z by 3 - 1,000,000, so SHIP's block centre
     * (1000000.5, 64.5, 1000000.5) lands at (0.5, 64.5, 3.5).
     */
    static Host withShip(String... mods) throws Exception {
        Host host = new Host(mods);
        host.ship(9, SHIP, new Matrix4d().translation(-1_000_000, 0, 3 - 1_000_000));
        return host;
    }

    @Test
    void placementSetsFacingAndUpsideDownAndTheWrenchTurnsIt() throws Exception {
        Host host = new Host();
        // Placed on top of ground one block above A, it faces NORTH, is right side up and has its
        // pipe side DOWN.
        host.place(ModBlocks.HOSE_CONNECTOR, A.m_7918_(0, 1, 0), 0, 0);
        BlockState state = host.level.m_8055_(A.m_7918_(0, 1, 0));
        assertEquals(Direction.NORTH, state.m_61143_(HoseConnectorBlock.FACING));
        assertFalse(state.m_61143_(HoseConnectorBlock.UPSIDE_DOWN));
        assertEquals(Direction.DOWN, HoseConnectorBlock.getPipeSide(state));
        // Clicking that block's bottom face with a connector item puts a new one at A hanging
        // below it, upside down with its pipe side UP.
        host.click(new ItemStack(ModBlocks.HOSE_CONNECTOR.get().m_5456_(), 1), A.m_7918_(0, 1, 0), Direction.DOWN);
        assertTrue(host.level.m_8055_(A).m_61143_(HoseConnectorBlock.UPSIDE_DOWN));
        assertEquals(Direction.UP, HoseConnectorBlock.getPipeSide(host.level.m_8055_(A)));

        // Sneaking with the wrench turns FACING from NORTH to WEST; a clockwise turn then gives
        // NORTH again, a FRONT_BACK mirror gives EAST, and LEFT_RIGHT leaves the state as it is,
        // since it swaps only north and south.
        host.player.m_20260_(true);
        host.click(host.wrench, A.m_7918_(0, 1, 0), Direction.UP);
        state = host.level.m_8055_(A.m_7918_(0, 1, 0));
        assertEquals(Direction.WEST, state.m_61143_(HoseConnectorBlock.FACING));
        assertEquals(Direction.NORTH, state.m_60717_(Rotation.CLOCKWISE_90).m_61143_(HoseConnectorBlock.FACING));
        assertEquals(Direction.EAST, state.m_60734_().m_6943_(state, Mirror.FRONT_BACK).m_61143_(HoseConnectorBlock.FACING));
        assertEquals(state, state.m_60734_().m_6943_(state, Mirror.LEFT_RIGHT));
    }

    @Test
    void wrenchSelectsLinksAndUnlinksBothEnds() throws Exception {
        Host host = new Host();
        host.place(ModBlocks.HOSE_CONNECTOR, A, 0, 0);
        host.place(ModBlocks.HOSE_CONNECTOR, B, 0, 0);
        // The wrench returns a message key: selecting A and clicking A again is refused, B
        // completes the link at both ends, and a wrench on linked B unlinks both, so A can be
        // selected afresh.
        assertEquals("first_pos_selected", host.wrench(A));
        assertEquals("cannot_link_to_self", host.wrench(A));
        assertEquals("linked_successfully", host.wrench(B));
        assertEquals(B, host.<HoseConnectorBlockEntity>at(A).getTargetPos());
        assertEquals(A, host.<HoseConnectorBlockEntity>at(B).getTargetPos());
        assertTrue(host.level.m_8055_(A).m_61143_(HoseConnectorBlock.LINKED) && host.level.m_8055_(B).m_61143_(HoseConnectorBlock.LINKED));
        assertEquals("link_disconnected", host.wrench(B));
        assertNull(host.<HoseConnectorBlockEntity>at(A).getTargetPos());
        assertFalse(host.level.m_8055_(A).m_61143_(HoseConnectorBlock.LINKED));
        assertEquals("first_pos_selected", host.wrench(A));
    }

    @Test
    void wrenchRefusesFarAndRestrictedLinksAndShipsCountAtTheirWorldPosition() throws Exception {
        Host host = withShip();
        // A+11 is 11 blocks from A, while SHIP and SHIP+2 both sit on ship 9, and SHIP lies 3
        // blocks from A in world space.
        for (BlockPos pos : new BlockPos[]{A, B, A.m_7918_(11, 0, 0), SHIP, SHIP.m_7918_(2, 0, 0)}) host.place(ModBlocks.HOSE_CONNECTOR, pos, 0, 0);
        host.wrench(A);
        assertEquals("distance_too_far", host.wrench(A.m_7918_(11, 0, 0)));
        // With both limits on, a world-to-world pair and a pair on one ship are refused, but a
        // ship-to-world pair still links.
        VsFluidLinkConfig.SERVER.restrictWorldToWorldConnection.set(true);
        VsFluidLinkConfig.SERVER.restrictIntraShipConnection.set(true);
        host.wrench(A);
        assertEquals("world_to_world_restricted", host.wrench(B));
        host.wrench(SHIP);
        assertEquals("intra_ship_restricted", host.wrench(SHIP.m_7918_(2, 0, 0)));
        host.wrench(SHIP);
        assertEquals("linked_successfully", host.wrench(A));
    }

    @Test
    void breakingOneEndClearsThePartner() throws Exception {
        Host host = new Host();
        host.place(ModBlocks.HOSE_CONNECTOR, A, 0, 0);
        host.place(ModBlocks.HOSE_CONNECTOR, B, 0, 0);
        host.link(A, B);
        // Breaking A must clear B's target and its LINKED state straight away, with no tick in
        // between.
        host.level.m_46961_(A, false);
        assertNull(host.<HoseConnectorBlockEntity>at(B).getTargetPos());
        assertFalse(host.level.m_8055_(B).m_61143_(HoseConnectorBlock.LINKED));
    }

    @Test
    void fluidAndItemsCrossToThePartnerAndStayThereThroughSaveAndLoad() throws Exception {
        Host host = withShip();
        host.place(ModBlocks.HOSE_CONNECTOR, A, 0, 0);
        host.place(ModBlocks.HOSE_CONNECTOR, SHIP, 0, 0);
        host.link(A, SHIP);
        // 700 water and 5 items go into A's pipe side; after 5 ticks all of it sits at the ship
        // end, and that end shows no fluid handler on UP, which is not its pipe side.
        host.pipe(A, ForgeCapabilities.FLUID_HANDLER).fill(new FluidStack(Fluids.f_76193_, 700), IFluidHandler.FluidAction.EXECUTE);
        host.pipe(A, ForgeCapabilities.ITEM_HANDLER).insertItem(0, new ItemStack(host.wrench.m_41720_(), 5), false);
        host.tick(5);
        assertEquals(0, host.pipe(A, ForgeCapabilities.FLUID_HANDLER).getFluidInTank(0).getAmount());
        assertEquals(700, host.pipe(SHIP, ForgeCapabilities.FLUID_HANDLER).getFluidInTank(0).getAmount());
        assertEquals(5, host.pipe(SHIP, ForgeCapabilities.ITEM_HANDLER).getStackInSlot(0).m_41613_());
        assertNull(host.level.m_7702_(SHIP).getCapability(ForgeCapabilities.FLUID_HANDLER, Direction.UP).orElse(null));

        // A fresh block entity loads the saved data of the one at SHIP and takes its place, so
        // target A and the 700 water and 5 items must survive the round trip.
        HoseConnectorBlockEntity loaded = new HoseConnectorBlockEntity(SHIP, host.level.m_8055_(SHIP));
        loaded.m_142466_(host.level.m_7702_(SHIP).m_187482_());
        host.level.m_151523_(loaded);
        host.tick(5);
        assertEquals(A, loaded.getTargetPos());
        assertEquals(700, host.pipe(SHIP, ForgeCapabilities.FLUID_HANDLER).getFluidInTank(0).getAmount());
        assertEquals(5, host.pipe(SHIP, ForgeCapabilities.ITEM_HANDLER).getStackInSlot(0).m_41613_());

        // Emptying SHIP and refilling it with 100 sends that fluid back to A within a tick, so
        // flow runs both ways.
        host.pipe(SHIP, ForgeCapabilities.FLUID_HANDLER).drain(700, IFluidHandler.FluidAction.EXECUTE);
        host.pipe(SHIP, ForgeCapabilities.FLUID_HANDLER).fill(new FluidStack(Fluids.f_76193_, 100), IFluidHandler.FluidAction.EXECUTE);
        host.tick(1);
        assertEquals(100, host.pipe(A, ForgeCapabilities.FLUID_HANDLER).getFluidInTank(0).getAmount());
    }

    @Test
    void afterLoadingWithFewerSlotsSurplusSlotsKeepTheirItemsRefuseMoreAndDrain() throws Exception {
        Host host = new Host();
        host.place(ModBlocks.HOSE_CONNECTOR, A, 0, 0);
        ItemStackHandler items = (ItemStackHandler) host.pipe(A, ForgeCapabilities.ITEM_HANDLER);
        // Slot 6 holding items means at least 7 slots exist before itemSlots drops to 4.
        items.setStackInSlot(6, new ItemStack(host.wrench.m_41720_(), 3));
        VsFluidLinkConfig.SERVER.itemSlots.set(4);
        HoseConnectorBlockEntity loaded = new HoseConnectorBlockEntity(A, host.level.m_8055_(A));
        loaded.m_142466_(host.level.m_7702_(A).m_187482_());
        host.level.m_151523_(loaded);
        items = (ItemStackHandler) host.pipe(A, ForgeCapabilities.ITEM_HANDLER);
        // After reload the handler keeps 7 slots because slot 6 still holds items; surplus slot 5
        // hands all 3 items back, while slot 3, within the new 4, takes all 3.
        assertEquals(7, items.getSlots());
        assertEquals(3, items.getStackInSlot(6).m_41613_());
        assertEquals(3, items.insertItem(5, new ItemStack(host.wrench.m_41720_(), 3), false).m_41613_());
        assertEquals(0, items.insertItem(3, new ItemStack(host.wrench.m_41720_(), 3), false).m_41613_());

        ItemStackHandler target = new ItemStackHandler(1);
        ((com.mk2525.vsfluidlink.util.ConnectorItemBuffer) items).transferTo(target);
        assertEquals(6, target.getStackInSlot(0).m_41613_());
        assertTrue(items.getStackInSlot(6).m_41619_());
    }
}
