/* Stand-in for Create 0.5.1 (Forge 1.20.1): a kinetic block with a FACING, placed facing the player. */
package com.simibubi.create.content.kinetics.base;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public abstract class DirectionalKineticBlock extends KineticBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61372_;

    public DirectionalKineticBlock(Properties properties) { super(properties); }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
        super.m_7926_(builder);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Always faces against the look direction; Create first takes a facing preferred by
        // neighbouring rotating blocks, and keeps the look direction itself while sneaking.
        return m_49966_().m_61124_(FACING, context.m_7820_().m_122424_());
    }
}
