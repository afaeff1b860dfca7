/* Stand-in for Minecraft 1.20.1: an item kind; its description id comes from its registry name. */
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;

public class Item {
    /** BY_BLOCK: each block's item, filled as block items are made */
    public static final Map<Block, Item> f_41373_ = new HashMap<>();

    public Item(Properties properties) {}

    /** getDescriptionId */
    public String m_5524_() { return "item." + ForgeRegistries.ITEMS.getKey(this).toString().replace(':', '.'); }

    /** useOn */
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }

    public static class Properties {
    }
}
