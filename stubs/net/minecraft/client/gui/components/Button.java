/* Stand-in for Minecraft 1.20.1: a button that runs its OnPress when pressed. */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(0, 0, 0, 0, message);
        this.onPress = onPress;
    }

    /** builder */
    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }

    @Override
    public void m_5691_() { onPress.m_93750_(this); }

    public interface OnPress {
        void m_93750_(Button button);
    }

    /**
     * Position and size given to bounds are dropped, unlike Minecraft, which places and sizes the
     * built button with them.
     */
    public record Builder(Button button) {
        /** bounds */
        public Builder m_252987_(int x, int y, int width, int height) { return this; }

        /** tooltip */
        public Builder m_257505_(Tooltip tooltip) {
            button.m_257544_(tooltip);
            return this;
        }

        /** build */
        public Button m_253136_() { return button; }
    }
}
