// Stand-in for the Audience Network SDK's AdError (not served): why a load failed.
package com.facebook.ads;

/** The error a load answers with; the stand-ins only ever answer "no fill". */
public class AdError {

    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
