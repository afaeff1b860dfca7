/*
 * Stand-in for the Forge 1.20.1 loader, doing the host's part: it constructs a @Mod class as Forge
 * does (its container active meanwhile, then each registry's RegisterEvent on its bus, blocks
 * first), loads server configs from a world's serverconfig folder, and sets which other mods are
 * present, at which version.
 */
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private ModLoader() {}

    public static void addMod(String modId, String version) { ModList.get().mods.put(modId, new ModContainer(modId, version)); }

    public static void removeMod(String modId) { ModList.get().mods.remove(modId); }

    public static <T> T loadMod(Class<T> modClass) throws ReflectiveOperationException {
        String modId = modClass.getAnnotation(Mod.class).value();
        addMod(modId, "0.0NONE");
        ModContainer container = ModLoadingContext.get().active = ModList.get().mods.get(modId);
        try {
            T mod = modClass.getDeclaredConstructor().newInstance();
            for (var registry : List.of(ForgeRegistries.BLOCKS, ForgeRegistries.FLUIDS, ForgeRegistries.ITEMS, ForgeRegistries.BLOCK_ENTITY_TYPES)) {
                for (var listener : container.listeners) listener.accept(new RegisterEvent(registry));
            }
            return mod;
        } finally {
            ModLoadingContext.get().active = null;
        }
    }

    public static IEventBus activeBus() { return ModLoadingContext.get().active.eventBus; }

    public static void loadServerConfigs(Path serverConfigDir) {
        for (ModContainer container : ModList.get().mods.values()) {
            for (ModConfig config : container.configs) {
                if (config.getType() == ModConfig.Type.SERVER) config.getSpec().load(serverConfigDir.resolve(config.getFileName()));
            }
        }
    }
}
