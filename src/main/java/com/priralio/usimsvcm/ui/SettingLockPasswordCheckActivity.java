/*
 * Checks the app lock password before letting the user continue. Digits arrive one at a time
 * through onKeyInput and onKeyDelete, are kept in enteredPasswords and are shown as dots in four
 * digit views. After the fourth digit, the array's Arrays.toString form goes through
 * Utility.codecSha512 and is compared with DatabaseManager.getAppPassword(). A match finishes the
 * screen; a mismatch resets the entry and counts a failure, and every fifth failure shows a notice
 * dialog. A receiver registered in onCreate and removed in onDestroy handles the airplane-mode and
 * application-finish broadcasts.
 */
package com.priralio.usimsvcm.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomPasswordCheckTextView;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.IBroadCastListener;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * @설명
 * 잠금 기능이 설정된 경우 현재 비밀번호 확인을 위한 화면입니다.
 * 4자리 비밀번호를 가상 키패드로 입력받아 SHA-512 값을 저장된 비밀번호와 비교하고,
 * 5회 연속 실패한 경우 안내 다이얼로그를 보여줌
 */

public class SettingLockPasswordCheckActivity extends FragmentActivity implements View.OnClickListener, IBroadCastListener, ICustomDialogBtnListener{
	/********************************************************************
	 * UI 구성
	 ********************************************************************/
	//비밀번호 입력에 따라 동작하는 TextView
	CustomPasswordCheckTextView firstDigit , secondDigit, thirdDigit, fourthDigit; 	
	//비밀번호 입력창 
	private TextView titleView;
	//화면 상단에 백 버튼
	private LinearLayout backLayout;
	//화면 상단 타이틀
	private TextView headerText;
	private InputMethodManager inputMethodManager;
	/********************************************************************
	 * 기능 구현 관련 변수
	 ********************************************************************/
	// 비행기 모드 및 앱 종료 브로드캐스트 수신
	private CheckBroadcastReceiver checkReceiver; 
	// 입력한 4자리 비밀번호를 저장함, SHA-512로 변환되어 Database의 값과 비교됨
	private String[] enteredPasswords = new String[4];
	//비밀번호를 5회 틀릴 경우 안내 다이얼로그를 띄우기 위해 증가됨
	private int wrongAttempts = 0;
	// 저장된 앱 비밀번호 조회
	private DatabaseManager database;

	/********************************************************************
	 * 비즈니스 로직
	 ********************************************************************/
	public int getPasswordPosition() {
		// Returns how many of the first three slots are filled (0 to 3) and makes the view for the
		// next slot focusable. For example, digits in slots 0 and 1 give 2 and make thirdDigit
		// focusable. Slot 2 is tested first, so a full array also gives 3.
		int position;
		if(enteredPasswords[2] != null) {
			position = 3;
			fourthDigit.setFocusable(true);
		}
		else if(enteredPasswords[1] != null) {
			position = 2;
			thirdDigit.setFocusable(true);
		}
		else if(enteredPasswords[0] != null) {
			position = 1;
			secondDigit.setFocusable(true);
		}
		else {
			position = 0;
		}
		return position;
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(firstDigit.getWindowToken(), 0);
	}
	
	@Override
	public void onAirplaneModeListener() {
		Utility.showToast(this, getResources().getString(R.string.msg_plane_mode), Toast.LENGTH_SHORT);
		finish();
	}

	@Override
	public void onBackPressed() { // 백 버튼 가로채기
		super.onBackPressed();
		IntroActivity.UsimWalletFinish();
	}

	@Override
	public void onChangedNetWorkState() {
		//기능 없음
	}

