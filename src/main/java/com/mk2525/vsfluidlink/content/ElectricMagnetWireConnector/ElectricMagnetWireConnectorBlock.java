/*
 * The electric magnet wire connector: a magnet connector block, with its redstone power and
 * orientation, whose block entity PowerGridCompat builds to fit the mods present.
 */
package com.mk2525.vsfluidlink.content.ElectricMagnetWireConnector;

import com.mk2525.vsfluidlink.compat.powergrid.PowerGridCompat;
import com.mk2525.vsfluidlink.content.MagnetHoseConnector.MagnetHoseConnectorBlock;
import com.mk2525.vsfluidlink.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps the magnet block's behaviour and changes only which block entity it makes and how that
 * entity ticks.
 */
public class ElectricMagnetWireConnectorBlock extends MagnetHoseConnectorBlock {
    public ElectricMagnetWireConnectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every class PowerGridCompat can return here passes ELECTRIC_MAGNET_WIRE_CONNECTOR to its
        // superclass, which the ticker below needs.
        return PowerGridCompat.createMagnet(pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // m_152132_ returns the ticker only when the type matches. That ticker runs the magnet
        // scan and then the hose tick, on client and server alike.
        return m_152132_(blockEntityType, ModBlockEntities.ELECTRIC_MAGNET_WIRE_CONNECTOR.get(), ElectricMagnetWireConnectorBlockEntity::tick);
    }
}
