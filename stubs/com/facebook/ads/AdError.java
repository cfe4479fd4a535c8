/*
 * Stand-in for the Audience Network ad SDK, an ad service that these machines cannot reach: only
 * the members this app calls, serving no real ads (see README).
 */
package com.facebook.ads;

/**
 * Carries only a message and no error code, unlike the SDK's AdError, which also has getErrorCode.
 */
public class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
