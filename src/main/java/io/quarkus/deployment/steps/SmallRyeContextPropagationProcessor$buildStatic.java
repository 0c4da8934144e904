/*
 * Static-init step that passes one context provider and one context manager extension to
 * configureStaticInit. It stores nothing in the StartupContext, so later steps depend only on the
 * recorder call having run. As in every step here, deploy names the step and deploy_0 ignores its
 * empty argument array.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.context.ArcContextProvider;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.smallrye.mutiny.context.MutinyContextManagerExtension;

import java.util.ArrayList;

/**
 * Registers the thread-context providers and context manager extensions on the class path; the
 * run-time propagation step needs this first.
 */
public class SmallRyeContextPropagationProcessor$buildStatic implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new SmallRyeContextPropagationRecorder();

        // Raw ArrayLists, so element types are not checked at compile time. The capacity of 1 only
        // sizes the list for its single element, and another add would still grow it.
        var providers = new ArrayList(1);
        providers.add(new ArcContextProvider());
        var extensions = new ArrayList(1);
        extensions.add(new MutinyContextManagerExtension());

        recorder.configureStaticInit(providers, extensions);
    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
