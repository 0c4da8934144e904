/*
 * Starts one ApplicationImpl in this JVM, using a temporary PKCS12 key store and system
 * properties, and checks that each subsystem took those values. The checks cover: a worker pool
 * capped at three threads, two Vert.x event loops, blocking allowed off the event loop only, the
 * TLS key store, two static Stork addresses, and synthetic beans that return the live objects. All
 * tests share the single instance that start creates and stop stops. Some tests read values
 * straight from the static StartupContext by key.
 */
package io.quarkus.runner;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.EventLoopGroup;
import io.quarkus.arc.Arc;
import io.quarkus.jackson.runtime.JacksonSupport;
import io.quarkus.netty.BossEventLoopGroup;
import io.quarkus.netty.MainEventLoopGroup;
import io.quarkus.runtime.BlockingOperationControl;
import io.quarkus.runtime.annotations.CommandLineArguments;
import io.quarkus.tls.TlsConfigurationRegistry;
import io.quarkus.virtual.threads.VirtualThreads;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.smallrye.mutiny.infrastructure.Infrastructure;
import io.smallrye.stork.Stork;
import io.vertx.core.Vertx;
import io.vertx.core.impl.VertxInternal;

import jakarta.enterprise.util.AnnotationLiteral;

import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the application once, in this JVM, with configuration for each job.
 */
class ApplicationTest {

    @TempDir
    static Path dir;

    static ApplicationImpl application;

    @BeforeAll
    static void start() throws Exception {
        // keytool writes a self-signed RSA key pair under alias "server". The wait for exit code 0
        // makes a failed key generation stop the test here rather than later, during TLS setup.
        Path keyStore = dir.resolve("server.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "server", "-keyalg", "RSA", "-dname", "CN=localhost", "-storetype", "PKCS12",
                "-keystore", keyStore.toString(), "-storepass", "secret").inheritIO().start();
        assertEquals(0, keytool.waitFor());
        // These are set before start because readConfig reads system properties then. Max threads
        // 3 and event loops 2 are the numbers the tests below assert.
        System.setProperty("quarkus.thread-pool.max-threads", "3");
        System.setProperty("quarkus.vertx.event-loops-pool-size", "2");
        System.setProperty("quarkus.tls.key-store.p12.path", keyStore.toString());
        System.setProperty("quarkus.tls.key-store.p12.password", "secret");
        // Static discovery with two addresses, in the order the Stork test expects them back.
        System.setProperty("quarkus.stork.hello.service-discovery.type", "static");
        System.setProperty("quarkus.stork.hello.service-discovery.address-list", "localhost:8081,localhost:8082");
        application = new ApplicationImpl();
        // The arguments "alpha" and "beta" must come back through the CommandLineArguments bean.
        application.start(new String[] { "alpha", "beta" });
    }

    @AfterAll
    static void stop() {
        application.stop();
    }

    @Test
    void workerPoolHasTheConfiguredMaximumAndRunsMutinyTasks() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // Six tasks against a pool capped at three threads. Each task counts down only after
        // release opens, so three run and block while three wait.
        CountDownLatch done = new CountDownLatch(6);
        AtomicInteger running = new AtomicInteger();
        AtomicInteger peak = new AtomicInteger();
        Set<String> threads = ConcurrentHashMap.newKeySet();
        for (int i = 0; i < 6; i++) {
            Infrastructure.getDefaultExecutor().execute(() -> {
                threads.add(Thread.currentThread().getName());
                // peak keeps the highest number of tasks running at once. With a cap of three it
                // should reach 3 and stay there, because the queued tasks cannot start until a
                // running one leaves.
                peak.accumulateAndGet(running.incrementAndGet(), Math::max);
                try {
                    release.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                running.decrementAndGet();
                done.countDown();
            });
        }
        // Gives the pool half a second to start its threads before peak is read.
        Thread.sleep(500);
        assertEquals(3, peak.get());
        release.countDown();
        assertTrue(done.await(10, SECONDS));
        // Worker threads are expected to be named with the executor-thread- prefix.
        // threads::toString puts the observed names into the failure message.
        assertTrue(threads.stream().allMatch(name -> name.startsWith("executor-thread-")), threads::toString);
    }

