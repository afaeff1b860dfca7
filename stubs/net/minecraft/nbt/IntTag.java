/* Stand-in for Minecraft 1.20.1: a saved whole number. */
package net.minecraft.nbt;

public record IntTag(int value) implements Tag {
    /** valueOf */
    public static IntTag m_128679_(int value) { return new IntTag(value); }

    /** getAsInt */
    public int m_7047_() { return value; }
}
