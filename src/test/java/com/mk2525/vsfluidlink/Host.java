/*
 * The host's part for the tests: the mod is booted once as the example boots it; each Host is a
 * fresh level with the given other mods present, the server config at its defaults, and a player
 * who places blocks and uses a wrench through the game's click handling.
 */
package com.mk2525.vsfluidlink;

import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlock;
import com.simibubi.create.AllItems;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.RegistryObject;

import org.joml.Matrix4d;
import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

public class Host {
    static {
        try {
            ModLoader.loadMod(VsFluidLink.class);
        } catch (ReflectiveOperationException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final Level level = new Level(new MinecraftServer());
    final Player player = new Player(level);
    final ItemStack wrench = new ItemStack(AllItems.WRENCH, 1);
    public final Path configDir;

    /** mods: "id@version" of each other mod present. */
    public Host(String... mods) throws Exception {
        for (String id : new String[]{"computercraft", "powergrid", "tfmg"}) ModLoader.removeMod(id);
        for (String mod : mods) ModLoader.addMod(mod.split("@")[0], mod.split("@")[1]);
        configDir = Files.createTempDirectory("serverconfig");
        ModLoader.loadServerConfigs(configDir);
    }

    /** The player, looking at yRot (0 south, 90 west) and xRot (90 down), places the block at the empty pos. */
    BlockPos place(RegistryObject<? extends Block> block, BlockPos pos, float yRot, float xRot) {
        player.m_146922_(yRot);
        player.m_146926_(xRot);
        click(new ItemStack(block.get().m_5456_(), 1), pos, Direction.UP);
        return pos;
    }

    void click(ItemStack held, BlockPos pos, Direction face) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        new ServerPlayerGameMode().m_7179_(player, level, held, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.m_82512_(pos), face, pos, false));
    }

    /** A wrench click on pos; returns the message it showed, or null. */
    String wrench(BlockPos pos) {
        int before = player.messages().size();
        click(wrench, pos, Direction.UP);
        return player.messages().size() > before ? player.messages().get(before).getKey().replace("vsfluidlink.message.", "") : null;
    }

    void link(BlockPos a, BlockPos b) {
        wrench(a);
        wrench(b);
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) level.tick();
    }

    @SuppressWarnings("unchecked")
    <T> T at(BlockPos pos) { return (T) level.m_7702_(pos); }

    /** The capability a connector offers on its pipe side. */
    <T> T pipe(BlockPos pos, Capability<T> capability) {
        return level.m_7702_(pos).getCapability(capability, HoseConnectorBlock.getPipeSide(level.m_8055_(pos))).orElse(null);
    }

    /** A ship whose shipyard box around origin is moved by transform into the world. */
    void ship(long id, BlockPos origin, Matrix4d transform) {
        VSGameUtilsKt.addShip(level, new Ship(id, origin.m_7918_(-32, -32, -32), origin.m_7918_(32, 32, 32), transform));
    }
}
