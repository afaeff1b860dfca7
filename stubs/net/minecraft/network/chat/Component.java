/* Stand-in for Minecraft 1.20.1: chat and screen text, literal or translated through Language. */
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public class Component {
    private final String key;
    private final boolean translated;
    private final Object[] args;

    private Component(String key, boolean translated, Object... args) {
        this.key = key;
        this.translated = translated;
        this.args = args;
    }

    /** translatable */
    public static Component m_237115_(String key) { return new Component(key, true); }

    public static Component m_237110_(String key, Object... args) { return new Component(key, true, args); }

    /** literal */
    public static Component m_237113_(String text) { return new Component(text, false); }

    /** empty */
    public static Component m_237119_() { return new Component("", false); }

    /** The translation key, or the literal text. */
    public String getKey() { return key; }

    public String getString() { return translated ? String.format(Language.m_128107_().m_6834_(key), args) : key; }
}
