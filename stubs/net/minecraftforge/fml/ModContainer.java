/* Stand-in for Forge 1.20.1: a loaded mod with its version, event bus, configs and extension points. */
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.forgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class ModContainer {
    /** The mod bus: every listener hears every event, in the order they were added. */
    final List<Consumer<Event>> listeners = new ArrayList<>();
    final IEventBus eventBus = listeners::add;
    final List<ModConfig> configs = new ArrayList<>();
    final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();
    private final IModInfo info;

    ModContainer(String modId, String version) { info = new IModInfo(modId, new DefaultArtifactVersion(version)); }

    public IModInfo getModInfo() { return info; }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getCustomExtension(Class<T> point) { return Optional.ofNullable((Supplier<T>) extensionPoints.get(point)).map(Supplier::get); }
}
