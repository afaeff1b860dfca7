/* Stand-in for Minecraft 1.20.1: a screen widget with a message and a tooltip; where it sits is not kept. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final Component message;
    private Tooltip tooltip;
    /** active */
    public boolean f_93623_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.message = message;
    }

    /** setTooltip */
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }

    /** Host side: the tooltip's text, or null. */
    public Component tooltip() { return tooltip == null ? null : tooltip.message(); }

    /** getMessage */
    public Component m_6035_() { return message; }

    /** onPress */
    public abstract void m_5691_();

    /** render: records the message. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.drawn.add(message.getString()); }
}
