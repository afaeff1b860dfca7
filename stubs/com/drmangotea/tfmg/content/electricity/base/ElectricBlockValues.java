/* Stand-in for TFMG 1.0.2f (Forge 1.20.1): the electrical state of one block; it starts alone in a network named by its position. */
package com.drmangotea.tfmg.content.electricity.base;

public class ElectricBlockValues {
    public ElectricalGroup group;
    public boolean destroyed;
    public int networkResistance;
    public int voltage;
    public int frequency;
    public long electricalNetworkId;
    public boolean updateNextTick;

    public ElectricBlockValues(long pos) { electricalNetworkId = pos; }

    /** The id of the block's network. */
    public long getId() { return electricalNetworkId; }
}
