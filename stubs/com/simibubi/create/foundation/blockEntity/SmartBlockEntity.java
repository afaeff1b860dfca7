/* Stand-in for Create 0.5.1 (Forge 1.20.1): a block entity that drives its behaviours: initialize on its first tick, tick, save and load, remove. */
package com.simibubi.create.foundation.blockEntity;

import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends BlockEntity {
    private final List<BlockEntityBehaviour> behaviours = new ArrayList<>();
    private boolean initialized;

    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        addBehaviours(behaviours);
    }

    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

    @SuppressWarnings("unchecked")
    public <T extends BlockEntityBehaviour> T getBehaviour(BehaviourType<T> type) {
        return (T) behaviours.stream().filter(behaviour -> behaviour.getType() == type).findFirst().orElse(null);
    }

    /**
     * No lazy tick is counted here, while Create also runs each behaviour's lazyTick on a
     * countdown.
     */
    public void tick() {
        if (!initialized) behaviours.forEach(BlockEntityBehaviour::initialize);
        initialized = true;
        behaviours.forEach(BlockEntityBehaviour::tick);
    }

    /**
     * Writes nothing, so no behaviour data is saved; Create's write passes the tag to each
     * behaviour's write.
     */
    protected void write(CompoundTag tag, boolean clientPacket) {}

    protected void read(CompoundTag tag, boolean clientPacket) { behaviours.forEach(behaviour -> behaviour.read(tag, clientPacket)); }

    @Override
    protected void m_183515_(CompoundTag tag) { write(tag, false); }

    @Override
    public void m_142466_(CompoundTag tag) { read(tag, false); }

    @Override
    public void m_7651_() {
        super.m_7651_();
        behaviours.forEach(BlockEntityBehaviour::remove);
    }

    /** Sends this block entity's data to the clients; none are connected to the host. */
    public void sendData() {}
}
