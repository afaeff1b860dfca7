/* Stand-in for TFMG 1.0.2f (Forge 1.20.1): a block that is a member of an electrical network. */
package com.drmangotea.tfmg.content.electricity.base;

import net.minecraft.core.Direction;
import net.minecraft.world.level.LevelAccessor;

public interface IElectric {
    long getPos();

    LevelAccessor getLevelAccessor();

    ElectricBlockValues getData();

    /** Sends the block's data to the clients. */
    void sendStuff();

    default boolean destroyed() { return getData().destroyed; }

    default void setNetwork(long network) { getData().electricalNetworkId = network; }

    /** Asks for a network update on the next tickElectricity. */
    default void updateNextTick() { getData().updateNextTick = true; }

    /** Joined to a network. */
    default void onConnected() { updateNextTick(); }

    default boolean hasElectricitySlot(Direction side) { return true; }

    /** Each tick: the network update asked for. */
    default void tickElectricity() {
        if (!getData().updateNextTick) return;
        getData().updateNextTick = false;
        new ElectricNetworkManager().getOrCreateNetworkFor(this).updateNetwork();
    }

    /** Every 20 ticks: asks for a network update. */
    default void lazyTickElectricity() { updateNextTick(); }
}
