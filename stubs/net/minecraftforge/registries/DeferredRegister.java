/* Stand-in for Forge 1.20.1: entries registered when the mod bus fires their registry's RegisterEvent. */
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modId;
    private final Map<String, Runnable> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modId) {
        this.registry = registry;
        this.modId = modId;
    }

    public static <T> DeferredRegister<T> create(ForgeRegistry<T> registry, String modId) { return new DeferredRegister<>(registry, modId); }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modId, name));
        // A repeated name replaces the earlier entry here, where Forge throws for a duplicate
        // registration.
        entries.put(name, () -> object.value = registry.register(object.getId(), supplier.get()));
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(event -> {
            if (event instanceof RegisterEvent register && register.registry() == registry) entries.values().forEach(Runnable::run);
        });
    }
}
