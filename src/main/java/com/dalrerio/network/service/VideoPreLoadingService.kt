/*
 * Runs as a started service only; onBind returns null. onStartCommand checks the URL and the cache
 * shared through SplashScreenActivity, then writes the file on a worker thread. That thread ends
 * the service itself by calling stopSelf with its own start id, whether the write succeeds or
 * fails.
 */
package com.dalrerio.network.service

import android.app.Service
import android.content.Intent
import android.net.Uri
import android.os.IBinder
import com.dalrerio.network.R
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.helper.Debug
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.util.Util

/**
 * Fetches a custom ad's video (extra "VIDEO_LIST", its URL) into the shared player cache in the
 * background, so that the ad plays at once when it is shown; then stops.
 */
class VideoPreLoadingService : Service() {

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val url = intent?.getStringExtra("VIDEO_LIST")
        val cache = SplashScreenActivity.simpleCache
        // An empty URL, or a splash cache that is not set up yet, stops the service at once
        // without downloading.
        if (url.isNullOrEmpty() || cache == null) {
            stopSelf(startId)
            return START_NOT_STICKY
        }
        val upstream = DefaultHttpDataSourceFactory(Util.getUserAgent(this, getString(R.string.app_name)))
        // CacheWriter.cache blocks while it downloads, so it runs off the main thread.
        Thread {
            try {
                val dataSource = CacheDataSource.Factory().setCache(cache).setUpstreamDataSourceFactory(upstream)
                    .createDataSource()
                CacheWriter(dataSource, DataSpec(Uri.parse(url)), null, null).cache()
            } catch (e: Exception) {
                Debug.e("VideoPreLoadingService", e.toString())
            }
            // stopSelf(startId) stops the service only if no newer start has arrived, so a later
            // request keeps it alive.
            stopSelf(startId)
        }.start()
        // NOT_STICKY: if the system kills the process, the download is not restarted.
        return START_NOT_STICKY
    }
}
