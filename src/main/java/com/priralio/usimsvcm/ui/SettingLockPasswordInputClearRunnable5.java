/*
 * Clears the password input screen's four digit fields by setting each to empty text. The body
 * matches the other numbered clear runnables.
 */
package com.priralio.usimsvcm.ui;

class SettingLockPasswordInputClearRunnable5 implements Runnable {
    /**
     * 외부 인스턴스 참조
     */
    final SettingLockPasswordInputActivity settingLockPasswordInputActivity;

    SettingLockPasswordInputClearRunnable5(final SettingLockPasswordInputActivity settingLockPasswordInputActivity) {
        this.settingLockPasswordInputActivity = settingLockPasswordInputActivity;
    }

    @Override
    public void run() {
        // Fields are cleared in order, first through fourth.
        settingLockPasswordInputActivity.firstDigit.setText("");
        settingLockPasswordInputActivity.secondDigit.setText("");
        settingLockPasswordInputActivity.thirdDigit.setText("");
        settingLockPasswordInputActivity.fourthDigit.setText("");
    }
}
