/* Stand-in for Minecraft 1.20.1: a one-line text field; typing appends, backspace removes the last char. */
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private String value = "";
    private int maxLength = 32;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    /** setMaxLength */
    public void m_94199_(int maxLength) {
        this.maxLength = maxLength;
        if (value.length() > maxLength) changed(value.substring(0, maxLength));
    }

    /** setValue */
    public void m_94144_(String value) { changed(value.length() > maxLength ? value.substring(0, maxLength) : value); }

    /** setResponder */
    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    /** getValue */
    public String m_94155_() { return value; }

    @Override
    public boolean m_5534_(char character, int modifiers) {
        if (value.length() >= maxLength) return false;
        changed(value + character);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode != 259 || value.isEmpty()) return false; // 259: backspace
        changed(value.substring(0, value.length() - 1));
        return true;
    }

    private void changed(String value) {
        this.value = value;
        if (responder != null) responder.accept(value);
    }
}
