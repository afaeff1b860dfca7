/* Stand-in for Forge 1.20.1: inventory helpers. */
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {}

    public static boolean canItemStacksStack(ItemStack a, ItemStack b) {
        return !a.m_41619_() && ItemStack.m_150942_(a, b);
    }

    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        if (size == 0) return ItemStack.f_41583_;
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(size);
        return copy;
    }

    /** Fills slots that hold the same item first, then empty ones; returns what did not fit. */
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int slot = 0; slot < inventory.getSlots() && !stack.m_41619_(); slot++) {
                ItemStack present = inventory.getStackInSlot(slot);
                if (pass == 0 ? canItemStacksStack(present, stack) : present.m_41619_()) stack = inventory.insertItem(slot, stack, simulate);
            }
        }
        return stack;
    }
}
