// Stand-in for the Google Mobile Ads LoadAdError (not served): the stand-ins' "no fill".
package unnamed;

/** A load error; c() is its code. */
public class zg0 extends h1 {

    /** Code 3, "no fill": the only answer the stand-ins give. */
    public static final zg0 NO_FILL = new zg0(3, "No fill.");

    private final int code;

    public zg0(int code, String message) {
        super(message);
        this.code = code;
    }

    public int c() {
        return code;
    }
}
