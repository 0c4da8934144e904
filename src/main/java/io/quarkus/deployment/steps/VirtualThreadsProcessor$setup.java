/*
 * Run-time step that configures virtual threads and then stores the recorder's current supplier in
 * the StartupContext. It depends on Config.readConfig having filled Config.VirtualThreadsConfig,
 * since a null root would reach the recorder otherwise. It also depends on a ShutdownContext
 * already stored in the context.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.virtual.threads.VirtualThreadsRecorder;

/**
 * Sets up the virtual-threads executor and publishes its supplier under "proxykey15".
 */
public class VirtualThreadsProcessor$setup implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VirtualThreadsProcessor.setup");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new VirtualThreadsRecorder();
        // The ShutdownContext is stored under its class's full name rather than a proxy key. The
        // cast throws ClassCastException if some other type is stored there.
        var shutdownContext = ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        // NORMAL matches the launch mode that Config.readConfig builds with.
        var mode = LaunchMode.NORMAL;

        recorder.setupVirtualThreads(Config.VirtualThreadsConfig, shutdownContext, mode);
        context.putValue("proxykey15", recorder.getCurrentSupplier());
    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
