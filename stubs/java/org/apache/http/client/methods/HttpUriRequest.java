/* Stand-in for Apache HttpClient's HttpUriRequest (not in the android-all jar here): a request that can be aborted. */
package org.apache.http.client.methods;

/**
 * Only abort and isAborted are declared here, whereas Apache's HttpUriRequest also extends
 * HttpRequest and declares getMethod and getURI.
 */
public interface HttpUriRequest {
    void abort();

    boolean isAborted();
}
