/*
 * Collects the constants of the zone features. These are a broadcast action and an extra key, a
 * server address, the names of the downloaded archive, text file and backup text file, and the
 * hour window and interval for update checks. They also include transition codes, HTTP timeouts,
 * and the detection and dwell timings.
 */
package com.priralio.sico.common;

import android.app.AlarmManager;

public class ZoneConfiguration {

	public final static String LOCATION_DATA = "com.priralio.sico.service.LOCATION_DATA";
	public final static String RECEIVE_EXTRA = "ZoneUpdateIntentServiceReceiveExtra";		

	public final static transient boolean TEST = false;

	public final static transient String ZONE_GW_SERVER_ADDR = "http://gateway.example:5012";	
	public final static transient String ZONE_ZIP_FILE_NAME = "zone_down.zip";
	public final static transient String ZONE_TEXT_FILE_NAME = "HOTPLACE.txt";
	public final static transient String ZONE_BACKUP_TEXT_FILE_NAME = "HOTPLACE_backup.txt";
	
	/**
	 * The check window runs from hour 2 to hour 24, with checks spaced one AlarmManager day apart.
	 */
	public final static int ZONE_UPDATE_CHECK_OPEN_HOUR = 2;
	public final static int ZONE_UPDATE_CHECK_CLOSE_HOUR = 24;
	public final static long ZONE_UPDATE_CHECK_INTERVAL_MILLISECONDS = AlarmManager.INTERVAL_DAY;
	
	/**
	 * Zone transition codes 1, 2 and 4 are distinct powers of two, each a single bit.
	 */
	public final static transient int ZONE_TRANSITION_ENTER = 1;
	public final static transient int ZONE_TRANSITION_EXIT = 2;
	public final static transient int ZONE_TRANSITION_DWELL = 4;

	/**
	 * Both timeouts are 3000 ms, three seconds each for connecting and for reading.
	 */
	public final static int HTTP_CONNECT_TIMEOUT_MILLISECONDS = 3000;
	public final static int HTTP_READ_TIMEOUT_MILLISECONDS = 3000;
	/**
	 * 60000 ms is one minute between detections; 300000 ms of dwell is five minutes.
	 */
	public final static long DETECTION_INTERVAL_MILLISECONDS = 60000;
	public static final long ZONE_CALLBACK_INTERVAL_MILLISECONDS = AlarmManager.INTERVAL_DAY;
	public static final int ZONE_DWELL_MILLISECONDS = 300000;
	
	/**
	 * Personal-zone transition codes 10 and 11 do not overlap the zone codes 1, 2 and 4; the
	 * search radius is 1000.
	 */
	public static final transient int PERSONAL_ZONE_TRANSITION_ENTER = 10;
	public static final transient int PERSONAL_ZONE_TRANSITION_EXIT = 11;
	public static final transient int PERSONAL_ZONE_CELL_ID_SEARCH_RADIUS = 1000;
}
