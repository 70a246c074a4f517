package com.priralio.csi.http;

/**
 * Base of the request errors in this package.
 */
@SuppressWarnings("serial")
public class VolleyError extends Exception {
	public final NetworkResponse networkResponse;

	public VolleyError() {
		networkResponse = null;
	}

	public VolleyError(NetworkResponse response) {
		networkResponse = response;
	}

	public VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}
}
