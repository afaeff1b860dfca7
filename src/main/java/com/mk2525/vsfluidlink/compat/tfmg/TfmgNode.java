/*
 * Lets a wire connector block entity act as a TFMG electric member by supplying IElectric through
 * default methods. Every method works through the owning ElectricWireConnectorBlockEntity. All
 * electrical state lives in the ElectricBlockValues held by that owner's TfmgBehaviour, so the
 * behaviour must be attached before any data accessor runs. Network lookups go through the shared
 * TfmgBehaviour.MANAGER.
 */
package com.mk2525.vsfluidlink.compat.tfmg;

import com.drmangotea.tfmg.content.electricity.base.ElectricBlockValues;
import com.drmangotea.tfmg.content.electricity.base.ElectricalNetwork;
import com.drmangotea.tfmg.content.electricity.base.IElectric;
import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlockEntity;

import net.minecraft.world.level.LevelAccessor;

public interface TfmgNode extends IElectric {

    /**
     * The cast means only subclasses of ElectricWireConnectorBlockEntity can implement this
     * interface; any other implementer fails here with a ClassCastException.
     */
    default ElectricWireConnectorBlockEntity owner() {
        return (ElectricWireConnectorBlockEntity) this;
    }

    default TfmgBehaviour tfmg() {
        return owner().getBehaviour(TfmgBehaviour.TYPE);
    }

    @Override
    default long getPos() {
        return owner().m_58899_().m_121878_();
    }

    @Override
    default LevelAccessor getLevelAccessor() {
        return owner().m_58904_();
    }

    @Override
    default ElectricBlockValues getData() {
        return tfmg().data;
    }

    @Override
    default boolean destroyed() {
        return getData().destroyed;
    }

    @Override
    default void sendStuff() {
        owner().sendData();
    }

    /**
     * By default a node is a passive conductor, with zero resistance and zero generation and a
     * fixed voltage ceiling of 100000, unless an implementer overrides these.
     */
    default int getMaxVoltage() {
        return 100000;
    }

    default float resistance() {
        return 0;
    }

    default int powerGeneration() {
        return 0;
    }

    default int voltageGeneration() {
        return 0;
    }

    default int frequencyGeneration() {
        return 0;
    }

    default int getNetworkResistance() {
        return getData().networkResistance;
    }

    default void setNetworkResistance(int resistance) {
        getData().networkResistance = resistance;
    }

    default void setVoltage(int voltage) {
        getData().voltage = voltage;
    }

    default void setFrequency(int frequency) {
        getData().frequency = frequency;
    }

    @Override
    default void setNetwork(long network) {
        getData().electricalNetworkId = network;
    }

    @Override
    default void updateNextTick() {
        getData().updateNextTick = true;
    }

    default void updateNetwork() {
        getOrCreateElectricNetwork().updateNetwork();
    }

    default ElectricalNetwork getOrCreateElectricNetwork() {
        return TfmgBehaviour.MANAGER.getOrCreateNetworkFor(this);
    }

    default void onPlaced() {
        tfmg().refresh();
    }

    /**
     * An inactive behaviour skips the connection entirely. When it is active, the base IElectric
     * handling runs first and joinPeer comes after it.
     */
    @Override
    default void onConnected() {
        if (!tfmg().active()) {
            return;
        }
        IElectric.super.onConnected();
        tfmg().joinPeer();
    }
}
