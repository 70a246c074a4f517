package com.priralio.csi.http;

public interface Network {
	/**
	 * Performs the specified request.
	 * 
	 * @param request
	 *            Request to process
	 * @return the network response
	 */
	public NetworkResponse performRequest(Request<?> request);
}
