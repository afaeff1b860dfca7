/* Stand-in for CC: Tweaked's API (Forge 1.20.1): wired nodes; nodes linked directly or through others form one network. */
package dan200.computercraft.api;

import dan200.computercraft.api.network.wired.WiredElement;
import dan200.computercraft.api.network.wired.WiredNetwork;
import dan200.computercraft.api.network.wired.WiredNode;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class ComputerCraftAPI {
    private ComputerCraftAPI() {}

    public static WiredNode createWiredNodeForElement(WiredElement element) { return new Node(); }

    /** A network is known by its nodes, so two nodes share one while they reach the same nodes. */
    private record Network(Set<Node> nodes) implements WiredNetwork {}

    private static final class Node implements WiredNode {
        private final Set<Node> links = new HashSet<>();

        @Override
        public boolean connectTo(WiredNode node) { return node != this && links.add((Node) node) && ((Node) node).links.add(this); }

        @Override
        public boolean disconnectFrom(WiredNode node) { return links.remove(node) && ((Node) node).links.remove(this); }

        @Override
        public boolean remove() {
            List.copyOf(links).forEach(this::disconnectFrom);
            return true;
        }

        @Override
        public WiredNetwork getNetwork() {
            Set<Node> reached = new HashSet<>(Set.of(this));
            ArrayDeque<Node> queue = new ArrayDeque<>(reached);
            while (!queue.isEmpty()) queue.poll().links.forEach(next -> { if (reached.add(next)) queue.add(next); });
            return new Network(reached);
        }
    }
}
