/* Stand-in for CC: Tweaked's API (Forge 1.20.1): something in the world that owns a wired node. */
package dan200.computercraft.api.network.wired;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public interface WiredElement {
    WiredNode getNode();

    Level getLevel();

    Vec3 getPosition();

    String getSenderID();
}
