/*
 * Ignores every intent it receives. Its constructor is private, so only code inside this class can
 * create one.
 */
package com.priralio.usimsvcm.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 수신한 Intent 를 처리하지 않는 Receiver
 *
 */
class SampleReceiver extends BroadcastReceiver {
    /**
     * 외부 인스턴스 참조
     */
    final SampleActivity sampleActivity;

    private SampleReceiver(final SampleActivity sampleActivity) {
        this.sampleActivity = sampleActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
