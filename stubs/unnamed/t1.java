// Stand-in for the Google Mobile Ads AdSize (not served): banner sizes.
package unnamed;

/** A banner size in dp: i is 320x50, k is 320x100. */
public class t1 {

    public static final t1 i = new t1(320, 50);
    public static final t1 k = new t1(320, 100);

    private final int width;
    private final int height;

    private t1(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
