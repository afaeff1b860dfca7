/*
 * The mod's blocks, each registered with a block item of the same name so a player can hold and
 * place it.
 */
package com.mk2525.vsfluidlink.registry;

import com.mk2525.vsfluidlink.VsFluidLink;
import com.mk2525.vsfluidlink.content.ChainConnector.ChainConnectorBlock;
import com.mk2525.vsfluidlink.content.ElectricMagnetWireConnector.ElectricMagnetWireConnectorBlock;
import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlock;
import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlock;
import com.mk2525.vsfluidlink.content.MagnetHoseConnector.MagnetHoseConnectorBlock;

import java.util.function.Function;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds the block and item registers, with one registered name per block shared by the block, its
 * block item and, through ModBlockEntities, its block entity type.
 */
public final class ModBlocks {
    /**
     * Both registers use the mod id as namespace, and neither creates anything until its registry
     * event fires.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, VsFluidLink.MOD_ID);
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, VsFluidLink.MOD_ID);

    /**
     * The name string is the registry path, e.g. "hose_connector"; ModBlockEntities reads the path
     * back from this object, so renaming a block here also renames its block entity type.
     */
    public static final RegistryObject<HoseConnectorBlock> HOSE_CONNECTOR = register("hose_connector", HoseConnectorBlock::new);
    public static final RegistryObject<MagnetHoseConnectorBlock> MAGNET_HOSE_CONNECTOR =
            register("magnet_hose_connector", MagnetHoseConnectorBlock::new);
    public static final RegistryObject<ChainConnectorBlock> CHAIN_CONNECTOR = register("chain_connector", ChainConnectorBlock::new);
    public static final RegistryObject<ElectricWireConnectorBlock> ELECTRIC_WIRE_CONNECTOR =
            register("electric_wire_connector", ElectricWireConnectorBlock::new);
    public static final RegistryObject<ElectricMagnetWireConnectorBlock> ELECTRIC_MAGNET_WIRE_CONNECTOR =
            register("electric_magnet_wire_connector", ElectricMagnetWireConnectorBlock::new);

    private ModBlocks() {
    }

    /**
     * Registers the block and a matching item, then returns only the block, so the item is reached
     * through the block rather than a field of its own.
     */
    private static <B extends Block> RegistryObject<B> register(String name, Function<BlockBehaviour.Properties, B> factory) {
        // Each block gets a fresh Properties object from the supplier, so blocks never share or
        // alter one another's settings.
        RegistryObject<B> block = BLOCKS.register(name, () -> factory.apply(BlockBehaviour.Properties.m_284310_()));
        // block.get() runs only when the item supplier is called, and by then the block exists
        // because blocks are registered before items; the item keeps default properties.
        ITEMS.register(name, () -> new BlockItem(block.get(), new Item.Properties()));
        return block;
    }
}
