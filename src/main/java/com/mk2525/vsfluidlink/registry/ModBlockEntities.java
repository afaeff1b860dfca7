/*
 * The mod's block entity types. The wire connectors' types build their block entities through
 * PowerGridCompat, which picks the class that fits the mods present.
 */
package com.mk2525.vsfluidlink.registry;

import com.mk2525.vsfluidlink.VsFluidLink;
import com.mk2525.vsfluidlink.compat.powergrid.PowerGridCompat;
import com.mk2525.vsfluidlink.content.ChainConnector.ChainConnectorBlockEntity;
import com.mk2525.vsfluidlink.content.ElectricMagnetWireConnector.ElectricMagnetWireConnectorBlockEntity;
import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlockEntity;
import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlockEntity;
import com.mk2525.vsfluidlink.content.MagnetHoseConnector.MagnetHoseConnectorBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, VsFluidLink.MOD_ID);

    public static final RegistryObject<BlockEntityType<HoseConnectorBlockEntity>> HOSE_CONNECTOR =
            BLOCK_ENTITY_TYPES.register("hose_connector", () -> BlockEntityType.Builder
                    .m_155273_(HoseConnectorBlockEntity::new, ModBlocks.HOSE_CONNECTOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<MagnetHoseConnectorBlockEntity>> MAGNET_HOSE_CONNECTOR =
            BLOCK_ENTITY_TYPES.register("magnet_hose_connector", () -> BlockEntityType.Builder
                    .m_155273_(MagnetHoseConnectorBlockEntity::new, ModBlocks.MAGNET_HOSE_CONNECTOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ChainConnectorBlockEntity>> CHAIN_CONNECTOR =
            BLOCK_ENTITY_TYPES.register("chain_connector", () -> BlockEntityType.Builder
                    .m_155273_(ChainConnectorBlockEntity::new, ModBlocks.CHAIN_CONNECTOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ElectricWireConnectorBlockEntity>> ELECTRIC_WIRE_CONNECTOR =
            BLOCK_ENTITY_TYPES.register("electric_wire_connector", () -> BlockEntityType.Builder
                    .m_155273_(PowerGridCompat::create, ModBlocks.ELECTRIC_WIRE_CONNECTOR.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<ElectricMagnetWireConnectorBlockEntity>> ELECTRIC_MAGNET_WIRE_CONNECTOR =
            BLOCK_ENTITY_TYPES.register("electric_magnet_wire_connector", () -> BlockEntityType.Builder
                    .m_155273_(PowerGridCompat::createMagnet, ModBlocks.ELECTRIC_MAGNET_WIRE_CONNECTOR.get()).m_58966_(null));

    private ModBlockEntities() {
    }
}
