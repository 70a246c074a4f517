/*
 * Contract for sending one request with extra headers and returning the raw response.
 */
package com.priralio.csi.http;

import java.util.Map;

import org.apache.http.HttpResponse;

public interface HttpStack {
	public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders);
}
