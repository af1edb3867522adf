/*
 * Stand-in for android-youtube-player 10.x (its UI-controller API is not served; 11+ dropped it), a
 * video player that is not rebuilt here: the view shows which video it holds, and the player is
 * ready at once.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.PlayerUiController;

/**
 * Shows the held video's id and play state as text instead of playing it; each added listener gets
 * onReady at once unless released.
 */
public class YouTubePlayerView extends TextView {
    private final PlayerUiController uiController = new PlayerUiController();
    private boolean released;
    private String videoId;
    private boolean playing;

    private final YouTubePlayer player = new YouTubePlayer() {
        // The start offset is ignored here, unlike the library's player, which begins playback at
        // startSeconds.
        @Override public void loadVideo(String id, float startSeconds) { show(id, true); }

        @Override public void cueVideo(String id, float startSeconds) { show(id, false); }

        @Override public void play() { show(videoId, true); }

        @Override public void pause() { show(videoId, false); }
    };

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setText("Video");
    }

    private void show(String id, boolean play) {
        videoId = id;
        playing = play;
        setText((play ? "Playing " : "Paused ") + id);
    }

    public String getVideoId() { return videoId; }

    public boolean isPlaying() { return playing; }

    public void initialize(YouTubePlayerListener listener) { addYouTubePlayerListener(listener); }

    public boolean addYouTubePlayerListener(YouTubePlayerListener listener) {
        if (!released) listener.onReady(player);
        return true;
    }

    public void getYouTubePlayerWhenReady(YouTubePlayerCallback callback) {
        if (!released) callback.onYouTubePlayer(player);
    }

    public PlayerUiController getPlayerUiController() { return uiController; }

    public void release() { released = true; }
}
