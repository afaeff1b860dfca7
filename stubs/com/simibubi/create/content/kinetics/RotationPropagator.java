/*
 * Stand-in for Create 0.5.1 (Forge 1.20.1): rotation propagation, done plainly. On any change every
 * kinetic block entity of the level is set anew: from each generator, breadth first, to neighbours
 * joined by shafts on facing sides (ratio 1) and to the extra positions and ratios the block
 * entities' hooks give. What no generator reaches stands still.
 */
package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class RotationPropagator {
    private RotationPropagator() {}

    public static void handleAdded(Level level, BlockPos pos, KineticBlockEntity added) { propagate(level); }

    public static void handleRemoved(Level level, BlockPos pos, KineticBlockEntity removed) { propagate(level); }

    private static void propagate(Level level) {
        List<KineticBlockEntity> all = new ArrayList<>();
        level.blockEntities().forEach(be -> {
            if (be instanceof KineticBlockEntity kinetic && !kinetic.m_58901_()) all.add(kinetic);
        });
        all.forEach(kinetic -> kinetic.setSpeed(0));
        Set<KineticBlockEntity> reached = new HashSet<>();
        ArrayDeque<KineticBlockEntity> queue = new ArrayDeque<>();
        for (KineticBlockEntity source : all) {
            if (source.getGeneratedSpeed() == 0 || !reached.add(source)) continue;
            source.setSpeed(source.getGeneratedSpeed());
            queue.add(source);
            while (!queue.isEmpty()) {
                KineticBlockEntity from = queue.poll();
                BlockState state = from.m_58900_();
                List<BlockPos> targets = new ArrayList<>();
                for (Direction direction : Direction.values()) targets.add(from.m_58899_().m_121945_(direction));
                for (BlockPos pos : from.addPropagationLocations((IRotate) state.m_60734_(), state, targets)) {
                    if (!(level.m_7702_(pos) instanceof KineticBlockEntity to) || to.m_58901_() || reached.contains(to)) continue;
                    float ratio = ratio(level, from, to);
                    if (ratio == 0) continue;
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
                && to.m_58900_().m_60734_() instanceof IRotate other && other.hasShaftTowards(level, b, to.m_58900_(), face.m_122424_())) {
            return 1;
        }
        return from.propagateRotationTo(to, from.m_58900_(), to.m_58900_(), diff, false, false);
    }
}
