/*
 * Keeps a persistent status-bar notification that shows up to three membership items from the
 * wallet database. showNotification reads the items and fills the static card-image array from
 * cached thumbnails or a default drawable. It starts downloads for the remaining images, creates a
 * barcode generator for each item, and then calls updateNotification, which posts only when no
 * slot in either image array is null. postNotification builds a small layout and, from Jelly Bean
 * on, an expanded layout with barcode numbers, and wires each image to open the detail activity
 * for its item. The items list, both image arrays and the pending-download list are static state
 * shared by every call.
 */
package com.priralio.usimsvcm.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.ThumbnailDownloadWorker;
import com.priralio.usimsvcm.ui.WidgetMembershipDetailActivity;
import com.priralio.usimsvcm.ui.controller.RequestHelper;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Has only static members. Each showNotification run replaces items and both image arrays, so
 * earlier values do not survive a refresh.
 */
@SuppressLint("NewApi")
public class NotificationUtility
{
	/**
	 * The same id is used by notify and by cancel, so removeNotification clears exactly the
	 * notification that postNotification posts.
	 */
	private static final int NOTIFICATION_ID = 4;
	
	/**
	 * Holds the URLs of thumbnail requests that RequestHelper accepted. Every read and write in
	 * this class synchronizes on the list itself.
	 */
	static ArrayList pendingThumbnailUrls = new ArrayList();
	
	/**
	 * Holds the current item maps (keys ItemId, ItemName, ThumbnailUrl, RegisterYn, ContentNo,
	 * BarcodeType), at most three as produced by queryMembershipItems. Null until the first
	 * showNotification.
	 */
	private static ArrayList items = null;
	
	/**
	 * Index-aligned with items. A null slot means that item's card image is not available yet, and
	 * it blocks updateNotification.
	 */
	static Bitmap[] mainBitmaps = null;
	/**
	 * Index-aligned with items and drawn in the expanded layout. A null slot blocks
	 * updateNotification just as a null card image does.
	 */
	static Bitmap[] logoBitmaps = null;
	
	/**
	 * The one callback instance passed to every thumbnail request made here.
	 */
	private static IThumbnailListener thumbnailListener = new ThumbnailDownloadListener();
	
	/**
	 * The position must be a valid index into items. NEW_TASK lets the activity start from a
	 * notification's non-activity context, and CLEAR_TOP with SINGLE_TOP reuses an existing
	 * instance at the top of the stack.
	 */
	private static Intent createItemIntent(int position)
	{
		Intent detailItemIntent = new Intent(UsimsvcmApplication.getContext(), WidgetMembershipDetailActivity.class);
		
		detailItemIntent.putExtra("Action", "noti_launch");
		detailItemIntent.putExtra("caller", "NOTI");
		detailItemIntent.putExtra("serviceId", (String)((HashMap)items.get(position)).get("ItemId"));
		detailItemIntent.putExtra("serviceName", (String)((HashMap)items.get(position)).get("ItemName"));
		
		detailItemIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		
		return detailItemIntent;
	}
	
	/**
	 * Callers treat an empty result as meaning no cached file exists for the URL yet.
	 */
	private static String getThumbnailPath(String thumbnailUrl)
	{
		return ThumbnailPathCache.ineffaceableImageGetPath(thumbnailUrl, UsimsvcmApplication.getContext());
	}
	
