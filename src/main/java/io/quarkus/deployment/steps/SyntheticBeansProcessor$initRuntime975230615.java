/*
 * Registers runtime-initialized synthetic beans with the bean container. Each source value goes
 * through ArcRecorder.createFunction and is stored under proxykey57, 58 and 61 to 66. Those keys
 * are then read back into a map from bean identifier to function, which goes to
 * initRuntimeSupplierBeans with an empty second map. Most source keys are written by the
 * thread-pool, context-propagation, Vert.x core and certificate tasks, so those must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(context, $quarkus$createArray());

    }

    public void deploy_0(StartupContext context, Object[] args) {
            var recorder = new ArcRecorder();

            // The raw command-line arguments sit under their named key, not a proxykey, and the
            // stored value must be a Supplier for this cast to pass.
            context.putValue("proxykey57", recorder.createFunction((Supplier) context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args")));
            context.putValue("proxykey58", recorder.createFunction((Supplier) context.getValue("proxykey15")));

            // "proxykey27" holds the executor itself, not a supplier, so it takes no Supplier cast.
            context.putValue("proxykey61", recorder.createFunction(context.getValue("proxykey27")));
            context.putValue("proxykey62", recorder.createFunction((Supplier) context.getValue("proxykey35")));
            context.putValue("proxykey63", recorder.createFunction((Supplier) context.getValue("proxykey37")));
            context.putValue("proxykey64", recorder.createFunction((Supplier) context.getValue("proxykey40")));
            context.putValue("proxykey65", recorder.createFunction((Supplier) context.getValue("proxykey39")));
            context.putValue("proxykey66", recorder.createFunction((Supplier) context.getValue("proxykey55")));

            // Keys are bean identifier strings and values are the functions just stored. Each of
            // the eight keys is put once, so no entry overwrites another.
            var beans = new HashMap();

            beans.put("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8", context.getValue("proxykey62"));


            // Only their identifiers tell the two EventLoopGroup beans apart. The first maps to
            // the proxykey40 function and the second to the proxykey39 function.
            beans.put("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3", context.getValue("proxykey64"));
            beans.put("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8", context.getValue("proxykey65"));

            beans.put("io_quarkus_tls_TlsConfigurationRegistry_c3690e7f4866a79befda78c4c24a5b11fe6d5e3a", context.getValue("proxykey66"));
            beans.put("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a", context.getValue("proxykey57"));
            beans.put("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51", context.getValue("proxykey61"));

            beans.put("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4", context.getValue("proxykey58"));
            beans.put("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185", context.getValue("proxykey63"));
            // The second map passed to initRuntimeSupplierBeans stays empty here.
            var otherBeans = new HashMap();

            recorder.initRuntimeSupplierBeans(beans, otherBeans);

    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
