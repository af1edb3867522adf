/*
 * Stand-in for Unity Ads 3.x (com.unity3d.ads), an ad service that is not rebuilt here: only the
 * members the app calls. Initializing makes the game's placements ready at once (the placements the
 * game is set up with are the system property unity.placements, comma-separated), and showing one
 * reports start and a completed finish to the listeners.
 */
package com.unity3d.ads;

public interface IUnityAdsListener {
    void onUnityAdsReady(String placementId);

    void onUnityAdsStart(String placementId);

    void onUnityAdsFinish(String placementId, UnityAds.FinishState result);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
