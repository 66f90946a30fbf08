// Stand-in for the Google Mobile Ads NativeAd (not served): never loaded by the stand-ins.
package unnamed;

import android.graphics.drawable.Drawable;

/** A native ad and its assets. */
public abstract class nq0 extends AdManagerNativeAd {

    /** Told of a loaded native ad. */
    public interface c {
        void a(nq0 nativeAd);
    }

    /** An image asset; a() is its drawable. */
    public interface Image {
        Drawable a();
    }

    /** The media asset; a() says whether it has video. */
    public interface MediaContent {
        zs1 getVideoController();

        boolean a();
    }

    /** Destroys the ad. */
    public abstract void a();

    /** Advertiser. */
    public abstract String b();

    /** Body. */
    public abstract String c();

    /** Call to action. */
    public abstract String d();

    /** Headline. */
    public abstract String e();

    /** Icon. */
    public abstract Image f();

    /** Media. */
    public abstract MediaContent g();

    /** Price. */
    public abstract String h();

    /** Star rating. */
    public abstract Double j();

    /** Store. */
    public abstract String k();
}
