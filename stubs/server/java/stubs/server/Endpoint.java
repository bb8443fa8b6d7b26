// Stands in for the app's content server (which can't be had here): one server method.
package stubs.server;

import com.google.gson.JsonObject;

/**
 * One method of the server (the part of the URL after the host, e.g. "isSubscribe"). It returns
 * the whole answer envelope (see Json.ok / Json.error) or throws ApiError for an error envelope.
 * It runs while the server holds the store's lock.
 */
public interface Endpoint {
    JsonObject handle(Request request) throws Exception;
}
