/*
 * Shows the Twitter login dialog on this handler's thread when message 0 arrives, using the owning
 * helper's context, request token and listener.
 */
package com.priralio.usimsvcm.ui.sns.controller;

import android.os.Handler;
import android.os.Message;

import com.priralio.usimsvcm.ui.sns.SnsLoginDialog;

class LoginDialogHandler extends Handler {

    final TwitterHelper owner;

    LoginDialogHandler(TwitterHelper owner__) {
        owner = owner__;
    }

    @Override
    public void handleMessage(Message msg) {
        // Message 0 is the one login sends after it gets a request token.
        if (msg.what == 0) {
            new SnsLoginDialog(owner.context,
                    owner.requestToken.getAuthorizationURL(), owner.mListener,
                    5002).show();
        }
    }
}
