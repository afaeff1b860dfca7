/* Stand-in for Minecraft 1.20.1: the client's single-player server; the host publishes it to LAN. */
package net.minecraft.client.server;

import net.minecraft.server.MinecraftServer;

public class IntegratedServer extends MinecraftServer {
    private boolean published;

    /** isPublished */
    public boolean m_6992_() { return published; }

    /** Host side: opening the world to LAN. */
    public void setPublished(boolean published) { this.published = published; }
}
