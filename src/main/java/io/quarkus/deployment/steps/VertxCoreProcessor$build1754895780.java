/*
 * Configures Vert.x at startup and publishes three values for later tasks. configureVertx receives
 * the quarkus.vertx mapping, Config.ThreadPoolConfig, NORMAL mode, the shutdown context, an empty
 * customizer list and the executor under proxykey27; its result goes under proxykey37.
 * mainSupplier and bossSupplier are then stored under proxykey39 and proxykey40, which the
 * synthetic-bean task reads as EventLoopGroup suppliers.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.smallrye.config.SmallRyeConfig;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;

import org.eclipse.microprofile.config.ConfigProvider;

public class VertxCoreProcessor$build1754895780 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(context, $quarkus$createArray());

    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new VertxCoreRecorder();

        var vertxConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(VertxConfiguration.class, "quarkus.vertx");

        var threadPoolConfig = Config.ThreadPoolConfig;
        var customizers = new ArrayList();
        var mode = LaunchMode.NORMAL;

        var shutdownContext = ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));

        // Reading proxykey27 ties this task to ThreadPoolSetup createExecutor, which has to run
        // first.
        var executor = ((ExecutorService) context.getValue("proxykey27"));

        context.putValue("proxykey37", recorder.configureVertx(vertxConfig, threadPoolConfig, mode, shutdownContext, customizers, executor));
        // Both suppliers are taken after configureVertx returns, from the same recorder instance.
        context.putValue("proxykey39", recorder.mainSupplier());

        context.putValue("proxykey40", recorder.bossSupplier());

    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
