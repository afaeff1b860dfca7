/* Stand-in for Minecraft 1.20.1 with Forge's capability hook: the data and logic kept at one block. */
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        f_58858_ = pos;
        blockState = state;
    }

    public Level m_58904_() { return f_58857_; }

    public void m_142339_(Level level) { f_58857_ = level; }

    public BlockPos m_58899_() { return f_58858_; }

    public BlockState m_58900_() { return blockState; }

    public void m_155250_(BlockState state) { blockState = state; }

    public BlockEntityType<?> m_58903_() { return type; }

    public boolean m_58901_() { return f_58859_; }

    /** setRemoved */
    public void m_7651_() { f_58859_ = true; }

    /** setChanged: would mark the chunk for saving. */
    public void m_6596_() {}

    /** load */
    public void m_142466_(CompoundTag tag) {}

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {}

    /** saveWithoutMetadata */
    public final CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /**
     * Always empty in this stub; Forge also returns capabilities attached through its events.
     */
    public <T> LazyOptional<T> getCapability(Capability<T> capability, Direction side) { return LazyOptional.empty(); }
}
