/* Stand-in for Minecraft 1.20.1: a stack of items with an optional tag. */
package net.minecraft.world.item;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void m_41764_(int count) { this.count = count; }

    public void m_41769_(int amount) { count += amount; }

    public void m_41774_(int amount) { count -= amount; }

    /** getMaxStackSize */
    public int m_41741_() { return 64; }

    public ItemStack m_41777_() {
        ItemStack copy = new ItemStack(item, count);
        // The tag object is shared between both stacks here, while Minecraft copies it, so
        // changing one stack's tag changes the other's.
        copy.tag = tag;
        return copy;
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() { return tag == null ? tag = new CompoundTag() : tag; }

    /** useOn */
    public InteractionResult m_41661_(UseOnContext context) { return m_41720_().m_6225_(context); }

    /** save */
    public CompoundTag m_41739_(CompoundTag out) {
        out.m_128359_("id", ForgeRegistries.ITEMS.getKey(m_41720_()).toString());
        // Count is written as an int here; Minecraft writes it as a byte.
        out.m_128405_("Count", m_41613_());
        if (tag != null) out.m_128365_("tag", tag);
        return out;
    }

    /** of */
    public static ItemStack m_41712_(CompoundTag in) {
        ItemStack stack = new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(in.m_128461_("id"))), in.m_128451_("Count"));
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag");
        return stack;
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag); }

    @Override
    public String toString() { return m_41613_() + " " + ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
