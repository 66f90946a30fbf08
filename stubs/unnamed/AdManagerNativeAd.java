// Stand-in for the Google Mobile Ads NativeAd base type (not served).
package unnamed;

/** A loaded native ad. */
public abstract class AdManagerNativeAd {
    public abstract void destroy();
}
