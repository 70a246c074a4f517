/*
 * Sets, changes or removes the app's four-digit PIN. initViews picks the mode: a stored password
 * of "0" gives setting mode, and any other value gives check mode, where the current PIN must be
 * entered first. In check mode, a correct PIN removes the password when the "action" extra is
 * "release"; otherwise it switches to change mode. Setting and change modes collect a new PIN into
 * newInput and then a repeat into confirmInput. checkPassword saves the SHA-512 of a matching pair
 * through DatabaseManager and finishes. Every tap arrives through onClick, which routes it by mode
 * and isFirstEntry.
 */
package com.priralio.usimsvcm.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.SmartwalletActivity;
import com.priralio.usimsvcm.ui.database.DatabaseManager;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;

public class PasswordSettingActivity extends SmartwalletActivity implements View.OnClickListener, ICustomDialogBtnListener {
	
	private RelativeLayout titleLayout;
	private Button backButton;
	private TextView titleText;
	private TextView hintText;
	/**
	 * Holds checkMode, settingMode or changeMode. It is set in initViews and moves from check to
	 * change after a correct current PIN; releaseMode is only compared with action.
	 */
	private String mode;
	/**
	 * Value of the "action" intent extra. It is null when absent, and the TextUtils.isEmpty guards
	 * then treat it like any non-release action.
	 */
	private String action;

