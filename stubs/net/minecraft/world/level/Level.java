/*
 * Stand-in for Minecraft 1.20.1: one level, all loaded. It keeps block states and block entities;
 * setBlock calls the old block's onRemove, creates a new entity block's block entity and tells the
 * neighbours; tick runs the block entity tickers and advances the game time. The host sets
 * redstone signals; sounds are recorded, not played.
 */
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;

public class Level implements LevelAccessor {
    public final boolean f_46443_;
    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();
    private final Set<BlockPos> signals = new HashSet<>();
    private final List<SoundEvent> sounds = new ArrayList<>();
    private long gameTime;

    /** A server level, or with no server a client level. */
    public Level(MinecraftServer server) {
        this.server = server;
        this.f_46443_ = server == null;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    @Override
    public boolean m_5776_() { return f_46443_; }

    /** setBlock; flag 1 tells the neighbours */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) states.remove(pos); else states.put(pos, state);
        if (!f_46443_) old.m_60753_(this, pos, state, false);
        else if (!old.m_60713_(state.m_60734_())) m_46747_(pos);
        if (!f_46443_) state.m_60696_(this, pos, old, false);
        if (state.m_155947_()) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity == null) {
                blockEntity = ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
                if (blockEntity != null) m_151523_(blockEntity);
            } else {
                blockEntity.m_155250_(state);
                tickers.put(pos, ticker(blockEntity, state));
            }
        }
        if ((flags & 1) != 0) m_46672_(pos, old.m_60734_());
        return true;
    }

    /** destroyBlock: nothing is dropped here */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    /** setBlockEntity */
    public void m_151523_(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        blockEntity.m_142339_(this);
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) old.m_7651_();
        tickers.put(pos, ticker(blockEntity, m_8055_(pos)));
    }

    @SuppressWarnings("unchecked")
    private BlockEntityTicker<BlockEntity> ticker(BlockEntity blockEntity, BlockState state) {
        return state.m_60734_() instanceof EntityBlock block
                ? (BlockEntityTicker<BlockEntity>) block.m_142354_(this, state, blockEntity.m_58903_()) : null;
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        tickers.remove(pos);
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) blockEntity.m_7651_();
    }

    /** updateNeighborsAt */
    public void m_46672_(BlockPos pos, Block from) {
        for (Direction direction : Direction.values()) {
            BlockPos neighbour = pos.m_121945_(direction);
            m_8055_(neighbour).m_60690_(this, neighbour, from, pos, false);
        }
    }

    /** hasNeighborSignal */
    public boolean m_276867_(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (signals.contains(pos.m_121945_(direction))) return true;
        }
        return false;
    }

    /** isLoaded */
    public boolean m_46749_(BlockPos pos) { return true; }

    public long m_46467_() { return gameTime; }

    public MinecraftServer m_7654_() { return server; }

    /** playSound */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    /** Host side: one game tick. */
    public void tick() {
        for (BlockPos pos : List.copyOf(tickers.keySet())) {
            BlockEntityTicker<BlockEntity> ticker = tickers.get(pos);
            BlockEntity blockEntity = blockEntities.get(pos);
            if (ticker != null && blockEntity != null) ticker.m_155252_(this, pos, m_8055_(pos), blockEntity);
        }
        gameTime++;
    }

    /** Host side: a redstone source at pos turns on or off, and its neighbours hear of it. */
    public void setSignal(BlockPos pos, boolean on) {
        if (on ? signals.add(pos) : signals.remove(pos)) m_46672_(pos, m_8055_(pos).m_60734_());
    }

    /** Host side: the block entities of this level. */
    public Collection<BlockEntity> blockEntities() { return List.copyOf(blockEntities.values()); }

    /** Host side: the sounds played, oldest first. */
    public List<SoundEvent> sounds() { return sounds; }
}
