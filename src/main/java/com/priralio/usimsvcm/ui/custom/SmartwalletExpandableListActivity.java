/*
 * Expandable-list base activity that writes its lifecycle straight into the static
 * UsimsvcmApplication state, rather than broadcasting it, so the password screen can be shown
 * again on return. When a password is set, create and resume store this class name and stage, and
 * pause or destroy update it only if the stored name is this class. onResume opens
 * PasswordCheckActivity when the stored record shows this class at the pause stage or the
 * background flag is set. onPause also queues a delayed task that uses the background check, and
 * the receiver registered in onCreate handles airplane-mode and finish broadcasts until onDestroy.
 */
package com.priralio.usimsvcm.ui.custom;

import android.app.ActivityManager;
import android.app.ExpandableListActivity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.PasswordCheckActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IBroadCastListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.Utility;

import java.util.Iterator;
import java.util.List;

public abstract class SmartwalletExpandableListActivity extends ExpandableListActivity implements IBroadCastListener{
	
	DatabaseManager databaseManager;
	
	private ExpandableListReceiver receiver;
	private Handler handler = new Handler();
	
	protected String mClassName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
        // The logged name is the concrete subclass.
        mClassName = getClass().getName();
        DebugMsg.i("CHECKS", mClassName + " onCreate()");
        
		databaseManager = DatabaseManager.getSingleton(this);

		if(databaseManager.getPasswordSetting()){
			// Takes over the shared record for this class at creation, so later pause and destroy
			// checks match it.
			UsimsvcmApplication.setActivity(getClass().getName());
			UsimsvcmApplication.setLifeCycle(UsimsvcmApplication.LIFECYCLE_ONCREATE);
		}
		
		IntentFilter filter = new IntentFilter();
		
		receiver = new ExpandableListReceiver(this);
		
		filter.addAction("com.priralio.usimsvcm.action.AIRPLANE_MODE");
		filter.addAction("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH");
		
		// Only broadcasts from senders holding the APP_BROADCAST permission are delivered to this
		// receiver.
		registerReceiver(receiver, filter, "com.priralio.usimsvcm.permission.APP_BROADCAST", null);
	}
	
	@Override
	protected void onPause(){
			
		// ExpandableListPauseTask runs 600 ms after this pause on handler, with this activity
		// passed in.
		handler.postDelayed(new ExpandableListPauseTask(this), 600);
		
		if(databaseManager.getPasswordSetting()){
			// The pause stage is written only if this class already owns the shared record, so
			// another activity's record is not changed here.
			if(UsimsvcmApplication.getActivity().equals(getClass().getName())){
				UsimsvcmApplication.setActivity(getClass().getName());
				UsimsvcmApplication.setLifeCycle(UsimsvcmApplication.LIFECYCLE_ONPAUSE);
			}
		}
		
		DebugMsg.i("CHECKS", mClassName + " onPause()");
		super.onPause();
	}
	
	@Override
	protected void onResume(){				
		
		if(databaseManager==null)
			databaseManager = DatabaseManager.getSingleton(this);
		
		if(databaseManager.getPasswordSetting()){
			if((UsimsvcmApplication.getActivity().equals(getClass().getName())
					&& UsimsvcmApplication.getLifeCycle() == UsimsvcmApplication.LIFECYCLE_ONPAUSE)
					||
					UsimsvcmApplication.getBackGroundState()){
				
				// The background flag is cleared before the lock screen starts, so a single return
				// triggers a single lock.
				UsimsvcmApplication.setBackGroundState(false);
				
				Intent intent = new Intent(this, PasswordCheckActivity.class);
				// 현재 클래스 활성화
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				// 전환 애니메이션 효과 없애기
				overridePendingTransition(0, 0);
			
			}
			
			// Whether or not the lock screen started, this class becomes the shared record at the
			// resume stage, so its next pause will match.
			UsimsvcmApplication.setActivity(getClass().getName());
			UsimsvcmApplication.setLifeCycle(UsimsvcmApplication.LIFECYCLE_ONRESUME);
		}
			
		DebugMsg.i("CHECKS", mClassName + " onResume()");
	
		super.onResume();
	}	
	
	@Override
	protected void onDestroy(){

		DebugMsg.i("CHECKS", mClassName + " onDestroy()");
		
		if(databaseManager.getPasswordSetting()){
			if(UsimsvcmApplication.getActivity().equals(getClass().getName())){
				// The destroyed stage is written only when the shared record names this class.
				UsimsvcmApplication.setLifeCycle(UsimsvcmApplication.LIFECYCLE_ONDESTROY);
			}
		}
		super.onDestroy();
		unregisterReceiver(receiver);
	}
	
	/**
	 * Before Lollipop, true when the front task belongs to another package. From Lollipop on, the
	 * result of isAppProcessInBackground.
	 */
	final boolean isAppInBackground() {
		
    	boolean inBackground = false;
        
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.LOLLIPOP) {
		
		    ActivityManager am = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		    List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		    if (taskList!=null&&!taskList.isEmpty()) {
		        ComponentName componentInfo = taskList.get(0).topActivity;
		        if (!componentInfo.getPackageName().equals(getPackageName())) {
		            inBackground = true;
		        }
		    }
		    
        } else {
        	
        	inBackground = isAppProcessInBackground();
        }
        
        return inBackground;
    }
	
	
	/**
	 * Matches the process named after the package and reports background only at
	 * IMPORTANCE_BACKGROUND; a missing process or an exception gives false.
	 */
	private boolean isAppProcessInBackground() {
		boolean inBackground = false;
 
		try {
			ActivityManager manager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> myProcesses = manager
					.getRunningAppProcesses();
			String myPkg = getPackageName();
 
			Iterator<ActivityManager.RunningAppProcessInfo> itor = myProcesses
					.iterator();
			while(itor.hasNext()){
				ActivityManager.RunningAppProcessInfo proc = itor.next();
				if (proc.processName.equals(myPkg)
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
    
    @Override
	public void onAirplaneModeListener() {
		
		// Shows the airplane-mode message and then finishes; the receiver is released in
		// onDestroy.
		Utility.showToast(this, getResources().getString(R.string.airplane_check_msg), Toast.LENGTH_SHORT);
		this.finish();
	}
	
	@Override
	public void onChangedNetWorkState() {
	}
}
