/* Stand-in for Forge 1.20.1: an amount of one fluid, in millibuckets. */
package net.minecraftforge.fluids;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.f_76191_, 0);
    private final Fluid fluid;
    private final int amount;

    public FluidStack(Fluid fluid, int amount) {
        this.fluid = fluid;
        this.amount = amount;
    }

    public Fluid getFluid() { return isEmpty() ? Fluids.f_76191_ : fluid; }

    public int getAmount() { return isEmpty() ? 0 : amount; }

    public boolean isEmpty() { return amount <= 0 || fluid == Fluids.f_76191_; }

    public CompoundTag writeToNBT(CompoundTag tag) {
        tag.m_128359_("FluidName", ForgeRegistries.FLUIDS.getKey(getFluid()).toString());
        tag.m_128405_("Amount", getAmount());
        return tag;
    }

    public static FluidStack loadFluidStackFromNBT(CompoundTag tag) {
        // Unlike Forge, which gives EMPTY for a null tag, a missing FluidName or an unknown fluid,
        // this reads the fields unchecked and drops any stack tag.
        return new FluidStack(ForgeRegistries.FLUIDS.getValue(new ResourceLocation(tag.m_128461_("FluidName"))), tag.m_128451_("Amount"));
    }

    @Override
    public String toString() { return getAmount() + " mB " + ForgeRegistries.FLUIDS.getKey(getFluid()); }
}
