/*
 * Initializes Stork at startup from the StorkConfiguration mapping under the quarkus.stork prefix,
 * the shutdown context and the RuntimeValue under proxykey52. The certificate validation task
 * reads the same proxykey52 key, so both tasks get the same object. Nothing is stored back in the
 * context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.stork.SmallRyeStorkRecorder;
import io.quarkus.stork.StorkConfiguration;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class SmallRyeStorkProcessor$initializeStork1271227497 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeStorkProcessor.initializeStork");
        deploy_0(context, $quarkus$createArray());

    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new SmallRyeStorkRecorder();

        // The cast assumes the current config is a SmallRyeConfig; otherwise it throws
        // ClassCastException before the recorder is called.
        var storkConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(StorkConfiguration.class, "quarkus.stork");

        var shutdownContext = ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        var runtimeValue = ((RuntimeValue) context.getValue("proxykey52"));
        recorder.initialize(shutdownContext, runtimeValue, storkConfig);

    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
