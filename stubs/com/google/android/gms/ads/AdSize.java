/*
 * Stand-in for Google Mobile Ads (play-services-ads 20.x), an ad service that is not rebuilt here:
 * only the members the app calls. A load succeeds at once and showing reports shown, rewarded and
 * closed through the app's own callbacks.
 */
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
