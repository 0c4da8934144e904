/*
 * Static-init step that stores the factory from
 * VertxEventBusConsumerRecorder.currentContextFactory in the shared StartupContext.
 * ApplicationImpl deploys it second, ahead of the container-initialising step, so the key is
 * already set when that step reads it. Moving it later would leave the key unset at that point.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxEventBusConsumerRecorder;

/**
 * Publishes the Vert.x-aware current context factory under "proxykey17", which the container step
 * reads.
 */
public class VertxProcessor$currentContextFactory implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxProcessor.currentContextFactory");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new VertxEventBusConsumerRecorder();
        context.putValue("proxykey17", recorder.currentContextFactory());
    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
