/*
 * Lets the user edit a home-screen widget in one of two modes chosen by an intent extra: mobile
 * memberships or use places. onCreate loads that mode's rows from the database into a
 * drag-sortable list; drops reorder them, and the seek bar previews background opacity live.
 * Confirm writes the opacity and new order, sends two widget refresh broadcasts and closes; cancel
 * closes without writing. Visible-row thumbnails are requested through a 500 ms debounce, and one
 * preview thumbnail comes from the first row.
 */
package com.priralio.usimsvcm.ui;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.WidgetMembershipEditAdapter;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.drag.DragSortListView;
import com.priralio.usimsvcm.ui.listener.IThumbnailListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class WidgetMembershipEditActivity extends FragmentActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, DragSortListView.DropListener {

	private final String logTag = WidgetMembershipEditActivity.class.getSimpleName();
	
	private DatabaseManager databaseManager;
	
	private LinearLayout emptyLayout;
	private ImageView emptyIcon;
	private TextView emptyText;
	
	private Button cancelButton;
	
	private Button confirmButton;
	
	private ImageView maskImage;
	private TextView opacityText;
	private ImageView previewImage;
	private ImageView thumbnailView;
	private SeekBar opacitySeekBar;
	
	/**
	 * Opacity percentage read from the database in initViews; onClick saves the seek bar's
	 * progress, not this field.
	 */
	private int opacity;

	DragSortListView listView;
	WidgetMembershipEditAdapter adapter;
	
	ArrayList pendingThumbnailUrls = new ArrayList();
	
	IThumbnailListener thumbnailListener = new WidgetEditThumbnailListener(this);
	
	public static final String EXTRA_SETTING_TYPE = "extra_setting_type";
	/**
	 * Values for EXTRA_SETTING_TYPE; any value other than TYPE_MEMBERSHIP takes the use place path
	 * everywhere it is checked.
	 */
	public static final int TYPE_MEMBERSHIP = 0x0A;
	public static final int TYPE_USEPLACE = 0x0B;
	
	private int settingType; // 모바일멤버십, 자주가는곳
	
	/**
	 * Rows from the database, each a HashMap; drop reorders this list in place and loadThumbnail
	 * reads its first row.
	 */
	private ArrayList dataList;
	
	/** 썸네일 조회를 요청하는 동작 */
	private Runnable pendingThumbnailTask;
	
	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DebugMsg.d(logTag, "onCreate()");

		// No title bar.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_widget_membership_edit);
		
		databaseManager = DatabaseManager.getSingleton(this);
		// A missing extra defaults to membership mode.
		settingType = getIntent().getIntExtra(WidgetMembershipEditActivity.EXTRA_SETTING_TYPE, TYPE_MEMBERSHIP);
		
		// initViews must run before the data load because it creates the adapter and list view
		// used below. It also sets the adapter's type from settingType, which is why settingType
		// is read first.
		initViews();

		if(settingType == TYPE_MEMBERSHIP) 
			dataList = databaseManager.requestDataBase(RequestTypeDb.readWidgetOrderAllList,null);
		else
			dataList = databaseManager.requestDataBase(RequestTypeDb.readUsePlaceWidget,null);
		
		// 화면에 보여줄 데이터가 있는 경우
		if(dataList != null && !dataList.isEmpty()){
			emptyLayout.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			
			adapter.setData(dataList);
			adapter.notifyDataSetChanged();
			
		// 화면에 보여줄 데이터가 없는 경우
		} else {
			// The empty placeholder is sized and filled per mode from dimension, drawable and
			// string resources.
			emptyLayout.setVisibility(View.VISIBLE);
			listView.setVisibility(View.GONE);
			if(settingType == TYPE_MEMBERSHIP){
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)emptyIcon.getLayoutParams();
				params.width = getResources().getDimensionPixelSize(R.dimen.widget_no_membership_icon_width);
				params.height = getResources().getDimensionPixelSize(R.dimen.widget_no_membership_icon_height);
				emptyIcon.setLayoutParams(params);
				emptyIcon.setImageResource(R.drawable.ic_widget_membership_none);
				emptyText.setText(getResources().getString(R.string.widget_no_mobile_membership));
				// Even with nothing to edit, the membership widget is told to refresh.
				sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP"));
			} else {
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)emptyIcon.getLayoutParams();
				params.width = getResources().getDimensionPixelSize(R.dimen.widget_no_useplace_icon_width);
				params.height = getResources().getDimensionPixelSize(R.dimen.widget_no_useplace_icon_height);
				emptyIcon.setLayoutParams(params);
				emptyIcon.setImageResource(R.drawable.ic_widget_store_none);
				emptyText.setText(getResources().getString(R.string.widget_no_usual_useplace));
				// Use place mode sends its own refresh action instead.
				sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH")); 
			}
		}
		
		// Runs after dataList is set because the thumbnail comes from its first row.
		loadThumbnail();
	}

	/**
	 * 뒤로가기 키 이벤트 처리
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * 뷰 초기화
	 * 
	 * @return void 
	 */
	@SuppressWarnings("deprecation")
	private void initViews(){

		LinearLayout container = (LinearLayout)findViewById(R.id.container);
		// The current wallpaper drawable becomes the container background behind the preview.
		container.setBackgroundDrawable(WallpaperManager.getInstance(this).getDrawable());
		
		TextView title = (TextView)findViewById(R.id.title_text);
		title.setText(getString(R.string.widget_common_edit));
		
		cancelButton = (Button) findViewById(R.id.left_button);
		cancelButton.setBackgroundResource(R.drawable.bg_header_cancel_button);
		cancelButton.setVisibility(View.VISIBLE); 
		cancelButton.setOnClickListener(this);
		
		confirmButton = (Button) findViewById(R.id.right_button);
		confirmButton.setOnClickListener(this);
		
		listView = (DragSortListView)findViewById(R.id.widget_membership_edit_listview);
		listView.setRefreshEnable(1<<3);
		listView.setDropListener(this);
		
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		emptyIcon = (ImageView) findViewById(R.id.empty_icon);
		emptyText = (TextView) findViewById(R.id.empty_text);
		
		// The adapter is built with the list view and told the mode before it is attached.
		adapter = new WidgetMembershipEditAdapter(this, listView);
		adapter.setType(settingType);
		listView.setAdapter(adapter);
		
		listView.getController().setDragHandleId(R.id.drag_handle);

		maskImage = (ImageView) findViewById(R.id.mask);
		opacityText = (TextView) findViewById(R.id.opacity);
		
		previewImage = (ImageView) findViewById(R.id.preview_image);
		thumbnailView = (ImageView)findViewById(R.id.widget_edit_thumbnail);
	
		opacitySeekBar = (SeekBar) findViewById(R.id.seekbar_opacity);
		opacitySeekBar.setOnSeekBarChangeListener(this);
		
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),  R.drawable.selectshape_widget_1x1);
		
		/*
		 * CATCH-ALL MASK USING DST-OUT COMPOSITING MODE    
		 */
		Bitmap maskedBitmap = Bitmap.createBitmap(bitmap.getWidth(),  
		                                          bitmap.getHeight(), 
		                                          Bitmap.Config.ARGB_8888);
		// The canvas draws into a new ARGB_8888 bitmap the size of the 1x1 shape resource, which
		// starts fully transparent.
		Canvas mCanvas = new Canvas(maskedBitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		// DEFINE PAINT USED TO DRAW THE ACTUAL MASK
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		paint.setFilterBitmap(false);

		// DRAW SOURCE
		mCanvas.drawBitmap(bitmap, 0, 0, paint);

		paint.setXfermode(null);
		maskImage.setImageBitmap(maskedBitmap);
		
		// The stored opacity drives three things: the label (70 gives "70%"), the preview alpha
		// through Utility.calculateOpacity, and the seek bar position.
		opacity = databaseManager.getWidgetBGOpacity();
		opacityText.setText(String.format("%d%%", opacity));
		Drawable drawable = previewImage.getDrawable();
		drawable.setAlpha(Utility.calculateOpacity(opacity));
		previewImage.setImageDrawable(drawable);
		
		// When the value differs, setProgress reports it to onProgressChanged with fromUser false,
		// which reapplies the same label and alpha.
		opacitySeekBar.setProgress(opacity);
	}
	
	/**
	 * 버튼 클릭 이벤트 처리
	 * 
	 * @param View view
	 * @return void 
	 */
	@Override
	public void onClick(View view) {
		if (view == confirmButton) { // 저장 버튼 선택시
			
			// The value saved comes from the seek bar, so a moved slider followed by confirm
			// persists the new opacity.
			int opacity = opacitySeekBar.getProgress();
			databaseManager.setWidgetBGOpacity(opacity); // 투명도 저장
			ArrayList resultData = adapter.getData(); // 위젯 순서 저장
			
			// The two modes differ only in how they save: membership writes the whole list in one
			// request, use places one row at a time. Both send the same two refresh broadcasts
			// afterward.
			if(settingType == TYPE_MEMBERSHIP) {
				saveMembership(resultData);
				sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP"));
				sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH")); 
			} else {
				saveWidgetOrder(resultData);
				sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_CALL_CHANGE_MEMBERSHIP"));
				sendBroadcast(new Intent("com.priralio.usimsvcm.widget.action.ACTION_USEPLACE_UI_REFRESH")); 
			}
			finish();
		} else if (view == cancelButton) { // 뒤로가기 버튼 선택시
			// Cancel discards the edits because nothing has been written yet.
			finish();
		}
	}
	
	/**
	 * 위젯 바뀐 순서 DB 저장
	 * 
	 * @param ArrayList resultList
	 * @return void 
	 */
	private void saveWidgetOrder(ArrayList resultList){

		// Null or empty input returns without touching the database.
		if(resultList == null || resultList.isEmpty()){
			return;
		}
		
		HashMap<String, String> datamap;
					
		for(int i=0; i<resultList.size(); i++){
			// Each row must be a HashMap holding a UsePlaceId; any other element type throws
			// ClassCastException here.
			datamap = (HashMap<String, String>)resultList.get(i);

			ArrayList<String> dataList = new ArrayList<String>();
			dataList.add(datamap.get("UsePlaceId"));
			// The saved position is the first index equal to this row: rows A, B, C give [A's id,
			// "0"], [B's id, "1"], [C's id, "2"]. Two equal maps would both get the first one's
			// index.
			dataList.add(Integer.toString(resultList.indexOf(datamap)));
			
			ArrayList result = databaseManager.requestDataBase(RequestTypeDb.updateUsePlaceWidget, dataList);
			// A null result stops the loop, so earlier rows are already updated while later rows
			// keep their old stored order.
			if(result == null) {
				DebugMsg.v("","WIDGET ORDER FAIL");
				break;
			} else {
				DebugMsg.v("","WIDGET ORDER SUCCESS");
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	private void loadThumbnail() {
		Bitmap thumbnailBitmap = null;
		// Starts from a bundled shape per mode and replaces it only when the first row's thumbnail
		// resolves to a cached file.
		if(settingType == TYPE_MEMBERSHIP) {
			thumbnailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.selectshape_widget_mobilemembership);
		} else {
			thumbnailBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.selectshape_widget_useplace);
		}

		if(dataList != null && !dataList.isEmpty()){
			HashMap map = (HashMap)dataList.get(0);
			String path = (String)map.get("ThumbnailUrl");
	
			if(!TextUtils.isEmpty(path)) {
	
				// The thumbnail URL is mapped to a local file path; an empty path keeps the
				// bundled image.
				String filePath = ThumbnailPathCache.ineffaceableImageGetPath(path, this);
	
				if(!TextUtils.isEmpty(filePath)) {
					thumbnailBitmap = ImageUtil.decode(filePath);
				}
			}
		}
		
		// Scaling uses the view's layout-param width and height as pixels, so the layout must give
		// both as positive sizes. createScaledBitmap rejects zero or negative values such as
		// MATCH_PARENT.
		Bitmap bitmap = Bitmap.createScaledBitmap(thumbnailBitmap, thumbnailView.getLayoutParams().width , thumbnailView.getLayoutParams().height , true);
		thumbnailView.setImageBitmap(bitmap);
	}
	
	/**
	 * 모바일 멤버십 노출 여부 및 순서 저장
	 * 
	 * @param ArrayList resultList
	 * @return void 
	 */
	private void saveMembership(ArrayList resultList){
		if(resultList == null || resultList.isEmpty()){
			return;
		}	
		
		// The whole ordered list goes to the database in one request, and its result is not
		// checked.
		databaseManager.requestDataBase(RequestTypeDb.updateWidgetOrderAllList,resultList);
	}

	/**
	 * DragSortListView drop 이벤트 처리 함수
	 * 
	 * @param int from
	 * @param int to
	 * @return void 
	 */
	@Override
	public void drop(int from, int to) {
		// Equal positions skip both the move and the redraw. Moving from 0 to 2 in [A, B, C]
		// removes A to give [B, C], then inserts at 2 for [B, C, A].
		if (from != to) {
			HashMap data = (HashMap) dataList.get(from);
			dataList.remove(from);
			dataList.add(to, data);
			adapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * 위젯 편집 투명도 조절하는SeekBar Progress 체인지 이벤트 처리
	 * 
	 * @param SeekBar seekBar
	 * @param int progress
	 * @param boolean fromUser
	 * @return void 
	 */
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		DebugMsg.d(logTag, "onProgressChanged(" + progress + ", " + fromUser + ")");
		
		// 위젯 편집 투명도 조절에 따른 배경 화면 vs 미리보기 투명도 조절
		Drawable drawable = previewImage.getDrawable();
		// Only the preview and label change here; the database is written on confirm.
		drawable.setAlpha(Utility.calculateOpacity(progress));
		
		opacityText.setText(String.format("%d%%", progress));
		previewImage.setImageDrawable(drawable);
	}
	
	/**
	 * 위젯 편집 투명도 조절하는SeekBar StartTracking 이벤트 처리
	 * 
	 * @param SeekBar seekBar
	 * @return void 
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		DebugMsg.d(logTag, "onStartTrackingTouch(" + seekBar.getProgress() + ")");		
	}

	/**
	 * 위젯 편집 투명도 조절하는SeekBar StopTracking 이벤트 처리
	 * 
	 * @param SeekBar seekBar
	 * @return void 
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		DebugMsg.d(logTag, "onStopTrackingTouch(" + seekBar.getProgress() + ")");
	}

	/**
	 * 스크롤을 멈춘동안 보여지는 썸네일을 조회하는 동작을 실행한다.
	 * 
	 * @param view 뷰
	 * @param start 화면 시작로우
	 * @param end 화면 끝로우
	 */
	public void requestThumbnail(ListView view, int start, int end) {
		
		// 이전에 요청한 동작을 삭제한다.
		view.removeCallbacks(pendingThumbnailTask);
		
		// 지정한 간격(500밀리초) 이후에 화면에 보여지는 이미지에 대한 썸네일 조회를 요청한다.
		pendingThumbnailTask = new WidgetEditThumbnailLoader(this, start, end);
		// Each call replaces the pending loader, so during quick scrolling only the last range
		// runs. Stopping on rows 3 to 8 and then 5 to 10 within 500 ms loads only 5 to 10.
		view.postDelayed(pendingThumbnailTask, 500);
	}
}
