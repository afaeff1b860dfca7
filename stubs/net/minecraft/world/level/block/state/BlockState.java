/* Stand-in for Minecraft 1.20.1: one state of a block, holding its property values; its hooks go to the block. */
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<?, ?> definition;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values, StateDefinition<?, ?> definition) {
        this.block = block;
        this.values = values;
        this.definition = definition;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        // A value outside the property's allowed values gives a new state here; Minecraft throws
        // instead.
        changed.put(property, value);
        return definition.state(changed);
    }

    public boolean m_61138_(Property<?> property) { return values.containsKey(property); }

    public Block m_60734_() { return block; }

    public boolean m_60713_(Block other) { return block == other; }

    public boolean m_60795_() { return block == Blocks.f_50016_; }

    public boolean m_155947_() { return block instanceof EntityBlock; }

    public BlockState m_60717_(Rotation rotation) { return block.m_6843_(this, rotation); }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public void m_60690_(Level level, BlockPos pos, Block from, BlockPos fromPos, boolean isMoving) { block.m_6861_(this, level, pos, from, fromPos, isMoving); }

    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean isMoving) { block.m_6810_(this, level, pos, newState, isMoving); }

    @Override
    public String toString() { return block + values.toString(); }
}
