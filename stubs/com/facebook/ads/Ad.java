// Stand-in for the Audience Network SDK's Ad (not served): the common type of its ads.
package com.facebook.ads;

/** Any Audience Network ad; passed back to the listeners. */
public interface Ad {
}
