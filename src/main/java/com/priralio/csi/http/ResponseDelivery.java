package com.priralio.csi.http;

/**
 * Interface for delivering parsed responses and errors
 */
public interface ResponseDelivery {
	
	/** Parses a response from the worker thread and posts the result. */
	public void postResponse(Request<?> request, Response response);

	/**
	 * Parses a response from the worker thread and posts the result.
	 * 
	 * @param request
	 *            request that generated the response
	 * @param response
	 *            parsed response from the worker thread
	 * @param runnable
	 *            runnable to be executed after delivery
	 */
	public void postResponse(Request<?> request, Response response, Runnable runnable);

	/** Posts an error for the given request. */
	public void postError(Request<?> request, VolleyError error);

}
