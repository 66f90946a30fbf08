// Stand-in for the Google Mobile Ads RewardItem (not served).
package unnamed;

/** a: the amount; b: the type. */
public interface f91 {
    int a();

    String b();
}
