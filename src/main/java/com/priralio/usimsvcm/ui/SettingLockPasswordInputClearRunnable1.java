/*
 * Clears the four digit fields of the password input screen when run. It sets first through fourth
 * to empty text, with the same body as the other numbered clear runnables.
 */
package com.priralio.usimsvcm.ui;

class SettingLockPasswordInputClearRunnable1 implements Runnable {
    /**
     * 외부 인스턴스 참조
     */
    final SettingLockPasswordInputActivity settingLockPasswordInputActivity;

    SettingLockPasswordInputClearRunnable1(final SettingLockPasswordInputActivity settingLockPasswordInputActivity) {
        this.settingLockPasswordInputActivity = settingLockPasswordInputActivity;
    }

    @Override
    public void run() {
        // Each field is emptied; no other state is reset.
        settingLockPasswordInputActivity.firstDigit.setText("");
        settingLockPasswordInputActivity.secondDigit.setText("");
        settingLockPasswordInputActivity.thirdDigit.setText("");
        settingLockPasswordInputActivity.fourthDigit.setText("");
    }
}
