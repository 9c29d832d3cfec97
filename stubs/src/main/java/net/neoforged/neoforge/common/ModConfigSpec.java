// Stand-in for NeoForge's ModConfigSpec: each value's path, default and check; the host loads it from the config file.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.electronwill.nightconfig.core.UnmodifiableConfig;

/**
 * Invalid values fall back to defaults with a warning and missing ones silently, all in memory,
 * whereas NeoForge writes the corrected values back to the file.
 */
public class ModConfigSpec {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModConfigSpec.class);
    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Takes each value from the read config when it passes its check; anything else keeps the default, with a warning. */
    public void acceptConfig(UnmodifiableConfig config) {
        for (ConfigValue<?> value : values) value.load(config);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /** Comments are written into the file by NeoForge; the stand-in writes no file. */
        public Builder comment(String comment) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> pathOf(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(pathOf(name), defaultValue, o -> o instanceof Integer i && i >= min && i <= max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(pathOf(name), defaultValue, o -> o instanceof Double d && d >= min && d <= max));
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(pathOf(name), defaultValue, o -> o instanceof Boolean));
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(pathOf(name), defaultValue, o -> o instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> validator;
        private T value;

        ConfigValue(List<String> path, T defaultValue, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.validator = validator;
        }

        @SuppressWarnings("unchecked")
        void load(UnmodifiableConfig config) {
            Object read = config.get(path);
            if (read != null && !validator.test(read)) {
                LOGGER.warn("Config value {} = {} is not valid, using the default {}", String.join(".", path), read, defaultValue);
            }
            value = read != null && validator.test(read) ? (T) read : defaultValue;
        }

        @Override
        public T get() {
            if (value == null) throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, Predicate<Object> validator) {
            super(path, defaultValue, validator);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue, Predicate<Object> validator) {
            super(path, defaultValue, validator);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, Predicate<Object> validator) {
            super(path, defaultValue, validator);
        }
    }
}
