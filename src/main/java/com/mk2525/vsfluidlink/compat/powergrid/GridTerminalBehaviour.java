/*
 * Joins two connector block entities with a single simulated PowerGrid wire when each targets the
 * other within the configured distance. It only runs where the world's f_46443_ is false and the
 * server reports m_18695_. Every tick, tick drops a link whose peer has become unready or removed,
 * and every 20 units of the world's m_46467_ it calls refreshLink, which resolves the reciprocal
 * target and passes it, or null, to connect. connect replaces any old wire with a new one and
 * stores the same wire and the back-reference on both behaviours. disconnect clears both sides and
 * schedules island discovery on the old network. unload and remove stop all updates and then
 * disconnect.
 */
package com.mk2525.vsfluidlink.compat.powergrid;

import com.mk2525.vsfluidlink.VsFluidLinkConfig;
import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlockEntity;
import com.mk2525.vsfluidlink.util.VSLinkUtil;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;
import org.patryk3211.powergrid.electricity.GlobalElectricNetworks;
import org.patryk3211.powergrid.electricity.base.ElectricBehaviour;
import org.patryk3211.powergrid.electricity.base.IElectricEntity;
import org.patryk3211.powergrid.electricity.sim.ElectricWire;
import org.patryk3211.powergrid.electricity.sim.ElectricalNetwork;
import org.patryk3211.powergrid.electricity.sim.node.OwnedFloatingNode;
import org.patryk3211.powergrid.electricity.wire.BlockWireEndpoint;

final class GridTerminalBehaviour extends ElectricBehaviour {
    /**
     * Resistance of the one wire created for each linked pair.
     */
    static final float LINK_RESISTANCE = 0.015f;
    private final ElectricWireConnectorBlockEntity owner;
    /**
     * Kept symmetric: connect sets both sides and disconnect clears the other side only while it
     * still points back here.
     */
    @Nullable
    private GridTerminalBehaviour peer;
    /**
     * The same ElectricWire object is stored on both linked behaviours.
     */
    @Nullable
    private ElectricWire wire;
    /**
     * True from initialize until unload or remove; a peer that is not ready is dropped on the next
     * tick.
     */
    private boolean ready;
    private boolean removed;
    /**
     * World time of the next periodic refresh; 0 forces a refresh on the next tick.
     */
    private long nextCheck;

    <T extends ElectricWireConnectorBlockEntity & IElectricEntity>
    GridTerminalBehaviour(T owner) {
        super(owner);
        this.owner = owner;
    }

