/* Stand-in for Forge 1.20.1: a config a mod registered, with its type and file name. */
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModContainer;

public class ModConfig {
    private final Type type;
    private final ForgeConfigSpec spec;
    private final String fileName;

    public ModConfig(Type type, ForgeConfigSpec spec, ModContainer container) {
        this.type = type;
        this.spec = spec;
        this.fileName = container.getModId() + "-" + type.name().toLowerCase() + ".toml";
    }

    public Type getType() { return type; }

    public ForgeConfigSpec getSpec() { return spec; }

    public String getFileName() { return fileName; }

    public enum Type { COMMON, CLIENT, SERVER }
}
