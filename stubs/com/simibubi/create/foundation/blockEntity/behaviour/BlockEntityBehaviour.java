/* Stand-in for Create 0.5.1 (Forge 1.20.1): a piece of logic a SmartBlockEntity carries and drives. */
package com.simibubi.create.foundation.blockEntity.behaviour;

import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;

public abstract class BlockEntityBehaviour {
    public final SmartBlockEntity blockEntity;

    public BlockEntityBehaviour(SmartBlockEntity blockEntity) { this.blockEntity = blockEntity; }

    public abstract BehaviourType<?> getType();

    public void initialize() {}

    public void tick() {}

    /**
     * There is no write counterpart here, unlike Create, whose behaviours also write their data.
     */
    public void read(CompoundTag tag, boolean clientPacket) {}

    /** The chunk unloads. */
    public void unload() {}

    public void remove() {}

    public Level getWorld() { return blockEntity.m_58904_(); }

    public BlockPos getPos() { return blockEntity.m_58899_(); }
}
