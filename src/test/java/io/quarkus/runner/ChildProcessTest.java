/*
 * Runs the program in separate JVMs through GeneratedMain with -D properties and checks its
 * combined output and exit code. run polls the log file until the start-up message appears, the
 * process exits, or sixty seconds pass. It then calls destroy and waits up to thirty seconds for
 * the process to end. The tests cover a normal start and stop, deprecation warnings, and two
 * configuration errors that end the start with exit code 1.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Jobs that need a JVM of their own: the program is started through its main class, and SIGTERM
 * is sent once it has started.
 */
class ChildProcessTest {

    @Test
    void startsStaysUpAndStopsOnSigterm() throws Exception {
        Result result = run();
        // The first line comes from the start-up report and the second from the stop report.
        // Together they show that the child started and then stopped after destroy.
        assertTrue(result.output.contains("apis-web-services 1.0.0-SNAPSHOT on JVM"), result.output);
        assertTrue(result.output.contains("apis-web-services stopped in"), result.output);
    }

    @Test
    void reportsEachDeprecatedPropertyThatIsSet() throws Exception {
        // Two properties use the empty client name between the double dots, and one uses the named
        // client "client". Only the first two are expected to be reported.
        Result result = run("-Dquarkus.smallrye-graphql-client..key-store=a.p12",
                "-Dquarkus.smallrye-graphql-client..trust-store-type=PKCS12",
                "-Dquarkus.smallrye-graphql-client.client.key-store=b.p12");
        assertTrue(result.output.contains("'quarkus.smallrye-graphql-client..key-store' config property is deprecated"),
                result.output);
        assertTrue(result.output.contains(
                "'quarkus.smallrye-graphql-client..trust-store-type' config property is deprecated"), result.output);
        // Splitting on the phrase gives one more piece than there are matches. For example, "a X b
        // X c" split on X gives 3 pieces, meaning 2 matches, so exactly two warnings are expected.
        assertEquals(2, result.output.split("is deprecated").length - 1, result.output);
    }

    @Test
    void unreadableKeyStoreStopsTheStart() throws Exception {
        Result result = run("-Dquarkus.tls.key-store.p12.path=missing/server.p12",
                "-Dquarkus.tls.key-store.p12.password=secret");
        assertTrue(result.output.contains("Failed to start application"), result.output);
        assertTrue(result.output.contains("cannot read the key store file 'missing/server.p12'"), result.output);
        // The start-up report must be absent, since the start failed before it could print.
        assertFalse(result.output.contains("started in"), result.output);
        assertEquals(1, result.exitCode);
    }

    @Test
    void unknownStorkDiscoveryTypeStopsTheStart() throws Exception {
        Result result = run("-Dquarkus.stork.hello.service-discovery.type=nowhere");
        assertTrue(result.output.contains("ServiceDiscoveryProvider not found for type nowhere"), result.output);
        assertEquals(1, result.exitCode);
    }

    record Result(String output, int exitCode) {
    }

    /** Runs the program until it has started or ended, then stops it with SIGTERM. */
    static Result run(String... properties) throws Exception {
        // Uses the same JDK and class path as the test JVM. The properties go before the main
        // class name so that the launcher treats them as JVM options.
        List<String> command = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path")));
        command.addAll(List.of(properties));
        command.add(GeneratedMain.class.getName());
        File log = File.createTempFile("child", ".log");
        log.deleteOnExit();
        // Standard output and standard error go to one temporary file, which run reads while the
        // child is still running.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(log).start();
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        // Polls every 100 ms. The loop ends when the start-up report appears, when the child exits
        // early (as on a failed start), or at the deadline.
        while (process.isAlive() && !Files.readString(log.toPath()).contains("started in")
                && System.nanoTime() < deadline) {
            Thread.sleep(100);
        }
        // On Unix-like systems, Process.destroy sends SIGTERM.
        process.destroy();
        assertTrue(process.waitFor(30, TimeUnit.SECONDS));
        // The file is read again after the child has exited, so the result includes the stop
        // output.
        return new Result(Files.readString(log.toPath()), process.exitValue());
    }
}
