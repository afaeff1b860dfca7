/* Stand-in for Minecraft 1.20.1: a fixed-size list holding no nulls. */
package net.minecraft.core;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Objects;

/**
 * A non-empty list's clear() throws here, unlike Minecraft's, which refills each slot with the
 * fill value.
 */
public class NonNullList<E> extends AbstractList<E> {
    private final Object[] items;

    private NonNullList(Object[] items) { this.items = items; }

    /** withSize */
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        Object[] items = new Object[size];
        Arrays.fill(items, Objects.requireNonNull(fill));
        return new NonNullList<>(items);
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) { return (E) items[index]; }

    @Override
    public E set(int index, E element) {
        E old = get(index);
        items[index] = Objects.requireNonNull(element);
        return old;
    }

    @Override
    public int size() { return items.length; }
}
