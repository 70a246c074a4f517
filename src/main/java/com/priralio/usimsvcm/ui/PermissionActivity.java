/*
 * Screen shown while runtime permissions are missing. onResume finishes it once Utility reports
 * every permission granted. The retry button requests the denied permissions again, or opens an
 * explanation dialog when the system would not show a rationale. When the app password is enabled,
 * the screen takes part in the lock: it broadcasts lifecycle codes 0, 1 and 2 from onCreate,
 * onResume and onPause. onResume opens PasswordCheckActivity when the recorded state shows this
 * screen was paused or the application's background flag is set. permissionRequested ties
 * onRequestPermissionsResult to the next onResume, so returning from the system prompt does not
 * open the lock.
 */
package com.priralio.usimsvcm.ui;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IBroadCastListener;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.List;

public class PermissionActivity extends FragmentActivity implements View.OnClickListener, IBroadCastListener {

    /**
     * Request code matched in onRequestPermissionsResult. As a final field with a constant
     * initializer it is a constant, which lets it serve as a case label.
     */
    private final int permissionRequestCode = 0;
    private Button exitButton;
    private Button retryButton;

    private PermissionReceiver airplaneReceiver;
    DatabaseManager databaseManager;
    /**
     * Set when a permission result arrives, so the onResume that follows the system prompt skips
     * the lock check once and clears the flag.
     */
    private boolean permissionRequested = false;
    private Handler handler = new Handler();
    /**
     * Explanation dialog built by showPermissionDialog; onDestroy dismisses it if it is still
     * showing.
     */
    Dialog permissionDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        databaseManager = DatabaseManager.getSingleton(this);
        IntentFilter filter;
        airplaneReceiver = new PermissionReceiver(this);
        filter = new IntentFilter();
        filter.addAction("com.priralio.usimsvcm.action.AIRPLANE_MODE");
        filter.addAction("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH");
        // Only senders holding the app broadcast permission can deliver these actions.
        registerReceiver(airplaneReceiver, filter, "com.priralio.usimsvcm.permission.APP_BROADCAST", null);

        exitButton = (Button) findViewById(R.id.btn_permission_exit);
        exitButton.setOnClickListener(this);
        retryButton = (Button) findViewById(R.id.btn_permission_request);
        retryButton.setOnClickListener(this);

