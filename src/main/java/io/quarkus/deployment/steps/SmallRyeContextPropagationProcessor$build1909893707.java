/*
 * Sets up context propagation on the executor stored under proxykey27 and publishes a managed
 * executor under proxykey35. configureRuntime runs first with that executor and the shutdown
 * context. Then initializeManagedExecutor receives the same executor, and its result is what
 * SyntheticBeansProcessor initRuntime later reads as a Supplier.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1909893707 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());

    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new SmallRyeContextPropagationRecorder();

        // The Mutiny task reads this same proxykey27 value as a ScheduledExecutorService; here
        // only ExecutorService is required.
        var executor = ((ExecutorService) context.getValue("proxykey27"));
        var shutdownContext = ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        recorder.configureRuntime(executor, shutdownContext);

        context.putValue("proxykey35", recorder.initializeManagedExecutor(executor));

    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }
}