    @Override
    public void initialize() {
        super.initialize();
        this.ready = true;
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.canUpdate()) return;
        // A stale peer is dropped on every tick rather than waiting for the throttled refresh.
        if (this.peer != null && (!this.peer.ready || this.peer.removed || this.peer.owner.m_58901_()))
            this.disconnect();
        if (this.getWorld().m_46467_() < this.nextCheck) return;
        // For example, a refresh at time 100 sets the next one for time 120.
        this.nextCheck = this.getWorld().m_46467_() + 20L;
        this.refreshLink();
    }

    void linkChanged() {
        if (!this.canUpdate()) return;
        this.refreshLink();
        // Zeroed after refreshing so that the following tick refreshes once more.
        this.nextCheck = 0L;
    }

    private boolean canUpdate() {
        // Requires initialize to have run, no removal, a world whose f_46443_ is false, and a
        // server whose m_18695_ is true.
        return this.ready && !this.removed && this.getWorld() != null && !this.getWorld().f_46443_
                && this.getWorld().m_7654_() != null && this.getWorld().m_7654_().m_18695_();
    }

    private void refreshLink() {
        Level level = this.getWorld();
        // Stays null unless every check passes, and connect(null) then tears down any existing
        // link.
        GridTerminalBehaviour desired = null;
        if (!this.owner.m_58901_() && this.owner.getTargetPos() != null) {
            ElectricWireConnectorBlockEntity target = VSLinkUtil.findReciprocalLink(
                    level, this.owner.m_58899_(), this.owner.getTargetPos(),
                    ElectricWireConnectorBlockEntity.class, ElectricWireConnectorBlockEntity::getTargetPos);
            // The lookup is repeated from the target's side and must lead back to this owner, so
            // only two connectors that point at each other qualify.
            if (target != null && target != this.owner && !target.m_58901_() && target.m_58904_() == level
                    && target.getTargetPos() != null && VSLinkUtil.findReciprocalLink(
                    level, target.m_58899_(), target.getTargetPos(),
                    ElectricWireConnectorBlockEntity.class, ElectricWireConnectorBlockEntity::getTargetPos) == this.owner) {
                double maxDistance = VsFluidLinkConfig.SERVER.maxLinkDistance.get();
                // World positions are compared squared; with a configured distance of 32, any
                // squared distance up to 1024 passes.
                if (VSLinkUtil.getWorldPos(level, this.owner.m_58899_())
                        .m_82557_(VSLinkUtil.getWorldPos(level, target.m_58899_())) <= maxDistance * maxDistance
                        && target.getBehaviour(TYPE) instanceof GridTerminalBehaviour candidate
                        && candidate.ready && !candidate.removed) {
                    desired = candidate;
                }
            }
        }
        this.connect(desired);
    }

    void connect(@Nullable GridTerminalBehaviour desired) {
        // Nothing changes when the same peer is still joined by a wire that runs between the two
        // terminal nodes; otherwise the link is rebuilt.
        if (this.peer == desired && (desired == null || this.hasCurrentWire(desired))) return;
        this.disconnect();
        // Any existing link was already dropped above, so a rejected candidate leaves this
        // behaviour unlinked.
        if (desired == null || desired == this || !desired.ready || desired.removed) return;
        Level level = this.getWorld();
        // Both ends must be in the same world and use the same world network registry, or no wire
        // is created.
        if (desired.getWorld() != level || GlobalElectricNetworks.getWorldNetworks(level)
                != GlobalElectricNetworks.getWorldNetworks(desired.getWorld())) return;
        // The candidate's link to any third behaviour is dropped first, so each behaviour holds at
        // most one wire.
        desired.disconnect();

        ElectricWire connection = GlobalElectricNetworks.makeSimpleConnection(
                level, new BlockWireEndpoint(this.getPos(), 0), new BlockWireEndpoint(desired.getPos(), 0),
                LINK_RESISTANCE);
        // When makeSimpleConnection returns null, both sides stay unlinked, and a later periodic
        // check tries again.
        if (connection == null) return;
        this.wire = connection;
        desired.wire = connection;
        this.peer = desired;
        desired.peer = this;
    }

    private boolean hasCurrentWire(GridTerminalBehaviour desired) {
        // The wire counts only while it still belongs to a network and its nodes are the two
        // terminal-0 nodes, in either order.
        if (this.wire == null || this.wire.getNetwork() == null) return false;
        OwnedFloatingNode local = this.getTerminal(0);
        OwnedFloatingNode remote = desired.getTerminal(0);
        return this.wire.getNode1() == local && this.wire.getNode2() == remote
                || this.wire.getNode2() == local && this.wire.getNode1() == remote;
    }

    private void disconnect() {
        GridTerminalBehaviour previous = this.peer;
        ElectricWire previousWire = this.wire;
        this.peer = null;
        this.wire = null;
        // The other side is cleared only if it still points back here, and its nextCheck is zeroed
        // so it re-evaluates on its next tick.
        if (previous != null && previous.peer == this) {
            previous.peer = null;
            previous.wire = null;
            previous.nextCheck = 0L;
        }
        if (previousWire != null) {
            // The network is read before remove so that island discovery can still be scheduled on
            // it afterwards.
            ElectricalNetwork network = previousWire.getNetwork();
            previousWire.remove();
            if (network != null) GlobalElectricNetworks.getWorldNetworks(this.getWorld()).scheduleIslandDiscovery(network);
        }
    }

    @Override
    public void unload() {
        // Runs once: ready is cleared before disconnecting, so a second unload returns early.
        if (!this.ready) return;
        this.ready = false;
        this.disconnect();
        super.unload();
    }

    @Override
    public void remove() {
        // Runs once; setting removed makes canUpdate false from then on.
        if (this.removed) return;
        this.removed = true;
        this.ready = false;
        this.disconnect();
        super.remove();
    }
}
