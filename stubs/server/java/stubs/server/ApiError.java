// Stands in for the app's content server (which can't be had here): a request it refuses.
package stubs.server;

/**
 * Thrown by a handler to answer the error envelope {"suc":0,"message":message} (HTTP 200, as the
 * app expects business errors).
 */
public class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public ApiError(String message) {
        super(message);
    }
}
