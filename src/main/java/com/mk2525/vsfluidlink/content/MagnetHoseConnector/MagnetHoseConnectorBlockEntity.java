/*
 * The magnet hose connector's block entity: a hose connector that links by itself. Its scan, which
 * also serves the electric magnet wire connector, runs in world space so ship and world blocks find
 * each other: a powered, unlinked magnet links with the nearest powered, unlinked magnet of the
 * same kind ahead of its face, within magnetScanDistance along its facing line and
 * magnetScanRadius from it, facing back within magnetMaxConnectionAngle. A linked pair unlinks at
 * both ends when either loses power or is gone, when they part beyond magnetScanDistance, or when
 * the angle between them passes magnetDisconnectionAngle.
 */
package com.mk2525.vsfluidlink.content.MagnetHoseConnector;

import com.mk2525.vsfluidlink.VsFluidLinkConfig;
import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlockEntity;
import com.mk2525.vsfluidlink.registry.ModBlockEntities;
import com.mk2525.vsfluidlink.util.VSLinkUtil;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class MagnetHoseConnectorBlockEntity extends HoseConnectorBlockEntity {
    /**
     * Magnet connectors of both kinds that have ticked; the scan looks for partners among them.
     */
    private static final Set<HoseConnectorBlockEntity> MAGNETS = Collections.newSetFromMap(new WeakHashMap<>());

    public MagnetHoseConnectorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MAGNET_HOSE_CONNECTOR.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, MagnetHoseConnectorBlockEntity blockEntity) {
        scan(level, pos, state, blockEntity, MagnetHoseConnectorBlockEntity.class);
        HoseConnectorBlockEntity.tick(level, pos, state, blockEntity);
    }

    public static <T extends HoseConnectorBlockEntity> void scan(Level level, BlockPos pos, BlockState state, T self, Class<T> kind) {
        if (level.f_46443_) return;
        MAGNETS.add(self);
        BlockPos targetPos = self.getTargetPos();
        if (targetPos != null) {
            T partner = VSLinkUtil.findReciprocalLink(level, pos, targetPos, kind, HoseConnectorBlockEntity::getTargetPos);
            if (partner == null || !attracts(level, state, self, partner, true)) {
                self.setTargetPos(null);
                VSLinkUtil.clearReciprocalLink(level, pos, targetPos, kind, HoseConnectorBlockEntity::getTargetPos,
                        HoseConnectorBlockEntity::setTargetPos);
            }
            return;
        }
        HoseConnectorBlockEntity nearest = null;
        for (HoseConnectorBlockEntity other : MAGNETS) {
            if (other == self || !kind.isInstance(other) || other.m_58904_() != level || other.m_58901_()
                    || other.getTargetPos() != null || !attracts(level, state, self, other, false)) continue;
            if (nearest == null || distance(level, self, other) < distance(level, self, nearest)) nearest = other;
        }
        if (nearest != null) {
            self.setTargetPos(nearest.m_58899_());
            nearest.setTargetPos(pos);
        }
    }

    private static boolean attracts(Level level, BlockState state, HoseConnectorBlockEntity self, HoseConnectorBlockEntity other,
                                    boolean linked) {
        var config = VsFluidLinkConfig.SERVER;
        if (other.m_58901_() || !state.m_61143_(MagnetHoseConnectorBlock.POWERED)
                || !other.m_58900_().m_61143_(MagnetHoseConnectorBlock.POWERED)) return false;
        Vec3 facing = facing(level, self);
        Vec3 offset = VSLinkUtil.getWorldPos(level, other.m_58899_()).m_82546_(VSLinkUtil.getWorldPos(level, self.m_58899_()));
        // The angle between them is 0 when they face each other squarely.
        double angle = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, -facing.m_82526_(facing(level, other))))));
        if (linked) {
            return offset.m_82553_() <= config.magnetScanDistance.get() && angle <= config.magnetDisconnectionAngle.get();
        }
        double ahead = offset.m_82526_(facing);
        return ahead > 0 && ahead <= config.magnetScanDistance.get()
                && offset.m_82546_(facing.m_82490_(ahead)).m_82553_() <= config.magnetScanRadius.get()
                && angle <= config.magnetMaxConnectionAngle.get();
    }

    /**
     * The world-space unit vector of a connector's FACING: the world position of the neighbour it
     * faces less its own, so a ship's turn is included.
     */
    private static Vec3 facing(Level level, HoseConnectorBlockEntity connector) {
        BlockPos pos = connector.m_58899_();
        return VSLinkUtil.getWorldPos(level, pos.m_121945_(connector.m_58900_().m_61143_(MagnetHoseConnectorBlock.FACING)))
                .m_82546_(VSLinkUtil.getWorldPos(level, pos));
    }

    private static double distance(Level level, HoseConnectorBlockEntity a, HoseConnectorBlockEntity b) {
        return VSLinkUtil.getWorldPos(level, a.m_58899_()).m_82557_(VSLinkUtil.getWorldPos(level, b.m_58899_()));
    }
}