	/**
	 * Linear scan over the current items. TextUtils.equals accepts nulls, and the method returns
	 * false when items is null.
	 */
	private static boolean isCurrentThumbnailUrl(String url)
	{
		if (items != null)
		{
			for (int i = 0; i < items.size(); ++i)
			{
				if (TextUtils.equals(url, (String)((HashMap)items.get(i)).get("ThumbnailUrl")))
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Cancels pending downloads whose URL no longer belongs to a current item first, then requests
	 * this URL only if it has no cached file. The URL is recorded only when the request was
	 * accepted.
	 */
	private static void loadThumbnail(String thumbnailUrl, int position)
	{
		ThumbnailDownloadWorker worker = ThumbnailDownloadWorker.getSingleton();
		
		synchronized (pendingThumbnailUrls)
		{
			if (!pendingThumbnailUrls.isEmpty())
			{
				Iterator it = pendingThumbnailUrls.iterator();
				
				while (it.hasNext())
				{
					String cancelUrl = (String)it.next();
					
					// Empty entries and URLs still used by a current item are left alone. Only
					// stale downloads are cancelled.
					if (!TextUtils.isEmpty(cancelUrl) && !isCurrentThumbnailUrl(cancelUrl))
					{
						worker.cancel(cancelUrl);
					}
				}
			}
		}
		
		String thumbnailPath = getThumbnailPath(thumbnailUrl);
		
		boolean request;
		
		// A request is made only when there is a URL and no cached file for it. The position is
		// passed along with the request.
		if (!TextUtils.isEmpty(thumbnailUrl) && TextUtils.isEmpty(thumbnailPath))
		{
			request = RequestHelper.requestThumbnail(thumbnailUrl, position, true, false, 0, 0, thumbnailListener, null, null);
			
			if (request)
			{
				synchronized (pendingThumbnailUrls)
				{
					pendingThumbnailUrls.add(thumbnailUrl);
				}
			}
		}
	}
	
	/**
	 * For each item, the image comes from the cached thumbnail file if one exists, otherwise from
	 * the default card drawable when RegisterYn is "Y". Otherwise the slot stays null and a
	 * download starts. For example, an item with no cached file and RegisterYn "N" leaves a null
	 * slot. The parameter and the local array hide the static fields of the same names, and the
	 * caller stores the result.
	 */
	private static Bitmap[] loadMainBitmaps(ArrayList items)
	{
		Bitmap[] mainBitmaps = new Bitmap[items.size()];
		
		HashMap item;
		
		String thumbnailPath;
		
		for (int i = 0; i < items.size(); ++i)
		{
			item = (HashMap)items.get(i);
			
			String thumbnailUrl = (String)item.get("ThumbnailUrl");
			
			thumbnailPath = getThumbnailPath(thumbnailUrl);
			
			if (!TextUtils.isEmpty(thumbnailPath) == true)
			{
				mainBitmaps[i] = ImageUtil.decode(thumbnailPath);
			}
			else if (TextUtils.equals((String)((HashMap)items.get(i)).get("RegisterYn"), "Y") == true)
			{
				mainBitmaps[i] = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.default_img_card_wallet);
			}
			else
			{
				mainBitmaps[i] = null;
				
				loadThumbnail(thumbnailUrl, i);
			}
			
			// Decoded and default images are treated alike: each is scaled to the notification
			// image size and then given rounded corners.
			if (mainBitmaps[i] != null)
			{
				int bw = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.notification_image_width);
				int bh = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.notification_image_height);
				
				Bitmap scaledBitmap = Bitmap.createScaledBitmap(mainBitmaps[i], bw, bh, true);
				
				int radius = UsimsvcmApplication.getContext().getResources().getDimensionPixelSize(R.dimen.notification_image_oval);
				
				mainBitmaps[i] = Utility.getRoundedCornerBitmap(scaledBitmap, radius);
			}
		}
		
		return mainBitmaps;
	}
	
	/**
	 * Creates one BarcodeGenerator per index, fed with that item's ContentNo and BarcodeType. The
	 * returned array has one slot per item and is not written here.
	 */
	private static Bitmap[] requestBarcodes(ArrayList items)
	{
		Bitmap[] barcodes = new Bitmap[items.size()];
		
		BarcodeGenerator barcodeGenerator;
		
		for (int i = 0; i < items.size(); ++i)
		{
			barcodeGenerator = new BarcodeGenerator(i);
			
			barcodeGenerator.generate((String)((HashMap)items.get(i)).get("ContentNo"), (String)((HashMap)items.get(i)).get("BarcodeType"));
		}
		
		return barcodes;
	}
	
	/**
	 * Clears the old list in place, then keeps only rows whose OrderItemType is "M", in database
	 * order. A null or empty result gives an empty list. For example, types M, C, M, M, M keep
	 * rows 0, 2 and 3, and the loop stops at row 3.
	 */
	private static ArrayList queryMembershipItems()
	{
		if (items != null)
		{
			items.clear();
		}
		
		DatabaseManager databaseManager = DatabaseManager.getSingleton(UsimsvcmApplication.getContext());
		
		ArrayList originList = databaseManager.requestDataBase(RequestTypeDb.readMyWalletMembershipTabList, null);
		
		ArrayList results = new ArrayList();
		
		if ((originList != null) && (!originList.isEmpty() == true))
		{
			HashMap item;
			
			for (int i = 0; i < originList.size(); ++i)
			{
				item = (HashMap)originList.get(i);
				
				if (TextUtils.equals((CharSequence)item.get("OrderItemType"), "M") == true)
				{
					results.add(item);
				}
				
				// The check runs after the add, so the loop stops as soon as the third item is
				// kept. Three matches the image slots in both layouts.
				if (results.size() == 3)
				{
					break;
				}
			}
		}
		
		return results;
	}
	
