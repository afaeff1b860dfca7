/* Stand-in for Valkyrien Skies 2 (Forge 1.20.1): finds the ship that manages a position; the host adds ships to a level. */
package org.valkyrienskies.mod.common;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;

import org.valkyrienskies.core.api.ships.Ship;

public final class VSGameUtilsKt {
    private static final Map<Level, List<Ship>> SHIPS = new WeakHashMap<>();

    private VSGameUtilsKt() {}

    /** The ship whose shipyard holds pos, or null for a world position. */
    public static Ship getShipManagingPos(Level level, BlockPos pos) {
        for (Ship ship : SHIPS.getOrDefault(level, List.of())) {
            if (ship.contains(pos)) return ship;
        }
        return null;
    }

    /** Host side: a ship is built in this level. */
    public static void addShip(Level level, Ship ship) { SHIPS.computeIfAbsent(level, ignored -> new ArrayList<>()).add(ship); }
}
