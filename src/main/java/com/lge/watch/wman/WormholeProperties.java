/*
 * Static helpers that query, update and delete property rows through the content resolver. Reads
 * return the first column of the first row, converted to the default value's type. Writes go
 * through only when the provider resolves a MIME type for the URI; otherwise they report 0
 * affected rows.
 */
package com.lge.watch.wman;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

public class WormholeProperties
{
  public static final String CONTENT_PROPERTY = "content://com.lge.wman.property";
  public static final String LOCAL_PROPERTY_PREFIX = "content://com.lge.wman.property/local/";
  public static final String LOCAL_WORMHOLE_PROPERTY_PREFIX = "content://com.lge.wman.property/local/qpair/";
  public static final String PEER_PROPERTY_PREFIX = "content://com.lge.wman.property/peer/";
  public static final String PEER_WORMHOLE_PROPERTY_PREFIX = "content://com.lge.wman.property/peer/qpair/";
  public static final String WMAN_PROPERTY_AUTHORITY = "com.lge.wman.property";
  public static final String WMAN_PROPERTY_SCHEME_AUTHORITY = "content://com.lge.wman.property";
  private static final String logTag = WormholeProperties.class.getSimpleName();
  
  static Object queryProperty(Context context, Uri uri, Object defaultValue)
  {
	  Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
    // A null cursor or an empty result returns the caller's default. The cursor is closed in
    // finally even if reading throws.
    if (cursor != null)
    {
        	try
        	{
        		if (cursor.moveToFirst())
        		{
        			Log.e(logTag, "cursor.getString(0):" + cursor.getString(0));
        			defaultValue = readCursorValue(cursor, defaultValue);
        		}
        	}
    		finally
    		{
    			cursor.close();
    		}
    }
    return defaultValue;
  }
  
  static int updateProperty(Context context, Uri uri, ContentValues values)
  {
    int i = 0;
    if (isProviderAvailable(context, uri)) {
      i = context.getContentResolver().update(uri, values, null, null);
    }
    return i;
  }

  // Reads the first column in the type of the given default value
  private static Object readCursorValue(Cursor cursor, Object defaultValue)
  {
    // Only Integer, Float, Long and String defaults trigger a read. Any other default, including
    // null, is returned as is; for example, a Boolean default of true stays true even when a row
    // exists.
    if ((defaultValue instanceof Integer)) {
      defaultValue = Integer.valueOf(cursor.getInt(0));
    } else if ((defaultValue instanceof Float)) {
      defaultValue = Float.valueOf(cursor.getFloat(0));
    } else if ((defaultValue instanceof Long)) {
      defaultValue = Long.valueOf(cursor.getLong(0));
    } else if ((defaultValue instanceof String)) {
      defaultValue = cursor.getString(0);
    }
    return defaultValue;
  }
  
  static int deleteProperty(Context context, Uri uri)
  {
    int i = 0;
    if (isProviderAvailable(context, uri)) {
      i = context.getContentResolver().delete(uri, null, null);
    }
    return i;
  }
  
  /**
   * A null context logs and reports unavailable. A URI for which the resolver returns no type,
   * including one with no registered provider, also yields false.
   */
  static boolean isProviderAvailable(Context context, Uri uri)
  {
    boolean bool = false;
    if (context == null) {
      Log.e(logTag, "Peer.Link should be activated first");
    } else if (context.getContentResolver().getType(uri) != null) {
      bool = true;
    }
    return bool;
  }
}
