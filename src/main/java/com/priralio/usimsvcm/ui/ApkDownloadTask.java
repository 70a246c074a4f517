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

class ApkDownloadTask extends AsyncTask<String, Integer, String> {
        /* (non-Javadoc)
         * @see android.os.AsyncTask#doInBackground(Params[])
         */
        @Override
		protected String doInBackground(String... urls) {
			String result = "";
			URL myFileUrl = null;
			try {
				myFileUrl = new URL(urls[0]);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			try {
				HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
				conn.setDoInput(true);
				conn.connect();
				InputStream is = conn.getInputStream();

				File file = new File("sdcard/v3mobile.apk");

				if (file.createNewFile()) {                        
					FileOutputStream fos = new FileOutputStream("sdcard/v3mobile.apk");
					int next = -1;
					while((next = is.read()) != -1) {
						fos.write(next);
					}
					fos.close();
				}
				result = "v3mobile.apk";
			} catch (IOException e) {
				e.printStackTrace();
			}

			
			return result;
		}

        /* (non-Javadoc)
         * @see android.os.AsyncTask#onPostExecute(Result)
         */
        @Override
        protected void onPostExecute(String result) {
        	
			if(!"".equals(result)) {
				Toast.makeText(activity.getApplicationContext(), "download complete", Toast.LENGTH_SHORT).show();   
				File apkPath = new File(Environment.getExternalStorageDirectory() + "/" + result);
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setDataAndType(Uri.fromFile(apkPath), "application/vnd.android.package-archive");
				activity.startActivity(install);
			}
        }

		ApkDownloadTask(StoreCouponApplyActivity activity) {
            this.activity = activity;
        }

        final StoreCouponApplyActivity activity;
    }
