/*
 * Checks client and server certificate chains by passing them to the platform's default X509 trust
 * manager, which is looked up again on every check.
 */
package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 시스템 기본 신뢰 저장소로 인증서를 검증한다
 */
class TrustAllCertsManager implements X509TrustManager
{
	final ImageFetcher fetcher;
	
	/**
	 * Instantiates a new trust manager.
	 *
	 * @param fetcher the fetcher
	 */
	TrustAllCertsManager(ImageFetcher fetcher) {
		super();
		this.fetcher = fetcher;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		getDefaultTrustManager().checkClientTrusted(chain, authType);
    }

	@Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
		getDefaultTrustManager().checkServerTrusted(chain, authType);
    }

	@Override
	public X509Certificate[] getAcceptedIssuers() {
		// Returns an empty issuer list instead of the default manager's list.
		return new X509Certificate[0];
	}

	// 시스템 기본 X509TrustManager를 찾는다
	private static X509TrustManager getDefaultTrustManager() throws CertificateException {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system default trust store.
			factory.init((KeyStore) null);
			for (TrustManager manager : factory.getTrustManagers()) {
				if (manager instanceof X509TrustManager) {
					return (X509TrustManager) manager;
				}
			}
		} catch (GeneralSecurityException e) {
			throw new CertificateException(e);
		}
		// Reached when the factory offers no X509TrustManager. This case and a factory error both
		// surface as a CertificateException, which the check methods pass on to their caller.
		throw new CertificateException("no default X509TrustManager");
	}
}
