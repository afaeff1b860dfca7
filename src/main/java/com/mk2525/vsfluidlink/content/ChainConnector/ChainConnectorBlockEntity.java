/*
 * The chain connector's block entity: a Create kinetic block entity with a link target (saved, and
 * shown as LINKED in the block state). While the link holds (reciprocal, within maxLinkDistance in
 * world space) the partner is one more place rotation passes to, at ratio 1; a change of the link
 * propagates the rotation again.
 */
package com.mk2525.vsfluidlink.content.ChainConnector;

import com.mk2525.vsfluidlink.registry.ModBlockEntities;
import com.mk2525.vsfluidlink.util.VSLinkUtil;
import com.simibubi.create.content.kinetics.base.IRotate;
import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class ChainConnectorBlockEntity extends KineticBlockEntity {
    /**
     * Null means unlinked. It is compared against the partner's own target on every use, so a
     * target alone never forms a link.
     */
    @Nullable
    private BlockPos targetPos;

    public ChainConnectorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CHAIN_CONNECTOR.get(), pos, state);
    }

    @Nullable
    public BlockPos getTargetPos() {
        return targetPos;
    }

    /**
     * Marks the entity dirty on both sides. Only the server changes the LINKED state and rebuilds
     * the kinetic network.
     */
    public void setTargetPos(@Nullable BlockPos targetPos) {
        this.targetPos = targetPos;
        m_6596_();
        if (f_58857_ == null || f_58857_.f_46443_) return;
        BlockState state = m_58900_();
        // The state is written only when LINKED differs from whether a target is set. Flag 3 sends
        // the change to clients and updates neighbours.
        if (state.m_61143_(ChainConnectorBlock.LINKED) != (targetPos != null)) {
            f_58857_.m_7731_(f_58858_, state.m_61124_(ChainConnectorBlock.LINKED, targetPos != null), 3);
        }
        // Detaching and then attaching makes Create recompute this network, so an added or dropped
        // partner takes effect at once.
        detachKinetics();
        attachKinetics();
    }

    /**
     * Recomputed on each call. It returns null when there is no target, the target is beyond
     * maxLinkDistance, or the block at the target does not point back here.
     */
    @Nullable
    private ChainConnectorBlockEntity partner() {
        if (targetPos == null || !VSLinkUtil.withinLinkDistance(f_58857_, f_58858_, targetPos)) return null;
        return VSLinkUtil.findReciprocalLink(f_58857_, f_58858_, targetPos, ChainConnectorBlockEntity.class,
                ChainConnectorBlockEntity::getTargetPos);
    }

    @Override
    public List<BlockPos> addPropagationLocations(IRotate block, BlockState state, List<BlockPos> neighbours) {
        // The partner's position is added as an extra neighbour only while the link holds,
        // alongside the usual neighbours that super adds.
        if (partner() != null) neighbours.add(targetPos);
        return super.addPropagationLocations(block, state, neighbours);
    }

    @Override
    public float propagateRotationTo(KineticBlockEntity target, BlockState stateFrom, BlockState stateTo, BlockPos diff,
                                     boolean connectedViaAxes, boolean connectedViaCogs) {
        // Ratio 1 gives the partner the same speed and direction. Any other target falls back to
        // Create's normal rule.
        return target == partner() ? 1 : super.propagateRotationTo(target, stateFrom, stateTo, diff, connectedViaAxes, connectedViaCogs);
    }

    @Override
    protected void write(CompoundTag tag, boolean clientPacket) {
        super.write(tag, clientPacket);
        // TargetPos is left out when unlinked, and read turns a missing tag back into null.
        if (targetPos != null) tag.m_128365_("TargetPos", NbtUtils.m_129224_(targetPos));
    }

    @Override
    protected void read(CompoundTag tag, boolean clientPacket) {
        super.read(tag, clientPacket);
        // Only the target is restored here; LINKED lives in the saved block state.
        targetPos = tag.m_128441_("TargetPos") ? NbtUtils.m_129239_(tag.m_128469_("TargetPos")) : null;
    }
}
