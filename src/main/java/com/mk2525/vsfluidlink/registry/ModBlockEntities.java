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

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds every block entity type of the mod, each built by register so that it is keyed by its
 * block's registry path and bound to that one block.
 */
public final class ModBlockEntities {
    /**
     * DeferredRegister only queues the suppliers below, and they run when the block entity type
     * registry fires, so each RegistryObject field resolves only after that point.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, VsFluidLink.MOD_ID);

    /**
     * Plain connector types pass the block entity constructor itself as the factory, so the
     * factory's (pos, state) call goes straight to it.
     */
    public static final RegistryObject<BlockEntityType<HoseConnectorBlockEntity>> HOSE_CONNECTOR =
            register(ModBlocks.HOSE_CONNECTOR, HoseConnectorBlockEntity::new);
    public static final RegistryObject<BlockEntityType<MagnetHoseConnectorBlockEntity>> MAGNET_HOSE_CONNECTOR =
            register(ModBlocks.MAGNET_HOSE_CONNECTOR, MagnetHoseConnectorBlockEntity::new);
    public static final RegistryObject<BlockEntityType<ChainConnectorBlockEntity>> CHAIN_CONNECTOR =
            register(ModBlocks.CHAIN_CONNECTOR, ChainConnectorBlockEntity::new);
    /**
     * The type parameter is the base ElectricWireConnectorBlockEntity, so whichever subclass the
     * PowerGridCompat factory returns still fits this type and the ticker code that works with it.
     */
    public static final RegistryObject<BlockEntityType<ElectricWireConnectorBlockEntity>> ELECTRIC_WIRE_CONNECTOR =
            register(ModBlocks.ELECTRIC_WIRE_CONNECTOR, PowerGridCompat::create);
    /**
     * Same pattern as the plain wire connector, but the magnet variant goes through createMagnet,
     * so both wire kinds take their class from the same compat point.
     */
    public static final RegistryObject<BlockEntityType<ElectricMagnetWireConnectorBlockEntity>> ELECTRIC_MAGNET_WIRE_CONNECTOR =
            register(ModBlocks.ELECTRIC_MAGNET_WIRE_CONNECTOR, PowerGridCompat::createMagnet);

    /**
     * Only static registry holders live here, so the class is never instantiated.
     */
    private ModBlockEntities() {
    }

    /** A type named after its block. */
    private static <T extends BlockEntity> RegistryObject<BlockEntityType<T>> register(RegistryObject<? extends Block> block,
                                                                                     BlockEntityType.BlockEntitySupplier<T> factory) {
        // The id reuses the block's path, e.g. the block "magnet_hose_connector" gives a type of
        // the same name in the mod's namespace; block.get() sits inside the supplier because the
        // block exists only after the block registry has fired, and calling it while the field is
        // initialised would fail.
        return BLOCK_ENTITY_TYPES.register(block.getId().path(), () -> BlockEntityType.Builder.m_155273_(factory, block.get()).m_58966_(null));
    }
}