	/**
	 * Requires mainBitmaps and logoBitmaps to hold at least items.size() entries. The builder sets
	 * only the icon and ticker; both content views are assigned directly on the built
	 * notification.
	 */
	private static void postNotification()
	{
		Context context = UsimsvcmApplication.getContext();
		
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		Notification.Builder builder = new Notification.Builder(UsimsvcmApplication.getContext());
		
		builder.setSmallIcon(R.drawable.smart_wallet_small_icon);
		builder.setTicker(UsimsvcmApplication.getContext().getString(R.string.app_name));
		
		Notification noti = null;
		
		// Builder.build() exists only from API 16; getNotification serves older versions.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
		{
			noti = builder.getNotification(); // 4.1 -
		}
		else
		{
			noti = builder.build(); // 4.1 +
		}
		
		Intent notiIntent;
		
		PendingIntent closeItemIntent;
		
		PendingIntent membershipLogoItemIntent;
		
		RemoteViews smallContentView = new RemoteViews(UsimsvcmApplication.getContext().getPackageName(), R.layout.noti_lock);
		
		if (items != null && items.size() > 0)
		{
			smallContentView.setImageViewBitmap(R.id.main_img1, mainBitmaps[0]);
			
			Intent intentApp = createAppLaunchIntent();
			
			// Each PendingIntent gets its own request code (9996 down to 9988). With
			// FLAG_UPDATE_CURRENT, intents that match except for their extras would otherwise
			// share one PendingIntent and overwrite each other's serviceId.
			smallContentView.setOnClickPendingIntent(R.id.app_name, PendingIntent.getActivity(UsimsvcmApplication.getContext(), 9996, intentApp, PendingIntent.FLAG_UPDATE_CURRENT));
			
			Intent intentLaunch = createItemIntent(0);
			
			smallContentView.setOnClickPendingIntent(R.id.main_img1, PendingIntent.getActivity(UsimsvcmApplication.getContext(), 9995, intentLaunch, PendingIntent.FLAG_UPDATE_CURRENT));
			
			// Slots two and three are hidden first and shown again only when their item exists.
			smallContentView.setViewVisibility(R.id.main_img2, View.INVISIBLE);
			smallContentView.setViewVisibility(R.id.main_img3, View.INVISIBLE);
			
			if (items.size() > 1)
			{
				smallContentView.setImageViewBitmap(R.id.main_img2, mainBitmaps[1]);
				smallContentView.setViewVisibility(R.id.main_img2, View.VISIBLE);
				
				Intent intentLaunch2 = createItemIntent(1);
				
				smallContentView.setOnClickPendingIntent(R.id.main_img2, PendingIntent.getActivity(UsimsvcmApplication.getContext(), 9994, intentLaunch2, PendingIntent.FLAG_UPDATE_CURRENT));
			}
			
			if (items.size() > 2)
			{
				smallContentView.setImageViewBitmap(R.id.main_img3, mainBitmaps[2]);
				smallContentView.setViewVisibility(R.id.main_img3, View.VISIBLE);
				
				Intent intentLaunch3 = createItemIntent(2);
				
				smallContentView.setOnClickPendingIntent(R.id.main_img3, PendingIntent.getActivity(UsimsvcmApplication.getContext(), 9993, intentLaunch3, PendingIntent.FLAG_UPDATE_CURRENT));
			}
		}
		
		// The expanded view and max priority are applied only on API 16 and later, and only when
		// there is at least one item.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
		{
			if (items != null && items.size() > 0)
			{
				RemoteViews bigContentView = new RemoteViews(UsimsvcmApplication.getContext().getPackageName(), R.layout.noti_lock_expand);
				
				// 4.1 +
				bigContentView.setImageViewBitmap(R.id.noti_lock_expand_icon, mainBitmaps[0]);
				bigContentView.setImageViewBitmap(R.id.barcode_logo1, logoBitmaps[0]);
				// show the number in blocks of four characters
				bigContentView.setTextViewText(R.id.barcode_number1, ((String)((HashMap)items.get(0)).get("ContentNo")).replaceAll(".{4}", "$0 "));
				
				notiIntent = createAppLaunchIntent();
				
				bigContentView.setOnClickPendingIntent(R.id.noti_lock_expand_logo, PendingIntent.getActivity(UsimsvcmApplication.getContext(), 9992, notiIntent, PendingIntent.FLAG_UPDATE_CURRENT));
				
				closeItemIntent = PendingIntent.getActivity(UsimsvcmApplication.getContext(), 9991, createCloseIntent(), PendingIntent.FLAG_UPDATE_CURRENT);
				
				bigContentView.setOnClickPendingIntent(R.id.all_close, closeItemIntent);
				
				membershipLogoItemIntent = PendingIntent.getActivity(UsimsvcmApplication.getContext(), 9990, createItemIntent(0), PendingIntent.FLAG_UPDATE_CURRENT);
				
				bigContentView.setOnClickPendingIntent(R.id.barcode_layout1, membershipLogoItemIntent);
				
				if (items.size() > 1)
				{
					// Rows two and three are switched to visible only here; this method never
					// hides them.
					bigContentView.setViewVisibility(R.id.notification_line_layout2, View.VISIBLE);
					bigContentView.setImageViewBitmap(R.id.noti_lock_expand_icon_2, mainBitmaps[1]);
					bigContentView.setViewVisibility(R.id.barcode_layout2, View.VISIBLE);
					bigContentView.setImageViewBitmap(R.id.barcode_logo2, logoBitmaps[1]);
					// Uses the same grouping as item one. For example, ContentNo "1234567890"
					// becomes "1234 5678 90": each full block of four gets a trailing space and
					// the tail is left as is. ContentNo must be non-null here.
					bigContentView.setTextViewText(R.id.barcode_number2, ((String)((HashMap)items.get(1)).get("ContentNo")).replaceAll(".{4}", "$0 "));
					
					membershipLogoItemIntent = PendingIntent.getActivity(UsimsvcmApplication.getContext(), 9989, createItemIntent(1), PendingIntent.FLAG_UPDATE_CURRENT);
					
					bigContentView.setOnClickPendingIntent(R.id.barcode_layout2, membershipLogoItemIntent);
				}
				
				if (items.size() > 2)
				{
					bigContentView.setViewVisibility(R.id.notification_line_layout3, View.VISIBLE);
					bigContentView.setImageViewBitmap(R.id.noti_lock_expand_icon_3, mainBitmaps[2]);
					bigContentView.setViewVisibility(R.id.barcode_layout3, View.VISIBLE);
					bigContentView.setImageViewBitmap(R.id.barcode_logo3, logoBitmaps[2]);
					bigContentView.setTextViewText(R.id.barcode_number3, ((String)((HashMap)items.get(2)).get("ContentNo")).replaceAll(".{4}", "$0 "));
					
					membershipLogoItemIntent = PendingIntent.getActivity(UsimsvcmApplication.getContext(), 9988, createItemIntent(2), PendingIntent.FLAG_UPDATE_CURRENT);
					
					bigContentView.setOnClickPendingIntent(R.id.barcode_layout3, membershipLogoItemIntent);
				}
				
				noti.bigContentView = bigContentView;
				noti.priority = Notification.PRIORITY_MAX;
			}
		}
		
		// The small view is set on every path, even when there are no items and it carries no
		// images.
		noti.contentView = smallContentView;
		
		// FLAG_NO_CLEAR keeps the notification through a user's clear-all; it is removed through
		// removeNotification.
		noti.flags |= Notification.FLAG_NO_CLEAR;
		
		nm.notify(NOTIFICATION_ID, noti);
	}

