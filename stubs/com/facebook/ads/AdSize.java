// Stand-in for the Audience Network SDK's AdSize (not served): banner heights.
package com.facebook.ads;

/** A banner size, by height in dp. */
public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(90);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
