package com.priralio.usimsvcm.ui;

import com.priralio.usimsvcm.UsimsvcmApplication;

/**
 * 조건 충족 및 비밀번호 설정 시 백그라운드 상태 설정
 *
 */
class PermissionCheckRunnable implements Runnable {
    /**
     * 외부 인스턴스 참조
     */
    final PermissionActivity permissionActivity;

    PermissionCheckRunnable(final PermissionActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public void run() {
        // Background state is set only when the app and its region select process are both in the
        // background and a password is set. Otherwise the state is unchanged.
        if(permissionActivity.isAppInBackground() && permissionActivity.isRegionSelectProcessInBackground()) {
            if(permissionActivity.databaseManager.getPasswordSetting() == true) {
                UsimsvcmApplication.setBackGroundState(true);
            }
        }
    }
}