	@Override
	public void onClick(View v) {
		// backLayout is the only view given this listener in onCreate. Tapping it calls the same
		// IntroActivity.UsimWalletFinish() as the back key, but without the default back handling
		// that finishes this activity.
		IntroActivity.UsimWalletFinish();
	}
	/**
	 * @설명
	 * 화면을 구성하는 과정에서 각 뷰에 대한 작업들이 수행 됩니다. 또한 생명주기를 관리하는 Receiver를 등록합니다. 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_lock_password_check);
		checkReceiver = new CheckBroadcastReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.priralio.usimsvcm.action.AIRPLANE_MODE");
		intentFilter.addAction("com.priralio.usimsvcm.ACTION_APPLICATION_FINISH");
		// Registered with the app permission, so only senders holding it reach checkReceiver. It
		// must be unregistered in onDestroy.
		registerReceiver(checkReceiver , intentFilter, "com.priralio.usimsvcm.permission.APP_BROADCAST", null);
		
		headerText = (TextView) findViewById(R.id.menuTitle);
		headerText.setText(getString(R.string.Header_Text));
		
		backLayout = (LinearLayout) findViewById(R.id.menuCancel);
		backLayout.setOnClickListener(this);
		
		database = DatabaseManager.getSingleton(this);
		
		titleView = (TextView)findViewById(R.id.titleText);
		titleView.setText(getString(R.string.checkAppPasswordTitle));
		
		firstDigit = (CustomPasswordCheckTextView)findViewById(R.id.pswDigit1);
		secondDigit = (CustomPasswordCheckTextView)findViewById(R.id.pswDigit2);
		thirdDigit = (CustomPasswordCheckTextView)findViewById(R.id.pswDigit3);
		fourthDigit = (CustomPasswordCheckTextView)findViewById(R.id.pswDigit4);
		
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	/**
	 * @설명
	 * 화면이 종료하는 때 할당된 자원들에 대한 해제가 수행됩니다. 또한 Receiver를 해제합니다.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(firstDigit.getWindowToken(), 0);
		
		if (checkReceiver != null) {
			// clearAbortBroadcast resets any abort flag the receiver may hold before it is
			// unregistered. checkReceiver is set to null so a second pass skips this block.
			checkReceiver.clearAbortBroadcast();
			unregisterReceiver(checkReceiver);
			checkReceiver = null;
		}
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}
	
	@Override
	public void onDialogBtnClick(CustomDialog dialog, int dialogType,
			boolean negativeBtnClick, int leftSecond, ArrayList data) {
		// Every button, positive or negative, only dismisses the dialog; the failure counter was
		// already reset when the dialog was shown.
		dialog.dismiss();
	}

	/**
	 * @설명
	 * 비밀번호를 가상 키패드로 입력하고 삭제 버튼을 클릭한 경우 해당 텍스트 및 변수에 값이 제거됨 
	 */
	public void onKeyDelete(int keyCode) {
		// Removes the last filled digit among slots 2, 1 and 0. Slot 3 is never cleared here,
		// because filling it triggers the check in onKeyInput at once. With nothing entered, the
		// call does nothing.
		if(enteredPasswords[2] != null) {
			thirdDigit.setText("");
			enteredPasswords[2] = null;
		}
		else if(enteredPasswords[1] != null) {
			secondDigit.setText("");
			enteredPasswords[1] = null;
		}
		else if(enteredPasswords[0] != null) {
			firstDigit.setText("");
			enteredPasswords[0] = null;
		}
	}
	/**
	 * @설명
	 * 입력된 숫자를 저장하고 채워진 자리에 ● 표시를 보여줌 
	 * 4자리가 모두 입력되면 저장된 비밀번호와 비교함 
	 * @주의
	 * 5회 틀린 경우 안내 다이얼로그를 보여줌 
	 */
	public void onKeyInput(String id) {
		// Puts the digit into the first empty slot and redraws dots for every slot up to it. For
		// example, a third key fills slot 2 and shows dots in the first three views. With all four
		// slots full, no slot changes.
		if(enteredPasswords[0] == null) {
			enteredPasswords[0] = id;
			firstDigit.setText("●");
		}
		else if(enteredPasswords[1] == null) {
			enteredPasswords[1] = id;
			firstDigit.setText("●");
			secondDigit.setText("●");
		}
		else if(enteredPasswords[2] == null) {
			enteredPasswords[2] = id;
			firstDigit.setText("●");
			secondDigit.setText("●");
			thirdDigit.setText("●");
		}
		else if(enteredPasswords[3] == null) {
			enteredPasswords[3] = id;
			firstDigit.setText("●");
			secondDigit.setText("●");
			thirdDigit.setText("●");
			fourthDigit.setText("●");
		}
		DebugMsg.v("", "Focus First : " + firstDigit.isFocused());
		DebugMsg.v("", "Focus Second : " + secondDigit.isFocused());
		DebugMsg.v("", "Focus Third : " + thirdDigit.isFocused());
		DebugMsg.v("", "Focus Fourth : " + fourthDigit.isFocused() + "\n");
		
		if(enteredPasswords[3] != null) {
			if(database == null) {
				database = DatabaseManager.getSingleton(SettingLockPasswordCheckActivity.this);
			}
			String tempDatabasePassword = database.getAppPassword();
			
			// Compares against the hash of the whole array's string form; for example, digits 1,
			// 2, 3, 4 give "[1, 2, 3, 4]". The stored hash must therefore be built the same way,
			// as SettingLockPasswordInputActivity does when saving.
			if(tempDatabasePassword.equals(Utility.codecSha512(Arrays.toString(enteredPasswords)))) {	
				finish();
			}
			else {
				enteredPasswords = null;
				enteredPasswords = new String[4];
				
				Utility.showToast(this, getString(R.string.ErrorPasswordMessage), Toast.LENGTH_SHORT);
				
				Handler handler = new Handler();
				handler.postDelayed(new SettingLockPasswordCheckClearRunnable(this), 200);
				
				// wrongAttempts counts earlier failures, so the fifth failure in a row sees 4.
				// Failures one to four raise it from 0 to 4; the fifth shows the dialog and resets
				// it to 0, starting a new cycle of five.
				if(wrongAttempts == 4) {
					hideKeyboard();
					CustomDialog diag = new CustomDialog();
					diag.setTypeWithData(100, getString(R.string.attentionTitle), getString(R.string.multiPhonePasswordConfirm) , getString(R.string.confirmButton));

					diag.setBtnListener(this);
					diag.show(getSupportFragmentManager() , "yackServiceInfoDialog");
					wrongAttempts = 0;
				}
				else {
					wrongAttempts = wrongAttempts + 1;
				}
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		hideKeyboard();
	}

	@Override
	protected void onResume() {
		super.onResume();
		UsimsvcmApplication.setActivity(getClass().getName());

		// The keyboard is requested only when firstDigit alone holds focus, that is, when the
		// screen is at its first slot.
		if(firstDigit.isFocused() && !secondDigit.isFocused() && !thirdDigit.isFocused() && !fourthDigit.isFocused()) {
			inputMethodManager.showSoftInput(firstDigit, InputMethodManager.SHOW_IMPLICIT);
		}
		
		// Re-arms the view for the next empty slot after a pause, using the same slot rule as
		// getPasswordPosition. With nothing entered, firstDigit is left as it is.
		if(enteredPasswords[2] != null) {
			fourthDigit.resumeCallSet();
			fourthDigit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		else if(enteredPasswords[1] != null) {
			thirdDigit.resumeCallSet();
			thirdDigit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
		else if(enteredPasswords[0] != null) {
			secondDigit.resumeCallSet();
			secondDigit.setInputType(InputType.TYPE_CLASS_NUMBER);
		}
	}
}
