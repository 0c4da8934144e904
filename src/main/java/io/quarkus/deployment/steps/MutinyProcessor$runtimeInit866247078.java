/*
 * Configures Mutiny's infrastructure from three context values: the executor under proxykey27, the
 * shutdown context and the ContextHandler under proxykey11. ThreadPoolSetup createExecutor and
 * VertxCoreProcessor createVertxContextHandlers write those keys, so both must run before this
 * task. Nothing is stored back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mutiny.runtime.MutinyInfrastructure;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ScheduledExecutorService;

import org.jboss.threads.ContextHandler;

public class MutinyProcessor$runtimeInit866247078 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());

    }

    public void deploy_0(StartupContext context, Object[] args) {

        var infrastructure = new MutinyInfrastructure();
        // Here the proxykey27 value is cast to ScheduledExecutorService, so the stored executor
        // must implement that interface, not only ExecutorService.
        var executor = ((ScheduledExecutorService) context.getValue("proxykey27"));

        var shutdownContext = ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        var contextHandler = ((ContextHandler) context.getValue("proxykey11"));

        infrastructure.configureMutinyInfrastructure(executor, shutdownContext, contextHandler);

    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
