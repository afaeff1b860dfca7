/*
 * Link helpers that see connectors the way Valkyrien Skies places them: a position on a ship
 * counts at its world position, and the ship's id tells which ship holds it. The reciprocal
 * helpers treat a link as real only while the other end points back.
 */
package com.mk2525.vsfluidlink.util;

import com.mk2525.vsfluidlink.VsFluidLinkConfig;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3d;
import org.valkyrienskies.core.api.ships.Ship;
import org.valkyrienskies.mod.common.VSGameUtilsKt;

public final class VSLinkUtil {
    private VSLinkUtil() {}

    /** The block's centre in world space, through the ship's transform when a ship manages pos. */
    public static Vec3 getWorldPos(Level level, BlockPos pos) {
        Vec3 centre = Vec3.m_82512_(pos);
        Ship ship = VSGameUtilsKt.getShipManagingPos(level, pos);
        if (ship == null) return centre;
        Vector3d world = ship.getShipToWorld().transformPosition(new Vector3d(centre.f_82479_, centre.f_82480_, centre.f_82481_));
        return new Vec3(world.x, world.y, world.z);
    }

    /** The id of the ship that manages pos, or null in the world. */
    @Nullable
    public static Long getShipId(Level level, BlockPos pos) {
        Ship ship = VSGameUtilsKt.getShipManagingPos(level, pos);
        return ship == null ? null : ship.getId();
    }

    /** Whether two linked positions lie within maxLinkDistance of each other in world space. */
    public static boolean withinLinkDistance(Level level, BlockPos a, BlockPos b) {
        double max = VsFluidLinkConfig.SERVER.maxLinkDistance.get();
        return getWorldPos(level, a).m_82557_(getWorldPos(level, b)) <= max * max;
    }

    /** The block entity of that type at targetPos, only while its getter points back at selfPos. */
    @Nullable
    public static <T extends BlockEntity> T findReciprocalLink(Level level, BlockPos selfPos, BlockPos targetPos,
                                                               Class<T> type, Function<T, BlockPos> getter) {
        BlockEntity blockEntity = level.m_7702_(targetPos);
        return type.isInstance(blockEntity) && selfPos.equals(getter.apply(type.cast(blockEntity))) ? type.cast(blockEntity) : null;
    }

    /** Clears the target of the block entity at targetPos, only while it points back at selfPos. */
    public static <T extends BlockEntity> void clearReciprocalLink(Level level, BlockPos selfPos, BlockPos targetPos, Class<T> type,
                                                                   Function<T, BlockPos> getter, BiConsumer<T, BlockPos> setter) {
        T target = findReciprocalLink(level, selfPos, targetPos, type, getter);
        if (target != null) setter.accept(target, null);
    }
}
