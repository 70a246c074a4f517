package com.priralio.usimsvcm.ui.sns.facebook.core;

/**
 * An error the Facebook Graph API answered with: its message, type and code (190 for an access
 * token that is no longer valid).
 */
public class FacebookError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final String errorType;
    private final int errorCode;

    public FacebookError(String message, String errorType, int errorCode) {
        super(message);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
