/*
 * The electric wire connector: a hose connector block, with its placement, orientation and wrench
 * linking, whose block entity PowerGridCompat builds to fit the mods present.
 */
package com.mk2525.vsfluidlink.content.ElectricWireConnector;

import com.mk2525.vsfluidlink.compat.powergrid.PowerGridCompat;
import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlock;
import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlockEntity;
import com.mk2525.vsfluidlink.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A hose connector block whose block entity is an electric wire connector.
 */
public class ElectricWireConnectorBlock extends HoseConnectorBlock {
    public ElectricWireConnectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The returned entity always extends ElectricWireConnectorBlockEntity with the
        // ELECTRIC_WIRE_CONNECTOR type, which the ticker check below needs.
        return PowerGridCompat.create(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // This uses the plain hose tick with no magnet scan, so links come only from the wrench.
        // Its calls to tick and transfer dispatch to the electric overrides, which tick the wired
        // element and move energy.
        return m_152132_(blockEntityType, ModBlockEntities.ELECTRIC_WIRE_CONNECTOR.get(), HoseConnectorBlockEntity::tick);
    }
}
