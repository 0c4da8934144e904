/*
 * Creates a thread factory for NORMAL launch mode and stores it under proxykey19, which
 * ThreadPoolSetup createExecutor reads and casts to ThreadFactory.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new VertxCoreRecorder();

        var mode = LaunchMode.NORMAL;
        // Like the context-handler task, it reads nothing from the context, so it has no earlier
        // task to wait on.
        context.putValue("proxykey19", recorder.createThreadFactory(mode));

    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
