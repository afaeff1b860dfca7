/* Stand-in for Forge 1.20.1: a tank for one fluid, up to its capacity. */
package net.minecraftforge.fluids.capability.templates;

import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class FluidTank implements IFluidHandler {
    protected FluidStack fluid = FluidStack.EMPTY;
    protected int capacity;

    public FluidTank(int capacity) { this.capacity = capacity; }

    public FluidStack getFluid() { return fluid; }

    public boolean isEmpty() { return fluid.isEmpty(); }

    @Override
    public FluidStack getFluidInTank(int tank) { return fluid; }

    @Override
    public int fill(FluidStack resource, FluidAction action) {
        // Matches on fluid kind alone and has no validator; Forge's tank also rejects fluids its
        // validator refuses and compares stack tags.
        if (!fluid.isEmpty() && fluid.getFluid() != resource.getFluid()) return 0;
        int filled = Math.max(0, Math.min(capacity - fluid.getAmount(), resource.getAmount()));
        if (filled > 0 && action == FluidAction.EXECUTE) {
            fluid = new FluidStack(resource.getFluid(), fluid.getAmount() + filled);
            onContentsChanged();
        }
        return filled;
    }

    @Override
    public FluidStack drain(int maxDrain, FluidAction action) {
        int drained = Math.min(maxDrain, fluid.getAmount());
        FluidStack result = new FluidStack(fluid.getFluid(), drained);
        if (drained > 0 && action == FluidAction.EXECUTE) {
            fluid = new FluidStack(fluid.getFluid(), fluid.getAmount() - drained);
            onContentsChanged();
        }
        return result;
    }

    public FluidTank readFromNBT(CompoundTag tag) {
        fluid = FluidStack.loadFluidStackFromNBT(tag);
        return this;
    }

    public CompoundTag writeToNBT(CompoundTag tag) { return fluid.writeToNBT(tag); }

    protected void onContentsChanged() {}
}
