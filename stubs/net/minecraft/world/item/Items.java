/* Stand-in for Minecraft 1.20.1: the item of an empty stack. */
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class Items {
    public static final Item f_41852_ = ForgeRegistries.ITEMS.register(new ResourceLocation("air"), new Item(new Item.Properties()));

    private Items() {}
}
