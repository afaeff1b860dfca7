/* Stand-in for Minecraft 1.20.1: chat and screen text, literal or translated through Language. */
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class Component implements FormattedText {
    private final String key;
    private final Object[] args;
    private final boolean translated;

    private Component(String key, boolean translated, Object... args) {
        this.key = key;
        this.translated = translated;
        this.args = args;
    }

    public static Component m_237115_(String key) { return new Component(key, true); }

    public static Component m_237110_(String key, Object... args) { return new Component(key, true, args); }

    public static Component m_237113_(String text) { return new Component(text, false); }

    public static Component m_237119_() { return new Component("", false); }

    /** The translation key, or the literal text. */
    public String getKey() { return key; }

    @Override
    public String getString() {
        if (!translated) return key;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) shown[i] = args[i] instanceof FormattedText text ? text.getString() : args[i];
        return String.format(Language.m_128107_().m_6834_(key), shown);
    }

    @Override
    public String toString() { return getString(); }
}
