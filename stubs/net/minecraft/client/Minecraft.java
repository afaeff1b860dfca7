/* Stand-in for Minecraft 1.20.1: the game client, with its screen, font and single-player server; the host sets its size. */
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Screen f_91080_;
    public final Font f_91062_ = new Font();
    public int width = 320;
    public int height = 240;
    private IntegratedServer singleplayerServer;

    /** getInstance */
    public static Minecraft m_91087_() { return INSTANCE; }

    /** hasSingleplayerServer */
    public boolean m_91091_() { return singleplayerServer != null; }

    /** getSingleplayerServer */
    public IntegratedServer m_91092_() { return singleplayerServer; }

    /** setScreen */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, width, height);
    }

    /** Host side: the world open in single player, or null. */
    public void setSingleplayerServer(IntegratedServer server) { singleplayerServer = server; }
}
