/* Stand-in for Forge 1.20.1: something fluid can be put into and taken out of. */
package net.minecraftforge.fluids.capability;

import net.minecraftforge.fluids.FluidStack;

public interface IFluidHandler {
    /** Returns the amount that was, or with SIMULATE would be, filled. */
    int fill(FluidStack resource, FluidAction action);

    FluidStack drain(int maxDrain, FluidAction action);

    FluidStack getFluidInTank(int tank);

    enum FluidAction { EXECUTE, SIMULATE }
}
