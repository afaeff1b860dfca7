/* Stand-in for Minecraft 1.20.1: a saved whole number. */
package net.minecraft.nbt;

public record IntTag(int m_7047_) implements Tag {
    /** valueOf */
    public static IntTag m_128679_(int value) { return new IntTag(value); }
}
