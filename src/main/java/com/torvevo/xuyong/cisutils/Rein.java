/*
 * Holds the HTTP request a task is running so that cancel can abort it; the cancelled flag turns
 * true only when stop finds a set request not yet aborted.
 */
package com.torvevo.xuyong.cisutils;

import org.apache.http.client.methods.HttpUriRequest;

public class Rein {
	private HttpUriRequest httpUriRequest;
	private boolean isCancelled = false;

	public HttpUriRequest getHttpUriRequest() {
		return httpUriRequest;
	}

	public void setHttpUriRequest(HttpUriRequest httpUriRequest) {
		this.httpUriRequest = httpUriRequest;
	}

	public void stop() {
		if (httpUriRequest != null && !httpUriRequest.isAborted()) {
			httpUriRequest.abort();
			isCancelled = true;
		}
	}

	public boolean isCancelled() {
		return isCancelled;
	}
}
