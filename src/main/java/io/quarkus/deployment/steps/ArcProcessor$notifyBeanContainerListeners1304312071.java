/*
 * Hands the container stored under proxykey72 to initBeanContainer with a new, empty listener
 * list, and stores the result under proxykey74. ArcProcessor initializeContainer puts proxykey72,
 * so it has to run before this task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class ArcProcessor$notifyBeanContainerListeners1304312071 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.notifyBeanContainerListeners");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        try {

            var recorder = new ArcRecorder();

            var listeners = new ArrayList();
            // The cast throws ClassCastException if proxykey72 holds something other than an
            // ArcContainer, and rethrow below passes that on as is.
            var container = ((ArcContainer) context.getValue("proxykey72"));

            context.putValue("proxykey74", recorder.initBeanContainer(container, listeners));

        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

    // Rethrows any throwable unchecked, without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable x) throws T {
        throw (T) x;
    }
}
