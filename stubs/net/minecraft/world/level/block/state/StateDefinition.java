/* Stand-in for Minecraft 1.20.1: a block's properties; each combination of values is one shared state. */
package net.minecraft.world.level.block.state;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final Block owner;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new HashMap<>();
    private final Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();

    private StateDefinition(Block owner, Map<Property<?>, Comparable<?>> first) {
        this.owner = owner;
        this.first.putAll(first);
    }

    /** any: every property at its first value */
    @SuppressWarnings("unchecked")
    public S m_61090_() { return (S) state(first); }

    BlockState state(Map<Property<?>, Comparable<?>> values) {
        return states.computeIfAbsent(Map.copyOf(values), key -> new BlockState(owner, values, this));
    }

    public static class Builder<O, S> {
        private final O owner;
        private final Map<Property<?>, Comparable<?>> first = new LinkedHashMap<>();

        public Builder(O owner) { this.owner = owner; }

        /** add */
        public Builder<O, S> m_61104_(Property<?>... properties) {
            // The same property added twice is silently kept once here; Minecraft throws on a
            // duplicate property name.
            for (Property<?> property : properties) first.put(property, property.m_6908_().get(0));
            return this;
        }

        /** create */
        public StateDefinition<O, S> m_61101_() { return new StateDefinition<>((Block) owner, first); }
    }
}
