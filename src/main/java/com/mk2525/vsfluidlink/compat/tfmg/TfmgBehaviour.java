/*
 * Places a connector block entity into TFMG's electrical networks and extends a network across a
 * reciprocal link to another connector. Each tick runs the node's electricity tick. Every 20
 * ticks, refresh compares the resolved peer, the adjacent electric blocks and a snapshot of the
 * network members with the state recorded last time, and when any of them differs it calls rebuild
 * on the old and new members together. rebuild discards the affected networks, flood-fills live
 * members through neighbours, cable connections and peer links into new networks, and then records
 * peer, neighbours and topology again on every connector in them. stop marks the node destroyed
 * and rebuilds, so the rest of the network re-forms without it.
 */
package com.mk2525.vsfluidlink.compat.tfmg;

import com.drmangotea.tfmg.content.electricity.base.ElectricBlockValues;
import com.drmangotea.tfmg.content.electricity.base.ElectricNetworkManager;
import com.drmangotea.tfmg.content.electricity.base.ElectricalGroup;
import com.drmangotea.tfmg.content.electricity.base.ElectricalNetwork;
import com.drmangotea.tfmg.content.electricity.base.IElectric;
import com.drmangotea.tfmg.content.electricity.connection.cables.CableConnection;
import com.drmangotea.tfmg.content.electricity.connection.cables.CableConnectorBlockEntity;
import com.mk2525.vsfluidlink.VsFluidLinkConfig;
import com.mk2525.vsfluidlink.content.ElectricWireConnector.ElectricWireConnectorBlockEntity;
import com.mk2525.vsfluidlink.util.VSLinkUtil;
import com.simibubi.create.foundation.blockEntity.behaviour.BehaviourType;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class TfmgBehaviour extends BlockEntityBehaviour {
    public static final BehaviourType<TfmgBehaviour> TYPE = new BehaviourType<>();
    /**
     * One manager shared by all connectors; rebuild keeps its networks in this manager's per-world
     * map.
     */
    static final ElectricNetworkManager MANAGER = new ElectricNetworkManager();
    final ElectricBlockValues data;
    private final TfmgNode node;
    private final ElectricWireConnectorBlockEntity owner;
    /**
     * peer, neighbours and topology hold the state recorded at the last refresh or rebuild, and
     * refresh compares against them.
     */
    private TfmgBehaviour peer;
    private List<IElectric> neighbours = List.of();
    /**
     * Because the records are compared as lists, any change in a member's network id, liveness or
     * connections is seen as a change.
     */
    private record Topology(IElectric member, long network, boolean live, List<IElectric> links) {}
    private List<Topology> topology = List.of();
    private boolean ready;
    private long nextCheck;

    public <T extends ElectricWireConnectorBlockEntity & TfmgNode> TfmgBehaviour(T owner) {
        super(owner);
        this.owner = owner;
        this.node = owner;
        this.data = new ElectricBlockValues(owner.m_58899_().m_121878_());
        this.data.group = new ElectricalGroup(-1);
    }

    @Override
    public BehaviourType<?> getType() {
        return TYPE;
    }

    @Override
    public void initialize() {
        this.ready = true;
        // destroyed is cleared so that a re-initialized behaviour counts as active again, and it
        // links up at once.
        this.data.destroyed = false;
        this.refresh();
    }

    boolean active() {
        return this.ready && !this.data.destroyed && !this.owner.m_58901_();
    }

    private boolean networkThread() {
        // Accepts either a world whose f_46443_ is set or a server whose m_18695_ is true.
        return this.getWorld() != null && (this.getWorld().f_46443_
                || this.getWorld().m_7654_() != null && this.getWorld().m_7654_().m_18695_());
    }

    @Override
    public void read(CompoundTag tag, boolean clientPacket) {
        // A client packet zeroes nextCheck, so the next tick on that side refreshes.
        if (clientPacket) this.nextCheck = 0L;
    }

    @Override
    public void tick() {
        if (!this.active() || !this.networkThread()) return;
        this.node.tickElectricity();
        if (this.getWorld().m_46467_() >= this.nextCheck) {
            this.nextCheck = this.getWorld().m_46467_() + 20L;
            this.refresh();
            // lazyTickElectricity runs only when f_46443_ is false, and only on the 20-tick
            // cadence.
            if (!this.getWorld().f_46443_) this.node.lazyTickElectricity();
        }
    }

    public void refresh() {
        if (!this.active() || !this.networkThread()) return;
        TfmgBehaviour desired = this.resolvePeer();
        List<IElectric> local = adjacent(this.node);
        // True when this node is absent from its own network's member list.
        boolean missing = !this.node.getOrCreateElectricNetwork().members.contains(this.node);
        // Linked and adjacent nodes should share this node's network id; any mismatch forces a
        // rebuild.
        boolean separated = desired != null && desired.data.getId() != this.data.getId()
                || local.stream().anyMatch(other -> other.getData().getId() != this.data.getId());
        List<Topology> current = this.snapshot();
        if (this.peer == desired && this.neighbours.equals(local) && !missing && !separated
                && this.topology.equals(current)) return;

        // Seeds cover the old and new neighbours, members and peer, so networks that lost a member
        // are rebuilt as well. The old peer is added before it is replaced.
        ArrayList<IElectric> seeds = new ArrayList<>(this.neighbours);
        for (Topology entry : this.topology) seeds.add(entry.member());
        for (Topology entry : current) seeds.add(entry.member());
        seeds.add(this.node);
        if (this.peer != null) seeds.add(this.peer.node);
        this.peer = desired;
        if (this.peer != null) seeds.add(this.peer.node);
        seeds.addAll(local);
        this.neighbours = local;
        if (!this.getWorld().f_46443_) this.owner.refreshEnergyCapability();
        rebuild(this.getWorld(), seeds);
        // The snapshot is taken after rebuild, so the next refresh compares against the new
        // network.
        this.topology = this.snapshot();
    }

    private List<Topology> snapshot() {
        // Members are copied before mapping; members that are not live are recorded with an empty
        // link list.
        return List.copyOf(this.node.getOrCreateElectricNetwork().members).stream()
                .map(member -> {
                    boolean loaded = live(this.getWorld(), member);
                    return new Topology(member, member.getData().getId(), loaded,
                            loaded ? List.copyOf(connected(this.getWorld(), member)) : List.of());
                })
                .toList();
    }

    private TfmgBehaviour resolvePeer() {
        // Returns null unless both targets are loaded, the link is reciprocal, the positions and
        // owners differ, the worlds match, the other side is active, and the squared world
        // distance is within the configured limit squared.
        if (this.owner.getTargetPos() == null || !this.getWorld().m_46749_(this.owner.getTargetPos())) return null;
        ElectricWireConnectorBlockEntity target = VSLinkUtil.findReciprocalLink(
                this.getWorld(), this.owner.m_58899_(), this.owner.getTargetPos(),
                ElectricWireConnectorBlockEntity.class, ElectricWireConnectorBlockEntity::getTargetPos);
        if (!(target instanceof TfmgNode remote) || target == this.owner || target.m_58901_()
                || target.m_58899_().equals(this.owner.m_58899_()) || target.m_58904_() != this.getWorld()
                || !remote.tfmg().active() || target.getTargetPos() == null
                || !this.getWorld().m_46749_(target.getTargetPos())
                || VSLinkUtil.findReciprocalLink(this.getWorld(), target.m_58899_(), target.getTargetPos(),
                ElectricWireConnectorBlockEntity.class, ElectricWireConnectorBlockEntity::getTargetPos) != this.owner)
            return null;
        double distance = VsFluidLinkConfig.SERVER.maxLinkDistance.get();
        return VSLinkUtil.getWorldPos(this.getWorld(), this.getPos())
                .m_82557_(VSLinkUtil.getWorldPos(this.getWorld(), target.m_58899_()))
                <= distance * distance ? remote.tfmg() : null;
    }

    /**
     * Moves the remote network's live members into this node's network without a full rebuild. It
     * does nothing when no peer resolves or both already share an id; members that are not live
     * stay behind, and the remote network is dropped once none are left in it.
     */
    void joinPeer() {
        TfmgBehaviour remote = this.resolvePeer();
        if (remote == null || this.data.getId() == remote.data.getId()) return;
        ElectricalNetwork network = this.node.getOrCreateElectricNetwork();
        ElectricalNetwork previous = remote.node.getOrCreateElectricNetwork();
        for (IElectric member : List.copyOf(previous.members)) {
            if (!live(this.getWorld(), member)) continue;
            if (!network.members.contains(member)) network.members.add(member);
            previous.members.remove(member);
            member.setNetwork(network.getId());
            member.updateNextTick();
        }
        if (previous.members.isEmpty()) MANAGER.networks.get(this.getWorld()).remove(previous.getId(), previous);
        this.node.updateNextTick();
    }

    @Override
    public void unload() {
        this.stop();
    }

    /**
     * Runs once. The node is no longer active after this, so rebuild leaves it out and re-forms
     * what remains from the last recorded state.
     */
    public void stop() {
        if (!this.ready) return;
        this.ready = false;
        this.data.destroyed = true;
        ArrayList<IElectric> seeds = new ArrayList<>(this.neighbours);
        for (Topology entry : this.topology) seeds.add(entry.member());
        seeds.add(this.node);
        if (this.peer != null) seeds.add(this.peer.node);
        this.peer = null;
        this.topology = List.of();
        // stop never creates a network map: rebuild runs only when the manager already has one for
        // this world.
        if (this.networkThread() && ElectricNetworkManager.networks.containsKey(this.getWorld()))
            rebuild(this.getWorld(), seeds);
    }

    private static boolean live(Level level, IElectric node) {
        // A connector defers to its own active(); any other node must be the block entity at its
        // position and not destroyed.
        if (node.getLevelAccessor() != level || node instanceof BlockEntity be && be.m_58901_()
                || !level.m_46749_(BlockPos.m_122022_(node.getPos()))) return false;
        if (node instanceof TfmgNode terminal) return terminal.tfmg().active();
        if (level.m_7702_(BlockPos.m_122022_(node.getPos())) != node) return false;
        return !node.destroyed();
    }

    private static List<IElectric> adjacent(IElectric node) {
        ArrayList<IElectric> result = new ArrayList<>();
        Level level = (Level) node.getLevelAccessor();
        for (Direction side : Direction.values()) {
            BlockPos pos = BlockPos.m_122022_(node.getPos()).m_121945_(side);
            // Both blocks must expose facing slots: this node on side, and the neighbour on
            // side.m_122424_().
            if (node.hasElectricitySlot(side) && level.m_46749_(pos)
                    && level.m_7702_(pos) instanceof IElectric other && live(level, other)
                    && other.hasElectricitySlot(side.m_122424_())) result.add(other);
        }
        return result;
    }

    static boolean usesNativePort(ElectricWireConnectorBlockEntity owner, Direction side) {
        Level level = owner.m_58904_();
        if (level == null || side == null) return false;
        BlockPos pos = owner.m_58899_().m_121945_(side);
        // Unlike adjacent, this does not require the neighbour to be live.
        return level.m_46749_(pos) && level.m_7702_(pos) instanceof IElectric other
                && other.getLevelAccessor() == level && other.hasElectricitySlot(side.m_122424_());
    }

    /**
     * These are the edges the flood fill follows: adjacent blocks, the live connector at each
     * cable's blockPos1, and the resolved peer.
     */
    private static List<IElectric> connected(Level level, IElectric node) {
        List<IElectric> result = adjacent(node);
        if (node instanceof CableConnectorBlockEntity connector) {
            for (CableConnection cable : connector.connections) {
                BlockPos otherPos = cable.blockPos1;
                if (!level.m_46749_(otherPos) || !(level.m_7702_(otherPos)
                        instanceof CableConnectorBlockEntity other) || !live(level, other)) continue;
                result.add(other);
            }
        }
        if (node instanceof TfmgNode terminal) {
            TfmgBehaviour remote = terminal.tfmg().resolvePeer();
            if (remote != null) result.add(remote.node);
        }
        return result;
    }

    static void rebuild(Level level, Collection<IElectric> seeds) {
        Map<Long, ElectricalNetwork> map = MANAGER.networks.computeIfAbsent(level, ignored -> new HashMap<>());
        LinkedHashSet<IElectric> affected = new LinkedHashSet<>(seeds);
        HashSet<ElectricalNetwork> old = new HashSet<>();
        for (IElectric seed : seeds) {
            // Every network that holds a seed is torn down in full, and all of its members become
            // candidates.
            ElectricalNetwork network = map.get(seed.getData().getId());
            if (network != null) {
                affected.addAll(network.members);
                old.add(network);
            }
        }
        // The two-argument remove drops an entry only while it still maps to that exact network.
        for (ElectricalNetwork network : old) map.remove(network.getId(), network);

        // Members are compared by reference, not by equals.
        Set<IElectric> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        ArrayList<ElectricalNetwork> rebuilt = new ArrayList<>();
        for (IElectric seed : affected) {
            if (!live(level, seed) || visited.contains(seed)) continue;
            ArrayList<IElectric> component = new ArrayList<>();
            ArrayDeque<IElectric> queue = new ArrayDeque<>();
            queue.add(seed);
            while (!queue.isEmpty()) {
                IElectric member = queue.removeFirst();
                // Members that are not live are skipped, so a stopped node drops out of every
                // component.
                if (!live(level, member) || !visited.add(member)) continue;
                component.add(member);
                queue.addAll(connected(level, member));
            }
            // Each connected component gets a new network built from the position of its first
            // live seed.
            TfmgElectricalNetwork network = new TfmgElectricalNetwork(seed.getPos());
            for (IElectric member : component) {
                member.setNetwork(network.getId());
                member.getData().updateNextTick = false;
                network.members.add(member);
            }
            rebuilt.add(network);
        }
        // All new networks are registered before any updateNetwork runs.
        for (ElectricalNetwork network : rebuilt) map.put(network.getId(), network);
        for (ElectricalNetwork network : rebuilt) {
            network.updateNetwork();
            for (IElectric member : network.members) member.sendStuff();
        }
        for (ElectricalNetwork network : rebuilt) for (IElectric member : network.members) {
            if (!(member instanceof TfmgNode terminal)) continue;
            TfmgBehaviour behaviour = terminal.tfmg();
            // Connectors record their state again here, so their next refresh sees no change
            // unless something moves.
            behaviour.peer = behaviour.resolvePeer();
            behaviour.neighbours = adjacent(member);
            behaviour.topology = behaviour.snapshot();
        }
    }
}
