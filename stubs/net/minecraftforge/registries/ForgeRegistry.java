/* Stand-in for Forge 1.20.1: a registry of named game objects; a name is taken once. */
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> byKey = new HashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    /**
     * Registers at any time here; Forge throws once a registry is frozen.
     */
    public <T extends V> T register(ResourceLocation key, T value) {
        if (byKey.putIfAbsent(key, value) != null) throw new IllegalStateException("Duplicate registration " + key);
        keys.put(value, key);
        return value;
    }

    public ResourceLocation getKey(V value) { return keys.get(value); }

    public V getValue(ResourceLocation key) { return byKey.get(key); }
}
