/* Stand-in for Forge 1.20.1: a capability value made on first use, which its owner can withdraw. */
package net.minecraftforge.common.util;

import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private Supplier<T> supplier;

    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }

    public static <T> LazyOptional<T> empty() { return EMPTY.cast(); }

    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() { return (LazyOptional<X>) this; }

    public boolean isPresent() { return supplier != null; }

    /**
     * Calls the supplier on every use, where Forge resolves it once and caches the result.
     */
    public T orElse(T other) { return supplier != null ? supplier.get() : other; }

    public void invalidate() { supplier = null; }
}
