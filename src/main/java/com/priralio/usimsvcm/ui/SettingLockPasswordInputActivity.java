/*
 * Sets, changes or verifies the app lock password according to the "Caller" extra. A null value
 * sets a new password, "changePassword" checks the current one and then takes a new one, and
 * "unlockPassword" only checks the current one. The confirming flag decides whether typed digits
 * go into firstPassword or confirmPassword, and the same four views show dots for both. A new
 * password is stored only after two identical entries, as Utility.codecSha512 of the array's
 * Arrays.toString form. Every fifth failed check of the current password shows a notice dialog.
 */
package com.priralio.usimsvcm.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomPasswordInputTextView;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.RecycleUtils;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 앱 잠금 비밀번호 설정, 변경, 해제 화면
 *
 */

public class SettingLockPasswordInputActivity extends SmartwalletActivity implements View.OnClickListener, ICustomDialogBtnListener{
	//비밀번호를 입력하고 일치 여부를 확인하기위해 각 숫자에 대한 변수 생성, String으로 구성됨
	private String[] firstPassword = new String[4];
	/**
	 * Holds the second entry of a new password. It is filled only while confirming is true and is
	 * compared with firstPassword by their Arrays.toString forms.
	 */
	private String[] confirmPassword = new String[4];
	// 비밀번호 변경 시 기존 비밀번호 확인 완료 여부
	private boolean verified = false;
	//비밀번호가 틀린 횟수, 5회째에 안내 다이얼로그를 띄우고 초기화함
	private int wrongAttempts = 0;
	//호출 목적 구분: null(신규 설정), changePassword, unlockPassword
	private String caller = null;
	//결과로 돌려줄 position 값
	private String position = null;
	//비밀번호를 한번 더 입력하는 확인 단계 여부
	private boolean confirming = false;
	/********************************************************************
	 * UI 구성
	 ********************************************************************/
	//비밀번호 입력창 
	private TextView titleView;
	//비밀번호 입력 정보가 나타나는 TextView
	CustomPasswordInputTextView firstDigit , secondDigit, thirdDigit, fourthDigit;
	
	//화면 상단에 백 버튼
	private LinearLayout backLayout;
	//화면 상단 타이틀
	private TextView headerText;
	
	private InputMethodManager inputMethodManager;
	private DatabaseManager database;
	