        if (databaseManager.getPasswordSetting()) {
            // Code 0 is sent only at creation, and only while the app password is enabled.
            sendLifeCycleBroadcast(0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetches the manager again if the field is null.
        if (databaseManager == null) {
            databaseManager = DatabaseManager.getSingleton(this);
        }

        if (!permissionRequested) {


            if (databaseManager.getPasswordSetting()) {
                // By operator precedence this reads (this screen is the recorded one AND its last
                // code was 2, the pause code) OR the application's background flag is set.
                if (UsimsvcmApplication.getActivity().equals(getClass().getName()) && UsimsvcmApplication.getLifeCycle() == 2
                        || UsimsvcmApplication.getBackGroundState()) {
                    // The flag is consumed here, so a single return opens the lock only once.
                    UsimsvcmApplication.setBackGroundState(false);
                    if (!databaseManager.getIsCameFromPhoto()) {
                        // 카메라 나 카메라롤이 아닌 경우 패스워드 잠금
                        goLockPassword();
                    }
                }
                // Code 1 is sent on every resume while the password is enabled, after any lock
                // screen has been started.
                sendLifeCycleBroadcast(1);
            }
        }else{
            permissionRequested = false;
        }

        // This runs on every resume, so once the last permission is granted the screen closes the
        // next time it comes to the front.
        if (Utility.checkAllPermissionGranted()) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        // A PermissionCheckRunnable runs 600 ms after every pause, whether or not the password is
        // enabled.
        handler.postDelayed(new PermissionCheckRunnable(PermissionActivity.this), 600);
        if (databaseManager.getPasswordSetting()) {
            if (UsimsvcmApplication.getActivity().equals(getClass().getName())) {
                // Code 2 is sent only while the application still records this screen as current,
                // so another activity's recorded name is left in place.
                sendLifeCycleBroadcast(2);
            }
        }


        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Closing the dialog before the activity's window goes away avoids a leaked-window error.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }
        super.onDestroy();

        if (airplaneReceiver != null) {
            airplaneReceiver.clearAbortBroadcast();
            unregisterReceiver(airplaneReceiver);
            airplaneReceiver = null;
        }
    }

    @Override
    public void onClick(View v) {

        if (v == retryButton) {
            // Retry asks again for whatever Utility lists as still denied.
            requestDeniedPermissions();
        } else if (v == exitButton) {
            // Exit ends the app through IntroActivity, finishes this screen, moves the task to the
            // back and asks the system to kill this package's background processes.
            IntroActivity.UsimWalletFinish();

            finish();
            moveTaskToBack(true);
            ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            am.killBackgroundProcesses(getPackageName());
        }

    }

    private void requestDeniedPermissions() {
        // Runtime permissions exist only above LOLLIPOP_MR1; on older releases the retry button
        // does nothing.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            ArrayList<String> denyPermissionList = Utility.getDeniedPermissionList();

            if (denyPermissionList != null && denyPermissionList.size() > 0) {
                //설명 필요한 팝업 처리필요
                String[] arrayDeniedPermission = denyPermissionList.toArray(new String[denyPermissionList.size()]);
                //호출순서 가장 중요 (먼저 처리해야할 정의)
                boolean committedPopup = false;
                // shouldShowRequestPermissionRationale is false both for a permission never asked
                // and for one denied with "don't ask again". The first such permission gets the
                // explanation dialog and the loop stops, so at most one dialog opens per tap.
                for (int ii = 0; ii < arrayDeniedPermission.length; ii++) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, arrayDeniedPermission[ii])) {
                        //설명 팝업 필요
                        permissionRequested = false;
                        showPermissionDialog(arrayDeniedPermission[ii]);
                        committedPopup = true;
                        break;
                    }
                }
                // Only when every denied permission would show a rationale are they all requested
                // together under permissionRequestCode.
                if (!committedPopup)
                    ActivityCompat.requestPermissions(this, arrayDeniedPermission, permissionRequestCode);
            }
        }
    }


    private void showPermissionDialog(final String permissionString) {

        // Each call replaces the field, so onDestroy dismisses only the latest dialog.
        permissionDialog = new Dialog(this);

        final View mForm = getLayoutInflater().inflate(R.layout.popup_container, null);
        TextView title = (TextView) mForm.findViewById(R.id.popup_container_title);
        title.setText(getString(R.string.notice));

        final LinearLayout contentLayout = (LinearLayout) mForm.findViewById(R.id.popup_container_content);

        Button exit = (Button) mForm.findViewById(R.id.popup_container_btn_2);
        exit.setVisibility(View.VISIBLE);
        exit.setText(getString(R.string.exit));
        // The exit, settings, close and back-key handlers are listener objects that hold this
        // activity; what each one does lives in its own class.
        exit.setOnClickListener(new PermissionExitClickListener(this));

        Button ok = (Button) mForm.findViewById(R.id.popup_container_btn_3);
        ok.setVisibility(View.VISIBLE);
        ok.setText(getString(R.string.setting));
        ok.setOnClickListener(new PermissionSettingsClickListener(this));

        permissionDialog.setOnKeyListener(new PermissionBackKeyListener(this));

        // 닫기
        Button pinCerClose = (Button) mForm.findViewById(R.id.popup_container_close);
        pinCerClose.setOnClickListener(new PermissionDismissClickListener(this));
        View mTextForm = getLayoutInflater().inflate(R.layout.popup_certmsg, null);

        TextView certmsgTextView = (TextView) mTextForm.findViewById(R.id.popup_certmsg_textview);
        String msg = "";
        // Picks the explanation for one of four permissions; any other permission leaves the
        // message empty.
        if (TextUtils.equals(permissionString, Manifest.permission.RECEIVE_SMS)) {
            msg = getString(R.string.permission_receive_sms);
        } else if (TextUtils.equals(permissionString, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            msg = getString(R.string.permission_read_external_storage);
        } else if (TextUtils.equals(permissionString, Manifest.permission.READ_PHONE_STATE)) {
            msg = getString(R.string.permission_read_phone);
        } else if (TextUtils.equals(permissionString, Manifest.permission.ACCESS_FINE_LOCATION)) {
            msg = getString(R.string.permission_location);
        }
        certmsgTextView.setText(msg);
        contentLayout.addView(mTextForm);

        //Dialog 설정
        permissionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background lets the popup layout show its own shape, and touches
        // outside the dialog do not close it.
        permissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        permissionDialog.setCanceledOnTouchOutside(false);
        if (mForm != null) {
            permissionDialog.setContentView(mForm);
        }
        //Window 설정
        WindowManager.LayoutParams lp = permissionDialog.getWindow().getAttributes();
        // A dim amount of 0.7 darkens what lies behind the dialog; the value is set on the
        // attributes object before show.
        lp.dimAmount = 0.7f;
        permissionDialog.show();
    }

    @Override
    public void onAirplaneModeListener() {
        Utility.showToast(this, getResources().getString(R.string.notice_airplane_mode), Toast.LENGTH_SHORT);
        finish();
    }

    @Override
    public void onChangedNetWorkState() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                boolean granted = false;

                permissionRequested = true;
                // granted ends up true when any result is not PERMISSION_GRANTED. The screen
                // finishes only when all were granted and the result is non-empty; an empty
                // result, as from an interrupted request, keeps it open.
                for (int ii = 0; ii < permissions.length; ii++) {
                    if (grantResults[ii] != PackageManager.PERMISSION_GRANTED) {
                        granted = true;
                        break;
                    }
                }
                if (!granted && grantResults.length > 0) finish();
                break;
        }
    }

    public void goLockPassword() {
        Intent mIntent = new Intent(this, PasswordCheckActivity.class);
        // CLEAR_TOP reuses a PasswordCheckActivity already in the task by closing the activities
        // above it. The zero transitions make the lock appear without animation.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(mIntent);

        overridePendingTransition(0, 0);
    }

    /**
     * 여기서 부터 Task 체크
     */
    final boolean isAppInBackground() {
        boolean result = false;
        // Before LOLLIPOP, the front task's top activity shows whether another package is in
        // front; from LOLLIPOP on, process importance is checked instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager activityManager = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
            if (taskInfo == null || taskInfo.isEmpty())
                return false;

            // True when the front task's top activity belongs to another package.
            result = taskInfo.get(0).topActivity.getPackageName().equals("com.priralio.usimsvcm") ? false : true;
            return result;
        } else {
            return isAppProcessInBackground();
        }
    }

    private boolean isAppProcessInBackground() {
        boolean result = false;
        try {
            String packageName = "com.priralio.usimsvcm";
            ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            // Only the main process counts, and only at IMPORTANCE_BACKGROUND; any exception
            // leaves the result false.
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.processName.equals(packageName) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    result = true;
                    break;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();

        }
        return result;
    }

    final boolean isRegionSelectProcessInBackground() {
        boolean result = false;

        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo info : list) {
                // Same test for the ":RegionSelect" process on LOLLIPOP and later; older releases
                // fall back to the front-task check on the main package.
                if (info.processName.equals("com.priralio.usimsvcm:RegionSelect") && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    result = true;
                    break;
                }
            }
        } else {
            String packageName = "com.priralio.usimsvcm";
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            if (taskInfo == null || taskInfo.isEmpty())
                return false;

            result = taskInfo.get(0).topActivity.getPackageName().equals(packageName) ? false : true;
        }
        return result;
    }

    /**
     * 권한 Activity 화면에서 Lifecycle 발생시 Broadcast 를 보내는 Event
     * LifeCycle 관련 Broadcast 설정되야 하는 Activity class
     */
    public void sendLifeCycleBroadcast(int lifecycle) {
        // The application keeps the last class name and code, which onResume above reads back to
        // decide on the lock. The codes sent from this screen are 0 on create, 1 on resume and 2
        // on pause.
        UsimsvcmApplication.setActivity(getClass().getName());
        UsimsvcmApplication.setLifeCycle(lifecycle);

        Intent mIntent = new Intent("com.priralio.usimsvcm.LIFECYCLE");
        mIntent.putExtra("activity", getClass().getName());
        mIntent.putExtra("lifeCycle", lifecycle);
        sendBroadcast(mIntent);
    }

}