	/**
	 * Checks every slot without stopping early and returns true if any is null. mainBitmaps must
	 * be non-null.
	 */
	private static boolean hasMissingMainBitmap()
    {
        boolean isMissing = false;

		for (int i = 0; i < mainBitmaps.length; ++i)
		{
			if (mainBitmaps[i] == null)
			{
				isMissing = true;
			}
		}

        return isMissing;
    }

	private static boolean hasMissingLogoBitmap()
    {
        boolean isMissing = false;

		for (int i = 0; i < logoBitmaps.length; ++i)
		{
			if (logoBitmaps[i] == null)
			{
				isMissing = true;
			}
		}

        return isMissing;
    }
	
	private static Intent createAppLaunchIntent()
	{
		Intent intentApp = new Intent(UsimsvcmApplication.getContext(), WidgetMembershipDetailActivity.class);
		
		intentApp.putExtra("Action", "application_launch");
		
		intentApp.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		
		return intentApp;
	}
	
	private static Intent createCloseIntent()
	{
		Intent intentClose = new Intent(UsimsvcmApplication.getContext(), WidgetMembershipDetailActivity.class);
		
		intentClose.putExtra("Action", "noti_close");
		
		intentClose.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
		
		return intentClose;
	}
	
	/**
	 * Posts only when every card image and every logo image slot is filled; otherwise it returns
	 * without changing the current notification.
	 */
	static void updateNotification()
	{
	    if ((hasMissingMainBitmap()) || (hasMissingLogoBitmap()))
	    {
	        return;
	    }
	    
	    postNotification();
	}
	
	public static void removeNotification()
	{
		Context context = UsimsvcmApplication.getContext();
		
		NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		nm.cancel(NOTIFICATION_ID);
	}
	
	/**
	 * Does nothing on API 13 and below. An empty item list cancels any posted notification instead
	 * of posting.
	 */
	public static void showNotification()
	{
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2)
		{
			items = queryMembershipItems();
			
			if ((items != null) && (items.size() > 0))
			{
				mainBitmaps = loadMainBitmaps(items);
				
				logoBitmaps = requestBarcodes(items);
				
				updateNotification();
			}
			else
			{
				removeNotification();
			}
		}
	}
}
