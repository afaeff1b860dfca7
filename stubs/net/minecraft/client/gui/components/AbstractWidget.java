/* Stand-in for Minecraft 1.20.1: a screen widget with bounds, a message and a tooltip, clicked by the mouse. */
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
    /** visible */
    public boolean f_93624_ = true;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /** setTooltip */
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }

    /** Host side: the tooltip set, or null. */
    public Tooltip getTooltip() { return tooltip; }

    /** getMessage */
    public Component m_6035_() { return message; }

    /** mouseClicked: an active, visible widget takes a click inside its bounds. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!f_93623_ || !f_93624_ || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        m_5716_(mouseX, mouseY);
        return true;
    }

    /** onClick */
    public void m_5716_(double mouseX, double mouseY) {
    }

    /** render: records the message when visible. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) graphics.drawn.add(message.getString());
    }

    /** charTyped */
    public boolean m_5534_(char character, int modifiers) { return false; }

    /** keyPressed */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }

    /** getX */
    public int m_252754_() { return x; }

    /** getY */
    public int m_252907_() { return y; }

    /** getWidth */
    public int m_5711_() { return width; }

    /** getHeight */
    public int m_93694_() { return height; }
}
