/*
 * Runs in the static-init phase of ApplicationImpl. deploy names the step on the shared
 * StartupContext, then calls deploy_0 with an empty argument array that deploy_0 never reads. The
 * supplier is built with Optional.empty() and stored before any later step reads that key.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonSupportRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.Optional;

/**
 * Publishes the JacksonSupport supplier under "proxykey46"; no property naming strategy is set.
 */
public class JacksonProcessor$jacksonSupport implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new JacksonSupportRecorder();
        context.putValue("proxykey46", recorder.supplier(Optional.empty()));
    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
