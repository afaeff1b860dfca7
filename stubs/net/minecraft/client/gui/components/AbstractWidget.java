/* Stand-in for Minecraft 1.20.1: a screen widget with bounds, a message and a tooltip, pressed by a click inside it. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private final Component message;
    private Tooltip tooltip;
    /** active */
    public boolean f_93623_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** setTooltip */
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }

    /** Host side: the tooltip's text, or null. */
    public Component tooltip() { return tooltip == null ? null : tooltip.message(); }

    /** getMessage */
    public Component m_6035_() { return message; }

    /** mouseClicked: an active widget takes a click inside its bounds and is pressed. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        m_5691_();
        return true;
    }

    /** onPress */
    public abstract void m_5691_();

    /** render: records the message. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.drawn.add(message.getString()); }
}
