package com.priralio.usimsvcm.ui.database;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Thumnail Path 저장하고 있는 클래스 
 */
public class ThumbnailPathCache
{
	private static DatabaseManager databaseManager;

	/**
	 * Maps url to path in memory. putPath creates it on first use, and clear() sets it back to
	 * null.
	 */
	public static HashMap thumbnails;

	public static void clear()
	{
		if(thumbnails != null) {
			thumbnails.clear();
			thumbnails = null;
		}
	}
	
	public static void clear(String url)
	{
		if(thumbnails != null) {
			thumbnails.remove(url);
		}
	}

	/**
	 * Returns null when the map is absent or empty, or when url has no entry.
	 */
	public static String getPath(String url)
	{
		String result = null;

		if(thumbnails == null || thumbnails.isEmpty()) {
			result = null;
		}else {
			result = (String)thumbnails.get(url);
		}

		return result;
	}

	/**
	 * 지울수 없는 이미지에 대한 path를 리턴함
	 * @param url
	 * @param context
	 * @return
	 */
	public static String ineffaceableImageGetPath(String url,Context context) {

		databaseManager = DatabaseManager.getSingleton(context);
		String result = "";
		ArrayList responseData = null;

		// Backed by the database, not by the in-memory map.
		responseData = databaseManager.requestDataBase(RequestTypeDb.readThumbnailUrlPath, url);

		if (responseData == null || responseData.size() == 0) {
			result = "";		
		}else
		{
			// Every row overwrites result, so the last row's ThumbnailPath wins. A null or empty
			// response gives "".
			for (int i = 0; i < responseData.size(); ++i) 
			{
				HashMap hash = null;
				hash = (HashMap)responseData.get(i);

				result = (String)hash.get("ThumbnailPath");
			}		 
		}

		return result;	
	}

	/**
	 * 지울수 없는 이미지에 대한 path를 put 함
	 * @param url
	 * @param path
	 * @param context
	 */
	public static void ineffaceableImagePutPath(String url, String path, Context context) {

		databaseManager = DatabaseManager.getSingleton(context);

		ArrayList list = new ArrayList();
		list.add(url);
		list.add(path);
		databaseManager.requestDataBase(RequestTypeDb.insertThumbnailUrlPath, list);
	}

	/**
	 * Thumnail Path put 
	 * @param url
	 * @param path
	 */
	public static void putPath(String url, String path)
	{
		if(thumbnails == null)
			thumbnails = new HashMap();

		thumbnails.put(url, path);
	}
}
