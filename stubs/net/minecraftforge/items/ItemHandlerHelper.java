/* Stand-in for Forge 1.20.1: inventory helpers. */
package net.minecraftforge.items;

import net.minecraft.world.item.ItemStack;

public final class ItemHandlerHelper {
    private ItemHandlerHelper() {}

    public static ItemStack copyStackWithSize(ItemStack stack, int size) {
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(size);
        return copy;
    }

    /** Fills slots holding the same item first, then empty ones; returns what did not fit. */
    public static ItemStack insertItemStacked(IItemHandler inventory, ItemStack stack, boolean simulate) {
        for (int pass = 0; pass < 2; pass++) {
            for (int slot = 0; slot < inventory.getSlots() && !stack.m_41619_(); slot++) {
                ItemStack present = inventory.getStackInSlot(slot);
                if (pass == 0 ? !present.m_41619_() && ItemStack.m_150942_(present, stack) : present.m_41619_()) {
                    stack = inventory.insertItem(slot, stack, simulate);
                }
            }
        }
        return stack;
    }
}
