/* Stand-in for TFMG 1.0.2f (Forge 1.20.1): a cable as one of its connectors holds it. */
package com.drmangotea.tfmg.content.electricity.connection.cables;

import net.minecraft.core.BlockPos;

public class CableConnection {
    /** The far end. */
    public BlockPos blockPos1;
    /** The end holding this connection. */
    public BlockPos blockPos2;

    public CableConnection(BlockPos blockPos1, BlockPos blockPos2) {
        this.blockPos1 = blockPos1;
        this.blockPos2 = blockPos2;
    }
}
