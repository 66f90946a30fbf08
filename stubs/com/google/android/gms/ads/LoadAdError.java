// Stand-in for the Google Mobile Ads LoadAdError (not served): the stand-ins' "no fill".
package com.google.android.gms.ads;

/** A load error with its code. */
public class LoadAdError extends AdError {

    /** Code 3, "no fill": the only answer the stand-ins give. */
    public static final LoadAdError NO_FILL = new LoadAdError(3, "No fill.");

    private final int code;

    public LoadAdError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
