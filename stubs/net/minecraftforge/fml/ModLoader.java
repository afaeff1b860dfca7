/*
 * Stand-in for the Forge 1.20.1 loader, the host's part: it constructs a @Mod class as Forge does
 * (the mod's container active while its constructor runs, then every registry's RegisterEvent on
 * its bus, blocks first), loads server configs from a world's serverconfig folder, and sets which
 * other mods are present, at which version.
 */
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {}

    public static ModContainer addMod(String modId, String version) {
        ModContainer container = new ModContainer(modId, version);
        ModList.get().add(container);
        return container;
    }

    public static void removeMod(String modId) { ModList.get().remove(modId); }

    public static <T> T loadMod(Class<T> modClass) throws ReflectiveOperationException {
        ModContainer container = addMod(modClass.getAnnotation(Mod.class).value(), "0.0NONE");
        ModLoadingContext.get().setActiveContainer(container);
        try {
            T mod = modClass.getDeclaredConstructor().newInstance();
            for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.FLUIDS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES)) {
                container.getEventBus().post(new RegisterEvent(registry));
            }
            return mod;
        } finally {
            ModLoadingContext.get().setActiveContainer(null);
        }
    }

    public static void loadServerConfigs(Path serverConfigDir) {
        for (ModContainer container : ModList.get().containers()) {
            for (ModConfig config : container.getConfigs()) {
                if (config.getType() == ModConfig.Type.SERVER) config.getSpec().load(serverConfigDir.resolve(config.getFileName()));
            }
        }
    }
}
