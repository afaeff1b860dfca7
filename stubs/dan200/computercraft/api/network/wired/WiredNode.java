/* Stand-in for CC: Tweaked's API (Forge 1.20.1): a node of a wired network, linked to other nodes. */
package dan200.computercraft.api.network.wired;

public interface WiredNode {
    boolean connectTo(WiredNode node);

    boolean disconnectFrom(WiredNode node);

    /** Drops every link of this node. */
    boolean remove();

    WiredNetwork getNetwork();
}
