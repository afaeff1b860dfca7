/* Stand-in for Forge 1.20.1: a spec of typed, ranged config values with defaults, kept in a TOML-like file. */
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.stream.Stream;

public class ForgeConfigSpec {
    private final Map<List<String>, ConfigValue<?>> values = new LinkedHashMap<>();
    private Path file;
    private boolean loaded;

    private ForgeConfigSpec(List<ConfigValue<?>> defined) {
        for (ConfigValue<?> value : defined) {
            value.owner = this;
            values.put(value.path, value);
        }
    }

    /** The ValueSpec at that path, or null. */
    public Object getRaw(List<String> path) {
        ConfigValue<?> value = values.get(path);
        return value == null ? null : value.spec;
    }

    public boolean isLoaded() { return loaded; }

    /** Host side: reads the file if it exists; a missing, unparsable or out-of-range entry takes its default. */
    public void load(Path file) {
        Map<String, String> read = new HashMap<>();
        try {
            for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
                int eq = line.indexOf('=');
                if (eq > 0 && !line.trim().startsWith("#")) read.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (ConfigValue<?> value : values.values()) {
            Object parsed = value.spec.parse(read.get(String.join(".", value.path)));
            value.value = value.spec.test(parsed) ? parsed : value.spec.defaultValue;
        }
        this.file = file;
        loaded = true;
    }

    /** Host side: back to not loaded, so every get() gives its default. */
    public void unload() { loaded = false; }

    /** Writes every value, under its comment, to the file it was loaded from. */
    public void save() {
        List<String> lines = new ArrayList<>();
        for (ConfigValue<?> value : values.values()) {
            value.spec.comment.lines().forEach(line -> lines.add("# " + line));
            lines.add(String.join(".", value.path) + " = " + value.get());
        }
        try {
            Files.write(file, lines);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        /** The comment goes with the next value (a push drops it). */
        public Builder comment(String... comment) {
            this.comment = String.join("\n", comment);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            comment = "";
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(name, BooleanValue::new, Boolean.class, defaultValue, 0, 0);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(name, IntValue::new, Integer.class, defaultValue, min, max);
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(name, DoubleValue::new, Double.class, defaultValue, min, max);
        }

        public ForgeConfigSpec build() { return new ForgeConfigSpec(values); }

        private <V extends ConfigValue<?>> V add(String name, BiFunction<List<String>, ValueSpec, V> make, Class<?> type,
                Object defaultValue, double min, double max) {
            V value = make.apply(Stream.concat(path.stream(), Stream.of(name)).toList(),
                    new ValueSpec(comment, type, defaultValue, min, max));
            comment = "";
            values.add(value);
            return value;
        }
    }

    public static class ValueSpec {
        private final String comment;
        private final Class<?> type;
        private final Object defaultValue;
        private final double min;
        private final double max;

        private ValueSpec(String comment, Class<?> type, Object defaultValue, double min, double max) {
            this.comment = comment;
            this.type = type;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
        }

        /** Right type and, for numbers, within range. */
        public boolean test(Object value) {
            return type.isInstance(value) && (!(value instanceof Number number)
                    || number.doubleValue() >= min && number.doubleValue() <= max);
        }

        public Object getDefault() { return defaultValue; }

        /** The file's text as this value's type, or null when it does not parse. */
        private Object parse(String text) {
            if (text == null) return null;
            if (type == Boolean.class) return text.equals("true") ? Boolean.TRUE : text.equals("false") ? Boolean.FALSE : null;
            try {
                return type == Integer.class ? Integer.valueOf(text) : Double.valueOf(text);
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
        public T get() { return (T) (owner != null && owner.loaded ? value : spec.defaultValue); }

        public void set(T value) { this.value = value; }

        public List<String> getPath() { return path; }

        @SuppressWarnings("unchecked")
        public T getDefault() { return (T) spec.defaultValue; }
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
