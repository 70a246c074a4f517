package com.priralio.usimsvcm.ui.sns.controller;

import com.priralio.usimsvcm.ui.sns.facebook.core.AsyncFacebookRunner.RequestListener;
import com.priralio.usimsvcm.ui.sns.facebook.core.FacebookError;
import com.priralio.usimsvcm.util.DebugMsg;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Skeleton base class for RequestListeners, providing default error 
 * handling. Applications should handle these error conditions.
 *
 */
public abstract class FbRequestListener implements RequestListener {
	
	/**
	 * Called when Facebook responds to a request with an error.
	 * Logs the error message and prints the stack trace.
	 */
	public void onFacebookError(FacebookError e, final Object state) {
		// All four default handlers ignore the state object passed with the request. A subclass
		// that needs it, or that must react to the failure, has to override the handler.
		DebugMsg.e("Facebook", e.getMessage());
		e.printStackTrace();
	}
	
	/**
	 * Called when a requested file is not found.
	 * Logs the error message and prints the stack trace.
	 */
	public void onFileNotFoundException(FileNotFoundException e,
			final Object state) {
		DebugMsg.e("Facebook", e.getMessage());
		e.printStackTrace();
	}
	
    /**
     * Called when a request fails with a network or I/O error.
     * Logs the error message and prints the stack trace.
     */
	public void onIOException(IOException e, final Object state) {
		// The defaults only log and print the trace, so a failed request otherwise ends silently.
		DebugMsg.e("Facebook", e.getMessage());
		e.printStackTrace();
	}
	
    /**
     * Called when a request URL is malformed.
     * Logs the error message and prints the stack trace.
     */
	public void onMalformedURLException(MalformedURLException e,
			final Object state) {
		DebugMsg.e("Facebook", e.getMessage());
		e.printStackTrace();
	}
}
