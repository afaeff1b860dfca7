/*
 * The mod class Forge constructs. It hands the block, item and block entity registers to the mod
 * bus, registers the server config and gives the mod's config screen entry the server config
 * screen.
 */
package com.mk2525.vsfluidlink;

import com.mk2525.vsfluidlink.client.ServerConfigScreen;
import com.mk2525.vsfluidlink.registry.ModBlockEntities;
import com.mk2525.vsfluidlink.registry.ModBlocks;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(VsFluidLink.MOD_ID)
public class VsFluidLink {
    public static final String MOD_ID = "vsfluidlink";

    public VsFluidLink() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModBlocks.BLOCKS.register(bus);
        ModBlocks.ITEMS.register(bus);
        ModBlockEntities.BLOCK_ENTITY_TYPES.register(bus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, VsFluidLinkConfig.SERVER_SPEC);
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory((client, parent) -> new ServerConfigScreen(parent)));
    }
}
