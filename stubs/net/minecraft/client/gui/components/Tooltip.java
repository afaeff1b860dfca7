/* Stand-in for Minecraft 1.20.1: a widget's hover text. */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Tooltip(Component message) {
    /** create */
    public static Tooltip m_257550_(Component message) { return new Tooltip(message); }
}
