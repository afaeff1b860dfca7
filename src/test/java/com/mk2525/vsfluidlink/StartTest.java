/*
 * Boots a Host and checks that the mod's five blocks are registered under its namespace. Each must
 * have a BlockItem, a block entity type under the same id, and a translated name, and each must be
 * placeable by a player. It also checks that the server config is loaded and the config screen
 * factory gives a ServerConfigScreen. A second test reads every source file under src/main/java
 * and requires a translation for each quoted vsfluidlink key in it.
 */
package com.mk2525.vsfluidlink;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mk2525.vsfluidlink.client.ServerConfigScreen;
import com.mk2525.vsfluidlink.registry.ModBlocks;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startRegistersBlocksItemsBlockEntitiesConfigAndScreen() throws Exception {
        Host host = new Host();
        int x = 0;
        for (var block : List.of(ModBlocks.HOSE_CONNECTOR, ModBlocks.MAGNET_HOSE_CONNECTOR, ModBlocks.CHAIN_CONNECTOR,
                ModBlocks.ELECTRIC_WIRE_CONNECTOR, ModBlocks.ELECTRIC_MAGNET_WIRE_CONNECTOR)) {
            ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block.get());
            assertEquals("vsfluidlink", id.namespace());
            assertInstanceOf(BlockItem.class, ForgeRegistries.ITEMS.getValue(id));
            // x grows by 2 before each use, so blocks go at x = 2, 4, 6, 8 and 10, with a free
            // block between neighbours.
            BlockPos pos = host.place(block, new BlockPos(x += 2, 64, 0), 0, 0);
            assertSame(block.get(), host.level.m_8055_(pos).m_60734_());
            // The block entity type is looked up by the block's own id, so both must be registered
            // under the same name.
            assertSame(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id), host.level.m_7702_(pos).m_58903_());
            // Language returns the key itself when it has no entry, so a missing translation makes
            // both sides equal.
            assertNotEquals(block.get().m_7705_(), Language.m_128107_().m_6834_(block.get().m_7705_()));
        }
        assertTrue(VsFluidLinkConfig.SERVER_SPEC.isLoaded());
        var factory = ModList.get().getModContainerById(VsFluidLink.MOD_ID).orElseThrow()
                .getCustomExtension(ConfigScreenHandler.ConfigScreenFactory.class).orElseThrow();
        assertInstanceOf(ServerConfigScreen.class, factory.screenFunction().apply(Minecraft.m_91087_(), null));
    }

    @Test
    void everyTranslationKeyTheCodeNamesIsInTheLanguageFile() throws Exception {
        // Creating a Host boots the mod through Host's static block before any key is looked up.
        new Host();
        // The key must start with vsfluidlink. and end in a word character. So
        // "vsfluidlink.message.linked" is checked, while a prefix such as "vsfluidlink.message."
        // ends in a dot and is skipped.
        Pattern key = Pattern.compile("\"(vsfluidlink\\.[\\w.]*\\w)\"");
        // The path is relative, so the test must run from the project root.
        try (Stream<Path> files = Files.walk(Path.of("src/main/java"))) {
            for (Path file : files.filter(Files::isRegularFile).toList()) {
                Matcher matcher = key.matcher(Files.readString(file));
                while (matcher.find()) assertNotEquals(matcher.group(1), Language.m_128107_().m_6834_(matcher.group(1)));
            }
        }
    }
}
