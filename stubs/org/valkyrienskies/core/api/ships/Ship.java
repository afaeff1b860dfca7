/*
 * Stand-in for Valkyrien Skies 2 (Forge 1.20.1): a ship. It owns a box of shipyard block positions
 * and carries a transform from ship space to world space, which the host may change to move or
 * turn it. No physics runs here.
 */
package org.valkyrienskies.core.api.ships;

import net.minecraft.core.BlockPos;

import org.joml.Matrix4d;
import org.joml.Matrix4dc;

public class Ship {
    private final long id;
    private final BlockPos min;
    private final BlockPos max;
    private final Matrix4d shipToWorld;

    public Ship(long id, BlockPos min, BlockPos max, Matrix4d shipToWorld) {
        this.id = id;
        this.min = min;
        this.max = max;
        this.shipToWorld = shipToWorld;
    }

    public long getId() { return id; }

    public Matrix4dc getShipToWorld() { return shipToWorld; }

    /** Whether this ship's shipyard box holds the position. */
    public boolean contains(BlockPos pos) {
        return pos.m_123341_() >= min.m_123341_() && pos.m_123341_() <= max.m_123341_()
                && pos.m_123342_() >= min.m_123342_() && pos.m_123342_() <= max.m_123342_()
                && pos.m_123343_() >= min.m_123343_() && pos.m_123343_() <= max.m_123343_();
    }
}
