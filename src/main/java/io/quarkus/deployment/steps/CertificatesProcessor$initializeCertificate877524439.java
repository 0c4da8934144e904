/*
 * Validates TLS certificates at startup and publishes a supplier for later tasks. It reads the
 * TlsConfig mapping under the quarkus.tls prefix, the RuntimeValue under proxykey52 and the
 * shutdown context. It then stores recorder.getSupplier() under proxykey55, which
 * SyntheticBeansProcessor initRuntime reads.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.tls.runtime.CertificateRecorder;
import io.quarkus.tls.runtime.config.TlsConfig;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.ConfigProvider;

public class CertificatesProcessor$initializeCertificate877524439 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("CertificatesProcessor.initializeCertificate");
        deploy_0(context, $quarkus$createArray());

    }

    public void deploy_0(StartupContext context, Object[] args) {

        var recorder = new CertificateRecorder();
        var tlsConfig = ((SmallRyeConfig) ConfigProvider.getConfig())
                .getConfigMapping(TlsConfig.class, "quarkus.tls");

        var runtimeValue = ((RuntimeValue) context.getValue("proxykey52"));
        var shutdownContext = ((ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"));

        // Validation runs before the supplier is stored, so if it throws, proxykey55 is never set
        // and the exception leaves deploy.
        recorder.validateCertificates(tlsConfig, runtimeValue, shutdownContext);
        context.putValue("proxykey55", recorder.getSupplier());

    }

    public Object[] $quarkus$createArray() {

        return new Object[0];
    }

}
