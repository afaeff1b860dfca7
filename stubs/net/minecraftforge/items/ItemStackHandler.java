/* Stand-in for Forge 1.20.1: an inventory kept in a list of stacks, saved as a tag. */
package net.minecraftforge.items;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler implements IItemHandler {
    protected NonNullList<ItemStack> stacks;

    public ItemStackHandler(int size) { stacks = NonNullList.m_122780_(size, ItemStack.f_41583_); }

    public void setSize(int size) { stacks = NonNullList.m_122780_(size, ItemStack.f_41583_); }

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
        if (stack.m_41619_() || !isItemValid(slot, stack)) return stack;
        ItemStack present = stacks.get(slot);
        int room = Math.min(getSlotLimit(slot), stack.m_41741_());
        if (!present.m_41619_()) {
            if (!ItemHandlerHelper.canItemStacksStack(stack, present)) return stack;
            room -= present.m_41613_();
        }
        if (room <= 0) return stack;
        int moved = Math.min(room, stack.m_41613_());
        if (!simulate) {
            if (present.m_41619_()) stacks.set(slot, ItemHandlerHelper.copyStackWithSize(stack, moved));
            else present.m_41769_(moved);
            onContentsChanged(slot);
        }
        return ItemHandlerHelper.copyStackWithSize(stack, stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack present = stacks.get(slot);
        int taken = Math.min(amount, present.m_41613_());
        if (taken <= 0) return ItemStack.f_41583_;
        if (!simulate) {
            stacks.set(slot, ItemHandlerHelper.copyStackWithSize(present, present.m_41613_() - taken));
            onContentsChanged(slot);
        }
        return ItemHandlerHelper.copyStackWithSize(present, taken);
    }

    @Override
    public int getSlotLimit(int slot) { return 64; }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) { return true; }

    public CompoundTag serializeNBT() {
        ListTag items = new ListTag();
        for (int slot = 0; slot < stacks.size(); slot++) {
            if (stacks.get(slot).m_41619_()) continue;
            CompoundTag item = new CompoundTag();
            item.m_128405_("Slot", slot);
            items.add(stacks.get(slot).m_41739_(item));
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128365_("Items", items);
        tag.m_128405_("Size", stacks.size());
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        setSize(tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.size());
        ListTag items = tag.m_128437_("Items", 10);
        for (int i = 0; i < items.size(); i++) {
            CompoundTag item = items.m_128728_(i);
            int slot = item.m_128451_("Slot");
            if (slot >= 0 && slot < stacks.size()) stacks.set(slot, ItemStack.m_41712_(item));
        }
    }

    protected void onContentsChanged(int slot) {}
}
