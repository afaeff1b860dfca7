/* Stand-in for Forge 1.20.1: an energy store with a capacity, saved as a whole number. */
package net.minecraftforge.energy;

import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.Tag;

public class EnergyStorage implements IEnergyStorage {
    protected int energy;
    protected final int capacity;

    public EnergyStorage(int capacity) { this.capacity = capacity; }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        // Negative requests give 0 here; Forge's version has no such clamp.
        int received = Math.max(0, Math.min(capacity - energy, maxReceive));
        if (!simulate) energy += received;
        return received;
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int extracted = Math.max(0, Math.min(energy, maxExtract));
        if (!simulate) energy -= extracted;
        return extracted;
    }

    @Override
    public int getEnergyStored() { return energy; }

    public Tag serializeNBT() { return IntTag.m_128679_(energy); }

    public void deserializeNBT(Tag tag) { energy = ((IntTag) tag).m_7047_(); }
}
