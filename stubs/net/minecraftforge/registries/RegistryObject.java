/* Stand-in for Forge 1.20.1: an entry of a DeferredRegister, filled when its registry is built. */
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    T value;

    @Override
    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present");
        return value;
    }
}
