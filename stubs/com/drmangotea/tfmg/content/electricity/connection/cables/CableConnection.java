/* Stand-in for TFMG 1.0.2f (Forge 1.20.1): a cable as one of its two connectors holds it. */
package com.drmangotea.tfmg.content.electricity.connection.cables;

import net.minecraft.core.BlockPos;

public class CableConnection {
    /** The far end. */
    public final BlockPos blockPos1;

    public CableConnection(BlockPos blockPos1) { this.blockPos1 = blockPos1; }
}
