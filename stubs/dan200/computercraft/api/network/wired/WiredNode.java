/* Stand-in for CC: Tweaked's API (Forge 1.20.1): a node of a wired network, linked to other nodes. */
package dan200.computercraft.api.network.wired;

public interface WiredNode {
    /** False if the two were already linked. */
    boolean connectTo(WiredNode node);

    /** False if the two were not linked. */
    boolean disconnectFrom(WiredNode node);

    /** Drops every link of this node; false if it had none. */
    boolean remove();

    WiredElement getElement();

    WiredNetwork getNetwork();
}
