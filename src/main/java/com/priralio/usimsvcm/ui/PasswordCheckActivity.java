/*
 * Implements a four-digit PIN lock screen. Each digit tap adds a digit to enteredDigits and lights
 * one dot. At four digits, checkPassword hashes the digit list with Utility.codecSha512 and
 * compares the result to the stored app password from DatabaseManager. A match finishes the
 * screen. A mismatch clears the input, shows the error text, posts a PasswordCheckInitRunnable and
 * counts the miss; on the fifth miss a notice dialog appears whose button ends the whole app. A
 * receiver for airplane-mode and finish actions lives from onCreate to onDestroy, and onResume
 * reports this screen with lifecycle code 1 to the application and over a LIFECYCLE broadcast.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IBroadCastListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;

public class PasswordCheckActivity extends FragmentActivity implements View.OnClickListener, IBroadCastListener, ICustomDialogBtnListener
{
	/**
	 * Registered in onCreate with this activity as its listener; onDestroy unregisters it and
	 * nulls the field so the cleanup block runs only once.
	 */
	private PasswordCheckReceiver airplaneReceiver;
	
	//basic
	private  Button backButton;
	private RelativeLayout titleLayout;
	private  TextView titleText;
	private  TextView hintText;
	private TextView errorText;
	/**
	 * One dot per entered digit, indexes 0 to 3. A dot's index equals the digit's position in
	 * enteredDigits, so the list must never grow past four.
	 */
	private  ImageView[] dotViews;
	private ArrayList<Button> numberButtons;
	private  ImageView deleteButton;
	private  DatabaseManager databaseManager;
	private  Handler handler = new Handler();
	/**
	 * Consecutive wrong PINs since the last warning dialog. It runs from 0 to 4 and goes back to 0
	 * when the dialog appears on the fifth failure.
	 */
	private  int wrongAttempts = 0;
	/**
	 * Digits typed so far, as the strings "0" to "9" in tap order; cleared after each failed
	 * check.
	 */
	private  ArrayList<String> enteredDigits = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_check);
		
		IntentFilter filter;
		airplaneReceiver = new PasswordCheckReceiver(this);
		filter = new IntentFilter();
		filter.addAction("com.priralio.usimsvcm.action.AIRPLANE_MODE");
		filter.addAction("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH");
		// Only senders holding the app broadcast permission can deliver these actions, and the
		// null scheduler runs onReceive on the main thread.
		registerReceiver(airplaneReceiver, filter, "com.priralio.usimsvcm.permission.APP_BROADCAST", null);

		databaseManager = DatabaseManager.getSingleton(this);

		// Both containers must exist before initViews fills them.
		dotViews = new ImageView[4];
		numberButtons = new ArrayList();
		initViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Records this screen as current with lifecycle code 1 and announces the same pair on the
		// LIFECYCLE broadcast, with the same extras PermissionActivity.sendLifeCycleBroadcast
		// uses.
		UsimsvcmApplication.setActivity(getClass().getName());
		UsimsvcmApplication.setLifeCycle(1);
		
		Intent mIntent = new Intent("com.priralio.usimsvcm.LIFECYCLE");
		mIntent.putExtra("activity", getClass().getName());
		mIntent.putExtra("lifeCycle", 1);
		sendBroadcast(mIntent);
		
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		if (airplaneReceiver != null)
		{
			airplaneReceiver.clearAbortBroadcast();
			unregisterReceiver(airplaneReceiver);
			airplaneReceiver = null;
		}
	}

	private void initViews()
	{
		// 기본
		titleLayout = (RelativeLayout) findViewById(R.id.titlebar);
		titleLayout.setBackgroundColor(Color.parseColor("#00cccb"));
		backButton = (Button) titleLayout.findViewById(R.id.titlebar_back);
		backButton.setBackgroundResource(R.drawable.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		titleText = (TextView) titleLayout.findViewById(R.id.titlebar_text);
		titleText.setVisibility(View.VISIBLE);
		titleText.setText(getString(R.string.password_check));

		hintText = (TextView) findViewById(R.id.tv_pwd_hint);
		hintText.setText(getString(R.string.password_setting_msg2));
		
		errorText = (TextView) findViewById(R.id.tv_pwd_error);
		errorText.setVisibility(View.GONE);
		dotViews[0] = (ImageView) findViewById(R.id.iv_pwd_inp_num1);
		dotViews[1] = (ImageView) findViewById(R.id.iv_pwd_inp_num2);
		dotViews[2] = (ImageView) findViewById(R.id.iv_pwd_inp_num3);
		dotViews[3] = (ImageView) findViewById(R.id.iv_pwd_inp_num4);

		// Buttons are added in digit order, so a button's list index is the digit it stands for;
		// onClick reads that index, not the tag.
		numberButtons.add((Button) findViewById(R.id.btn_pwd_num0));
		numberButtons.add((Button) findViewById(R.id.btn_pwd_num1));
		numberButtons.add((Button) findViewById(R.id.btn_pwd_num2));
		numberButtons.add((Button) findViewById(R.id.btn_pwd_num3));
		numberButtons.add((Button) findViewById(R.id.btn_pwd_num4));
		numberButtons.add((Button) findViewById(R.id.btn_pwd_num5));
		numberButtons.add((Button) findViewById(R.id.btn_pwd_num6));
		numberButtons.add((Button) findViewById(R.id.btn_pwd_num7));
		numberButtons.add((Button) findViewById(R.id.btn_pwd_num8));
		numberButtons.add((Button) findViewById(R.id.btn_pwd_num9));

		for (int i = 0; i < 10; i++) {
			numberButtons.get(i).setTag(i);
			numberButtons.get(i).setOnClickListener(this);
		}
		deleteButton = (ImageView) findViewById(R.id.btn_pwd_delete);
		deleteButton.setOnClickListener(this);
	}

    @Override
    public void onBackPressed() {
        super.onBackPressed();
		// After the default back handling finishes this screen, the app-wide finish runs too,
		// matching the title back button.
		IntroActivity.UsimWalletFinish();
    }

	@Override
	public void onClick(View view)
	{
		if (view == backButton) {
			// USIM Wallet 어플케이션 종료
			IntroActivity.UsimWalletFinish();
		} else if (numberButtons.contains(view)) {
			// The digit is the button's position in numberButtons; for example, the sixth button
			// added yields "5".
			String number = String.valueOf(numberButtons.indexOf(view));

			// Taps past four digits are ignored. The fourth digit lights dotViews[3].
			if (enteredDigits != null && !(enteredDigits.size() >= 4)) {

				enteredDigits.add(number); // Add data to your structure
				int currentSize = enteredDigits.size() - 1;
				dotViews[currentSize].setBackgroundResource(R.drawable.pwd_num_select);

				if (errorText.getVisibility() == View.VISIBLE) {
					errorText.setVisibility(View.GONE);
				}
			}
			// The check runs when the fourth digit lands. A failure clears the list, so the next
			// tap starts again at dot 0.
			if (enteredDigits.size() == 4) {
				checkPassword();
			}
		} else if (view == deleteButton) {
			int deleteIndex = -1;
			// On an empty entry the delete tap does nothing.
			if (enteredDigits != null && !enteredDigits.isEmpty()) {
				deleteIndex = enteredDigits.size() - 1;
				enteredDigits.remove(deleteIndex);
				dotViews[deleteIndex].setBackgroundResource(R.drawable.pwd_num_none);
			}
		}

	}
	
	// 비밀번호 체크
	public void checkPassword() {
		// Precondition: exactly four digits, because the loop reads indexes 0 to 3. Digits 1,2,3,4
		// become the string "[1, 2, 3, 4]" via Arrays.toString, and the stored password must equal
		// that string's SHA-512.
		String[] arrayPassword = new String[enteredDigits.size()];
		String appPassword = databaseManager.getAppPassword();
		for (int i = 0; i < 4; i++) {
			arrayPassword[i] = enteredDigits.get(i);
		}
			
			if (appPassword.equals(Utility.codecSha512(Arrays.toString(arrayPassword)))) {
				finish();
				
			} else {
				enteredDigits.clear();
				errorText.setVisibility(View.VISIBLE);
				// The follow-up work runs in a PasswordCheckInitRunnable posted on this activity's
				// handler after 50 ms.
				handler.postDelayed(new PasswordCheckInitRunnable(PasswordCheckActivity.this), 50L);
				
				// 잘못 된 횟수가 5회 이상이면 안내팝업
				if (wrongAttempts == 4) {
					// Fifth consecutive failure: four earlier misses raised wrongAttempts to 4, so
					// the notice shows and the count restarts. Its button ends the app in
					// onDialogBtnClick.
					CustomDialog dialog = new CustomDialog();
					dialog.setTypeWithData(100, getString(R.string.notice), getString(R.string.password_setting_msg10), getString(R.string.yes));
					dialog.setBtnListener(PasswordCheckActivity.this);
					dialog.show(getSupportFragmentManager(), "password_incorrect_noti");
					wrongAttempts = 0;
				} else {
					wrongAttempts++;
				}
			}
		
	}
	
	// 초기화 ( 넘버 및 "●" 삭제)
	public void initPasswordInputView() {
		// Sets every dot to the empty drawable; enteredDigits is not touched here.
		for (int i = 0; i < dotViews.length; i++) {
			dotViews[i].setBackgroundResource(R.drawable.pwd_num_none);
		}
	}

	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int btnPosition, boolean state, int dialogId, ArrayList dataList) {
		
		// Whichever button is pressed, the dialog closes and the whole app finishes.
		customDialog.dismiss();
		IntroActivity.UsimWalletFinish();
	}

	@Override
	public void onAirplaneModeListener() {
		Utility.showToast(this, getResources().getString(R.string.notice_airplane_mode), Toast.LENGTH_SHORT);
		// An airplane-mode notice shows a short toast and closes only this screen.
		finish();
	}

	@Override
	public void onChangedNetWorkState() {

	}
}
