/*
 * Chooses the connector block entity implementation when one is constructed and routes grid hooks
 * to it. The TFMG path is tried first whenever TfmgCompat.enabled returns true, then PowerGrid if
 * that mod is loaded, and otherwise the plain connector is built. linkChanged and remove reach the
 * grid code only when powergrid is loaded.
 */
package com.mk2525.vsfluidlink.compat.powergrid;

import com.mk2525.vsfluidlink.compat.tfmg.TfmgCompat;
import com.mk2525.vsfluidlink.content.ElectricMagnetWireConnector.ElectricMagnetWireConnectorBlockEntity;
import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModList;

public final class PowerGridCompat {
    private PowerGridCompat() {
    }

    public static ElectricWireConnectorBlockEntity create(BlockPos pos, BlockState state) {
        // Order matters: when both integrations are available, the TFMG-backed entity is the one
        // created.
        if (TfmgCompat.enabled()) return TfmgCompat.create(pos, state);
        if (ModList.get().isLoaded("powergrid")) return GridConnectorFactory.create(pos, state);
        return new ElectricWireConnectorBlockEntity(pos, state);
    }

    public static ElectricMagnetWireConnectorBlockEntity createMagnet(BlockPos pos, BlockState state) {
        if (TfmgCompat.enabled()) return TfmgCompat.createMagnet(pos, state);
        if (ModList.get().isLoaded("powergrid")) return GridConnectorFactory.createMagnet(pos, state);
        return new ElectricMagnetWireConnectorBlockEntity(pos, state);
    }

    /**
     * Without powergrid loaded, both hooks do nothing.
     */
    public static void linkChanged(ElectricWireConnectorBlockEntity owner) {
        if (ModList.get().isLoaded("powergrid")) GridConnectorFactory.linkChanged(owner);
    }

    public static void remove(ElectricWireConnectorBlockEntity owner) {
        if (ModList.get().isLoaded("powergrid")) GridConnectorFactory.remove(owner);
    }

    public static ElectricWireConnectorBlockEntity createTfmg(BlockPos pos, BlockState state) {
        // Delegates without any mod check, so callers must decide when it applies.
        return GridTfmgConnectorFactory.create(pos, state);
    }

    public static ElectricMagnetWireConnectorBlockEntity createTfmgMagnet(BlockPos pos, BlockState state) {
        return GridTfmgConnectorFactory.createMagnet(pos, state);
    }

}
