/* Stand-in for Forge 1.20.1: a store of energy. */
package net.minecraftforge.energy;

public interface IEnergyStorage {
    /** Returns the energy that was, or with simulate would be, taken in. */
    int receiveEnergy(int maxReceive, boolean simulate);

    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();
}
