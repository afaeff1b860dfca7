/* Stand-in for Minecraft 1.20.1: a player's right click on a block, as the server handles it. */
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    /** useItemOn: the block's use, unless the player sneaks holding an item; then the item's use. */
    public InteractionResult m_7179_(Player player, Level level, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        if (!player.m_6144_() || stack.m_41619_()) {
            InteractionResult result = level.m_8055_(hit.m_82425_()).m_60664_(level, player, hand, hit);
            if (result.m_19077_()) return result;
        }
        return stack.m_41619_() ? InteractionResult.PASS : stack.m_41661_(new UseOnContext(player, hand, hit));
    }
}
