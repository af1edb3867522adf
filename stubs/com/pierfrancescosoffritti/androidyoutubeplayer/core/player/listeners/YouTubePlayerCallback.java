/*
 * Stand-in for android-youtube-player 10.x (its UI-controller API is not served; 11+ dropped it), a
 * video player that is not rebuilt here: the view shows which video it holds, and the player is
 * ready at once.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;

public interface YouTubePlayerCallback {
    void onYouTubePlayer(YouTubePlayer youTubePlayer);
}
