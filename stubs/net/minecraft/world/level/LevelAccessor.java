/* Stand-in for Minecraft 1.20.1: a level as its blocks see it. */
package net.minecraft.world.level;

public interface LevelAccessor extends LevelReader {
    /** isClientSide */
    boolean m_5776_();
}
