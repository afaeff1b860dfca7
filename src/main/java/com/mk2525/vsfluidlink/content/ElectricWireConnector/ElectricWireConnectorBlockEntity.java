/*
 * The electric wire connector's block entity: a hose connector whose wrench link carries energy
 * and the networks of the mods present instead of fluid and items. It holds an energy buffer of
 * energyCapacity, passed across the link by the hose's transfer rule, and offers it on every side
 * but those where a native TFMG port sits, next to ComputerCraft's wired element when that mod is
 * present. Link changes, ticks and removal reach the ComputerCraft, PowerGrid and TFMG hooks.
 */
package com.mk2525.vsfluidlink.content.ElectricWireConnector;

import com.mk2525.vsfluidlink.VsFluidLinkConfig;
import com.mk2525.vsfluidlink.compat.computercraft.ComputerCraftCompat;
import com.mk2525.vsfluidlink.compat.computercraft.WiredConnection;
import com.mk2525.vsfluidlink.compat.powergrid.PowerGridCompat;
import com.mk2525.vsfluidlink.compat.tfmg.TfmgBehaviour;
import com.mk2525.vsfluidlink.compat.tfmg.TfmgCompat;
import com.mk2525.vsfluidlink.content.HoseConnector.HoseConnectorBlockEntity;
import com.mk2525.vsfluidlink.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.EnergyStorage;
import net.minecraftforge.energy.IEnergyStorage;

import org.jetbrains.annotations.Nullable;

public class ElectricWireConnectorBlockEntity extends HoseConnectorBlockEntity {
    private final EnergyStorage energy = new EnergyStorage(VsFluidLinkConfig.SERVER.energyCapacity.get()) {
        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            int extracted = super.extractEnergy(maxExtract, simulate);
            energyReceived &= getEnergyStored() > 0;
            m_6596_();
            return extracted;
        }
    };
    private LazyOptional<IEnergyStorage> energyCapability = LazyOptional.of(() -> energy);
    @Nullable
    private final WiredConnection wiredConnection = ComputerCraftCompat.create(this);
    /**
     * Set while the buffer holds energy the partner sent; cleared once it is emptied.
     */
    private boolean energyReceived;

    public ElectricWireConnectorBlockEntity(BlockPos pos, BlockState state) {
        this(ModBlockEntities.ELECTRIC_WIRE_CONNECTOR.get(), pos, state);
    }

    protected ElectricWireConnectorBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Nullable
    public WiredConnection getWiredConnection() {
        return wiredConnection;
    }

    /**
     * Hands out a new energy capability, so holders of the old one ask again and see the sides as
     * they are now.
     */
    public void refreshEnergyCapability() {
        energyCapability.invalidate();
        energyCapability = LazyOptional.of(() -> energy);
    }

    @Override
    public void setTargetPos(@Nullable BlockPos targetPos) {
        super.setTargetPos(targetPos);
        if (wiredConnection != null) wiredConnection.linkChanged();
        PowerGridCompat.linkChanged(this);
        TfmgCompat.linkChanged(this);
    }

    @Override
    public void tick() {
        super.tick();
        if (wiredConnection != null) wiredConnection.tick();
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        if (wiredConnection != null) wiredConnection.remove();
        PowerGridCompat.remove(this);
        TfmgBehaviour tfmg = getBehaviour(TfmgBehaviour.TYPE);
        if (tfmg != null) tfmg.stop();
    }

    @Override
    protected void transfer(HoseConnectorBlockEntity partner) {
        if (!(partner instanceof ElectricWireConnectorBlockEntity electric)) return;
        if (energyReceived) return;
        int moved = electric.energy.receiveEnergy(energy.extractEnergy(energy.getEnergyStored(), true), false);
        energy.extractEnergy(moved, false);
        electric.energyReceived |= moved > 0;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction side) {
        if (wiredConnection != null) {
            LazyOptional<T> element = wiredConnection.getCapability(capability);
            if (element.isPresent()) return element;
        }
        if (capability == ForgeCapabilities.ENERGY && !TfmgCompat.usesNativePort(this, side)) return energyCapability.cast();
        return LazyOptional.empty();
    }

    @Override
    protected void write(CompoundTag tag, boolean clientPacket) {
        super.write(tag, clientPacket);
        tag.m_128365_("Energy", energy.serializeNBT());
        tag.m_128379_("EnergyReceived", energyReceived);
    }

    @Override
    protected void read(CompoundTag tag, boolean clientPacket) {
        super.read(tag, clientPacket);
        if (tag.m_128441_("Energy")) energy.deserializeNBT(tag.m_128423_("Energy"));
        energyReceived = tag.m_128471_("EnergyReceived");
    }
}
