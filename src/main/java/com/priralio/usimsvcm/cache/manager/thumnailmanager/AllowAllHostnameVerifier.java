/*
 * Checks a server's hostname by passing every call straight to the platform's default
 * HttpsURLConnection hostname verifier and returning its answer.
 */
package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 기본 호스트명 검증기로 호스트명을 검증한다
 */
class AllowAllHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String hostname, SSLSession session) {
          return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
