/*
 * The electric magnet wire connector's block entity: a wire connector that links by itself,
 * through the magnet connectors' scan, with magnets of its own kind.
 */
package com.mk2525.vsfluidlink.content.ElectricMagnetWireConnector;

import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlockEntity;
import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlockEntity;
import com.mk2525.vsfluidlink.content.MagnetHoseConnector.MagnetHoseConnectorBlockEntity;
import com.mk2525.vsfluidlink.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ElectricMagnetWireConnectorBlockEntity extends ElectricWireConnectorBlockEntity {
    public ElectricMagnetWireConnectorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ELECTRIC_MAGNET_WIRE_CONNECTOR.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, ElectricMagnetWireConnectorBlockEntity blockEntity) {
        MagnetHoseConnectorBlockEntity.scan(level, pos, state, blockEntity, ElectricMagnetWireConnectorBlockEntity.class);
        HoseConnectorBlockEntity.tick(level, pos, state, blockEntity);
    }
}
