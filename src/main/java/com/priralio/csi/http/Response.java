package com.priralio.csi.http;

public class Response {

	@SuppressWarnings("rawtypes")
	public static Response error(VolleyError error) {
		return new Response(error);
	}

	public static Response success(Object result, Cache.Entry cacheEntry) {
		return new Response(result, cacheEntry);
	}

	/** Returns whether this response is considered successful. */
	public boolean isSuccess() {
		return error == null;
	}

	/** Parsed response, or null in the case of error. */
	public final Object result;

	/** Cache metadata for this response, or null in the case of error. */
	public final Cache.Entry cacheEntry;

	/** Detailed error information, or null in the case of success. */
	public final VolleyError error;

	public boolean intermediate = false;

	private Response(Object result, Cache.Entry cacheEntry) {
		this.result = result;
		this.cacheEntry = cacheEntry;
		this.error = null;
	}

	@SuppressWarnings("rawtypes")
	private Response(VolleyError error) {
		this.result = null;
		this.cacheEntry = null;
		this.error = error;
	}

	public interface ErrorListener {
		/**
		 * Callback method that an error has occurred.
		 */
		public void onErrorResponse(VolleyError error);
	}

	public interface Listener {
		public void onResponse(Object object);
	}
}
