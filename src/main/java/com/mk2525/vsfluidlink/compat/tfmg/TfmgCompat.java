/*
 * Decides whether TFMG integration is used: enabled is true only when the tfmg mod is present with
 * one exact version string. create and createMagnet delegate to TfmgConnectorFactory without
 * checking, so callers such as PowerGridCompat check enabled first. linkChanged does nothing and
 * usesNativePort returns false while integration is disabled.
 */
package com.mk2525.vsfluidlink.compat.tfmg;

import com.mk2525.vsfluidlink.content.ElectricMagnetWireConnector.ElectricMagnetWireConnectorBlockEntity;
import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.ModList;

public final class TfmgCompat {
    private TfmgCompat() {
    }

    public static boolean enabled() {
        // A missing tfmg mod, or any other version, gives false.
        return ModList.get().getModContainerById("tfmg")
                .map(mod -> mod.getModInfo().getVersion().toString())
                .map(version -> version.equals("1.0.2f"))
                .orElse(false);
    }

    public static ElectricWireConnectorBlockEntity create(BlockPos pos, BlockState state) {
        return TfmgConnectorFactory.create(pos, state);
    }

    public static ElectricMagnetWireConnectorBlockEntity createMagnet(BlockPos pos, BlockState state) {
        return TfmgConnectorFactory.createMagnet(pos, state);
    }

    public static void linkChanged(ElectricWireConnectorBlockEntity owner) {
        if (enabled()) TfmgConnectorFactory.linkChanged(owner);
    }

    public static boolean usesNativePort(ElectricWireConnectorBlockEntity owner, Direction side) {
        return enabled() && TfmgConnectorFactory.usesNativePort(owner, side);
    }

}
