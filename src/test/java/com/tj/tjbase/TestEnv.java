/*
 * Brings the base layer up the way app start-up does, but pointed at a ContentServer started on
 * port 0 from the data directory, so each caller gets a server of its own. setUp must run before
 * any request and stores the server in the shared static field. tearDown stops the server and
 * clears the field, so calling it twice, or without setUp, does nothing. waitFor is how tests wait
 * for xUtils callbacks, which arrive through the main looper.
 */
package com.tj.tjbase;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.Callable;

import stubs.server.ContentServer;

/**
 * Sets up the base layer as the app's start does, against a content server stand-in of its own
 * (a fresh store for each test).
 */
public final class TestEnv {

    /**
     * Set by setUp and cleared by tearDown, and read by ContentServerRule.server(), so it is null
     * outside a test.
     */
    public static ContentServer server;

    private TestEnv() {
    }

    public static Application setUp() throws Exception {
        // The base URL and JSON host used below are read from the running server rather than
        // fixed, so they can only be read after start.
        server = ContentServer.start(0, new File("stubs/server/data"));
        Application app = RuntimeEnvironment.getApplication();
        // The builder chain the app runs: preferences go to "test_sp" and requests to this
        // server's base URL and JSON host, and the xUtils and database config steps come last.
        TJBase.getInstance().init(app)
                .withSpFileName("test_sp")
                .withHost(server.baseUrl())
                .withJsonHost(server.jsonHost())
                .withNodeCode("xuyong")
                .withIcon(android.R.drawable.sym_def_app_icon)
                .withFontType("default")
                .initXUtils()
                .initDaoConfig();
        // ARouter is initialised with the same application so routed lookups work in tests.
        ARouter.init(app);
        return app;
    }

    public static void tearDown() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The ten-second deadline is in wall-clock time and is only checked after a failed
        // condition, so a condition that already holds returns at once without touching the
        // looper.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round runs the main looper's queued tasks so posted callbacks can change the
            // condition, then sleeps 5 ms so background request threads can progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
