/*
 * This is the first run-time step. It reads three config mappings from the SmallRyeConfig that
 * Config.readConfig installed and passes them to LoggingSetupRecorder. The console mapping goes
 * into the recorder's constructor wrapped in a RuntimeValue. The run-time and build-time log
 * mappings share the "quarkus.log" prefix and are passed to initializeLogging as separate
 * arguments.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogRuntimeConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.eclipse.microprofile.config.ConfigProvider;

/**
 * Sets up run-time logging from the "quarkus.log" and "quarkus.console" mappings and publishes its
 * shutdown listener under "proxykey49".
 */
public class LoggingResourceProcessor$setupLoggingRuntimeInit implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("LoggingResourceProcessor.setupLoggingRuntimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        // The cast holds only because Config.readConfig built a SmallRyeConfig and installed it as
        // the current config. This step must therefore run after readConfig, which doStart calls
        // before deploying any run-time step.
        var config = ((SmallRyeConfig) ConfigProvider.getConfig());
        var consoleConfig = config.getConfigMapping(ConsoleRuntimeConfig.class, "quarkus.console");
        var recorder = new LoggingSetupRecorder(new RuntimeValue<>(consoleConfig));

        var logConfig = config.getConfigMapping(LogRuntimeConfig.class, "quarkus.log");
        var logBuildConfig = config.getConfigMapping(LogBuildTimeConfig.class, "quarkus.log");
        // Fixed to NORMAL, the same launch mode Config.readConfig builds its configuration with.
        var mode = LaunchMode.NORMAL;

        // No extra handlers, formatters or banner: the lists stay empty.
        context.putValue("proxykey49", recorder.initializeLogging(logConfig, logBuildConfig,
                DiscoveredLogComponents.ofEmpty(), new HashMap(), false, null, new ArrayList(), new ArrayList(),
                new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), null, mode, true));
    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