    @Test
    void vertxHasTheConfiguredEventLoops() {
        AtomicInteger eventLoops = new AtomicInteger();
        // Counts the event loops by iterating the Netty group; 2 is the configured pool size.
        VertxCoreRecorder.getVertx().get().nettyEventLoopGroup().forEach(loop -> eventLoops.incrementAndGet());
        assertEquals(2, eventLoops.get());
    }

    @Test
    void blockingIsAllowedOnWorkerThreadsOnly() throws Exception {
        Vertx vertx = VertxCoreRecorder.getVertx().get();
        CompletableFuture<Boolean> onEventLoop = new CompletableFuture<>();
        // runOnContext called from a thread outside Vert.x runs the handler on an event loop,
        // where blocking must be refused.
        vertx.runOnContext(ignored -> onEventLoop.complete(BlockingOperationControl.isBlockingAllowed()));
        assertFalse(onEventLoop.get(10, SECONDS));
        // The same check run on Mutiny's default worker pool must allow blocking.
        assertTrue(CompletableFuture.supplyAsync(BlockingOperationControl::isBlockingAllowed,
                Infrastructure.getDefaultWorkerPool()).get(10, SECONDS));
    }

    @Test
    void tlsRegistryHoldsTheConfiguredKeyStore() throws Exception {
        // proxykey55 holds a Supplier of the registry, not the registry itself, so get() is
        // needed; the cast is unchecked.
        var registry = ((Supplier<TlsConfigurationRegistry>) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey55")).get();
        // "server" is the alias keytool created in start.
        assertTrue(registry.getDefault().orElseThrow().getKeyStore().containsAlias("server"));
    }

    @Test
    void storkServiceYieldsTheConfiguredAddresses() {
        // Waits up to ten seconds for discovery to return the instances.
        var instances = Stork.getInstance().getService("hello").getInstances().await().atMost(Duration.ofSeconds(10));
        assertEquals(List.of("localhost:8081", "localhost:8082"),
                instances.stream().map(instance -> instance.getHost() + ":" + instance.getPort()).toList());
    }

    @Test
    void syntheticBeansResolveToTheLiveObjects() throws Exception {
        var container = Arc.container();
        var vertx = (VertxInternal) VertxCoreRecorder.getVertx().get();
        // assertSame checks identity, so the bean must be the very Vert.x instance the recorder
        // started, not a copy.
        assertSame(vertx, container.instance(Vertx.class).get());

        // proxykey27 holds the worker pool. The Default ScheduledExecutorService bean must expose
        // that one object under all three executor types.
        var workerPool = ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey27");
        assertSame(workerPool, container.instance(ScheduledExecutorService.class).get());
        assertSame(workerPool, container.instance(ExecutorService.class).get());
        assertSame(workerPool, container.instance(Executor.class).get());
        // The VirtualThreads-qualified ExecutorService is a separate bean from the Default one.
        // Getting true back from a submitted task shows that it runs tasks.
        assertTrue(container.instance(ExecutorService.class, VirtualThreads.Literal.INSTANCE).get()
                .submit(() -> true).get(10, SECONDS));

        var managedExecutor = container.instance(SmallRyeManagedExecutor.class).get();
        assertSame(managedExecutor, container.instance(ManagedExecutor.class).get());
        assertEquals("ran", managedExecutor.supplyAsync(() -> "ran").get(10, SECONDS));

        // The Boss qualifier maps to Vert.x's acceptor group and the Main qualifier to its
        // event-loop group.
        assertSame(vertx.getAcceptorEventLoopGroup(),
                container.instance(EventLoopGroup.class, BossEventLoopGroup.Literal.INSTANCE).get());
        assertSame(vertx.getEventLoopGroup(),
                container.instance(EventLoopGroup.class, MainEventLoopGroup.Literal.INSTANCE).get());

        assertSame(((Supplier<?>) ApplicationImpl.STARTUP_CONTEXT.getValue("proxykey55")).get(),
                container.instance(TlsConfigurationRegistry.class).get());
        assertNotNull(container.instance(JacksonSupport.class).get());
        // The anonymous AnnotationLiteral selects the CommandLineArguments bean, and the arrays
        // are compared element by element.
        assertArrayEquals(new String[] { "alpha", "beta" }, container.instance(String[].class,
                new AnnotationLiteral<CommandLineArguments>() {
                }).get());
    }
}
