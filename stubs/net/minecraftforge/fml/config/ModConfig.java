/* Stand-in for Forge 1.20.1: a config a mod registered, with its type and file name. */
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type getType, ForgeConfigSpec getSpec, String getFileName) {
    public enum Type { COMMON, CLIENT, SERVER }
}
