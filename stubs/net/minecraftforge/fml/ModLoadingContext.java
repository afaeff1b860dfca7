/* Stand-in for Forge 1.20.1: what a mod registers with the loader while it is constructed. */
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    ModContainer active;

    public static ModLoadingContext get() { return INSTANCE; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        active.configs.add(new ModConfig(type, spec, active.getModInfo().getModId() + "-" + type.name().toLowerCase() + ".toml"));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) { active.extensionPoints.put(point, extension); }
}
