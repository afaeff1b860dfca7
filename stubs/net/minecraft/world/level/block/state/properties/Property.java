/* Stand-in for Minecraft 1.20.1: a block-state property; like the game's, two of one kind and name are equal. */
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final List<T> values;

    protected Property(String name, List<T> values) {
        this.name = name;
        this.values = values;
    }

    /** getName */
    public String m_61708_() { return name; }

    /** getPossibleValues */
    public List<T> m_6908_() { return values; }

    @Override
    public boolean equals(Object other) {
        return other != null && other.getClass() == getClass() && ((Property<?>) other).name.equals(name)
                && ((Property<?>) other).values.equals(values);
    }

    @Override
    public int hashCode() { return name.hashCode() * 31 + values.hashCode(); }

    @Override
    public String toString() { return name; }
}
