// Stand-in for the Google Mobile Ads AdSize (not served): banner sizes.
package com.google.android.gms.ads;

/** A banner size in dp. */
public class AdSize {

    public static final AdSize BANNER = new AdSize(320, 50);
    public static final AdSize LARGE_BANNER = new AdSize(320, 100);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
