/* Stand-in for Minecraft 1.20.1: named saved values; a missing value reads as zero, false, "" or empty. */
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    /** put */
    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    public void m_128405_(String key, int value) { values.put(key, value); }

    public void m_128379_(String key, boolean value) { values.put(key, value); }

    public void m_128359_(String key, String value) { values.put(key, value); }

    /**
     * Only a plain Integer from putInt is read, so an IntTag given to put reads 0, and get returns
     * null after putInt; Minecraft treats both as one IntTag.
     */
    public int m_128451_(String key) { return values.get(key) instanceof Integer value ? value : 0; }

    public boolean m_128471_(String key) { return values.get(key) instanceof Boolean value && value; }

    public String m_128461_(String key) { return values.get(key) instanceof String value ? value : ""; }

    /** get */
    public Tag m_128423_(String key) { return values.get(key) instanceof Tag value ? value : null; }

    /** getCompound */
    public CompoundTag m_128469_(String key) { return values.get(key) instanceof CompoundTag value ? value : new CompoundTag(); }

    /** getList; the element type is not checked here */
    public ListTag m_128437_(String key, int type) { return values.get(key) instanceof ListTag value ? value : new ListTag(); }

    /** contains */
    public boolean m_128441_(String key) { return values.containsKey(key); }

    public void m_128473_(String key) { values.remove(key); }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && tag.values.equals(values); }

    @Override
    public int hashCode() { return values.hashCode(); }
}
