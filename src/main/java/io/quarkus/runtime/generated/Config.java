/*
 * Builds and installs the run-time configuration, then fills three static config roots by
 * reflection. readConfig registers six mappings on a SmallRyeConfig for the NORMAL launch mode and
 * installs it through QuarkusConfigFactory.setConfig. It then calls fill on each root, which walks
 * the root's @ConfigItem fields and converts the matching property values. The static fields are
 * null until readConfig runs. They are volatile and assigned only after fill returns, so a thread
 * that reads a field sees a fully filled object.
 */
package io.quarkus.runtime.generated;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogRuntimeConfig;
import io.quarkus.stork.StorkConfiguration;
import io.quarkus.tls.runtime.config.TlsConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.util.Optional;
import java.util.OptionalInt;

/**
 * The application's run-time configuration: builds the SmallRyeConfig that the start-up steps read
 * through ConfigProvider, and the config root objects that they read from the static fields.
 */
public class Config {

    public static volatile io.quarkus.runtime.ThreadPoolConfig ThreadPoolConfig;
    public static volatile io.quarkus.runtime.shutdown.ShutdownConfig ShutdownConfig;
    public static volatile io.quarkus.virtual.threads.VirtualThreadsConfig VirtualThreadsConfig;

    /**
     * Reads application.properties, system properties and environment variables; must run before
     * the run-time steps.
     */
    public static void readConfig() {
        // Two mappings share the quarkus.log prefix, one run-time and one build-time, and the
        // logging step reads both.
        SmallRyeConfig config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL)
                .withMapping(VertxConfiguration.class, "quarkus.vertx")
                .withMapping(TlsConfig.class, "quarkus.tls")
                .withMapping(StorkConfiguration.class, "quarkus.stork")
                .withMapping(LogRuntimeConfig.class, "quarkus.log")
                .withMapping(LogBuildTimeConfig.class, "quarkus.log")
                .withMapping(ConsoleRuntimeConfig.class, "quarkus.console")
                .build();
        // Installed so that ConfigProvider.getConfig in the run-time steps returns this very
        // instance, which the logging step casts to SmallRyeConfig.
        QuarkusConfigFactory.setConfig(config);

        // Each call creates new root objects, so a second readConfig replaces the references
        // instead of updating the old objects.
        ThreadPoolConfig = fill(config, new io.quarkus.runtime.ThreadPoolConfig(), "quarkus.thread-pool.");
        ShutdownConfig = fill(config, new io.quarkus.runtime.shutdown.ShutdownConfig(), "quarkus.shutdown.");
        VirtualThreadsConfig = fill(config, new io.quarkus.virtual.threads.VirtualThreadsConfig(), "quarkus.virtual-threads.");
    }

    /**
     * Sets each @ConfigItem field of the root from the property named after it under the prefix,
     * or from the default that the item declares.
     */
    private static <T> T fill(SmallRyeConfig config, T root, String prefix) {
        // getDeclaredFields covers only fields declared on the root's own class, not inherited
        // ones. Fields without @ConfigItem are skipped.
        for (Field field : root.getClass().getDeclaredFields()) {
            ConfigItem item = field.getAnnotation(ConfigItem.class);
            if (item == null) {
                continue;
            }
            // Inserts a hyphen wherever a lowercase letter meets an uppercase one, then lowercases
            // everything. For example, maxThreads with prefix "quarkus.thread-pool." becomes
            // "quarkus.thread-pool.max-threads". A capital run such as coreURL becomes core-url,
            // since only the lowercase-uppercase boundary is split.
            String name = prefix + field.getName().replaceAll("([a-z])([A-Z])", "$1-$2").toLowerCase();
            String value = config.getConfigValue(name).getValue();
            // A missing property falls back to the declared default, unless that default is the
            // NO_DEFAULT marker.
            if (value == null && !ConfigItem.NO_DEFAULT.equals(item.defaultValue())) {
                value = item.defaultValue();
            }
            try {
                field.setAccessible(true);
                // For an Optional field, the element class comes from the generic type argument,
                // and no value gives Optional.empty(). The cast to Class fails if that argument is
                // itself a parameterized type.
                if (field.getType() == Optional.class) {
                    Class<?> element = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    field.set(root, value == null ? Optional.empty() : Optional.of(config.convert(value, element)));
                } else if (field.getType() == OptionalInt.class) {
                    // OptionalInt fields are converted through Integer, and no value gives
                    // OptionalInt.empty().
                    field.set(root, value == null ? OptionalInt.empty() : OptionalInt.of(config.convert(value, Integer.class)));
                } else if (value != null) {
                    // wrap() turns a primitive field type into its box for convert. For example,
                    // an int field with value "3" gets Integer 3, which Field.set unboxes. With no
                    // value and no default, the field keeps its initial value.
                    field.set(root, config.convert(value, MethodType.methodType(field.getType()).wrap().returnType()));
                }
            } catch (IllegalAccessException e) {
                // After setAccessible(true) this exception is not expected, so it is rethrown
                // unchecked.
                throw new IllegalStateException(e);
            }
        }
        return root;
    }
}
