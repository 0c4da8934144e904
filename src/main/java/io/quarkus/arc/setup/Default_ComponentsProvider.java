/*
 * Builds the container's fixed list of ten singleton beans and the set of qualifier names it
 * recognises. One bean's factory calls a producer method on a new
 * SmallRyeContextPropagationProvider. The other nine are synthetic: their factory looks up a
 * function in ArcRecorder.syntheticBeanProviders by the bean's identifier, and it does so only
 * when the bean is created. Each identifier string here must therefore match the one used when
 * that function was registered, and registration must happen before the first creation. Each bean
 * pairs one qualifier with its bean types.
 */
package io.quarkus.arc.setup;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.CurrentContextFactory;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.SyntheticCreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.jackson.runtime.JacksonSupport;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.tls.TlsConfigurationRegistry;
import io.quarkus.virtual.threads.VirtualThreads;
import io.netty.channel.EventLoopGroup;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.context.SmallRyeThreadContext;
import io.vertx.core.Vertx;

import jakarta.enterprise.context.BeforeDestroyed;
import jakarta.enterprise.context.Destroyed;
import jakarta.enterprise.context.Initialized;
import jakarta.enterprise.inject.Any;
import jakarta.enterprise.inject.Default;
import jakarta.enterprise.util.AnnotationLiteral;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.eclipse.microprofile.context.ThreadContext;

/**
 * The container's components: its beans and the qualifiers that it knows. Loaded by the container
 * through META-INF/services.
 */
public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents(CurrentContextFactory currentContextFactory) {
        // One shared Default literal. SingletonBean adds Any to it, so by the CDI
        // default-qualifier rule an unqualified injection point of a listed type resolves to these
        // beans.
        Annotation defaultQualifier = Default.Literal.INSTANCE;
        // The two ExecutorService beans differ only by qualifier: the scheduled pool has Default
        // and the other has VirtualThreads. The two EventLoopGroup beans also differ only by
        // qualifier, Boss or Main, so an EventLoopGroup injection point must name one of them.
        // List.of rejects null entries.
        List<InjectableBean<?>> beans = List.of(
                // the producer method SmallRyeContextPropagationProvider.getAllThreadContext()
                new SingletonBean("io_quarkus_smallrye_context_runtime_SmallRyeContextPropagationProvider_getAllThreadContext",
                        creationalContext -> new SmallRyeContextPropagationProvider().getAllThreadContext(),
                        defaultQualifier, SmallRyeThreadContext.class, ThreadContext.class),
                synthetic("io_vertx_core_Vertx_74affa450965de1cd6a7217ce7ce0dbad2c16185",
                        defaultQualifier, Vertx.class),
                synthetic("java_util_concurrent_ScheduledExecutorService_1b99e1c346b34659814e428c17b35c11784b2a51",
                        defaultQualifier, ScheduledExecutorService.class, ExecutorService.class, Executor.class),
                synthetic("java_util_concurrent_ExecutorService_5c890da2586422cd5c2dcc05d69bab75eda938b4",
                        VirtualThreads.Literal.INSTANCE, ExecutorService.class),
                synthetic("io_smallrye_context_SmallRyeManagedExecutor_c8a6ee336643116a9fee059a268fd28fbb8024a8",
                        defaultQualifier, SmallRyeManagedExecutor.class, ManagedExecutor.class),
                synthetic("io_netty_channel_EventLoopGroup_06abb04b8d3bf6733527a55687d18606021e7fd3",
                        BossEventLoopGroup.Literal.INSTANCE, EventLoopGroup.class),
                synthetic("io_netty_channel_EventLoopGroup_67c518110073b27accf75cf9340a9d4b218043d8",
                        MainEventLoopGroup.Literal.INSTANCE, EventLoopGroup.class),
                synthetic("io_quarkus_tls_TlsConfigurationRegistry_c3690e7f4866a79befda78c4c24a5b11fe6d5e3a",
                        defaultQualifier, TlsConfigurationRegistry.class),
                synthetic("io_quarkus_jackson_runtime_JacksonSupport_56c398dc3fd5ab91aef6017dac718758e82b45da",
                        defaultQualifier, JacksonSupport.class),
                synthetic("java_lang_Object_b49eef409da9bd88621c260e1a58c4aaaa2f771a",
                        new AnnotationLiteral<CommandLineArguments>() {
                        }, String[].class));
        // Set.of throws IllegalArgumentException on a duplicate, so each qualifier class may be
        // listed once. The set covers every qualifier the beans above use, plus Any and the three
        // lifecycle qualifiers.
        Set<String> qualifiers = Set.of(Any.class.getName(), Default.class.getName(), Initialized.class.getName(),
                BeforeDestroyed.class.getName(), Destroyed.class.getName(), VirtualThreads.class.getName(),
                BossEventLoopGroup.class.getName(), MainEventLoopGroup.class.getName(),
                CommandLineArguments.class.getName());
        // Only the beans and qualifier names are supplied. Every other slot gets an empty list,
        // set or map, or List::of, which supplies an empty list.
        return new Components(beans, List.of(), List.of(), Set.of(), Map.of(), List::of, Map.of(), qualifiers, Map.of());
    }

    /** A synthetic bean whose instance the function registered for its identifier makes. */
    private static SingletonBean synthetic(String identifier, Annotation qualifier, Type... types) {
        // The registry lookup sits inside the lambda, so it runs when the bean is created, not
        // when getComponents runs. The function receives the container's creational context
        // wrapped in a SyntheticCreationalContextImpl built with two empty maps.
        return new SingletonBean(identifier, creationalContext -> ArcRecorder.syntheticBeanProviders.get(identifier)
                .apply(new SyntheticCreationalContextImpl<>(creationalContext, Map.of(), Map.of())), qualifier, types);
    }
}
