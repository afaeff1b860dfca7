/* Stand-in for Minecraft 1.20.1: a block position, packed into a long as the game packs it. */
package net.minecraft.core;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    /** relative */
    public BlockPos m_121945_(Direction side) { return m_7918_(side.m_122429_(), side.m_122430_(), side.m_122431_()); }

    /** offset */
    public BlockPos m_7918_(int dx, int dy, int dz) { return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz); }

    /** asLong: x and z take 26 bits each, y 12 */
    public long m_121878_() { return ((long) m_123341_() & 0x3FFFFFFL) << 38 | ((long) m_123343_() & 0x3FFFFFFL) << 12 | m_123342_() & 0xFFFL; }

    /** of(long) */
    public static BlockPos m_122022_(long packed) { return new BlockPos((int) (packed >> 38), (int) (packed << 52 >> 52), (int) (packed << 26 >> 38)); }
}
