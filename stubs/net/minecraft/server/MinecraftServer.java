/* Stand-in for Minecraft 1.20.1: the game server; the thread that made it is its server thread. */
package net.minecraft.server;

public class MinecraftServer {
    private final Thread serverThread = Thread.currentThread();

    /** isSameThread */
    public boolean m_18695_() { return Thread.currentThread() == serverThread; }
}
