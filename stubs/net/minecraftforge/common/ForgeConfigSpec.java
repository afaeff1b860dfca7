/* Stand-in for Forge 1.20.1: typed, ranged config values with defaults, loaded from and saved to a "path = value" file. */
package net.minecraftforge.common;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.owner = this);
    }

    /** The ValueSpec at that path, or null. */
    public Object getRaw(List<String> path) {
        return values.stream().filter(value -> value.path.equals(path)).findFirst().map(value -> value.spec).orElse(null);
    }

    public boolean isLoaded() { return file != null; }

    /** Host side: loads the file; a value it lacks, or holds unparsed or out of range, takes its default. */
    public void load(Path file) {
        // Reads a flat properties file keyed by the dotted path, where Forge reads a TOML file.
        Properties read = new Properties();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                read.load(reader);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        for (ConfigValue<?> value : values) {
            Object parsed = value.spec.parse(read.getProperty(String.join(".", value.path)));
            value.value = value.spec.test(parsed) ? parsed : value.spec.defaultValue;
        }
        this.file = file;
    }

    /** Host side: back to not loaded, so every value reads its default. */
    public void unload() { file = null; }

    public void save() {
        try {
            Files.write(file, values.stream().map(value -> String.join(".", value.path) + " = " + value.get()).toList());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** Comments are not kept by this stand-in. */
        public Builder comment(String... comment) { return this; }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) { return add(new BooleanValue(path(name), new ValueSpec(defaultValue, 0, 0))); }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), new ValueSpec(defaultValue, min, max)));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), new ValueSpec(defaultValue, min, max)));
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return List.copyOf(full);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ValueSpec {
        private final Object defaultValue;
        private final double min;
        private final double max;

        ValueSpec(Object defaultValue, double min, double max) {
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        /** Of the value's type and, for numbers, within its range. */
        public boolean test(Object value) {
            return value != null && value.getClass() == defaultValue.getClass()
                    && (!(value instanceof Number number) || number.doubleValue() >= min && number.doubleValue() <= max);
        }

        private Object parse(String text) {
            try {
                // Any text but true, in any case, parses as false here, so a misspelt boolean
                // loads as false; Forge instead resets a value of the wrong type to its default.
                return text == null ? null : defaultValue instanceof Boolean ? (Object) Boolean.parseBoolean(text)
                        : defaultValue instanceof Integer ? (Object) Integer.valueOf(text) : Double.valueOf(text);
            } catch (NumberFormatException e) {
                return null;
            }
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final ValueSpec spec;
        private ForgeConfigSpec owner;
        private Object value;

        ConfigValue(List<String> path, ValueSpec spec) {
            this.path = path;
            this.spec = spec;
        }

        /** The loaded value, or the default while the spec is not loaded. */
        @SuppressWarnings("unchecked")
        public T get() { return (T) (owner.isLoaded() ? value : spec.defaultValue); }

        public void set(T value) { this.value = value; }

        public List<String> getPath() { return path; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, ValueSpec spec) { super(path, spec); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, ValueSpec spec) { super(path, spec); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, ValueSpec spec) { super(path, spec); }
    }
}
