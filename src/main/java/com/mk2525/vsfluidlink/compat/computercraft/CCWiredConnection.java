/*
 * Joins an electric wire connector to a ComputerCraft wired network by giving it a WiredNode and
 * connecting that node to the node of the connector it is linked with. A pairing is made only when
 * the owner's target links back to it and both lie within maxLinkDistance in world space; pairings
 * are symmetric, each side holding the other as peer. tick() rechecks the link every 20 game ticks
 * and drops a removed peer at once, linkChanged() rechecks immediately, and remove() tears the
 * node down for good.
 */
package com.mk2525.vsfluidlink.compat.computercraft;

import com.mk2525.vsfluidlink.VsFluidLinkConfig;
import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlockEntity;
import com.mk2525.vsfluidlink.util.VSLinkUtil;

import dan200.computercraft.api.ComputerCraftAPI;
import dan200.computercraft.api.network.wired.WiredElement;
import dan200.computercraft.api.network.wired.WiredNode;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

final class CCWiredConnection implements WiredConnection, WiredElement {
    private static final Capability<WiredElement> WIRED_ELEMENT = CapabilityManager
            .get(new CapabilityToken<>() {
            });
    private final ElectricWireConnectorBlockEntity owner;
    private final WiredNode node;
    /**
     * Hands out this object as the WiredElement; invalidated on remove so holders of the optional
     * see it go.
     */
    private final LazyOptional<WiredElement> capability = LazyOptional.of(() -> this);
    @Nullable private CCWiredConnection peer;
    /**
     * Level game time at which tick() next rechecks the link; zero forces a check on the next
     * tick.
     */
    private long nextCheck;
    private boolean removed;

    CCWiredConnection(ElectricWireConnectorBlockEntity owner) {
        this.owner = owner;
        node = ComputerCraftAPI.createWiredNodeForElement(this);
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> requested) {
        // Only the wired element capability is offered, and only until remove() runs.
        return !removed && requested == WIRED_ELEMENT ? capability.cast() : LazyOptional.empty();
    }

    @Override
    public WiredNode getNode() {
        return node;
    }

    @Override
    public Level getLevel() {
        return owner.m_58904_();
    }

    @Override
    public Vec3 getPosition() {
        var level = owner.m_58904_();
        // Without a level it falls back to m_82512_ of the block position; otherwise VSLinkUtil
        // supplies the world position.
        return level == null ? Vec3.m_82512_(owner.m_58899_()) : VSLinkUtil.getWorldPos(level, owner.m_58899_());
    }

    @Override
    public String getSenderID() {
        return "vsfluidlink:" + owner.m_58899_().m_123344_();
    }

    @Override
    public void tick() {
        if (removed) {
            return;
        }
        var level = owner.m_58904_();
        if (level == null || level.f_46443_) {
            return;
        }
        // A removed peer is dropped on every tick, without waiting for the 20-tick recheck.
        if (peer != null && (peer.removed || peer.owner.m_58901_())) {
            disconnect();
        }
        if (level.m_46467_() < nextCheck) {
            return;
        }
        // At game time 100 the next recheck is at 120.
        nextCheck = level.m_46467_() + 20;
        refreshLink();
    }

    @Override
    public void linkChanged() {
        if (removed) {
            return;
        }
        refreshLink();
        // Resetting nextCheck makes the next tick recheck as well.
        nextCheck = 0;
    }

    private void refreshLink() {
        var level = owner.m_58904_();
        CCWiredConnection desired = null;
        if (level != null && !owner.m_58901_() && owner.getTargetPos() != null) {
            var target = VSLinkUtil.findReciprocalLink(level, owner.m_58899_(), owner.getTargetPos(),
                    ElectricWireConnectorBlockEntity.class, ElectricWireConnectorBlockEntity::getTargetPos);
            if (target != null && target != owner && !target.m_58901_()) {
                double maxDistance = VsFluidLinkConfig.SERVER.maxLinkDistance.get();
                // Compared against maxDistance squared, so a limit of 32 gives a bound of 1024.
                if (getPosition().m_82557_(VSLinkUtil.getWorldPos(target.m_58904_(), target.m_58899_())) <=
                        maxDistance * maxDistance) {
                    desired = (CCWiredConnection) target.getWiredConnection();
                }
            }
        }
        // A null desired just clears any current pairing.
        connect(desired);
    }

    void connect(@Nullable CCWiredConnection desired) {
        // Same peer, including both null, is a no-op, so periodic rechecks leave a stable link
        // untouched.
        if (peer == desired) {
            return;
        }
        disconnect();
        if (desired != null && desired != this && !desired.removed && !removed) {
            // The target may be paired elsewhere; it drops that pairing first so each node has at
            // most one peer.
            desired.disconnect();
            node.connectTo(desired.node);
            peer = desired;
            desired.peer = this;
        }
    }

    private void disconnect() {
        var previous = peer;
        peer = null;
        if (previous == null) {
            return;
        }
        // The other side is cleared only if it still points here, since it may already have paired
        // with another connection.
        if (previous.peer == this) {
            previous.peer = null;
        }
        node.disconnectFrom(previous.node);
    }

    @Override
    public void remove() {
        if (removed) {
            return;
        }
        // Marked removed first, so repeat calls return early and connect() refuses this object;
        // the peer is unlinked before the node is removed.
        removed = true;
        disconnect();
        node.remove();
        capability.invalidate();
    }
}
