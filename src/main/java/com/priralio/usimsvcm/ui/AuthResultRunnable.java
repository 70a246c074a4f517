package com.priralio.usimsvcm.ui;

import android.os.Message;

class AuthResultRunnable implements Runnable {
    /* (non-Javadoc)
     * @see java.lang.Runnable#run()
     */
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        msg.obj = data;
        owner.activity.timeoutHandler.sendMessageDelayed(msg, 200);
    }

    AuthResultRunnable(SmartwalletJsInterface owner, String data) {
            this.owner = owner;
            this.data = data;
        }

    final SmartwalletJsInterface owner;
    private final String data;
}
