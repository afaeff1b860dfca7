/* Stand-in for PowerGrid (Forge 1.20.1): one end of a wire, the terminal of the block at a position. */
package org.patryk3211.powergrid.electricity.wire;

import net.minecraft.core.BlockPos;

public record BlockWireEndpoint(BlockPos pos, int terminal) {
}
