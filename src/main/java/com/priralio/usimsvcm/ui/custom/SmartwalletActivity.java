/*
 * Base activity that tracks its lifecycle so the password screen can be shown again on return, and
 * that opens a permission page when runtime permissions are missing. When a password is set,
 * lifecycle stages go out as a LIFECYCLE broadcast that carries the class name. The shared
 * activity name, lifecycle value and number live in static UsimsvcmApplication fields, which are
 * carried through the saved-instance bundle. onPause queues a delayed flow task that uses the
 * background checks at the end of the class. One receiver handles airplane-mode, finish, lifecycle
 * and SIM broadcasts until onDestroy.
 */
package com.priralio.usimsvcm.ui.custom;

import android.app.ActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.SgwEntryBase;
import com.priralio.usimsvcm.ui.PasswordCheckActivity;
import com.priralio.usimsvcm.ui.PermissionActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IBroadCastListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SmartwalletActivity extends FragmentActivity implements IBroadCastListener{

	/**
	 * 실행 중일 때 플로우
	 */
	
	private int flowState = 0;
	public static int callPassword = 1;
	public static int notCallPassword = 2;
	
	/**
	 * Bundle keys for the shared num, activity and lifecycle values; onSaveInstanceState writes
	 * them and onCreate reads them back.
	 */
	private final String numKey = "num";
	private final String activityKey = "activity";
	private final String lifecycleKey = "lifecycle";
	
	DatabaseManager databaseManager;
	
	private SmartwalletReceiver receiver;
	public Handler handler = new Handler();
	
	protected String mClassName = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		setFlowState(0);
		
		databaseManager = DatabaseManager.getSingleton(this);
		
		// The creation stage is broadcast only when a password is set.
		if(databaseManager.getPasswordSetting()){
			sendLifeCycleBroadcast(UsimsvcmApplication.LIFECYCLE_ONCREATE);
		}
		
		// getRunningTasks(1) returns at most the front task, so mClassName is that task's top
		// activity, which is not necessarily getClass().getName().
		ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        mClassName = taskList.get(0).topActivity.getClassName();
        DebugMsg.i("CHECKS", mClassName + " onCreate()");
        
		IntentFilter filter = new IntentFilter();
		
		receiver = new SmartwalletReceiver(this);
		
		filter.addAction("com.priralio.usimsvcm.action.AIRPLANE_MODE");
		filter.addAction("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH");
		filter.addAction("com.priralio.usimsvcm.LIFECYCLE");
		
		// Both are paired with unregisterReceiver in onDestroy, which drops every registration of
		// the receiver. The phone sends the SIM broadcast without the app's permission, so it is apart.
		registerReceiver(receiver, filter, "com.priralio.usimsvcm.permission.APP_BROADCAST", null);
		registerReceiver(receiver, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"));
		
		// Without a saved bundle these defaults are used, so a fresh create resets the shared num
		// and activity to empty strings and the lifecycle to -1.
		String num = "";
		String activity = "";
		int lifeCycle = -1;
		
		if(savedInstanceState != null){
			num = savedInstanceState.getString(numKey);
		}
		
		if(savedInstanceState != null){
			activity = savedInstanceState.getString(activityKey);
		}
		
		if(savedInstanceState != null){
			lifeCycle = savedInstanceState.getInt(lifecycleKey);
		}
		
		// These writes run on every create and replace whatever values are already stored in the
		// shared fields.
		UsimsvcmApplication.setNum(num);
		UsimsvcmApplication.setActivity(activity);
		UsimsvcmApplication.setLifeCycle(lifeCycle);
	}
	
	@Override
	protected void onDestroy(){
		
		// Set first, so getFlowState reports 3 during the rest of teardown.
		setFlowState(3);
		
		if(databaseManager.getPasswordSetting()){
			// The destroyed stage is recorded only when the shared activity name is this class, so
			// another activity's record is left as it is.
			if(UsimsvcmApplication.getActivity().equals(getClass().getName())){
				UsimsvcmApplication.setLifeCycle(UsimsvcmApplication.LIFECYCLE_ONDESTROY);
			}
		}
		
		DebugMsg.i("CHECKS", mClassName + " onDestory()");
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	
	@Override
	protected void onStart(){
		super.onStart();
	}
	
	@Override
	protected void onResume(){	
		
		if(databaseManager==null)
			databaseManager = DatabaseManager.getSingleton(this);
		
		//비밀번호 설정이 하였을 경우에만
		if(databaseManager.getPasswordSetting()){
			
			// Locks when the shared record shows this class at the pause stage, or when the
			// background flag is set. The flag is cleared first, so a single return leads to a
			// single lock.
			if((UsimsvcmApplication.getActivity().equals(getClass().getName())
					&& UsimsvcmApplication.getLifeCycle() == UsimsvcmApplication.LIFECYCLE_ONPAUSE)
					||
					UsimsvcmApplication.getBackGroundState()){
				
				UsimsvcmApplication.setBackGroundState(false);
				
				// When the database reports the came-from-photo flag, the lock screen is skipped.
				if(!databaseManager.getIsCameFromPhoto())
					goLockPassword();
			}
			else{
				// The permission check runs only above API 22, where runtime permissions exist,
				// and only when the lock branch was not taken.
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
					if(!Utility.checkAllPermissionGranted()) {
						movePermissionPage();
					}
				}
			}
			
			// Sent after the lock decision, so the resume stage is broadcast even when the
			// password screen has been started.
			sendLifeCycleBroadcast(UsimsvcmApplication.LIFECYCLE_ONRESUME);
		}
		else{
			
			if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
				if(!Utility.checkAllPermissionGranted()) {
					movePermissionPage();
				}
			}
		}
		
		setFlowState(1);
		DebugMsg.i("CHECKS", mClassName + " on Resume()");
	
		super.onResume();
	}
	
	@Override
	protected void onPause(){
			
		// SmartwalletFlowRunnable runs 600 ms after this pause on handler, with this activity
		// passed in.
		handler.postDelayed(new SmartwalletFlowRunnable(this), 600);
	
		if(databaseManager.getPasswordSetting()){
			// The pause broadcast is sent only when the shared activity name already matches this
			// class.
			if(UsimsvcmApplication.getActivity().equals(getClass().getName())){
				
				sendLifeCycleBroadcast(UsimsvcmApplication.LIFECYCLE_ONPAUSE);
			}
		}
		
		DebugMsg.i("CHECKS", mClassName + " onPause()");
		super.onPause();
	}
	
	@Override
	protected void onStop(){
		super.onStop();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState){
		
		// Copies the static application fields into the bundle so that onCreate can restore them
		// when the activity is recreated.
		outState.putString(numKey, UsimsvcmApplication.getNum());
		outState.putString(activityKey, UsimsvcmApplication.getActivity());
		outState.putInt(lifecycleKey, UsimsvcmApplication.getLifeCycle());
		
		super.onSaveInstanceState(outState);
	}
	
	public void sendLifeCycleBroadcast(int lifeCycle){
		Intent intent = new Intent("com.priralio.usimsvcm.LIFECYCLE");
		// Sends the concrete subclass name, the same value that onPause and onDestroy compare with
		// the shared activity name.
		intent.putExtra("activity", getClass().getName());
		intent.putExtra("lifeCycle", lifeCycle);
		sendBroadcast(intent);
	}

	public void goLockPassword(){
		Intent intent = new Intent(this, PasswordCheckActivity.class);
		// 현재 클래스 활성화
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		// 전환 애니메이션 효과 없애기
		overridePendingTransition(0, 0);
	}
	
	
	public void movePermissionPage() {
		startActivity(new Intent(this, PermissionActivity.class));
	}

	@Override
	public void onAirplaneModeListener() {
		
		// Shows the airplane-mode message and then closes the activity; onDestroy unregisters the
		// receiver.
		Utility.showToast(this, getResources().getString(R.string.airplane_check_msg), Toast.LENGTH_SHORT);
		this.finish();
	}
	
	/**
	 * This class sets only 0 in onCreate, 1 at the end of onResume and 3 at the start of
	 * onDestroy.
	 */
	public int getFlowState(){
		return flowState;
	}
	
	public void setFlowState(int state) {
		flowState = state;
	}
	
	@Override
	public void onChangedNetWorkState() {
	}
	
	/**
	 * Finds the first entry whose ActionId equals actionID and returns true when its Code is 200
	 * or 400. A missing entry gives false with no message. Any other code gives false and, if
	 * showMessage is set, a toast such as "text [500]". Each element is cast to SgwEntryBase.
	 */
	public boolean checkResponceData(ArrayList responseData, String actionID, boolean showMessage) {
		
		boolean isSuccess = false;
		SgwEntryBase matchedEntry=null;

		for (int i=0; i< responseData.size(); i++) {
			SgwEntryBase entry = (SgwEntryBase)responseData.get(i);
			if(entry.getValue("ActionId").equals(actionID)) {
				matchedEntry = entry;
				break;
			}
		}
		
		if (matchedEntry != null) {
			
			if (matchedEntry.getValue("Code").equals("200")) {       		// Success
				isSuccess = true;
			}
			else if (matchedEntry.getValue("Code").equals("400")) {
				isSuccess = true;
			}
			else if (showMessage) { 								// Etc Error
				Utility.showToast(this, matchedEntry.getValue("Message") + " [" + matchedEntry.getValue("Code") + "]", Toast.LENGTH_SHORT);
			}
		}
		
		return isSuccess;
	}
	
	// Used by the delayed pause task
	boolean isAppInBackground() {
		
		boolean inBackground;
		
		// Before Lollipop, the front task decides: the app counts as background when the top
		// activity belongs to another package, and a null or empty list counts as foreground. From
		// Lollipop on, the process importance is used instead.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
			inBackground = taskList != null && !taskList.isEmpty()
					&& !taskList.get(0).topActivity.getPackageName().equals("com.priralio.usimsvcm");
		} else {
			inBackground = isAppProcessInBackground();
		}
		
		return inBackground;
	}
	
	private boolean isAppProcessInBackground() {
		// Looks up the main process by name and reports background only at IMPORTANCE_BACKGROUND;
		// any other importance, a missing entry or an exception gives false.
		boolean inBackground = false;
		
		try {
			ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
			Iterator<ActivityManager.RunningAppProcessInfo> itor = am.getRunningAppProcesses().iterator();
			while(itor.hasNext()){
				ActivityManager.RunningAppProcessInfo proc = itor.next();
				if (proc.processName.equals("com.priralio.usimsvcm")
						&& proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					inBackground = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return inBackground;
	}
	
	// Used by the delayed pause task
	boolean isRegionSelectProcessInBackground() {
		ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		
		// The same check as isAppInBackground, but it targets the RegionSelect process from
		// Lollipop on and falls back to the front-task package test before Lollipop.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Iterator<ActivityManager.RunningAppProcessInfo> itor = am.getRunningAppProcesses().iterator();
			while(itor.hasNext()){
				ActivityManager.RunningAppProcessInfo proc = itor.next();
				if (proc.processName.equals("com.priralio.usimsvcm:RegionSelect")
						&& proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					return true;
				}
			}
			// A RegionSelect process missing from the list is not counted as background.
			return false;
		}
		
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		return taskList != null && !taskList.isEmpty()
				&& !taskList.get(0).topActivity.getPackageName().equals("com.priralio.usimsvcm");
	}
}
