/* Stand-in for CC: Tweaked's API (Forge 1.20.1): makes wired nodes; linked nodes share one network object. */
package dan200.computercraft.api;

import dan200.computercraft.api.network.wired.WiredElement;
import dan200.computercraft.api.network.wired.WiredNetwork;
import dan200.computercraft.api.network.wired.WiredNode;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class ComputerCraftAPI {
    private ComputerCraftAPI() {}

    public static WiredNode createWiredNodeForElement(WiredElement element) { return new Node(element); }

    private static final class Node implements WiredNode {
        private final WiredElement element;
        private final Set<Node> links = new LinkedHashSet<>();
        private WiredNetwork network = new WiredNetwork() {};

        Node(WiredElement element) { this.element = element; }

        @Override
        public boolean connectTo(WiredNode node) {
            Node other = (Node) node;
            if (other == this || !links.add(other)) return false;
            other.links.add(this);
            other.spread(network);
            return true;
        }

        @Override
        public boolean disconnectFrom(WiredNode node) {
            Node other = (Node) node;
            if (!links.remove(other)) return false;
            other.links.remove(this);
            // The other side gets a new network; if still linked some other way, so does this side.
            other.spread(new WiredNetwork() {});
            return true;
        }

        @Override
        public boolean remove() {
            if (links.isEmpty()) return false;
            for (Node other : List.copyOf(links)) disconnectFrom(other);
            network = new WiredNetwork() {};
            return true;
        }

        @Override
        public WiredElement getElement() { return element; }

        @Override
        public WiredNetwork getNetwork() { return network; }

        /** Gives every node linked to this one, directly or not, the given network. */
        private void spread(WiredNetwork target) {
            Deque<Node> todo = new ArrayDeque<>(List.of(this));
            while (!todo.isEmpty()) {
                Node node = todo.pop();
                if (node.network == target) continue;
                node.network = target;
                todo.addAll(node.links);
            }
        }
    }
}
