package com.priralio.usimsvcm.ui.sns.controller;

import android.os.Bundle;

import com.priralio.usimsvcm.ui.sns.facebook.core.DialogError;
import com.priralio.usimsvcm.ui.sns.facebook.core.FacebookError;

/**
 * <p>
 * Your application must implement this interface to obtain result from the
 * dialog.
 * 
 */
public interface SNSDialogListener {

    /**
     * Called when the dialog has completed successfully.
     * 
     * @param values
     *            key-value string pairs
     */
    public void onComplete(Bundle values);

    /**
     * Called when the dialog is canceled by the user.
     */
    public void onCancel();

    /**
     * Called when Facebook responds to a request with an error.
     */
    public void onFacebookError(FacebookError e);

    /**
     * Called when the dialog stops with an error.
     * 
     * @param e
     *            The error.
     */
    public void onError(DialogError e);
}
