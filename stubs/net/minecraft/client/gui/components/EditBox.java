/* Stand-in for Minecraft 1.20.1: a one-line text field; its responder hears every new value. */
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private int maxLength = 32;
    private Consumer<String> responder = value -> {};

    public EditBox(Font font, int x, int y, int width, int height, Component message) { super(x, y, width, height, message); }

    /** setMaxLength */
    public void m_94199_(int maxLength) { this.maxLength = maxLength; }

    /** setValue, cut to the max length */
    public void m_94144_(String value) { responder.accept(value.substring(0, Math.min(value.length(), maxLength))); }

    /** setResponder */
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    /** Pressing a text field only focuses it. */
    @Override
    public void m_5691_() {}
}
