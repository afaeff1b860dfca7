/*
 * Stand-in for Create 0.5.1 (Forge 1.20.1): the block entity of a rotating block. It joins the
 * rotation on its first server tick and leaves it when removed; its hooks add custom connections.
 */
package com.simibubi.create.content.kinetics.base;

import com.simibubi.create.content.kinetics.RotationPropagator;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class KineticBlockEntity extends SmartBlockEntity {
    protected float speed;
    private boolean updateSpeed = true;

    public KineticBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) { super(type, pos, state); }

    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {}

    @Override
    public void tick() {
        super.tick();
        if (updateSpeed && !f_58857_.f_46443_) attachKinetics();
    }

    public float getSpeed() { return speed; }

    public void setSpeed(float speed) { this.speed = speed; }

    /** Zero unless this block is a generator. */
    public float getGeneratedSpeed() { return 0; }

    public float getTheoreticalSpeed() { return speed; }

    public void attachKinetics() {
        updateSpeed = false;
        RotationPropagator.handleAdded(f_58857_, f_58858_, this);
    }

    public void detachKinetics() { RotationPropagator.handleRemoved(f_58857_, f_58858_, this); }

    @Override
    public void m_7651_() {
        super.m_7651_();
        if (!f_58857_.f_46443_) detachKinetics();
    }

    /** Positions besides the neighbours that rotation may pass to. */
    public List<BlockPos> addPropagationLocations(IRotate block, BlockState state, List<BlockPos> neighbours) { return neighbours; }

    /** The speed ratio of a custom connection to target, or 0 for none. */
    public float propagateRotationTo(KineticBlockEntity target, BlockState stateFrom, BlockState stateTo, BlockPos diff,
                                     boolean connectedViaAxes, boolean connectedViaCogs) {
        return 0;
    }

    /** Sets the state; when the rotation changes with it, propagates again. */
    public static void switchToBlockState(Level level, BlockPos pos, BlockState state) {
        BlockState current = level.m_8055_(pos);
        if (level.f_46443_ || current == state) return;
        level.m_7731_(pos, state, 3);
        if (state.m_60734_() instanceof KineticBlock block && !block.areStatesKineticallyEquivalent(current, state)
                && level.m_7702_(pos) instanceof KineticBlockEntity kinetic) kinetic.attachKinetics();
    }
}
