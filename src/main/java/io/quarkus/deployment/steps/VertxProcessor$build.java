package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;

import java.util.function.Supplier;

/**
 * Starts Vert.x from the supplier in "proxykey37" and publishes the running instance under
 * "proxykey52", which the certificate and Stork steps read.
 */
public class VertxProcessor$build implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new VertxEventBusConsumerRecorder();
        // An earlier run-time step must already have published this supplier.
        var vertx = ((Supplier) context.getValue("proxykey37"));
        // The certificate and Stork steps read the started instance, so this step has to stay
        // ahead of them in ApplicationImpl.
        context.putValue("proxykey52", recorder.forceStart(vertx));
    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
