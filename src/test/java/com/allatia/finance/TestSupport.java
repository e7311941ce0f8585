/*
 * Shared setup for the Robolectric tests: one stub HTTP server per JVM, serving the data folder
 * under the stubs.dir property, and a polling wait that steps the main looper's fake clock.
 */
package com.allatia.finance;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import stubserver.StubServer;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the stub server on the port that the JVM's proxy setting names, and a wait that
 * runs the main looper until the app's background work has landed.
 */
public final class TestSupport {
    private TestSupport() {
    }

    /**
     * Starts the stub server once per JVM (a system property remembers it across Robolectric's
     * sandboxes); every http:// URL of the app reaches it through the proxy setting.
     */
    public static synchronized void startServer() throws Exception {
        if (System.getProperty("stub.started") == null) {
            // The marker is set only after start returns, so a start that throws is tried again by
            // the next call.
            StubServer.start(Integer.getInteger("http.proxyPort"), Paths.get(System.getProperty("stubs.dir"), "data"));
            System.setProperty("stub.started", "true");
        }
    }

    /**
     * Runs the main looper, 10 ms of its clock at a time (so layout frames run too), until the
     * condition holds, or fails after ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // The condition is checked only after a step, so even a condition true at the start
            // costs 10 ms of looper time; the deadline is checked after the condition, so a
            // condition met on the last step still passes.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // A real sleep gives background threads time to progress, since idling the looper
                // runs no other thread.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
