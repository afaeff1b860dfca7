/*
 * Builds the TFMG-side wire connector block entities and passes link changes on to their
 * TfmgBehaviour. When the "powergrid" mod is loaded, construction goes through PowerGridCompat.
 * Otherwise the plain TfmgElectricConnector or TfmgMagnetConnector is created.
 */
package com.mk2525.vsfluidlink.compat.tfmg;

import com.mk2525.vsfluidlink.compat.powergrid.PowerGridCompat;
import com.mk2525.vsfluidlink.content.ElectricMagnetWireConnector.ElectricMagnetWireConnectorBlockEntity;
import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModList;

final class TfmgConnectorFactory {

    /**
     * The mod check runs on every call, so the class chosen follows whatever ModList reports at
     * the moment the block entity is created.
     */
    static ElectricWireConnectorBlockEntity create(BlockPos pos, BlockState state) {
        return ModList.get().isLoaded("powergrid")
                ? PowerGridCompat.createTfmg(pos, state)
                : new TfmgElectricConnector(pos, state);
    }

    static ElectricMagnetWireConnectorBlockEntity createMagnet(BlockPos pos, BlockState state) {
        return ModList.get().isLoaded("powergrid")
                ? PowerGridCompat.createTfmgMagnet(pos, state)
                : new TfmgMagnetConnector(pos, state);
    }

    /**
     * Owners that have no TfmgBehaviour are skipped without error, so this can be called for any
     * connector.
     */
    static void linkChanged(ElectricWireConnectorBlockEntity owner) {
        TfmgBehaviour behaviour = owner.getBehaviour(TfmgBehaviour.TYPE);
        if (behaviour != null) {
            behaviour.refresh();
        }
    }

    static boolean usesNativePort(ElectricWireConnectorBlockEntity owner, Direction side) {
        // Connectors that do not implement TfmgNode always answer false, whatever side is asked.
        return owner instanceof TfmgNode && TfmgBehaviour.usesNativePort(owner, side);
    }
}
