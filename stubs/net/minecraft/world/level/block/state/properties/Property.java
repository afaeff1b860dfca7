/* Stand-in for Minecraft 1.20.1: a block-state property; as in the game, two of one kind, name and values are equal. */
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    /** getPossibleValues */
    public List<T> m_6908_() { return values; }

    @Override
    public boolean equals(Object other) {
        return other instanceof Property<?> property && other.getClass() == getClass() && property.name.equals(name) && property.values.equals(values);
    }

    @Override
    public int hashCode() { return name.hashCode(); }

    @Override
    public String toString() { return name; }
}
