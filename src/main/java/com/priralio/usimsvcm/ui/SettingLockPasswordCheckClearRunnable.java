/*
 * Clears the four digit fields of the password check screen. Each is set to empty text, first to
 * fourth; nothing else is changed.
 */
package com.priralio.usimsvcm.ui;

/**
 * 비밀번호 입력 칸 초기화 처리
 *
 */
class SettingLockPasswordCheckClearRunnable implements Runnable {
    /**
     * 외부 인스턴스 참조
     */
    final SettingLockPasswordCheckActivity settingLockPasswordCheckActivity;

    SettingLockPasswordCheckClearRunnable(final SettingLockPasswordCheckActivity settingLockPasswordCheckActivity) {
        this.settingLockPasswordCheckActivity = settingLockPasswordCheckActivity;
    }

    @Override
    public void run() {
        // Replacing each field's text with "" clears it even if it holds a digit.
        settingLockPasswordCheckActivity.firstDigit.setText("");
        settingLockPasswordCheckActivity.secondDigit.setText("");
        settingLockPasswordCheckActivity.thirdDigit.setText("");
        settingLockPasswordCheckActivity.fourthDigit.setText("");
    }
}