	public int getPasswordPosition() {
		// Uses the same slot rule as onKeyDelete and onResume, applied to whichever array
		// confirming selects. It returns the count of filled slots among the first three (0 to 3)
		// and makes the next view focusable. For example, while confirming with only
		// confirmPassword[0] set, it returns 1 and makes secondDigit focusable.
		int position = 0;
		if (!confirming) {
			if(firstPassword[2] != null) {
				position = 3;
				fourthDigit.setFocusable(true);
			}
			else if(firstPassword[1] != null) {
				position = 2;
				thirdDigit.setFocusable(true);
			}
			else if(firstPassword[0] != null) {
				position = 1;
				secondDigit.setFocusable(true);
			}

			DebugMsg.v("", "Focus Delete First : " + firstDigit.isFocused());
			DebugMsg.v("", "Focus Delete Second : " + secondDigit.isFocused());
			DebugMsg.v("", "Focus Delete Third : " + thirdDigit.isFocused());
			DebugMsg.v("", "Focus Delete Fourth : " + fourthDigit.isFocused() + "\n");
		}
		else {
			if (confirmPassword[2] != null) {
				position = 3;
				fourthDigit.setFocusable(true);
			}
			else if (confirmPassword[1] != null) {
				position = 2;
				thirdDigit.setFocusable(true);
			}
			else if (confirmPassword[0] != null) {
				position = 1;
				secondDigit.setFocusable(true);
			}
		}
		return position;
	}

	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(firstDigit.getWindowToken(), 0);
	}
	
	@Override
	public void onBackPressed() { // 백 버튼 가로채기
		Intent in = new Intent();
		
		// The caller value is added only when one was passed in, alongside result "finish" and
		// RESULT_CANCELED.
		if(caller != null) {
			in.putExtra("caller", caller);
		}
		
		in.putExtra("result", "finish");
		setResult(RESULT_CANCELED, in);
		super.onBackPressed();
		finish();
	}
	
	@Override
	public void onClick(View v) {
		// The header cancel area cancels with no result Intent, unlike the back key, which adds
		// "finish" and the caller.
		setResult(RESULT_CANCELED, null);
		finish();
	}
	/**
	 * @설명
	 * 화면을 구성하는 과정에서 각 뷰에 대한 작업들이 수행 됩니다. 상단의 Title과 비밀번호 입력 정보가 포함된 TextView들이 구성되고 
	 * 만약 호출하는 Activity에서 Caller 값을 넘겨받은 경우 현재 비밀번호 확인 문구를 보여줍니다.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_lock_password_input);
		
		Intent getCallerValue = getIntent();
		
		headerText = (TextView) findViewById(R.id.menuTitle);
		headerText.setText(getString(R.string.Header_Text));
		
		backLayout = (LinearLayout) findViewById(R.id.menuCancel);
		backLayout.setOnClickListener(this);
		
		// Read with a capital-C key. Null means a new password is being set; any non-null value
		// also swaps the title to the current-password prompt.
		caller = getCallerValue.getStringExtra("Caller");
		// Drives no decision; it is only copied into the success result.
		position = getCallerValue.getStringExtra("position");
		database = DatabaseManager.getSingleton(this);
		
		titleView = (TextView)findViewById(R.id.titleInputText);
		if(caller != null) {
			titleView.setText(getString(R.string.checkAppPasswordTitle));
		}
		
		firstDigit = (CustomPasswordInputTextView)findViewById(R.id.inputDigit1);
		secondDigit = (CustomPasswordInputTextView)findViewById(R.id.inputDigit2);
		thirdDigit = (CustomPasswordInputTextView)findViewById(R.id.inputDigit3);
		fourthDigit = (CustomPasswordInputTextView)findViewById(R.id.inputDigit4);
		
		inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	/**
	 * @설명
	 * 화면이 종료하는 때 할당된 자원들에 대한 해제가 수행됩니다.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(firstDigit.getWindowToken(), 0);
		RecycleUtils.recursiveRecycle(getWindow().getDecorView());
	}
	
	@Override
	public void onDialogBtnClick(CustomDialog dialog, int dialogType,
			boolean negativeBtnClick, int leftSecond, ArrayList data) {
		dialog.dismiss();
	}
	/**
	 * @설명
	 * 비밀번호를 가상 키패드로 입력하고 삭제 버튼을 클릭한 경우 해당 텍스트 및 변수에 값이 제거됨 
	 */
	public void onKeyDelete(int keyCode) {
		DebugMsg.v("", "BBBBBBBB ID : " + keyCode);
		
		// Deletes from the array that confirming selects. Slot 3 is never cleared, because filling
		// it is handled at once in onKeyInput. keyCode is only logged.
		if (!confirming) {
			if(firstPassword[2] != null) {
				thirdDigit.setText("");
				firstPassword[2] = null;
			}
			else if(firstPassword[1] != null) {
				secondDigit.setText("");
				firstPassword[1] = null;
			}
			else if(firstPassword[0] != null) {
				firstDigit.setText("");
				firstPassword[0] = null;
			}
		}
		else {
			if(confirmPassword[2] != null) {
				thirdDigit.setText("");
				confirmPassword[2] = null;
			}
			else if(confirmPassword[1] != null) {
				secondDigit.setText("");
				confirmPassword[1] = null;
			}
			else if(confirmPassword[0] != null) {
				firstDigit.setText("");
				confirmPassword[0] = null;
			}
		}
	}
	
	/**
	 * @설명
	 * 입력된 숫자를 저장하고 채워진 자리에 ● 표시를 보여줌 
	 * 4자리가 모두 입력되면 Caller에 따라 새 비밀번호 확인, 기존 비밀번호 확인 또는 잠금 해제를 처리함 
	 * @주의
	 * 기존 비밀번호를 5회 틀린 경우 안내 다이얼로그를 보여줌 
	 */
	public void onKeyInput(String id) {
		// firstPassword 생성
		if (!confirming) {
			// Fills the first empty slot and redraws dots up to it, the same way as the confirm
			// branch below.
			if(firstPassword[0] == null) {
				firstPassword[0] = id;
				firstDigit.setText("●");
			}
			else if(firstPassword[1] == null) {
				firstPassword[1] = id;
				firstDigit.setText("●");
				secondDigit.setText("●");
			}
			else if(firstPassword[2] == null) {
				firstPassword[2] = id;
				firstDigit.setText("●");
				secondDigit.setText("●");
				thirdDigit.setText("●");
			}
			else if(firstPassword[3] == null) {
				firstPassword[3] = id;
				firstDigit.setText("●");
				secondDigit.setText("●");
				thirdDigit.setText("●");
				fourthDigit.setText("●");
			}

			DebugMsg.v("", "Focus First : " + firstDigit.isFocused());
			DebugMsg.v("", "Focus Second : " + secondDigit.isFocused());
			DebugMsg.v("", "Focus Third : " + thirdDigit.isFocused());
			DebugMsg.v("", "Focus Fourth : " + fourthDigit.isFocused() + "\n");

			// With four digits entered, the next step depends on caller. For a caller string other
			// than the three handled, nothing further happens and later keys find no empty slot.
			if(firstPassword[3] != null) {
				if (caller == null) {
					titleView.setText(getString(R.string.confirmNewPasswordTitle));
					// New password: switch to the confirm stage. firstPassword is kept for the
					// comparison, and the next four keys go into confirmPassword.
					confirming = true;

					// The runnable is posted to this thread's Looper and runs 200 ms later.
					new Handler().postDelayed(new SettingLockPasswordInputClearRunnable1(this), 200);
				}
				else if (caller.equals("changePassword")) {
					if(database == null) {
						database = DatabaseManager.getSingleton(SettingLockPasswordInputActivity.this);
					}
					String tempDatabasePassword = database.getAppPassword();
					// verified splits the change flow. While false, these digits are the current
					// password; once true, they are the new one, which then moves to the confirm
					// stage.
					if (!verified) {
						// Uses the same check as the lock screen: the hash of the array's string
						// form, for example "[1, 2, 3, 4]", compared with getAppPassword().
						if(tempDatabasePassword.equals(Utility.codecSha512(Arrays.toString(firstPassword)))) {
							// 기존 비밀번호 확인 완료
							firstPassword = null;
							firstPassword = new String[4];
							confirmPassword = null;
							confirmPassword = new String[4];
							confirming = false;

							titleView.setText(getString(R.string.changePasswordNew));

							new Handler().postDelayed(new SettingLockPasswordInputClearRunnable2(this), 200);
							// 이후 입력은 새 비밀번호로 처리
							verified = true;
						}
						else {
							firstPassword = null;
							firstPassword = new String[4];
							confirmPassword = null;
							confirmPassword = new String[4];
							confirming = false;

							Utility.showToast(this, getString(R.string.ErrorPasswordMessage), Toast.LENGTH_SHORT);

							new Handler().postDelayed(new SettingLockPasswordInputClearRunnable3(this), 200);

							// Shows the dialog on the fifth failure in a row. The counter goes
							// from 0 to 4 over the first four failures; the fifth shows the dialog
							// and resets it to 0.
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
					else {
						titleView.setText(getString(R.string.changePasswordConfirm));
						// The new password stays in firstPassword, and the confirm digits go into
						// confirmPassword.
						confirming = true;

						new Handler().postDelayed(new SettingLockPasswordInputClearRunnable4(this), 200);
					}
				}
				else if (caller.equals("unlockPassword")) {
					if(database == null) {
						database = DatabaseManager.getSingleton(SettingLockPasswordInputActivity.this);
					}
					String tempDatabasePassword = database.getAppPassword();

					if(tempDatabasePassword.equals(Utility.codecSha512(Arrays.toString(firstPassword)))) {
						// database password와 일치하여 락 해제 성공!!
						firstPassword = null;
						firstPassword = new String[4];
						confirmPassword = null;
						confirmPassword = new String[4];

						new Handler().postDelayed(new SettingLockPasswordInputClearRunnable5(this), 200);

						// The result is set before finish() so it is the one returned; nothing is
						// written to the database in this branch.
						caller = null;
						Intent in = new Intent();
						in.putExtra("result", "unlockPasswordFinish");
						setResult(RESULT_OK, in);

						finish();
					}
					else {
						firstPassword = null;
						firstPassword = new String[4];
						confirmPassword = null;
						confirmPassword = new String[4];
						confirming = false;
						Utility.showToast(this, getString(R.string.ErrorPasswordMessage), Toast.LENGTH_SHORT);

						new Handler().postDelayed(new SettingLockPasswordInputClearRunnable6(this), 200);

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
		}
		else {
			// confirmPassword 생성
			if(confirmPassword[0] == null) {
				confirmPassword[0] = id;
				firstDigit.setText("●");
			}
			else if(confirmPassword[1] == null) {
				confirmPassword[1] = id;
				firstDigit.setText("●");
				secondDigit.setText("●");
			}
			else if(confirmPassword[2] == null) {
				confirmPassword[2] = id;
				firstDigit.setText("●");
				secondDigit.setText("●");
				thirdDigit.setText("●");
			}
			else if(confirmPassword[3] == null) {
				confirmPassword[3] = id;
				firstDigit.setText("●");
				secondDigit.setText("●");
				thirdDigit.setText("●");
				fourthDigit.setText("●");
			}
			// Once the fourth confirm digit is in, the two entries are compared by string form.
			// For example, 1,2,3,4 followed by 1,2,3,5 compares "[1, 2, 3, 4]" with "[1, 2, 3,
			// 5]", which is a mismatch.
			if(confirmPassword[3] != null)
			{
				Intent in = new Intent();
				// 두 입력이 다른 경우
				if(firstPassword != null && confirmPassword != null && !Arrays.toString(firstPassword).equals(Arrays.toString(confirmPassword)))
				{
					// New-password mismatch: entry starts over from the first stage with the
					// create prompt.
					if (caller == null) {
						firstPassword = null;
						firstPassword = new String[4];
						confirmPassword = null;
						confirmPassword = new String[4];
						confirming = false;

						new Handler().postDelayed(new SettingLockPasswordInputClearRunnable7(this), 200);

						titleView.setText(getString(R.string.createNewPasswordTitle));
						Utility.showToast(this, getString(R.string.ReturnPasswordConfirm), Toast.LENGTH_SHORT);
					}
					else {
						if (caller.equals("changePassword"))
						{
							// Change mismatch: verified stays true, so the user re-enters only the
							// new password, not the current one.
							firstPassword = null;
							firstPassword = new String[4];
							confirmPassword = null;
							confirmPassword = new String[4];
							confirming = false;

							Utility.showToast(this, getString(R.string.ErrorPasswordMessage), Toast.LENGTH_SHORT);
							new Handler().postDelayed(new SettingLockPasswordInputClearRunnable8(this), 200);

							titleView.setText(getString(R.string.changePasswordNew));
						}
						else
						{
							// Any other caller simply restarts entry, with no toast and no title
							// change.
							firstPassword = null;
							firstPassword = new String[4];
							confirmPassword = null;
							confirmPassword = new String[4];
							confirming = false;

							new Handler().postDelayed(new SettingLockPasswordInputClearRunnable9(this), 200);
						}
					}
				}
				else if (firstPassword != null)
				{
					// Equals!!
					if(database == null) {
						database = DatabaseManager.getSingleton(SettingLockPasswordInputActivity.this);
					}
					// Stores the hash of the matching entry in the same form that both password
					// screens compare against.
					database.setAppPassword(Utility.codecSha512(Arrays.toString(firstPassword)));
					// With firstPassword null, a further key in this state matches neither branch
					// above, so the password is saved only once before finish().
					firstPassword = null;
					// The extras below are added to the same Intent object after setResult.
					// "Equals" marks a completed change, and position is added when one was passed
					// in.
					setResult(RESULT_OK , in);
					if (caller != null && caller.equals("changePassword"))
					{
						in.putExtra("result" , "Equals");
					}
					caller = null;
					if (position != null)
					{
						in.putExtra("position", position);
					}
					finish();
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
		
		// The keyboard is requested only when firstDigit alone has focus.
		if(firstDigit.isFocused() && !secondDigit.isFocused() && !thirdDigit.isFocused() && !fourthDigit.isFocused()) {
			inputMethodManager.showSoftInput(firstDigit, InputMethodManager.SHOW_IMPLICIT);
		}
	
		// Re-arms the view for the next empty slot of the active array, following the same rule as
		// getPasswordPosition.
		if(!confirming) {
			if(firstPassword[2] != null) {
				fourthDigit.resumeCallSet();
				fourthDigit.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			else if(firstPassword[1] != null) {
				thirdDigit.resumeCallSet();
				thirdDigit.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			else if(firstPassword[0] != null) {
				secondDigit.resumeCallSet();
				secondDigit.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
		}
		else {
			if(confirmPassword[2] != null) {
				fourthDigit.resumeCallSet();
				fourthDigit.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			else if(confirmPassword[1] != null) {
				thirdDigit.resumeCallSet();
				thirdDigit.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
			else if(confirmPassword[0] != null) {
				secondDigit.resumeCallSet();
				secondDigit.setInputType(InputType.TYPE_CLASS_NUMBER);
			}
		}
	}
}
