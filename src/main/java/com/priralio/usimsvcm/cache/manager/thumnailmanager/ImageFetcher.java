package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.priralio.usimsvcm.util.ByteUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

/**
 * 원본 이미지를 가져와 디코드한다. http/https 는 내려받고(https 는 TrustAllCertsManager 와
 * AllowAllHostnameVerifier 로 검증), 그 밖의 주소(file, content, android.resource)는 ContentResolver 로 읽는다.
 */
public class ImageFetcher extends ImageWorker {
	private static final int CONNECT_TIMEOUT_MS = 10000;
	private static final int READ_TIMEOUT_MS = 30000;

	protected ImageFetcher(Context context) {
		super(context);
	}

	/**
	 * 원본을 읽어 resizer 크기에 맞춰 디코드한다. 읽거나 디코드할 수 없으면 null.
	 *
	 * @param useDiskCache false 면 HTTP 캐시도 쓰지 않는다
	 */
	@Override
	protected Bitmap processBitmap(Uri uri, ImageResizer resizer, boolean useDiskCache) {
		byte[] data = fetch(uri, useDiskCache);
		if (data == null || data.length == 0) {
			return null;
		}
		return resizer.decodeByteArray(data);
	}

	private byte[] fetch(Uri uri, boolean useCaches) {
		HttpURLConnection connection = null;
		InputStream in = null;
		try {
			String scheme = uri.getScheme();
			if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
				connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
				if (connection instanceof HttpsURLConnection) {
					SSLContext sslContext = SSLContext.getInstance("TLS");
					sslContext.init(null, new TrustManager[] { new TrustAllCertsManager(this) }, null);
					((HttpsURLConnection) connection).setSSLSocketFactory(sslContext.getSocketFactory());
					((HttpsURLConnection) connection).setHostnameVerifier(new AllowAllHostnameVerifier());
				}
				connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
				connection.setReadTimeout(READ_TIMEOUT_MS);
				connection.setUseCaches(useCaches);
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return null;
				}
				in = connection.getInputStream();
			} else {
				in = context.getContentResolver().openInputStream(uri);
			}
			return in != null ? ByteUtil.convertInputStreamToByteArray(in) : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
