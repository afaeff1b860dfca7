/* Stand-in for Minecraft 1.20.1: a GUI screen holding widgets; the last clicked widget gets the keys. */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    /** title */
    protected final Component f_96539_;
    /** minecraft */
    public Minecraft f_96541_;
    /** width */
    public int f_96543_;
    /** height */
    public int f_96544_;
    /** font */
    public Font f_96547_;
    private final List<AbstractWidget> children = new ArrayList<>();
    private AbstractWidget focused;

    protected Screen(Component title) { f_96539_ = title; }

    /** init: takes the client and size, then builds the widgets. */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = minecraft.f_91062_;
        m_232761_();
    }

    /** init hook: adds the widgets. */
    protected void m_7856_() {
    }

    /** addRenderableWidget */
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    /** children */
    public List<AbstractWidget> m_6702_() { return Collections.unmodifiableList(children); }

    /** rebuildWidgets */
    public void m_232761_() {
        children.clear();
        focused = null;
        m_7856_();
    }

    /** renderBackground */
    public void m_280273_(GuiGraphics graphics) {
    }

    /** render */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : children) widget.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    /** onClose */
    public void m_7379_() { f_96541_.m_91152_(null); }

    /** mouseClicked: the first child that takes the click gets the focus. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (AbstractWidget widget : children) {
            if (widget.m_6375_(mouseX, mouseY, button)) {
                focused = widget;
                return true;
            }
        }
        return false;
    }

    /** charTyped */
    public boolean m_5534_(char character, int modifiers) { return focused != null && focused.m_5534_(character, modifiers); }

    /** keyPressed */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return focused != null && focused.m_7933_(keyCode, scanCode, modifiers);
    }
}
