/* Stand-in for Create 0.5.1 (Forge 1.20.1): Create's wrench item, registered as create:wrench. */
package com.simibubi.create;

import com.simibubi.create.content.equipment.wrench.WrenchItem;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class AllItems {
    public static final WrenchItem WRENCH = ForgeRegistries.ITEMS.register(new ResourceLocation("create", "wrench"), new WrenchItem(new Item.Properties()));

    private AllItems() {}
}
