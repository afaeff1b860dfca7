/* Stand-in for Forge 1.20.1: a loaded mod with its event bus, configs and extension points. */
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.forgespi.language.IModInfo;

import org.apache.maven.artifact.versioning.ArtifactVersion;
import org.apache.maven.artifact.versioning.DefaultArtifactVersion;

public class ModContainer {
    private final String modId;
    private final ArtifactVersion version;
    private final IEventBus eventBus = new EventBus();
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public ModContainer(String modId, String version) {
        this.modId = modId;
        this.version = new DefaultArtifactVersion(version);
    }

    public String getModId() { return modId; }

    public IModInfo getModInfo() {
        return new IModInfo() {
            @Override
            public String getModId() { return modId; }

            @Override
            public ArtifactVersion getVersion() { return version; }
        };
    }

    public IEventBus getEventBus() { return eventBus; }

    public void addConfig(ModConfig config) { configs.add(config); }

    public List<ModConfig> getConfigs() { return configs; }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) { extensionPoints.put(point, extension); }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable((Supplier<T>) extensionPoints.get(point)).map(Supplier::get);
    }
}
