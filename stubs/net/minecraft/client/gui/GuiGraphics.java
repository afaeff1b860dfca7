/* Stand-in for Minecraft 1.20.1: the drawing context; nothing is drawn, each text is recorded. */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int x, int y, int color) { drawn.add(text.getString()); }

    /** drawWordWrap */
    public void m_280554_(Font font, Component text, int x, int y, int width, int color) { drawn.add(text.getString()); }
}
