/*
 * Run-time step that stores the detector from a new VertxCoreRecorder in the shared
 * StartupContext. In doStart it is deployed just before the blocking-operation step, so the key is
 * set before that step reads it. deploy_0 ignores its empty argument array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Publishes the Vert.x IO thread detector under "proxykey32" for the blocking-operation control
 * step.
 */
public class VertxCoreProcessor$ioThreadDetector implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("VertxCoreProcessor.ioThreadDetector");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new VertxCoreRecorder();
        context.putValue("proxykey32", recorder.detector());
    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
