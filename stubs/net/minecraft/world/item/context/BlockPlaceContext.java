/* Stand-in for Minecraft 1.20.1: placing a block by the clicked face. */
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) { super(context); }

    /** Where the block goes: the clicked position when it is air, else the one by the clicked face. */
    @Override
    public BlockPos m_8083_() {
        BlockPos clicked = super.m_8083_();
        return m_43725_().m_8055_(clicked).m_60795_() ? clicked : clicked.m_121945_(m_43719_());
    }

    /** getNearestLookingDirection */
    public Direction m_7820_() {
        double yaw = Math.toRadians(m_43723_().m_146908_());
        double pitch = Math.toRadians(m_43723_().m_146909_());
        double x = -Math.sin(yaw) * Math.cos(pitch);
        double y = -Math.sin(pitch);
        double z = Math.cos(yaw) * Math.cos(pitch);
        if (Math.abs(y) >= Math.abs(x) && Math.abs(y) >= Math.abs(z)) return y > 0 ? Direction.UP : Direction.DOWN;
        return Math.abs(x) >= Math.abs(z) ? (x > 0 ? Direction.EAST : Direction.WEST) : (z > 0 ? Direction.SOUTH : Direction.NORTH);
    }
}
