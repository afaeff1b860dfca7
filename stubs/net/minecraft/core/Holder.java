/* Stand-in for Minecraft 1.20.1: a registry holder; Forge lets it be read with get(). */
package net.minecraft.core;

import java.util.function.Supplier;

public interface Holder<T> extends Supplier<T> {
    record Reference<T>(T value) implements Holder<T> {
        @Override
        public T get() { return value; }
    }
}
