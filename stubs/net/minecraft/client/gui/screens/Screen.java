/* Stand-in for Minecraft 1.20.1: a GUI screen holding widgets. */
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected int f_96543_;
    protected int f_96544_;
    protected Font f_96547_;
    /**
     * One list serves as both renderables and children, and children() hands out an immutable
     * copy; Minecraft keeps two lists and returns its live one.
     */
    private final List<AbstractWidget> children = new ArrayList<>();

    protected Screen(Component title) { f_96539_ = title; }

    /** init: takes the client and size, then builds the widgets */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96543_ = width;
        f_96544_ = height;
        f_96547_ = minecraft.f_91062_;
        m_232761_();
    }

    /** init hook */
    protected void m_7856_() {}

    /** addRenderableWidget */
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        children.add(widget);
        return widget;
    }

    /** children */
    public List<AbstractWidget> m_6702_() { return List.copyOf(children); }

    /** rebuildWidgets */
    protected void m_232761_() {
        children.clear();
        m_7856_();
    }

    /** renderBackground */
    public void m_280273_(GuiGraphics graphics) {}

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        children.forEach(widget -> widget.m_88315_(graphics, mouseX, mouseY, partialTick));
    }

    /** onClose */
    public void m_7379_() { f_96541_.m_91152_(null); }
}
