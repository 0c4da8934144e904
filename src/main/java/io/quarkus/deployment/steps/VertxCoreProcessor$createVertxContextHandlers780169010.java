/*
 * Creates the execution context handler with true as its argument and stores it under proxykey11,
 * which ThreadPoolSetup createExecutor and MutinyProcessor runtimeInit read as a ContextHandler.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxContextHandlers780169010 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.createVertxContextHandlers");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new VertxCoreRecorder();
        // It reads nothing from the context, so it depends on no earlier task.
        context.putValue("proxykey11", recorder.executionContextHandler(true));
    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
