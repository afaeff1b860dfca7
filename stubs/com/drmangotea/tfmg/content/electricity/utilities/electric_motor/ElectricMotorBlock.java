/* Stand-in for TFMG 1.0.2f (Forge 1.20.1): the block of an electric motor; its shaft is on its FACING side. */
package com.drmangotea.tfmg.content.electricity.utilities.electric_motor;

import com.drmangotea.tfmg.registry.TFMGBlocks;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ElectricMotorBlock extends DirectionalKineticBlock implements IBE<ElectricMotorBlockEntity> {
    public ElectricMotorBlock(Properties properties) { super(properties); }

    @Override
    public Direction.Axis getRotationAxis(BlockState state) { return state.m_61143_(FACING).m_122434_(); }

    @Override
    public boolean hasShaftTowards(LevelReader world, BlockPos pos, BlockState state, Direction face) {
        return face == state.m_61143_(FACING);
    }

    @Override
    public Class<ElectricMotorBlockEntity> getBlockEntityClass() { return ElectricMotorBlockEntity.class; }

    @Override
    public BlockEntityType<ElectricMotorBlockEntity> getBlockEntityType() { return TFMGBlocks.ELECTRIC_MOTOR_ENTITY; }
}
