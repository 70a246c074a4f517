package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class TicketDetailApkDownloadTask extends AsyncTask {

	final TicketDetailActivity activity;

	TicketDetailApkDownloadTask(final TicketDetailActivity activity) {
		super();
		this.activity = activity;
	}

	protected String download(final String... urls) {
		URL url;
		try {
			url = new URL(urls[0]);
		} catch (MalformedURLException e) {
			e.printStackTrace();
			url = null;
		}
		String fileName;
		try {
			final HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
			httpURLConnection.setDoInput(true);
			httpURLConnection.connect();
			final InputStream inputStream = httpURLConnection.getInputStream();
			if (new File("sdcard/v3mobile.apk").createNewFile()) {
				final FileOutputStream fileOutputStream = new FileOutputStream("sdcard/v3mobile.apk");
				while (true) {
					final int read = inputStream.read();
					if (read == -1) {
						break;
					}
					fileOutputStream.write(read);
				}
				fileOutputStream.close();
			}
			fileName = "v3mobile.apk";
		} catch (IOException e) {
			e.printStackTrace();
			fileName = "";
		}
		return fileName;
	}

	protected void install(final String fileName) {
		if (!"".equals(fileName)) {
			Toast.makeText(this.activity.getApplicationContext(), "download complete", Toast.LENGTH_SHORT).show();
			final File file = new File(Environment.getExternalStorageDirectory() + "/" + fileName);
			final Intent intent = new Intent("android.intent.action.VIEW");
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
			this.activity.startActivity(intent);
		}
	}

	@Override
	protected Object doInBackground(final Object... params) {
		return this.download((String[]) params);
	}

	@Override
	protected void onPostExecute(final Object result) {
		this.install((String) result);
	}

}
