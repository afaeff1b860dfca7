/* Stand-in for Forge 1.20.1: a kind of capability, one per interface type. */
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    private final String name;

    Capability(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return "Capability[" + name + "]"; }
}
