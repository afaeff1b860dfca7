/* Stand-in for CC: Tweaked's API (Forge 1.20.1): the network shared by all nodes linked together; no messaging. */
package dan200.computercraft.api.network.wired;

public interface WiredNetwork {
}
