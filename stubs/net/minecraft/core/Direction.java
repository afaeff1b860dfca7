/* Stand-in for Minecraft 1.20.1: the six block faces. */
package net.minecraft.core;

public enum Direction {
    DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    Direction(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_122429_() { return x; }

    public int m_122430_() { return y; }

    public int m_122431_() { return z; }

    /** getOpposite */
    public Direction m_122424_() { return m_122378_(-x, -y, -z); }

    /** getAxis */
    public Axis m_122434_() { return x != 0 ? Axis.X : y != 0 ? Axis.Y : Axis.Z; }

    /** getClockWise, seen from above; vertical faces stay */
    public Direction m_122427_() { return y != 0 ? this : m_122378_(-z, 0, x); }

    /** fromDelta: the face with this step, or null */
    public static Direction m_122378_(int x, int y, int z) {
        for (Direction side : values()) if (side.x == x && side.y == y && side.z == z) return side;
        return null;
    }

    /** fromYRot */
    public static Direction m_122364_(double yRot) { return new Direction[]{SOUTH, WEST, NORTH, EAST}[(int) Math.floor(yRot / 90.0 + 0.5) & 3]; }

    public enum Axis { X, Y, Z }
}
