package com.priralio.usimsvcm.ui.sns.facebook.core;

/**
 * An error that ends an SNS dialog or request: its message, an error code (the SNS server's, or
 * the WebView's for a page that failed to load) and the URL that failed.
 */
public class DialogError extends Throwable {

    private static final long serialVersionUID = 1L;

    private final int errorCode;
    private final String failingUrl;

    public DialogError(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFailingUrl() {
        return failingUrl;
    }
}
