/*
 * Shows a pager of stored quick-circle items inside a round window in a device cover, sized from
 * system circle dimensions and kept lit only for a limited time. onCreate loads the item list from
 * the database, passes it to the pager adapter and registers a receiver for cover and screen-off
 * broadcasts. When the global settings report quick view enabled with cover type 3, it reads the
 * circle geometry and resizes the views as percentages of the circle diameter. Touches restart a
 * 30-second keep-screen-on timer through the handler. Opening the cover relaunches the app at the
 * current item and closes this screen, and screen-off also closes it.
 */
package com.priralio.usimsvcm.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.QuickCircleViewPagerAdapter;
import com.priralio.usimsvcm.ui.adapter.holder.QuickCircleHolder;
import com.priralio.usimsvcm.ui.custom.CustomViewPager;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.database.RequestTypeDb;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.HashMap;

public class QuickCircleViewActivity extends Activity implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private CustomViewPager mViewPager;
	private QuickCircleViewPagerAdapter mViewPagerAdapter;
	
	/**
	 * Circle geometry in pixels, filled only by setCoverLayoutDimen; these stay 0 when the
	 * quick-cover branch in onCreate is skipped, so sizeCalculation and both detail-size getters
	 * then return 0.
	 */
	private int mCoverCircleDiameter;
	private int mCoverWidth;
	private int mCoverHeight;
	private int mCoverXpos;
	private int mCoverYpos;
	
	private FrameLayout mQuickCircleMainFrameLayout;
	
	private LinearLayout mQuickCircleTitleLayout;
	private ImageView mQuickCircleTitleImageView;
	private View mQuickCircleTitleLine;
	
	private LinearLayout mQuickCircleViewPagerLayout;
	
	private LinearLayout mQuickCircleBackButtonLayout;
	private Button mQuickCircleBackButton;
	
	private LinearLayout mQuickCircleLeftButtonLayout;
	private Button mQuickCircleLeftButton;
	
	private LinearLayout mQuickCircleRightButtonLayout;
	private Button mQuickCircleRightButton;
	
	private LinearLayout mQuickCircleNoneLayout;
	private ImageView mQuickCircleNoneImageView;
	private TextView mQuickCircleNoneTextView;
	
	private BroadcastReceiver receiver;
	private final String  ACTION_ACCESSORY_COVER_EVENT = "com.lge.android.intent.action.ACCESSORY_COVER_EVENT";
	private final String EXTRA_ACCESSORY_COVER_STATE = "com.lge.intent.extra.ACCESSORY_COVER_STATE";
    /**
     * Values of the cover-state extra; the receiver reads a missing extra as opened.
     */
    private final int EXTRA_ACCESSORY_COVER_OPENED = 0;
    private final int EXTRA_ACCESSORY_COVER_CLOSED = 1;
    
    /**
     * Handler message that clears keep-screen-on; BACKLIGHT_DURATION is its delay in milliseconds,
     * 30 seconds.
     */
    private final int MESSAGE_BACKLIGHT_OFF = 0;
    private final int BACKLIGHT_DURATION = 30000;
	private final int BACKLIGHT_ON = 0;
	private final int BACKLIGHT_OFF = 1;
	private DatabaseManager mCommDb;
	private ContentResolver mContentResolver;
	/**
	 * Both are read from Settings.Global in onCreate; the layout resizing and the receiver act
	 * only when this is true and the type equals 3.
	 */
	private boolean mQuickCircleEnabled = false;
	private int mQuickCoverType;
	
	private Handler mHandler;
	/**
	 * Item rows from the database, also passed to the adapter; indexed by pager position in
	 * onPageSelected and in the receiver.
	 */
	ArrayList<HashMap<String, String>> mQuickCircleData = null;
	
	/**
	 * Chooses the top-margin rule in initQuickCircleLayout; set from Build.DEVICE in onCreate.
	 */
	private boolean isG3 = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Window mWindow = getWindow();
		if (mWindow != null) {
			// Lets this screen appear over the lock screen, and the transparent window background
			// keeps the area around the layout see-through.
			mWindow.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		
		// Brightness raised here is restored in onDestroy.
		Utility.setMaxScreenBrightness(this);
		
		setContentView(R.layout.quickcircle_activity);
		
		mContentResolver 		= getContentResolver();
		
		receiver=new intentReceiver();
		
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_ACCESSORY_COVER_EVENT);  
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		// Registered here and unregistered in onDestroy; until the quick-cover check further down
		// succeeds, the receiver ignores both actions.
		this.registerReceiver(receiver, filter);
		
		String mDevice = Build.DEVICE;
		isG3 = (mDevice.equals("g3") || mDevice.equals("tiger6")) ? true : false;
		
		mCommDb				= DatabaseManager.getSingleton(this);
		 
		// May return null or an empty list; either one leads to the empty-state view below.
		mQuickCircleData 	= mCommDb.requestDataBase(RequestTypeDb.readQuickCircleAllList, null);  
		
		mViewPager = (CustomViewPager) findViewById(R.id.quickcircle_viewpager);

		mViewPagerAdapter = new QuickCircleViewPagerAdapter(this);
		mViewPagerAdapter.setDataSet(mQuickCircleData);
		
		mViewPager.setAdapter(mViewPagerAdapter);
		mViewPager.setOnPageChangeListener(this);
		

		mQuickCircleMainFrameLayout = (FrameLayout) findViewById(R.id.quickcircle_framelayout);
		
		mQuickCircleTitleLayout = (LinearLayout) findViewById(R.id.quickcircle_title_layout);
		mQuickCircleTitleImageView = (ImageView) findViewById(R.id.quickcircle_title);
		mQuickCircleTitleLine = findViewById(R.id.quickcircle_title_line);
		
		mQuickCircleViewPagerLayout = (LinearLayout) findViewById(R.id.quickcircle_viewpager_layout);
		
		mQuickCircleBackButtonLayout = (LinearLayout) findViewById(R.id.quickcircle_backbutton_layout);
		mQuickCircleBackButton = (Button) findViewById(R.id.quickcircle_backbutton);
		mQuickCircleBackButton.setOnClickListener(this);
		
		mQuickCircleLeftButtonLayout = (LinearLayout) findViewById(R.id.quickcircle_left_button_layout);
		mQuickCircleLeftButton = (Button) findViewById(R.id.quickcircle_left_button);
		mQuickCircleLeftButton.setOnClickListener(this);
		
		mQuickCircleRightButtonLayout = (LinearLayout) findViewById(R.id.quickcircle_right_button_layout);
		mQuickCircleRightButton = (Button) findViewById(R.id.quickcircle_right_button);
		mQuickCircleRightButton.setOnClickListener(this);
		
		mQuickCircleNoneLayout = (LinearLayout) findViewById(R.id.quickcircle_none_layout);
		mQuickCircleNoneImageView = (ImageView) findViewById(R.id.quickcircle_none_image);
		mQuickCircleNoneTextView = (TextView) findViewById(R.id.quickcircle_none_text);
		
		// Shows the empty-state view and hides the pager and both arrows when there are no items,
		// or when the platform is newer than KITKAT_WATCH and the user is not an admin.
		if( (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH && !Utility.isAdminUser()) || mQuickCircleData == null || mQuickCircleData.size() < 1 ) {
			mQuickCircleNoneLayout.setVisibility(View.VISIBLE);
			mQuickCircleViewPagerLayout.setVisibility(View.GONE);
			mQuickCircleLeftButton.setVisibility(View.GONE);
			mQuickCircleRightButton.setVisibility(View.GONE);
		}
		
		// for LCD timer off
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch(msg.what) {
					case MESSAGE_BACKLIGHT_OFF :
						backLightOptionSetting(BACKLIGHT_OFF);
					break;
				}				
			}
		};
		
		backLightOptionSetting(BACKLIGHT_ON);
		
		// A missing setting reads as 0, which turns off the round-window layout and the receiver's
		// handling.
		mQuickCircleEnabled = Settings.Global.getInt(mContentResolver, "quick_view_enable", 0) == 1;
		
		mQuickCoverType = Settings.Global.getInt(mContentResolver, "cover_type", 0);
		
		// setCoverLayoutDimen must run first, because initQuickCircleLayout sizes and places every
		// view from the diameter and positions it reads.
		if( mQuickCircleEnabled && mQuickCoverType == 3 ) {
			setCoverLayoutDimen();
			
			initQuickCircleLayout();
		}
	}

	@Override
	public void onClick(View v) {
		if( v == mQuickCircleBackButton ) {
			finish();
		} else if( v == mQuickCircleLeftButton ) {
			// Left arrow steps one page back and does nothing on the first page.
			int position = mViewPager.getCurrentItem();
			if( position != 0 ) {
				mViewPager.setCurrentItem(position-1);
			}
		} else if( v == mQuickCircleRightButton ) {
			int position = mViewPager.getCurrentItem();
			if( position < mViewPagerAdapter.getCount() ) {
				mViewPager.setCurrentItem(position+1);
			}
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		// Drops any pending backlight-off message so the handler does not act after the activity
		// is destroyed.
		mHandler.removeMessages(MESSAGE_BACKLIGHT_OFF);
		
		Utility.rollbackScreenBrightness(this);
	}
	
	private void setCoverLayoutDimen() {
		int resourceId;

	 	// Each dimension is looked up by name in a system package at runtime; getIdentifier
	 	// returns 0 for an unknown name, and getDimensionPixelSize then throws
	 	// Resources.NotFoundException.
	 	resourceId = getResources().getIdentifier("config_circle_window_width", "dimen", "com.lge.internal");
	 	mCoverWidth = getResources().getDimensionPixelSize(resourceId);
	 			 	
	 	resourceId = getResources().getIdentifier("config_circle_window_height", "dimen", "com.lge.internal");
	 	mCoverHeight = getResources().getDimensionPixelSize(resourceId);

	 	resourceId = getResources().getIdentifier("config_circle_diameter", "dimen", "com.lge.internal");
	 	mCoverCircleDiameter = getResources().getDimensionPixelSize(resourceId);

	 	resourceId = getResources().getIdentifier("config_circle_window_x_pos", "dimen", "com.lge.internal");
	 	mCoverXpos = getResources().getDimensionPixelSize(resourceId);

	 	resourceId = getResources().getIdentifier("config_circle_window_y_pos", "dimen", "com.lge.internal");
	 	mCoverYpos = getResources().getDimensionPixelSize(resourceId);
	 		
	}
	
	private void initQuickCircleLayout() {
		ViewGroup.LayoutParams vParams;

		LinearLayout.LayoutParams oParams = (LinearLayout.LayoutParams) mQuickCircleMainFrameLayout.getLayoutParams();
		oParams.width  = mCoverCircleDiameter;
		oParams.height = mCoverCircleDiameter;
		// A negative x position centers the circle horizontally; otherwise x becomes the left
		// margin.
		if( mCoverXpos < 0 ) {
			oParams.gravity = Gravity.CENTER_HORIZONTAL;
		} else {
			oParams.leftMargin = mCoverXpos;
		}
		if( isG3 ) {
			oParams.topMargin = mCoverYpos;
		} else {
			// Centers the circle vertically inside the cover window: y 100, window height 1200 and
			// diameter 1000 give a top margin of 100 + 200 / 2 = 200.
			oParams.topMargin = mCoverYpos + (mCoverHeight - mCoverCircleDiameter) / 2;
		}
		mQuickCircleMainFrameLayout.setLayoutParams(oParams);
		
		// Every size below is a percentage of the diameter; the title (20.8), back-button row
		// (15.6) and title line (2.1) are the same amounts that getViewPagerDetailHeight
		// subtracts.
		int titleLayoutHeight = sizeCalculation(20.8);
		vParams = mQuickCircleTitleLayout.getLayoutParams();
		vParams.height = titleLayoutHeight;
		mQuickCircleTitleLayout.setLayoutParams(vParams);

		vParams = mQuickCircleTitleImageView.getLayoutParams();
		vParams.width = sizeCalculation(50.2);
		
		vParams.height = titleLayoutHeight;
		mQuickCircleTitleImageView.setLayoutParams(vParams);
		
		vParams = mQuickCircleTitleLine.getLayoutParams();
		vParams.height = sizeCalculation(2.1);
		mQuickCircleTitleLine.setLayoutParams(vParams);
		
		// Serves as the back-button row height, the back-button width, the width of each arrow
		// column and the side of the empty-state image.
		int buttonLayoutWidth  = sizeCalculation(15.6);
		vParams = mQuickCircleBackButtonLayout.getLayoutParams();
		vParams.height = buttonLayoutWidth;
		mQuickCircleBackButtonLayout.setLayoutParams(vParams);
		
		int buttonHeight = sizeCalculation(10.0);
		vParams = mQuickCircleBackButton.getLayoutParams();
		vParams.width = buttonLayoutWidth;
		vParams.height = buttonHeight;
		mQuickCircleBackButton.setLayoutParams(vParams);
		
		vParams = mQuickCircleLeftButtonLayout.getLayoutParams();
		vParams.width = buttonLayoutWidth;
		mQuickCircleLeftButtonLayout.setLayoutParams(vParams);
		
		vParams = mQuickCircleRightButtonLayout.getLayoutParams();
		vParams.width = buttonLayoutWidth;
		mQuickCircleRightButtonLayout.setLayoutParams(vParams);
		
		vParams = mQuickCircleLeftButton.getLayoutParams();
		vParams.width = buttonHeight;
		vParams.height = buttonHeight;
		mQuickCircleLeftButton.setLayoutParams(vParams);
		
		vParams = mQuickCircleRightButton.getLayoutParams();
		vParams.width = buttonHeight;
		vParams.height = buttonHeight;
		mQuickCircleRightButton.setLayoutParams(vParams);
		
		oParams = (LinearLayout.LayoutParams) mQuickCircleNoneImageView.getLayoutParams();
		oParams.width = buttonLayoutWidth;
		oParams.height = buttonLayoutWidth;
		mQuickCircleNoneImageView.setLayoutParams(oParams);
		
		oParams = (LinearLayout.LayoutParams) mQuickCircleNoneTextView.getLayoutParams();
		oParams.topMargin = sizeCalculation(5.2);
		mQuickCircleNoneTextView.setLayoutParams(oParams);
		// setTextSize(float) takes scaled pixels, so this text stays 13sp whatever the diameter.
		mQuickCircleNoneTextView.setTextSize(13.0f);
	}
	
	/**
	 * Returns rate percent of the diameter, truncated toward zero by the int cast; for example,
	 * diameter 1000 and rate 10.0 give 1000 / (100.0 / 10.0) = 100.
	 */
	public int sizeCalculation(double rate) {
		int size = 0;
		
		size = (int) (mCoverCircleDiameter / (100.0 / rate));
		
		return size;
	}
	
	/**
	 * Width left for a page after two 15.6% arrow columns are taken off the diameter.
	 */
	public int getViewpagerDetailWidth() {
		return mCoverCircleDiameter - (sizeCalculation(15.6) * 2);
	}
	
	/**
	 * Height left for a page after the title, the back-button row and the title line, using the
	 * same percentages as initQuickCircleLayout.
	 */
	public int getViewPagerDetailHeight() {
		return mCoverCircleDiameter - (sizeCalculation(20.8)) - (sizeCalculation(15.6)) - (sizeCalculation(2.1));
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Hides the left arrow on the first page and the right arrow on the last.
		mQuickCircleLeftButton.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
		mQuickCircleRightButton.setVisibility(position == (mViewPagerAdapter.getCount() - 1) ? View.GONE : View.VISIBLE);
		
		HashMap<String, String> data = mQuickCircleData.get(position);
		
		// Finds the page view tagged with this position and loads the thumbnail only when that
		// view, its row and its stored holder are all present; pages that have not been created
		// yet are skipped.
		View rootView = mViewPager.findViewWithTag(position);
		
		if( rootView != null && data != null ) {   
			QuickCircleHolder holder = (QuickCircleHolder) rootView.getTag(R.id.quickcircle_detail_main_layout);
			
			if( holder != null ) {
				mViewPagerAdapter.drawThumbnail(holder.cardImageView, data.get("ThumbnailUrl"), position);
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Each finger lift restarts the keep-screen-on timer, and the event still goes on to
		// normal dispatch.
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_UP :
			backLightOptionSetting(BACKLIGHT_ON);
			break;
		}

		return super.dispatchTouchEvent(ev);
	}
	
	/**
	 * ON removes any pending off message before posting a new one, so only the latest 30-second
	 * window counts; OFF only clears the flag and leaves the screen to the system timeout.
	 */
	private void backLightOptionSetting(int value) {
		Window mWindow = getWindow();
		if (mWindow != null) {
			if(value == BACKLIGHT_ON) {
				mHandler.removeMessages(MESSAGE_BACKLIGHT_OFF);
				mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				mHandler.sendMessageDelayed(Message.obtain(mHandler, MESSAGE_BACKLIGHT_OFF), BACKLIGHT_DURATION);
			} else {
				mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}
		}
	}
	
	private class intentReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Both actions are ignored unless onCreate found the round-window mode.
			if( mQuickCircleEnabled && mQuickCoverType == 3 ) {
				String action = intent.getAction();
				if (action.equals(ACTION_ACCESSORY_COVER_EVENT)) {
					// A missing extra defaults to opened, which relaunches the app.
					int state = intent.getIntExtra(EXTRA_ACCESSORY_COVER_STATE, 
							EXTRA_ACCESSORY_COVER_OPENED);
				
					if( state == EXTRA_ACCESSORY_COVER_OPENED ) {			// open
						Intent mIntent = new Intent( "com.priralio.usimsvcm" );
						// Clear-top with single-top brings an existing instance of the target to
						// the front instead of stacking a new copy.
						mIntent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );
						mIntent.putExtra("caller", IntroActivity.WIDGET);
						
						// With items present, the current page's row adds a detail action with its
						// id and name; with no items, the app opens with only the caller extra.
						if( mQuickCircleData != null && mQuickCircleData.size() > 0 ) {
							HashMap<String, String> data = mQuickCircleData.get(mViewPager.getCurrentItem());
							if( data != null && data.size() > 0 ) {
								mIntent.putExtra("action", "MembershipDetail");
								mIntent.putExtra("serviceId", data.get("ItemId"));
								mIntent.putExtra("serviceName", data.get("ItemName"));
							}
						}
						startActivity(mIntent);
						
						finish();
					}
				} else if(action.equals(Intent.ACTION_SCREEN_OFF)) {
					finish();
				}
			}
		}
	}
}
