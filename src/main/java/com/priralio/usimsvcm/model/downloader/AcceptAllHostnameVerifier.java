/*
 * Host name check for HTTPS connections that hands every decision to the platform's default
 * verifier.
 */
package com.priralio.usimsvcm.model.downloader;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class AcceptAllHostnameVerifier implements HostnameVerifier
{
	// Delegates to the platform's default hostname verification
	public boolean verify(String hostname, SSLSession session)
	{
		// The default is fetched on each call, so a later
		// HttpsURLConnection.setDefaultHostnameVerifier change applies here too.
		return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
	}
}
