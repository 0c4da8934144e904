/*
 * Registers one static-init synthetic bean. The Supplier under proxykey46 goes through
 * ArcRecorder.createFunction and is stored under proxykey60. It is then read back as the only
 * entry of the map given to initStaticSupplierBeans, alongside an empty second map.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.function.Supplier;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(context, $quarkus$createArray());

    }

    public void deploy_0(StartupContext context, Object[] args) {
        var recorder = new ArcRecorder();

        context.putValue("proxykey60", recorder.createFunction((Supplier) context.getValue("proxykey46")));

        var beans = new HashMap();

        // Reading proxykey60 returns the function stored just above, so the map value is that
        // function.
        beans.put("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da", context.getValue("proxykey60"));

        var otherBeans = new HashMap();

        recorder.initStaticSupplierBeans(beans, otherBeans);

    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
