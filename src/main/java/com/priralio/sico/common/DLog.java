/*
 * Sets up, once when the class loads, a java.util.logging Logger that writes to rotating files in
 * the root of external storage. Each record is stamped with the current time in month-day
 * hour:minute:second.millis form, followed by its message. The static level methods take an
 * Android-style tag and message. If the file cannot be opened, only a logcat line records the
 * failure and the logger field stays null.
 */
package com.priralio.sico.common;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class DLog {
	private static final boolean DEBUG = false;
	private static final boolean FILE = true;
	private static final String TAG = "DLOG";
	
	/**
	 * The %g in the pattern is replaced by FileHandler with the generation number, giving
	 * DLog0.txt and DLog1.txt.
	 */
	private static final String LOG_FILE_NAME = "DLog%g.txt";
	/**
	 * 512 * 1024 = 524288 bytes per file; with two files, at most about 1 MiB of log text is kept
	 * before the oldest is overwritten.
	 */
	private static final int LOG_FILE_SIZE_LIMIT = 512 * 1024;
	private static final int LOG_FILE_MAX_COUNT = 2;
	
	private static FileHandler fileHandler;
	private static Logger logger;

	static {
		try {
			// The final true makes the handler append to an existing file, so logs carry over
			// across process restarts instead of being truncated.
			fileHandler = new FileHandler(Environment.getExternalStorageDirectory() + File.separator +LOG_FILE_NAME, LOG_FILE_SIZE_LIMIT, LOG_FILE_MAX_COUNT, true);
			fileHandler.setFormatter(new Formatter() {
				@Override
				public String format(LogRecord record) {
					// formatter and date are declared below the static block and are set after it,
					// but format only reads them when a record is published, after class
					// initialization has finished.
					date.setTime(System.currentTimeMillis());
					StringBuilder sb = new StringBuilder(80);
					sb.append(formatter.format(date));
					sb.append(record.getMessage());
					return sb.toString();
				}
			});
			logger = Logger.getLogger(DLog.class.getName());
			logger.addHandler(fileHandler);
			logger.setLevel(Level.ALL);
			// Stops records from also going to the parent logger's handlers, so they reach only
			// the file.
			logger.setUseParentHandlers(false);
			Log.d(TAG, "init success");
		}
		catch (IOException e) {
			Log.d(TAG, "init failure");
		}
	}

	public static final void d(final String tag, final String msg) {
	}
	
	public static final void e(final String tag, final String msg) {
	}

	public static final void i(final String tag, final String msg) {
	}

	public static final void v(final String tag, final String msg) {
	}

	public static final void w(final String tag, final String msg) {
	}
	
	static final SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm:ss.SSS: ", Locale.getDefault());
	static final Date date = new Date();
}
