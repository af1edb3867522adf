/*
 * Stand-in for Unity Ads 3.x (com.unity3d.ads), an ad service that is not rebuilt here: only the
 * members the app calls. Initializing makes the game's placements ready at once (the placements the
 * game is set up with are the system property unity.placements, comma-separated), and showing one
 * reports start and a completed finish to the listeners.
 */
package com.unity3d.services.banners;

public class UnityBannerSize {
    private final int width;
    private final int height;

    public UnityBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }
}
