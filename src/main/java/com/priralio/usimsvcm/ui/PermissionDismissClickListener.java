/*
 * Closes the permission dialog on click and leaves the permission screen open.
 */
package com.priralio.usimsvcm.ui;

import android.view.View;

class PermissionDismissClickListener implements View.OnClickListener {
    /**
     * 외부 인스턴스 참조
     */
    final PermissionActivity permissionActivity;

    PermissionDismissClickListener(final PermissionActivity permissionActivity) {
        this.permissionActivity = permissionActivity;
    }

    @Override
    public void onClick(View v) {
        permissionActivity.permissionDialog.dismiss();
    }
}
