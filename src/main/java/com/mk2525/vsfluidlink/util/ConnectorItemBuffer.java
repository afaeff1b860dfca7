/*
 * Item storage whose slot count follows a configured value, read from VsFluidLinkConfig.itemSlots
 * by default or from any supplied IntSupplier. The size is read at construction and again by
 * applyConfiguredSize, which deserializeNBT runs after loading. When the configured size shrinks,
 * stored items are not dropped: surplus slots that still hold items are kept but refuse new items
 * through isItemValid and getSlotLimit. transferTo drains every slot, surplus ones included, into
 * another handler.
 */
package com.mk2525.vsfluidlink.util;

import com.mk2525.vsfluidlink.VsFluidLinkConfig;

import java.util.function.IntSupplier;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.items.ItemStackHandler;

public class ConnectorItemBuffer extends ItemStackHandler {
    private final IntSupplier configuredSlots;
    /**
     * Number of slots that accept items; slots at or above this index may still exist and hold
     * stacks, but only so they can be drained.
     */
    private int insertionSlots;

    public ConnectorItemBuffer() {
        this(VsFluidLinkConfig::itemSlots);
    }

    public ConnectorItemBuffer(IntSupplier configuredSlots) {
        super(configuredSlots.getAsInt());
        this.configuredSlots = configuredSlots;
        // Starts equal to the constructed size, so no slot is read-only until applyConfiguredSize
        // runs with a smaller value.
        this.insertionSlots = getSlots();
    }

    public void applyConfiguredSize() {
        insertionSlots = configuredSlots.getAsInt();
        // Keep slots beyond the configured size while they still hold items
        int retainedSlots = insertionSlots;
        // Example: configured 4 and an old list of 9 with items only in slot 6 gives retainedSlots
        // 7, so slots 4 to 6 stay read-only and slots 7 and 8 are dropped; if all surplus slots
        // are empty, the list shrinks to 4.
        for (int slot = insertionSlots; slot < stacks.size(); slot++) {
            if (!stacks.get(slot).m_41619_()) retainedSlots = slot + 1;
        }

        NonNullList<ItemStack> resized = NonNullList.m_122780_(retainedSlots, ItemStack.f_41583_);
        // Copying stops at the shorter length, so when the configured size grew, the new slots
        // keep ItemStack.f_41583_.
        for (int slot = 0; slot < Math.min(stacks.size(), retainedSlots); slot++) {
            resized.set(slot, stacks.get(slot));
        }
        stacks = resized;
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        super.deserializeNBT(tag);
        // Resizing right after loading applies the current configuration, with the
        // keep-if-occupied rule, to whatever slot count the saved data produced.
        applyConfiguredSize();
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return slot < insertionSlots && super.isItemValid(slot, stack);
    }

    @Override
    public int getSlotLimit(int slot) {
        // Surplus slots report a limit of 0, matching isItemValid's refusal for the same indices.
        return slot < insertionSlots ? super.getSlotLimit(slot) : 0;
    }

    public void transferTo(ItemStackHandler target) {
        for (int slot = 0; slot < getSlots(); slot++) {
            ItemStack stack = getStackInSlot(slot);
            if (stack.m_41619_()) continue;

            // With false as the last argument the insertion really happens, and the returned stack
            // is the part that did not fit in target.
            ItemStack remaining = ItemHandlerHelper.insertItemStacked(target, stack, false);
            // The slot is rewritten only when some items moved; if nothing fit, it is left
            // untouched.
            if (remaining.m_41613_() != stack.m_41613_()) {
                setStackInSlot(slot, remaining);
            }
        }
    }
}
