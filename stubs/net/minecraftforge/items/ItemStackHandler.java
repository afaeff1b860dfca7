/* Stand-in for Forge 1.20.1: an inventory kept in a list of stacks, saved as a tag. */
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) { stacks = NonNullList.m_122780_(size, ItemStack.f_41583_); }

    @Override
    public int getSlots() { return stacks.size(); }

    @Override
    public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        ItemStack present = stacks.get(slot);
        if (stack.m_41619_() || !isItemValid(slot, stack) || !present.m_41619_() && !ItemStack.m_150942_(present, stack)) return stack;
        int moved = Math.min(Math.min(getSlotLimit(slot), stack.m_41741_()) - present.m_41613_(), stack.m_41613_());
        if (moved <= 0) return stack;
        if (!simulate) {
            stacks.set(slot, ItemHandlerHelper.copyStackWithSize(stack, present.m_41613_() + moved));
            onContentsChanged(slot);
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.m_41613_() - moved);
    }

    @Override
    public int getSlotLimit(int slot) { return 64; }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int slot = 0; slot < stacks.size(); slot++) {
            CompoundTag item = new CompoundTag();
            item.m_128405_("Slot", slot);
            if (!stacks.get(slot).m_41619_()) items.add(stacks.get(slot).m_41739_(item));
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.size());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // Forge keeps the current size when Size is missing, skips entries whose Slot is out of
        // range and then calls onLoad; here a missing Size gives 0 slots and a bad Slot throws.
        stacks = NonNullList.m_122780_(tag.m_128451_("Size"), ItemStack.f_41583_);
        ListTag items = tag.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++) stacks.set(items.m_128728_(i).m_128451_("Slot"), ItemStack.m_41712_(items.m_128728_(i)));
    }

    protected void onContentsChanged(int slot) {}
}
