/*
 * A JUnit rule that wraps each test in TestEnv.setUp and tearDown, so a test class declares it as
 * a @Rule field and gets its own server. watch swaps a server method for a wrapper that logs each
 * call and delegates. await turns TestEnv.waitFor's checked exceptions into an AssertionError.
 * Answers collects what xUtils reports for a request, so a test can wait for it.
 */
package com.tj.tjbase.http;

import com.tj.tjbase.TestEnv;

import org.junit.rules.ExternalResource;
import org.xutils.common.Callback;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubs.server.ContentServer;
import stubs.server.Endpoint;

/**
 * Test support: the base layer set up against a fresh content server stand-in for each test
 * (TestEnv), plus a way to see which calls reach a server method and a callback that keeps answers.
 */
public class ContentServerRule extends ExternalResource {

    @Override
    protected void before() throws Throwable {
        TestEnv.setUp();
    }

    @Override
    protected void after() {
        TestEnv.tearDown();
    }

    public ContentServer server() {
        return TestEnv.server;
    }

    /**
     * Watches a server method from now on: one entry per call that reaches it, true when the call
     * came signed (a signed call reaches the method only when its signature checked out).
     */
    public List<Boolean> watch(String method) {
        // Takes the current handler first, so the wrapper delegates to it and keeps any handler
        // the test has already replaced.
        final Endpoint endpoint = server().endpoint(method);
        final List<Boolean> calls = new CopyOnWriteArrayList<>();
        // Registering replaces the method's handler, so calls made before this point are not
        // counted.
        server().register(method, request -> {
            calls.add(request.isSigned());
            return endpoint.handle(request);
        });
        return calls;
    }

    /** Runs the main looper (where xUtils posts its callbacks) until done, for at most 10 s. */
    public static void await(BooleanSupplier done) {
        try {
            TestEnv.waitFor(done::getAsBoolean);
        } catch (Exception e) {
            // BooleanSupplier cannot throw checked exceptions, so anything checked from waitFor,
            // such as an interrupted sleep, is rethrown as an AssertionError; a timeout is one
            // already.
            throw new AssertionError(e);
        }
    }

    /** A request callback that keeps what it is told. */
    public static class Answers implements Callback.CommonCallback<String> {
        /**
         * CopyOnWriteArrayList, so the await polls can read these lists while callbacks add to
         * them.
         */
        public final List<String> results = new CopyOnWriteArrayList<>();
        public final List<Throwable> errors = new CopyOnWriteArrayList<>();

        /** Waits for the first answer (a result or an error) and returns the result. */
        public String await() {
            // The wait stops as soon as either list is non-empty, and an error wins over a result
            // that may also have come.
            ContentServerRule.await(() -> !results.isEmpty() || !errors.isEmpty());
            if (!errors.isEmpty()) {
                throw new AssertionError("request failed", errors.get(0));
            }
            // Only the first result is returned; later ones stay in results, where tests count
            // them.
            return results.get(0);
        }

        @Override
        public void onSuccess(String result) {
            results.add(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            errors.add(ex);
        }

        @Override
        public void onCancelled(CancelledException cex) {
            // A cancelled request counts as an error, so await fails instead of waiting out its
            // ten seconds.
            errors.add(cex);
        }

        @Override
        public void onFinished() {
        }
    }
}
