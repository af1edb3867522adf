/*
 * Stand-in for Meta Audience Network (com.facebook.ads), an ad service that is not rebuilt here:
 * only the members the app calls. A load succeeds at once and showing reports shown, rewarded and
 * closed through the app's own listeners.
 */
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() { return errorCode; }

    public String getErrorMessage() { return errorMessage; }
}
