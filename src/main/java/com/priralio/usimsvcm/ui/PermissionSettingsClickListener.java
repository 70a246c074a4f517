/*
 * Sends the user from the permission dialog to the system's app details settings screen. The
 * dialog is dismissed first, and the permission screen finishes once the settings screen has
 * started.
 */
package com.priralio.usimsvcm.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.priralio.usimsvcm.UsimsvcmApplication;

/**
 * 앱 상세 설정 화면으로 이동 처리
 *
 */
class PermissionSettingsClickListener implements View.OnClickListener {
    /**
     * 외부 인스턴스 참조
     */
    final PermissionActivity permissionActivity;

    PermissionSettingsClickListener(final PermissionActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public void onClick(View v) {
        permissionActivity.permissionDialog.dismiss();
        // An exception while starting settings is swallowed; the dialog is already dismissed, but
        // finish is then skipped.
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package URI is the fixed string "package:com.priralio.usimsvcm", not the result
            // of getPackageName.
            intent.setData(Uri.parse("package:com.priralio.usimsvcm"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            permissionActivity.startActivity(intent);
            // Background state is set only when a password is configured, just as
            // PermissionCheckRunnable does.
            if(permissionActivity.databaseManager.getPasswordSetting() == true) {
                UsimsvcmApplication.setBackGroundState(true);
            }
            permissionActivity.finish();
        } catch (Exception e) {

        }
    }
}
