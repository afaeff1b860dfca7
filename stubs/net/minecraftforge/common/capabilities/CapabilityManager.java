/* Stand-in for Forge 1.20.1: hands out one Capability per type, read from the token's type argument. */
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class CapabilityManager {
    private static final Map<String, Capability<?>> CAPABILITIES = new ConcurrentHashMap<>();

    private CapabilityManager() {}

    @SuppressWarnings("unchecked")
    public static <T> Capability<T> get(CapabilityToken<T> token) {
        String type = ((ParameterizedType) token.getClass().getGenericSuperclass()).getActualTypeArguments()[0].getTypeName();
        return (Capability<T>) CAPABILITIES.computeIfAbsent(type, name -> new Capability<>());
    }
}
