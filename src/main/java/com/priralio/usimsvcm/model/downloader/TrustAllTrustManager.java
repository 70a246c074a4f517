/*
 * X509 trust manager that forwards client and server certificate checks to the platform's default
 * trust manager, looked up once at construction. If no default can be found, both checks reject
 * every chain with a CertificateException and the accepted-issuer list is empty.
 */
package com.priralio.usimsvcm.model.downloader;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllTrustManager implements X509TrustManager
{
    final DownloadThread downloader;
    private final X509TrustManager defaultTrustManager;

    TrustAllTrustManager(DownloadThread downloadThread)
    {
        downloader = downloadThread;
        defaultTrustManager = findDefaultTrustManager();
    }

    // Looks up the platform's default X509 trust manager, or null if none is available
    private static X509TrustManager findDefaultTrustManager()
    {
        try
        {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the platform's default trust
            // store.
            factory.init((KeyStore) null);
            // The first X509TrustManager the factory offers is chosen; other trust manager types
            // are skipped.
            for (TrustManager trustManager : factory.getTrustManagers())
            {
                if (trustManager instanceof X509TrustManager)
                {
                    return (X509TrustManager) trustManager;
                }
            }
        }
        catch (GeneralSecurityException e)
        {
            // A lookup failure is not rethrown; it leaves the default null, which the check
            // methods turn into rejection.
            return null;
        }
        return null;
    }

    public void checkClientTrusted(X509Certificate chain[], String authType) throws CertificateException
    {
        if (defaultTrustManager == null)
        {
            throw new CertificateException("No default trust manager available");
        }
        defaultTrustManager.checkClientTrusted(chain, authType);
    }

    public void checkServerTrusted(X509Certificate chain[], String authType) throws CertificateException
    {
        if (defaultTrustManager == null)
        {
            throw new CertificateException("No default trust manager available");
        }
        defaultTrustManager.checkServerTrusted(chain, authType);
    }

    public X509Certificate[] getAcceptedIssuers()
    {
        if (defaultTrustManager == null)
        {
            // An empty array, not null, so callers can iterate over it without a null check.
            return (new X509Certificate[0]);
        }
        return defaultTrustManager.getAcceptedIssuers();
    }
}
