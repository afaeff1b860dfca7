/*
 * Stand-in for Create 0.5.1 (Forge 1.20.1): a block entity that carries behaviours and drives them:
 * initialize on its first tick in a level, tick, read and write with its data, remove with it.
 */
package com.simibubi.create.foundation.blockEntity;

import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public abstract class SmartBlockEntity extends BlockEntity {
    private final Map<BehaviourType<?>, BlockEntityBehaviour> behaviours = new LinkedHashMap<>();
    private boolean initialized;

    public SmartBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
        List<BlockEntityBehaviour> added = new ArrayList<>();
        addBehaviours(added);
        added.forEach(behaviour -> behaviours.put(behaviour.getType(), behaviour));
    }

    public abstract void addBehaviours(List<BlockEntityBehaviour> behaviours);

    @SuppressWarnings("unchecked")
    public <T extends BlockEntityBehaviour> T getBehaviour(BehaviourType<T> type) { return (T) behaviours.get(type); }

    public void initialize() { behaviours.values().forEach(BlockEntityBehaviour::initialize); }

    public void tick() {
        if (!initialized && m_58904_() != null) {
            initialized = true;
            initialize();
        }
        behaviours.values().forEach(BlockEntityBehaviour::tick);
    }

    protected void write(CompoundTag tag, boolean clientPacket) { behaviours.values().forEach(b -> b.write(tag, clientPacket)); }

    protected void read(CompoundTag tag, boolean clientPacket) { behaviours.values().forEach(b -> b.read(tag, clientPacket)); }

    @Override
    protected void m_183515_(CompoundTag tag) { write(tag, false); }

    @Override
    public void m_142466_(CompoundTag tag) { read(tag, false); }

    @Override
    public void m_7651_() {
        super.m_7651_();
        behaviours.values().forEach(BlockEntityBehaviour::remove);
    }

    /** Sends this block entity's data to the clients; the host has none connected. */
    public void sendData() {}
}