	private final String actionKey = "action";
	private final String checkMode = "check";
	private final String changeMode = "change";
	private final String settingMode = "setting";
	private final String releaseMode = "release";
	private ArrayList<Button> numberButtons;
	private ImageView deleteButton;
	private TextView errorText;
	ImageView[] dotViews;
	/**
	 * True while the new PIN is typed; false once newInput holds four digits and the repeat stage
	 * starts. It never returns to true, because a failed repeat clears only confirmInput.
	 */
	private boolean isFirstEntry = true;
	/**
	 * Digits per stage: currentInput holds the current PIN in check mode, newInput the new PIN,
	 * confirmInput its repeat. Each stays at most four long, and the lit dots follow the active
	 * list's size.
	 */
	private ArrayList<String> currentInput = new ArrayList<String>();
	private ArrayList<String> newInput = new ArrayList<String>();
	private ArrayList<String> confirmInput = new ArrayList<String>();
	private DatabaseManager databaseManager;
	private Handler handler = new Handler();
	/**
	 * Failed current-PIN checks since the last warning; the fifth failure shows the dialog and
	 * resets this to 0.
	 */
	private int wrongAttempts = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.password_check);

		// Read before initViews, which uses it to choose the title.
		action = getIntent().getStringExtra(actionKey);

		databaseManager = DatabaseManager.getSingleton(this);

		initViews();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void initViews() {

		titleLayout = (RelativeLayout) findViewById(R.id.titlebar);
		backButton = (Button) titleLayout.findViewById(R.id.titlebar_back);
		backButton.setBackgroundResource(R.drawable.btn_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(this);

		titleText = (TextView) titleLayout.findViewById(R.id.titlebar_text);
		titleText.setText(getString(R.string.password_setting));
		hintText = (TextView) findViewById(R.id.tv_pwd_hint);

		// A stored value of "0" marks that no password is set; the release path writes that same
		// value back.
		if (databaseManager.getAppPassword().equals("0")) {
			mode = settingMode;// 설정 모드
			hintText.setText(getString(R.string.password_setting_msg1));
			titleText.setText(getString(R.string.password_setting));
		} else {

			mode = checkMode;// check모드
			hintText.setText(getString(R.string.password_setting_msg2));
			// Removal and change both start in check mode; only the title tells them apart.
			if (!TextUtils.isEmpty(action) && action.equals(releaseMode)) {
				titleText.setText(getString(R.string.password_release));
			}else {
				titleText.setText(getString(R.string.password_change));
			}
		}

		errorText = (TextView) findViewById(R.id.tv_pwd_error);
		errorText.setVisibility(View.GONE);
		dotViews = new ImageView[4];
		dotViews[0] = (ImageView) findViewById(R.id.iv_pwd_inp_num1);
		dotViews[1] = (ImageView) findViewById(R.id.iv_pwd_inp_num2);
		dotViews[2] = (ImageView) findViewById(R.id.iv_pwd_inp_num3);
		dotViews[3] = (ImageView) findViewById(R.id.iv_pwd_inp_num4);
		numberButtons = new ArrayList<Button>();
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
	public void onClick(View view) {
		if (view == backButton) {
			finish();
		} else if (numberButtons.contains(view)) {
			// The digit equals the button's position in numberButtons, which is filled in order
			// from num0 to num9.
			String number = String.valueOf(numberButtons.indexOf(view));

			if (mode.equals(checkMode)) {
				if (currentInput != null && !(currentInput.size() >= 4)) {

					currentInput.add(number); // Add data to your structure
					int currentSize = currentInput.size() - 1;
					dotViews[currentSize].setBackgroundResource(R.drawable.pwd_num_select);

					if (errorText.getVisibility() == View.VISIBLE) {
						errorText.setVisibility(View.GONE);
					}
				}
				if (currentInput.size() == 4) {
					// On a failure, checkCurrentPassword has already cleared currentInput and
					// shown the error, so nothing more happens here.
					boolean isCheckPass = checkCurrentPassword();
					if (isCheckPass) {
						// 입력한 password와 db password가 일치
						if (!TextUtils.isEmpty(action) && action.equals(releaseMode)) {

							// Removal turns the password setting off and writes back the "0"
							// marker, so the next visit opens in setting mode.
							databaseManager.setPasswordSetting(false);
							databaseManager.setAppPassword("0");

							Utility.showToast(this, getString(R.string.password_setting_msg9), Toast.LENGTH_SHORT);

							finish();
						} else {
							hintText.setText(getString(R.string.password_setting_msg4));
							initPasswordInputView();
							errorText.setVisibility(View.GONE);
							// From here, taps go to the branch below. currentInput keeps its four
							// digits but is no longer read.
							mode = changeMode;
						}

					}
				}
			} else {// settingMode or changeMode

				// The first pass fills newInput. When it reaches four digits, the hint asks for
				// the repeat and the stage flips.
				if (isFirstEntry) {
					if (newInput != null && !(newInput.size() >= 4)) {

						newInput.add(number); // Add data to your structure
						int currentSize = newInput.size() - 1;
						dotViews[currentSize].setBackgroundResource(R.drawable.pwd_num_select);

						if (errorText.getVisibility() == View.VISIBLE) {
							errorText.setVisibility(View.GONE);
						}
					}
					if (newInput.size() == 4) {
						if (mode.equals(changeMode)) { // 변경모드
							hintText.setText(getString(R.string.password_setting_msg7));
						} else if (mode.equals(settingMode)) { // 설정모드
							hintText.setText(getString(R.string.password_setting_msg3));
						}
						// The reset is deferred, but isFirstEntry flips at once, so the very next
						// tap already goes to confirmInput.
						initPasswordInputView();
						isFirstEntry = false;
					}
				} else {
					if (confirmInput != null && !(confirmInput.size() >= 4)) {

						confirmInput.add(number); // Add data to your structure
						int currentSize = confirmInput.size() - 1;
						dotViews[currentSize].setBackgroundResource(R.drawable.pwd_num_select);

						if (errorText.getVisibility() == View.VISIBLE) {
							errorText.setVisibility(View.GONE);
						}
					}
					if (confirmInput.size() == 4) {
						// Compares the two entries, then either saves and finishes or clears
						// confirmInput for another try.
						checkPassword();

					}
				}

			}

		} else if (view == deleteButton) {
			// -1 marks that nothing was removed, so no dot changes when the active list is empty.
			int deleteIndex = -1;
			if (mode.equals(checkMode)) {
				if (currentInput != null && !currentInput.isEmpty()) {
					deleteIndex = currentInput.size() - 1;
					currentInput.remove(deleteIndex);
				}
			} else {
				if (isFirstEntry) {
					if (newInput != null && !newInput.isEmpty()) {
						deleteIndex = newInput.size() - 1;
						newInput.remove(deleteIndex);
					}
				} else {
					if (confirmInput != null && !confirmInput.isEmpty()) {
						deleteIndex = confirmInput.size() - 1;
						confirmInput.remove(deleteIndex);
					}
				}
			}
			if (deleteIndex != -1) {
				// The dot cleared is the one at the removed digit's index; removing the third
				// digit clears dotViews[2].
				dotViews[deleteIndex].setBackgroundResource(R.drawable.pwd_num_none);
			}

		}

	}

	// 현재 비밀번호 확인
	public boolean checkCurrentPassword() {
		boolean isCorrect = false;
		// Precondition: currentInput holds exactly four digits. The match is against the SHA-512
		// of the Arrays.toString form, such as "[4, 7, 1, 9]". A match returns true from inside
		// the branch; every other path ends at return isCorrect, which stays false.
		String[] arrayCurrentPassword = new String[currentInput.size()];
		String appPassword = databaseManager.getAppPassword();
		for (int i = 0; i < 4; i++) {
			arrayCurrentPassword[i] = currentInput.get(i);
		}

		if (appPassword.equals(Utility.codecSha512(Arrays.toString(arrayCurrentPassword)))) {
			return true;
		} else {
			currentInput.clear();
			errorText.setVisibility(View.VISIBLE);
			initPasswordInputView();
			// 잘못 된 횟수가 5회 이상이면 안내팝업
			if (wrongAttempts == 4) {
				// Fifth consecutive failure: the notice appears, and its button closes this screen
				// via onDialogBtnClick.
				CustomDialog dialog = new CustomDialog();
				dialog.setTypeWithData(100, getString(R.string.notice), getString(R.string.password_setting_msg10), getString(R.string.yes));
				dialog.setBtnListener(PasswordSettingActivity.this);
				dialog.show(getSupportFragmentManager(), "password_incorrect_noti");
				wrongAttempts = 0;
			} else {
				wrongAttempts++;
			}
		}
		return isCorrect;
	}

	// 새로운 비밀번호 비교 확인
	public void checkPassword() {
		// Both entries hold four digits here: newInput filled before the stage flip, and
		// confirmInput just reached four. Comparing the Arrays.toString forms compares the digits
		// in order.
		String[] arrayInputPassword = new String[newInput.size()];
		String[] arrayInputConfirm = new String[confirmInput.size()];
		for (int i = 0; i < 4; i++) {
			arrayInputPassword[i] = newInput.get(i);
			arrayInputConfirm[i] = confirmInput.get(i);
		}
		if (Arrays.toString(arrayInputPassword).equals(Arrays.toString(arrayInputConfirm))) {
			// 입력한 새로운 password와 확인 버튼을 눌렀을때 password가 일치
			// 비밀번호 암호화해서 DB에 저장
			databaseManager.setAppPassword(Utility.codecSha512(Arrays.toString(arrayInputPassword)));
			//비밀번호 설정 로 변경 설정 변경
			databaseManager.setPasswordSetting(true);
			// Both lists are cleared after the save, and the toast then depends on whether this
			// was a first setting or a change.
			newInput.clear();
			confirmInput.clear();
			if (mode.equals(settingMode)) { // 설정모드

				Utility.showToast(this, getString(R.string.password_setting_msg5), Toast.LENGTH_SHORT);
			} else if (mode.equals(changeMode)) { // 변경모드

				Utility.showToast(this, getString(R.string.password_setting_msg6), Toast.LENGTH_SHORT);
			}
			finish();
		} else {
			// Only the repeat is discarded. newInput and isFirstEntry stay as they are, so the
			// user retries just the confirmation.
			confirmInput.clear();
			errorText.setVisibility(View.VISIBLE);
			initPasswordInputView();
		}

	}

	// 초기화 ( 넘버 및 "●" 삭제)
	public void initPasswordInputView() {

		// Posts a PasswordSettingBackgroundRunnable on this activity's handler after 50 ms, so the
		// reset happens after the caller returns, not during the call.
		handler.postDelayed(new PasswordSettingBackgroundRunnable(PasswordSettingActivity.this), 50);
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
	public void onDialogBtnClick(CustomDialog customDialog, int btnPosition, boolean state, int dialogId, ArrayList dataList) {
		// Any button closes the dialog and then this screen; unlike the lock screen, it does not
		// end the whole app.
		customDialog.dismiss();
		finish();
	}

}
