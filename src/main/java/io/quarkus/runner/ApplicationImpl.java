/*
 * Boots the application through two ordered lists of StartupTask steps that share one static
 * StartupContext. The static initializer creates the context and runs the static-init steps once
 * per class load. doStart reads configuration, records the command-line arguments, runs the
 * run-time steps and prints the start-up report; doStop closes the context. Steps pass values only
 * through keys in the context, so a step that reads a key must be deployed after the step that
 * writes it.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.List;

/**
 * The application: runs the static-init steps when the class loads and the run-time steps on
 * start, in the order in which each step's values are published before they are read.
 */
public class ApplicationImpl extends Application {

    static final String NAME = "apis-web-services";
    static final String VERSION = "1.0.0-SNAPSHOT";
    static final String FEATURES = "cdi, jackson, mutiny, smallrye-context-propagation, smallrye-stork, tls-registry, vertx";

    /**
     * Static, so every ApplicationImpl instance and the tests that read keys from it see the same
     * context.
     */
    static final StartupContext STARTUP_CONTEXT;

    static {
        Timing.staticInitStarted(false);
        STARTUP_CONTEXT = new StartupContext();
        // The Vert.x current-context factory is stored here before the container steps that follow
        // it in this list.
        deploy(new JacksonProcessor$jacksonSupport(),
                new VertxProcessor$currentContextFactory(),
                new ArcProcessor$initializeContainer1770303700(),
                new ArcProcessor$notifyBeanContainerListeners1304312071(),
                new SyntheticBeansProcessor$initStatic1190120725(),
                new SmallRyeContextPropagationProcessor$buildStatic(),
                new VertxCoreProcessor$createVertxContextHandlers780169010(),
                new VertxCoreProcessor$createVertxThreadFactory1036986175());
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        // Must come first. The logging step reads the installed SmallRyeConfig, and the
        // virtual-threads step reads the static Config fields this call fills.
        Config.readConfig();
        // Set before the run-time steps run, so the command-line arguments are in the context when
        // those steps execute. The test later gets them back as "alpha" and "beta" through the
        // CommandLineArguments bean.
        STARTUP_CONTEXT.setCommandLineArguments(args);
        // Logging is set up first, and the IO thread detector is stored before the
        // blocking-operation step. Any exception from a step ends doStart here.
        deploy(new LoggingResourceProcessor$setupLoggingRuntimeInit(),
                new DeprecatedRuntimePropertiesBuildStep$reportDeprecatedProperties2011807353(),
                new ThreadPoolSetup$createExecutor2117483448(),
                new VertxCoreProcessor$eventLoopCount1012482323(),
                new VertxCoreProcessor$ioThreadDetector(),
                new BlockingOperationControlBuildStep$blockingOP558072755(),
                new MutinyProcessor$runtimeInit866247078(),
                new SmallRyeContextPropagationProcessor$build1909893707(),
                new VertxCoreProcessor$build1754895780(),
                new VirtualThreadsProcessor$setup(),
                new VertxProcessor$build(),
                new CertificatesProcessor$initializeCertificate877524439(),
                new SmallRyeStorkProcessor$initializeStork1271227497(),
                new SyntheticBeansProcessor$initRuntime975230615(),
                new ShutdownListenerBuildStep$setupShutdown1533204416());
        // Reached only after every step has returned, so a failed start prints no start-up report.
        Timing.printStartupTime(NAME, VERSION, Application.class.getPackage().getImplementationVersion(), FEATURES,
                List.of("prod"), false, false);
    }

    private static void deploy(StartupTask... steps) {
        // Steps run one at a time on the caller's thread, in argument order. An exception from one
        // step skips the rest and propagates to the caller.
        for (StartupTask step : steps) {
            step.deploy(STARTUP_CONTEXT);
        }
    }

    @Override
    protected void doStop() {
        STARTUP_CONTEXT.close();
        Timing.printStopTime(NAME, false);
    }

    @Override
    public String getName() {
        return NAME;
    }
}
