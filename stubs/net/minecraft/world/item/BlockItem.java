/* Stand-in for Minecraft 1.20.1: the item that places a block. */
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        f_41373_.put(block, this);
    }

    @Override
    public String m_5524_() { return block.m_7705_(); }

    /** useOn: places the block by the clicked face and uses up one item */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        BlockState state = block.m_5573_(place);
        if (state == null || !context.m_43725_().m_7731_(place.m_8083_(), state, 11)) return InteractionResult.FAIL;
        context.m_43722_().m_41774_(1);
        return InteractionResult.SUCCESS;
    }
}
