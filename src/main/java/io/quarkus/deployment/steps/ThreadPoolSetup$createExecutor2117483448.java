/*
 * Creates the main executor and stores it under proxykey27, where the Mutiny, context-propagation,
 * Vert.x core and synthetic-bean tasks read it. setupRunTime receives the shutdown context, NORMAL
 * launch mode, the ThreadFactory under proxykey19 and the ContextHandler under proxykey11. The
 * Vert.x thread-factory and context-handler tasks write those two keys, so they must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(context, $quarkus$createArray());

    }

    public void deploy_0(StartupContext context, Object[] args) {

        var config = Config.ThreadPoolConfig;

        // The recorder is built from Config.ThreadPoolConfig, the same object that
        // VertxCoreProcessor build passes to configureVertx.
        var recorder = new ExecutorRecorder(config);

        var shutdownContext = ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
        var mode = LaunchMode.NORMAL;
        var threadFactory = (ThreadFactory) context.getValue("proxykey19");
        var contextHandler = ((ContextHandler) context.getValue("proxykey11"));

        context.putValue("proxykey27", recorder.setupRunTime(shutdownContext, mode, threadFactory, contextHandler));

    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
