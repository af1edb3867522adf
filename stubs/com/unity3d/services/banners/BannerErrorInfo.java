/*
 * Stand-in for Unity Ads 3.x (com.unity3d.ads), an ad service that is not rebuilt here: only the
 * members the app calls. Initializing makes the game's placements ready at once (the placements the
 * game is set up with are the system property unity.placements, comma-separated), and showing one
 * reports start and a completed finish to the listeners.
 */
package com.unity3d.services.banners;

public class BannerErrorInfo {
    public final String errorMessage;

    public BannerErrorInfo(String errorMessage) { this.errorMessage = errorMessage; }
}
