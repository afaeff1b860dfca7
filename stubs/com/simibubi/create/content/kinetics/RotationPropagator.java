/*
 * Stand-in for Create 0.5.1 (Forge 1.20.1): rotation propagation, done plainly. On any change all
 * kinetic block entities of the level are set anew, breadth first from each generator, to
 * neighbours whose shafts meet (ratio 1) and to the extra positions and ratios their hooks give.
 */
package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class RotationPropagator {
    private RotationPropagator() {}

    public static void handleAdded(Level level, BlockPos pos, KineticBlockEntity added) { propagate(level); }

    public static void handleRemoved(Level level, BlockPos pos, KineticBlockEntity removed) { propagate(level); }

    /**
     * Every speed is reset and rebuilt from scratch, and each block keeps the first speed that
     * reaches it. Create instead propagates from the changed block and treats conflicting speeds
     * as an error.
     */
    private static void propagate(Level level) {
        List<KineticBlockEntity> reached = new ArrayList<>();
        for (BlockEntity blockEntity : level.blockEntities()) if (blockEntity instanceof KineticBlockEntity kinetic) kinetic.setSpeed(0);
        for (BlockEntity blockEntity : level.blockEntities()) {
            if (!(blockEntity instanceof KineticBlockEntity source) || source.getGeneratedSpeed() == 0 || reached.contains(source)) continue;
            source.setSpeed(source.getGeneratedSpeed());
            reached.add(source);
            ArrayDeque<KineticBlockEntity> queue = new ArrayDeque<>(List.of(source));
            while (!queue.isEmpty()) {
                KineticBlockEntity from = queue.poll();
                List<BlockPos> targets = new ArrayList<>();
                for (Direction side : Direction.values()) targets.add(from.m_58899_().m_121945_(side));
                for (BlockPos pos : from.addPropagationLocations((IRotate) from.m_58900_().m_60734_(), from.m_58900_(), targets)) {
                    float ratio = level.m_7702_(pos) instanceof KineticBlockEntity to && !reached.contains(to) ? ratio(level, from, to) : 0;
                    if (ratio == 0) continue;
                    KineticBlockEntity to = (KineticBlockEntity) level.m_7702_(pos);
                    to.setSpeed(from.getSpeed() * ratio);
                    reached.add(to);
                    queue.add(to);
                }
            }
        }
    }

    private static float ratio(Level level, KineticBlockEntity from, KineticBlockEntity to) {
        BlockPos a = from.m_58899_();
        BlockPos b = to.m_58899_();
        BlockPos diff = new BlockPos(b.m_123341_() - a.m_123341_(), b.m_123342_() - a.m_123342_(), b.m_123343_() - a.m_123343_());
        Direction face = Direction.m_122378_(diff.m_123341_(), diff.m_123342_(), diff.m_123343_());
        if (face != null && ((IRotate) from.m_58900_().m_60734_()).hasShaftTowards(level, a, from.m_58900_(), face)
                && to.m_58900_().m_60734_() instanceof IRotate other && other.hasShaftTowards(level, b, to.m_58900_(), face.m_122424_())) return 1;
        return from.propagateRotationTo(to, from.m_58900_(), to.m_58900_(), diff, false, false);
    }
}
