/*
 * Builds the bean container at startup. deploy names the step, then deploy_0 creates an
 * ArcRecorder and passes it the shutdown context and the RuntimeValue stored under proxykey17. It
 * stores the container that initContainer returns under proxykey72. Any throwable from these steps
 * leaves through rethrow unchanged.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ArcProcessor$initializeContainer1770303700 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        try {

            var recorder = new ArcRecorder();
            var shutdownContext = ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));
            var runtimeValue = ((RuntimeValue) context.getValue("proxykey17"));

            context.putValue("proxykey72", recorder.initContainer(shutdownContext, runtimeValue, false));

        } catch (Throwable e) {
            // rethrow always throws x itself, so this outer throw is never reached; it only ends
            // the catch path.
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
