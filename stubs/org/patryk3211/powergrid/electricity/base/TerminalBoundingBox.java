/* Stand-in for PowerGrid (Forge 1.20.1): a named terminal occupying a box, in sixteenths of a block. */
package org.patryk3211.powergrid.electricity.base;

import net.minecraft.network.chat.Component;

public record TerminalBoundingBox(Component name, double x1, double y1, double z1, double x2, double y2, double z2)
        implements ITerminalPlacement {
}
