/*
 * Plays a video link passed in the "video_eagle" extra inside a YouTubePlayerView, and closes
 * itself when the extra is absent. onCreate picks the link prefix first, then the player's onReady
 * callback strips that prefix to get the video id and loads it. The close icon finishes the
 * activity, and onDestroy releases the player.
 */
package com.dalrerio.network

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

class VideoPlayerActivity : AppCompatActivity() {

    private var andExoPlayerView: YouTubePlayerView? = null
    private var clickCloseFullScreen: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_player)
        andExoPlayerView = findViewById(R.id.andExoPlayerView)
        clickCloseFullScreen = findViewById(R.id.clickCloseFullScreen)

        if (intent.hasExtra("video_eagle")) {
            val specialString = intent.getStringExtra("video_eagle")
            val splitStr = specialString!!.split("watch?").toTypedArray()
            // Only the length of this prefix is used later, to cut it off the front of the link.
            val version: String
            // a "watch?" part means a full youtube.com link, otherwise a short youtu.be link
            version = if (splitStr.size > 1) {
                 "https://www.youtube.com/watch?v="
            } else {
                 "https://youtu.be/"
            }

            andExoPlayerView!!.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    val valExtra = intent.getStringExtra("video_eagle")
                    // VideoId
                    val station = valExtra!!.substring(version.length)
                    youTubePlayer.loadVideo("$station", 0f)
                }
            })
            clickCloseFullScreen!!.setOnClickListener(View.OnClickListener { finish() })

            andExoPlayerView!!.playerUiController.menu?.dismiss()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player when the activity is destroyed, including when it finished early
        // because the extra was missing.
        andExoPlayerView?.release()
    }
}
