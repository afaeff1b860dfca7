/* Stand-in for Forge 1.20.1: a registry of named game objects. */
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    <T extends V> T register(ResourceLocation key, T value);

    ResourceLocation getKey(V value);

    V getValue(ResourceLocation key);
}
