/* Stand-in for Forge 1.20.1: what a mod registers with the loader while it is constructed. */
package net.minecraftforge.fml;

import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer activeContainer;

    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() { return activeContainer; }

    void setActiveContainer(ModContainer container) { activeContainer = container; }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        activeContainer.addConfig(new ModConfig(type, spec, activeContainer));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        activeContainer.registerExtensionPoint(point, extension);
    }
}
