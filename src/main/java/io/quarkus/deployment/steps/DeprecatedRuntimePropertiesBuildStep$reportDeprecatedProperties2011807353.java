/*
 * Reports the fixed set of six GraphQL client property names listed below to
 * DeprecatedRuntimePropertiesRecorder. It reads nothing from the startup context and stores
 * nothing in it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.DeprecatedRuntimePropertiesRecorder;

import java.util.LinkedHashSet;

public class DeprecatedRuntimePropertiesBuildStep$reportDeprecatedProperties2011807353 implements StartupTask {
   
    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("DeprecatedRuntimePropertiesBuildStep.reportDeprecatedProperties");
        deploy_0(context, $quarkus$createArray());

    }

     public void deploy_0(StartupContext context, Object[] args) {

            var recorder = new DeprecatedRuntimePropertiesRecorder();

            // LinkedHashSet keeps insertion order and drops duplicates; the six names here are all
            // distinct, so the set ends with six entries.
            var properties = new LinkedHashSet();
            properties.add("quarkus.smallrye-graphql-client..trust-store-type");
            properties.add("quarkus.smallrye-graphql-client..trust-store-password");
            properties.add("quarkus.smallrye-graphql-client..key-store-password");
            properties.add("quarkus.smallrye-graphql-client..trust-store");
            properties.add("quarkus.smallrye-graphql-client..key-store");
            properties.add("quarkus.smallrye-graphql-client..key-store-type");

            // The recorder receives the set itself, with the names in the order they were added.
            recorder.reportDeprecatedProperties(properties);

    }

    public Object[] $quarkus$createArray() {

            return new Object[0];
    }
    
}
