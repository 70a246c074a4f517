package com.priralio.csi.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.priralio.csi.common.Util;
import com.priralio.csi.http.OnResponseListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Base of the managers that call the interest server. requestQueue sends a request on a worker
 * thread and hands the answer to OnSuccess or onError on the main thread.
 */
public class ManagerBase implements OnResponseListener {
	private static final String TAG = "ManagerBase";
	private static final int TIMEOUT_MILLISECONDS = 3000;

	protected Context mContext;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public ManagerBase(Context context) {
		this.mContext = context;
	}

	/**
	 * @param url request URL with its query
	 * @param isGet GET, otherwise POST
	 * @param isJson the answer goes to OnSuccess(JSONObject), otherwise to OnSuccess(String)
	 * @param useCaches the HTTP cache may answer
	 * @param withErrors errorCount and errorCodes go along as the APP_ERROR_CNT and APP_ERROR_CODE headers
	 */
	protected void requestQueue(final String url, final boolean isGet, final boolean isJson, final boolean useCaches,
			final boolean withErrors, final String errorCount, final String errorCodes) {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod(isGet ? "GET" : "POST");
					conn.setConnectTimeout(TIMEOUT_MILLISECONDS);
					conn.setReadTimeout(TIMEOUT_MILLISECONDS);
					conn.setUseCaches(useCaches);
					Util util = Util.getInstance();
					conn.setRequestProperty("APP_NO", util.getEncrypt512(util.getPhoneNumber(mContext)));
					conn.setRequestProperty("DEV_INFO", util.isTablet(mContext) ? "PAD" : "PHONE");
					conn.setRequestProperty("OS_INFO", util.getOsInfomation(mContext));
					conn.setRequestProperty("NW_INFO", util.getNetworkInformation(mContext));
					conn.setRequestProperty("DEV_MODEL", util.getDeviceModel());
					conn.setRequestProperty("CARRIER_TYPE", util.getTelecomName(mContext));
					if (withErrors) {
						conn.setRequestProperty("APP_ERROR_CNT", errorCount);
						conn.setRequestProperty("APP_ERROR_CODE", errorCodes);
					}
					int code = conn.getResponseCode();
					if (code != HttpURLConnection.HTTP_OK) {
						deliverError("HTTP " + code + " " + conn.getResponseMessage());
						conn.disconnect();
						return;
					}
					StringBuilder body = new StringBuilder();
					BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
					try {
						String line;
						while ((line = reader.readLine()) != null) {
							body.append(line);
						}
					} finally {
						reader.close();
					}
					final String text = body.toString();
					final JSONObject json = isJson ? new JSONObject(text) : null;
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							if (isJson) {
								OnSuccess(json);
							} else {
								OnSuccess(text);
							}
						}
					});
				} catch (Exception e) {
					deliverError(e.toString());
				}
			}
		}.start();
	}

	private void deliverError(final String error) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				onError(error);
			}
		});
	}

	@Override
	public void OnSuccess(String response) {
		Log.d(TAG, "OnSuccess: " + response);
	}

	@Override
	public void OnSuccess(JSONObject response) {
		Log.d(TAG, "OnSuccess: " + response);
	}

	@Override
	public void onError(String error) {
		Log.e(TAG, "onError: " + error);
	}
}
