/* Stand-in for TFMG 1.0.2f (Forge 1.20.1): the TFMG blocks and block entity types the mod meets, registered under "tfmg". */
package com.drmangotea.tfmg.registry;

import com.drmangotea.tfmg.content.electricity.connection.cables.CableConnectorBlock;
import com.drmangotea.tfmg.content.electricity.connection.cables.CableConnectorBlockEntity;
import com.drmangotea.tfmg.content.electricity.utilities.electric_motor.ElectricMotorBlock;
import com.drmangotea.tfmg.content.electricity.utilities.electric_motor.ElectricMotorBlockEntity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Holds the blocks and types themselves and registers them when the class loads, whereas TFMG
 * holds Registrate entries that are filled during mod loading.
 */
public final class TFMGBlocks {
    public static final ElectricMotorBlock ELECTRIC_MOTOR = ForgeRegistries.BLOCKS.register(
            new ResourceLocation("tfmg", "electric_motor"), new ElectricMotorBlock(Properties.m_284310_()));
    public static final CableConnectorBlock CABLE_CONNECTOR = ForgeRegistries.BLOCKS.register(
            new ResourceLocation("tfmg", "cable_connector"), new CableConnectorBlock(Properties.m_284310_()));
    public static final BlockEntityType<ElectricMotorBlockEntity> ELECTRIC_MOTOR_ENTITY = type("electric_motor",
            (pos, state) -> new ElectricMotorBlockEntity(TFMGBlocks.ELECTRIC_MOTOR_ENTITY, pos, state), ELECTRIC_MOTOR);
    public static final BlockEntityType<CableConnectorBlockEntity> CABLE_CONNECTOR_ENTITY = type("cable_connector",
            (pos, state) -> new CableConnectorBlockEntity(TFMGBlocks.CABLE_CONNECTOR_ENTITY, pos, state), CABLE_CONNECTOR);

    private TFMGBlocks() {}

    private static <T extends BlockEntity> BlockEntityType<T> type(String name, BlockEntityType.BlockEntitySupplier<T> factory, Block block) {
        return ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("tfmg", name),
                BlockEntityType.Builder.<T>m_155273_(factory, block).m_58966_(null));
    }
}
