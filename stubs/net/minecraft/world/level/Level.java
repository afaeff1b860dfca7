/*
 * Stand-in for Minecraft 1.20.1: one level, all loaded, holding block states and block entities.
 * setBlock runs the old block's onRemove, makes an entity block's block entity and tells the
 * neighbours; tick runs the tickers. The host sets redstone signals; sounds are only recorded.
 */
package net.minecraft.world.level;

import java.util.ArrayList;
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
    private final Set<BlockPos> signals = new HashSet<>();
    private final List<SoundEvent> sounds = new ArrayList<>();
    private long gameTime;

    /** A server level; without a server, a client level. */
    public Level(MinecraftServer server) {
        this.server = server;
        f_46443_ = server == null;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) { return states.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }

    @Override
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    @Override
    public boolean m_5776_() { return f_46443_; }

    /** setBlock; flag 1 tells the neighbours. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        states.put(pos, state);
        old.m_60753_(this, pos, state, false);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null) blockEntity.m_155250_(state);
        else if (state.m_60734_() instanceof EntityBlock block && (blockEntity = block.m_142194_(pos, state)) != null) m_151523_(blockEntity);
        if ((flags & 1) != 0) m_46672_(pos, old.m_60734_());
        return true;
    }

    /** destroyBlock; nothing drops here. */
    public boolean m_46961_(BlockPos pos, boolean drop) { return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3); }

    /** setBlockEntity */
    public void m_151523_(BlockEntity blockEntity) {
        blockEntity.m_142339_(this);
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
    }

    /** removeBlockEntity */
    public void m_46747_(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) blockEntity.m_7651_();
    }

    /** updateNeighborsAt */
    public void m_46672_(BlockPos pos, Block from) {
        for (Direction side : Direction.values()) m_8055_(pos.m_121945_(side)).m_60690_(this, pos.m_121945_(side), from, pos, false);
    }

    /** hasNeighborSignal */
    public boolean m_276867_(BlockPos pos) {
        for (Direction side : Direction.values()) if (signals.contains(pos.m_121945_(side))) return true;
        return false;
    }

    /** isLoaded */
    public boolean m_46749_(BlockPos pos) { return true; }

    public long m_46467_() { return gameTime; }

    public MinecraftServer m_7654_() { return server; }

    /** playSound */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

    /** Host side: one game tick, running each block entity's ticker with its current state. */
    @SuppressWarnings("unchecked")
    public void tick() {
        for (BlockEntity blockEntity : blockEntities()) {
            BlockState state = m_8055_(blockEntity.m_58899_());
            if (blockEntity.m_58901_() || !(state.m_60734_() instanceof EntityBlock block)) continue;
            var ticker = (BlockEntityTicker<BlockEntity>) block.m_142354_(this, state, blockEntity.m_58903_());
            if (ticker != null) ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
        }
        gameTime++;
    }

    /** Host side: a redstone source at pos turns on or off and tells its neighbours. */
    public void setSignal(BlockPos pos, boolean on) {
        if (on ? signals.add(pos) : signals.remove(pos)) m_46672_(pos, m_8055_(pos).m_60734_());
    }

    /** Host side: the block entities in this level. */
    public List<BlockEntity> blockEntities() { return List.copyOf(blockEntities.values()); }

    /** Host side: the sounds played, oldest first. */
    public List<SoundEvent> sounds() { return sounds; }
}
