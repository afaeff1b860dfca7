/* Stand-in for Minecraft 1.20.1: the shared block-state properties the mod uses, FACING and POWERED. */
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final DirectionProperty f_61372_ = new DirectionProperty("facing", List.of(Direction.NORTH, Direction.EAST,
            Direction.SOUTH, Direction.WEST, Direction.UP, Direction.DOWN));
    public static final BooleanProperty f_61448_ = BooleanProperty.m_61465_("powered");

    private BlockStateProperties() {}
}
