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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

import org.joml.Matrix4d;
import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

public final class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.loadMod(VsFluidLink.class);
        ModLoader.loadServerConfigs(Files.createTempDirectory("serverconfig"));

        Level level = new Level(new MinecraftServer());
        BlockPos shipyard = new BlockPos(1_000_000, 64, 1_000_000);
        // The ship's block at the shipyard position floats at world (3, 64, 0).
        VSGameUtilsKt.addShip(level, new Ship(7, shipyard.m_7918_(-64, -64, -64), shipyard.m_7918_(64, 64, 64),
                new Matrix4d().translation(3 - 1_000_000, 0, -1_000_000)));

        Player player = new Player(level);
        ServerPlayerGameMode gameMode = new ServerPlayerGameMode();
        BlockPos world = new BlockPos(0, 64, 0);
        for (BlockPos pos : new BlockPos[]{world, shipyard}) {
            player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.HOSE_CONNECTOR.get().m_5456_(), 1));
            click(gameMode, player, level, pos);
        }
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(AllItems.WRENCH, 1));
        click(gameMode, player, level, world);
        click(gameMode, player, level, shipyard);

        Direction pipe = HoseConnectorBlock.getPipeSide(level.m_8055_(world));
        level.m_7702_(world).getCapability(ForgeCapabilities.FLUID_HANDLER, pipe).orElse(null)
                .fill(new FluidStack(Fluids.f_76193_, 500), IFluidHandler.FluidAction.EXECUTE);
        ItemHandlerHelper.insertItemStacked(level.m_7702_(world).getCapability(ForgeCapabilities.ITEM_HANDLER, pipe).orElse(null),
                new ItemStack(AllItems.WRENCH, 1), false);
        for (int tick = 0; tick < 5; tick++) level.tick();

        Direction shipPipe = HoseConnectorBlock.getPipeSide(level.m_8055_(shipyard));
        IFluidHandler fluid = level.m_7702_(shipyard).getCapability(ForgeCapabilities.FLUID_HANDLER, shipPipe).orElse(null);
        IItemHandler items = level.m_7702_(shipyard).getCapability(ForgeCapabilities.ITEM_HANDLER, shipPipe).orElse(null);
        System.out.println("Linked: " + level.m_8055_(world).m_61143_(HoseConnectorBlock.LINKED)
                + " / " + level.m_8055_(shipyard).m_61143_(HoseConnectorBlock.LINKED));
        System.out.println("Arrived on the ship: " + fluid.getFluidInTank(0) + ", " + items.getStackInSlot(0));
        player.messages().forEach(message -> System.out.println("Player saw: " + message.getString()));
    }

    private static void click(ServerPlayerGameMode gameMode, Player player, Level level, BlockPos pos) {
        gameMode.m_7179_(player, level, player.m_21120_(InteractionHand.MAIN_HAND), InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }
}
