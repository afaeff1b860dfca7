/* Stand-in for Minecraft 1.20.1: where a player's click hit a block. */
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public record BlockHitResult(Vec3 location, Direction m_82434_, BlockPos m_82425_, boolean inside) {
}
