/* Stand-in for TFMG 1.0.2f (Forge 1.20.1): the block of a cable connector. */
package com.drmangotea.tfmg.content.electricity.connection.cables;

import com.drmangotea.tfmg.registry.TFMGBlocks;
import com.simibubi.create.foundation.block.IBE;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class CableConnectorBlock extends Block implements IBE<CableConnectorBlockEntity> {
    public CableConnectorBlock(Properties properties) { super(properties); }

    @Override
    public Class<CableConnectorBlockEntity> getBlockEntityClass() { return CableConnectorBlockEntity.class; }

    @Override
    public BlockEntityType<CableConnectorBlockEntity> getBlockEntityType() { return TFMGBlocks.CABLE_CONNECTOR_ENTITY; }
}
