/*
 * A Runnable that, when run, launches the given intent with the given context, so an activity
 * start can be posted to run later or on another thread.
 */
package com.priralio.usimsvcm.receiver;

import android.content.Context;
import android.content.Intent;

class ActivityStartTask implements Runnable {
    final RestartReceiver restartReceiver;
    private final Context context;
    private final Intent intent;

    ActivityStartTask(RestartReceiver restartReceiver, Context context, Intent intent) {
        this.restartReceiver = restartReceiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        this.context.startActivity(this.intent);
    }
}
