/*
 * Passes the value stored under proxykey32 to BlockingOperationRecorder.control, wrapped in a
 * one-element list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class BlockingOperationControlBuildStep$blockingOP558072755 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("BlockingOperationControlBuildStep.blockingOP");
        deploy_0(context, $quarkus$createArray());

    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new BlockingOperationRecorder();

        // Capacity 1 matches the single control added below; a null from getValue would still be
        // added, since ArrayList accepts null.
        var list = new ArrayList(1);
        var control = context.getValue("proxykey32");
        list.add(control);

        recorder.control(list);
    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
