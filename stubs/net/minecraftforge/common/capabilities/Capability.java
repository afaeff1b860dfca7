/* Stand-in for Forge 1.20.1: a kind of capability, one per interface type. */
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
    Capability() {}
}
