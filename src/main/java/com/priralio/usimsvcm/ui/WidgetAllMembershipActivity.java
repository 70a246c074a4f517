/*
 * Lists the membership entries stored for the widget in a grid, read from DatabaseManager with
 * readWidgetOrderAllList. If that read returns null or no rows, it broadcasts
 * ACTION_CALL_CHANGE_MEMBERSHIP and finishes at once. A click copies the chosen row's map fields
 * into extras and opens WidgetMembershipDetailActivity. Each scroll callback replaces a delayed
 * thumbnail loader for the visible range, so loading starts only after callbacks stop for 500 ms.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.WidgetAllMembershipAdapter;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.RecycleUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class WidgetAllMembershipActivity extends Activity implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener {

	/**
	 * Registered before the database read, so it exists even when onCreate finishes early;
	 * onDestroy unregisters it in both cases.
	 */
	private WidgetAllMembershipReceiver receiver;

	private DatabaseManager databaseManager;

	GridView gridView;
	WidgetAllMembershipAdapter adapter;
	ArrayList pendingThumbnailUrls = new ArrayList();

	private LinearLayout backLayout;

	/**
	 * The one pending loader; each new one replaces it, so removeCallbacks always targets the
	 * latest.
	 */
	private Runnable thumbnailRunnable;

	/**
	 * Rows read in onCreate; onItemClick indexes it by grid position.
	 */
	private ArrayList membershipList = null;

	IThumbnailListener thumbnailListener = new WidgetAllThumbnailListener(this);

	@Override
	public void onClick(View view) {
		if (view == backLayout) {
			finish();
		}
	}

	@Override
	public void onCreate(Bundle icicle) {
		// The window feature must be requested before content is set, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(icicle);
		setContentView(R.layout.widget_all_membership);

		IntentFilter intentFilter = new IntentFilter();
		receiver = new WidgetAllMembershipReceiver(this);
		intentFilter.addAction("com.priralio.usimsvcm.action.AIRPLANE_MODE");
		intentFilter.addAction("com.priralio.usimsvcm.widget.action.ACTION_FINISH_ALLMEMBERSHIP");
		// Only senders holding this permission can deliver broadcasts to the receiver.
		registerReceiver(receiver, intentFilter, "com.priralio.usimsvcm.permission.APP_BROADCAST", null);

		databaseManager = DatabaseManager.getSingleton(this);
		ArrayList list = databaseManager.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);

		// Null and empty results are handled alike; the return skips view setup, so gridView and
		// backLayout stay null.
		if (list == null) {
			sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP"));
			finish();
			return;
		} else if (list.size() == 0) {
			sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP"));
			finish();
			return;
		} else {
			gridView = (GridView) findViewById(R.id.gridview);
			adapter = new WidgetAllMembershipAdapter(this);

			// The database is read a second time here, and this list, not list above, backs the
			// grid and the clicks.
			membershipList = databaseManager.requestDataBase(RequestTypeDb.readWidgetOrderAllList, null);
			adapter.setData(membershipList);
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(this);
			gridView.setOnScrollListener(this);

			backLayout = (LinearLayout) findViewById(R.id.layout_back);
			backLayout.setOnClickListener(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (receiver != null) {
			receiver.clearAbortBroadcast();
			unregisterReceiver(receiver);
			receiver = null;
		}
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// Each row is a HashMap keyed by field name, and a key absent from the map gives a null
		// extra.
		HashMap hashItem = (HashMap) membershipList.get(position);
		Intent intent = new Intent(WidgetAllMembershipActivity.this, WidgetMembershipDetailActivity.class);
		intent.putExtra("CardId", (String) hashItem.get("ItemId"));
		intent.putExtra("CardName", (String) hashItem.get("ItemName"));
		intent.putExtra("RegisterYn", (String) hashItem.get("RegisterYn"));
		intent.putExtra("DirectMembershipType", (String) hashItem.get("DirectMembershipType"));
		intent.putExtra("NfcType", (String) hashItem.get("NfcType"));
		intent.putExtra("ImageUrl", (String) hashItem.get("ImageUrl"));
		intent.putExtra("ThumbnailUrl", (String) hashItem.get("ThumbnailUrl"));
		intent.putExtra("Barcode", (String) hashItem.get("Barcode"));
		intent.putExtra("ContentNo", (String) hashItem.get("ContentNo"));
		intent.putExtra("BarcodeType", (String) hashItem.get("BarcodeType"));
		intent.putExtra("Memo", (String) hashItem.get("Memo"));
		intent.putExtra("ViewType", (String) hashItem.get("ViewType"));
		intent.putExtra("DirectMembershipType", (String) hashItem.get("DirectMembershipType"));
		intent.putExtra("Action", "membership_detail"); // detail
		startActivity(intent);
	}

	/*
	 * scroll.
	 */
	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		// Drops the loader queued by the previous scroll callback before a new one is queued.
		view.removeCallbacks(thumbnailRunnable);
		// The range runs from the first visible position to first plus visible, e.g. first 6 and
		// visible 9 gives 6 to 15.
		requestThumbnail(gridView, first, first + visible);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {

	}

	public void requestThumbnail(GridView gridView, int first, int last) {
		gridView.removeCallbacks(thumbnailRunnable);
		thumbnailRunnable = new WidgetAllThumbnailLoader(this, first, last, gridView);
		// Each call within 500 ms replaces the queued loader, so only the range from the last call
		// is loaded.
		gridView.postDelayed(thumbnailRunnable, 500L);
	}

}
