/*
 * Registers shutdown listeners. The recorder is built from Config.ShutdownConfig, and deploy_0
 * passes setListeners a one-element list holding the value under proxykey49, together with false.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.ArrayList;

public class ShutdownListenerBuildStep$setupShutdown1533204416 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ShutdownListenerBuildStep.setupShutdown");
        deploy_0(context, $quarkus$createArray());

    }

    public void deploy_0(StartupContext context, Object[] args) {

        var config = Config.ShutdownConfig;

        var recorder = new ShutdownRecorder(config);

        var list = new ArrayList(1);
        // The value is not cast, so whatever is stored under proxykey49, null included, goes into
        // the list as is.
        var listener = context.getValue("proxykey49");
        list.add(listener);

        recorder.setListeners(list, false);
    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
