package com.priralio.usimsvcm.ui.sns.controller;

import android.os.Bundle;

import com.priralio.usimsvcm.ui.sns.facebook.core.DialogError;
import com.priralio.usimsvcm.ui.sns.facebook.core.FacebookError;

import java.io.IOException;

/**
 * Hands the outcome of a Facebook post to the screen's SNSDialogListener.
 */
class FacebookUploadListener extends FbRequestListener {

    final SNSDialogListener listener;

    FacebookUploadListener(SNSDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(String response, Object state) {
        Bundle values = new Bundle();
        values.putString("response", response);
        listener.onComplete(values);
    }

    @Override
    public void onFacebookError(FacebookError e, Object state) {
        super.onFacebookError(e, state);
        listener.onError(new DialogError(e.getMessage(), e.getErrorCode(), ""));
    }

    @Override
    public void onIOException(IOException e, Object state) {
        super.onIOException(e, state);
        listener.onError(new DialogError(String.valueOf(e.getMessage()), 0, ""));
    }
}
