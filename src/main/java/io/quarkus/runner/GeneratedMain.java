package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

/**
 * The jar's main class: starts the application and waits until SIGINT or SIGTERM stops it.
 */
public class GeneratedMain {

    public static void main(String[] args) {
        // This must be set before java.util.logging's LogManager is first touched, because the JDK
        // reads the property only once.
        System.setProperty("java.util.logging.manager", "org.jboss.logmanager.LogManager");
        Quarkus.run(args);
    }
}
