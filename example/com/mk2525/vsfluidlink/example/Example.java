/*
 * The host's part, in one short run: boots the mod as Forge would, builds a level with one ship,
 * places two hose connectors (one on the ship) with their block items, links them with a Create
 * wrench as a player would, puts water and items into one, ticks, and prints what arrived at the
 * other and the messages the player saw.
 */
package com.mk2525.vsfluidlink.example;

import com.mk2525.vsfluidlink.VsFluidLink;
import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlock;
import com.mk2525.vsfluidlink.registry.ModBlocks;
import com.simibubi.create.AllItems;

import java.nio.file.Files;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.ModLoader;

import org.joml.Matrix4d;
import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

public final class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.loadMod(VsFluidLink.class);
        ModLoader.loadServerConfigs(Files.createTempDirectory("serverconfig"));
        Level level = new Level(new MinecraftServer());
        BlockPos world = new BlockPos(0, 64, 0);
        BlockPos ship = new BlockPos(1_000_000, 64, 1_000_000);
        // The ship carries its shipyard block to world (3, 64, 0).
        VSGameUtilsKt.addShip(level, new Ship(7, ship.m_7918_(-64, -64, -64), ship.m_7918_(64, 64, 64),
                new Matrix4d().translation(3 - 1_000_000, 0, -1_000_000)));
        Player player = new Player(level);
        ItemStack wrench = new ItemStack(AllItems.WRENCH, 1);
        for (ItemStack held : new ItemStack[]{new ItemStack(ModBlocks.HOSE_CONNECTOR.get().m_5456_(), 2), wrench}) {
            for (BlockPos pos : new BlockPos[]{world, ship}) {
                player.m_21008_(InteractionHand.MAIN_HAND, held);
                new ServerPlayerGameMode().m_7179_(player, level, held, InteractionHand.MAIN_HAND, new BlockHitResult(null, Direction.UP, pos, false));
            }
        }
        pipe(level, world, ForgeCapabilities.FLUID_HANDLER).fill(new FluidStack(Fluids.f_76193_, 500), IFluidHandler.FluidAction.EXECUTE);
        pipe(level, world, ForgeCapabilities.ITEM_HANDLER).insertItem(0, new ItemStack(AllItems.WRENCH, 1), false);
        for (int tick = 0; tick < 5; tick++) level.tick();
        System.out.println("Arrived on the ship: " + pipe(level, ship, ForgeCapabilities.FLUID_HANDLER).getFluidInTank(0)
                + ", " + pipe(level, ship, ForgeCapabilities.ITEM_HANDLER).getStackInSlot(0));
        player.messages().forEach(message -> System.out.println("Player saw: " + message.getString()));
    }

    /** What a pipe on the connector's pipe side reaches. */
    private static <T> T pipe(Level level, BlockPos pos, Capability<T> capability) {
        return level.m_7702_(pos).getCapability(capability, HoseConnectorBlock.getPipeSide(level.m_8055_(pos))).orElse(null);
    }
}
