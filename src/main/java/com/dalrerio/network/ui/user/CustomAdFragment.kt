/*
 * Shows one custom ad, taken from a list stored as JSON in shared preferences, as a full-screen
 * dialog and reports its progress to an OnCustomAdListener. onViewCreated picks the ad after the
 * last one shown. Image ads load through Glide, and video ads play through ExoPlayer reading via
 * SplashScreenActivity's shared cache. The chosen position is saved for the next time. The root
 * view stays disabled until the image is ready or the video ends or fails, so tapping the ad opens
 * its url only after that, while the close icon works at any time.
 */
package com.dalrerio.network.ui.user

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.MediaController
import android.widget.ProgressBar
import android.widget.VideoView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import com.dalrerio.network.R
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.ads.MyAds
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.AdsData
import com.dalrerio.network.service.VideoPreLoadingService
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import java.util.ArrayList

private const val TAG = "CustomAdFragment"


class CustomAdFragment : DialogFragment {

    /**
     * Image ads never call onCustomAdRewarded; only a video that plays to its end does.
     * onCustomAdLoadFailed is always followed by the dialog dismissing itself without
     * onCustomAdClosed, and onCustomAdClosed comes from the close icon or from opening the ad's
     * link.
     */
    interface OnCustomAdListener {
        fun onCustomAdLoaded()
        fun onCustomAdLoadFailed()
        fun onCustomAdRewarded()
        fun onCustomAdClosed()
    }

    private var myAds: MyAds? = null

    private var mContext: Context? = null

    private var usp: UserSharePreferences? = null

    private var imgAdPreview: ImageView? = null
    private var videoAdPreview: VideoView? = null
    private var adsProgress: ProgressBar? = null
    private var imgClose: ImageView? = null
    private var constraintRoot: ConstraintLayout? = null
    private var playerView: PlayerView? = null

    /**
     * Replaced in onViewCreated by the list parsed from the "custom_ads_list" preference, and
     * every lookup indexes it with currentAdPosition.
     */
    private var customAdsList: ArrayList<AdsData> = arrayListOf()

    /**
     * The index of the ad being shown. It is set once in onViewCreated and then read by every
     * loader and click handler.
     */
    private var currentAdPosition: Int? = 0

    private var mOnCustomAdListener: OnCustomAdListener? = null

    /**
     * Created in initPlayer for video ads only and released in onDestroyView, so it stays null for
     * image ads.
     */
    private var simpleExoPlayer: SimpleExoPlayer? = null

    /**
     * Taken from SplashScreenActivity and shared with it, so this fragment only reads through the
     * cache and never releases it.
     */
    private var simpleCache: SimpleCache? = null

    private var cacheDataSourceFactory: CacheDataSourceFactory? = null

    /**
     * With this constructor no listener is set, so every mOnCustomAdListener call below is
     * skipped.
     */
    constructor()

    constructor(mOnCustomAdListener: OnCustomAdListener?) {
        this.mOnCustomAdListener = mOnCustomAdListener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_custom_ad, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //init custom share preferences
        usp = UserSharePreferences(mContext?.getSharedPreferences("myPrf", Context.MODE_PRIVATE))

        // mContext is set in onAttach, which runs before onViewCreated, so this assertion holds
        // while the fragment is attached.
        myAds = MyAds(mContext!!)

        //init view
        initView(view)

        //get custom ads list from the shared preference
        val gson: Gson =
            GsonBuilder()
                .create()

        // The TypeToken keeps the generic element type that Gson needs to build AdsData objects
        // instead of plain maps.
        val listType = object : TypeToken<List<AdsData?>?>() {}.type

        // Precondition: the preference must hold a non-empty JSON array, because the position
        // chosen below is used to index this list directly.
        customAdsList = gson.fromJson<ArrayList<AdsData>>(usp?.getString("custom_ads_list"), listType)

        // show the ad after the previously shown one, wrapping around to the first
        val previousCount = myAds?.getPreviousCustomAdCount()!!

        // Worked example with 3 ads: a previous count of 0 gives 1, and 1 gives 2. A count of 2
        // (the last index) or anything larger gives 0, so a list that has shrunk is never indexed
        // past its end, and a single ad always gets 0.
        currentAdPosition =
            if (previousCount < customAdsList.size - 1) previousCount + 1 else 0

        // type 0 is an image ad, anything else is played as a video
        if (customAdsList[currentAdPosition!!].type != null && customAdsList[currentAdPosition!!].type == 0) {

            Debug.d(
                "CustomAdFragment",
                "Image::$currentAdPosition"
            )

            loadBannerAd()
        } else {

            Debug.d(
                "CustomAdFragment",
                "Video:: " + customAdsList[currentAdPosition!!].ad_file + "::" + currentAdPosition
            )

            startPreLoadingService()

            initPlayer()
        }

        // Saved right away, before any load result, so an ad that fails to load is still skipped
        // the next time.
        myAds?.savePreviousCustomAdCount(currentAdPosition!!)
    }

    private fun initView(view: View) {
        imgAdPreview = view.findViewById(R.id.imgAdPreview)
        videoAdPreview = view.findViewById(R.id.videoAdPreview)
        adsProgress = view.findViewById(R.id.adsProgress)
        imgClose = view.findViewById(R.id.imgClose)
        constraintRoot = view.findViewById(R.id.constraintRoot)
        playerView = view.findViewById(R.id.playerView)

        // Disabled so that tapping the ad cannot open its url until the image is ready or the
        // video has ended or failed.
        constraintRoot?.isEnabled = false

        imgClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only the VideoView path is stopped here. An ExoPlayer video stops when dismiss
                // leads to onDestroyView, which releases the player.
                if (videoAdPreview != null && videoAdPreview?.isPlaying!!) {
                    videoAdPreview?.stopPlayback()
                }

                if (mOnCustomAdListener != null) {
                    mOnCustomAdListener?.onCustomAdClosed()
                }

                closeCurrentFragment()
            }
        })

        // Does nothing while constraintRoot is disabled, because a disabled view does not perform
        // clicks.
        constraintRoot?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A null or empty url makes the tap do nothing and leaves the dialog open.
                if (customAdsList[currentAdPosition!!].url != null &&
                    customAdsList[currentAdPosition!!].url != ""
                )
                    openUrlInBrowser(customAdsList[currentAdPosition!!].url!!)
            }
        })
    }

    private fun loadBannerAd() {
        if (imgAdPreview != null) {
            imgAdPreview?.visibility = View.VISIBLE
        }

        if (adsProgress != null) {
            adsProgress?.visibility = View.VISIBLE
        }

        // Both listener methods return false, so Glide still handles the result itself; on success
        // it puts the drawable into imgAdPreview.
        Glide.with(mContext!!)
            .load(customAdsList[currentAdPosition!!].ad_file)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    adsProgress?.visibility = View.GONE

                    if (mOnCustomAdListener != null) mOnCustomAdListener?.onCustomAdLoadFailed()

                    // On this path the listener gets onCustomAdLoadFailed only, without
                    // onCustomAdClosed.
                    closeCurrentFragment()

                    constraintRoot?.isEnabled = true

                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // An image counts as loaded as soon as Glide has it, and no reward follows for
                    // image ads.
                    if (mOnCustomAdListener != null) mOnCustomAdListener?.onCustomAdLoaded()

                    adsProgress?.visibility = View.GONE

                    constraintRoot?.isEnabled = true

                    return false
                }

            }).into(imgAdPreview!!)
    }

    /**
     * Plays the ad file through the platform VideoView. Prepared hides the spinner and reports
     * loaded, completion reports rewarded and enables the tap, and an error reports failure and
     * dismisses the dialog.
     */
    private fun loadVideoAd() {
        if (videoAdPreview != null) {
            videoAdPreview?.visibility = View.VISIBLE
        }

        if (adsProgress != null) {
            adsProgress?.visibility = View.VISIBLE
        }

        videoAdPreview?.setVideoPath(customAdsList[currentAdPosition!!].ad_file)

        videoAdPreview?.start()

        val mediaController: MediaController = MediaController(mContext)
        mediaController.setAnchorView(videoAdPreview)

        videoAdPreview?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mp: MediaPlayer?) {
                adsProgress?.visibility = View.GONE

                if (mOnCustomAdListener != null) mOnCustomAdListener!!.onCustomAdLoaded()
            }
        })

        videoAdPreview?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mp: MediaPlayer?) {
                if (mOnCustomAdListener != null) mOnCustomAdListener!!.onCustomAdRewarded()

                constraintRoot?.isEnabled = true
            }
        })

        videoAdPreview?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
            override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                if (mOnCustomAdListener != null) mOnCustomAdListener!!.onCustomAdLoadFailed()

                closeCurrentFragment()

                constraintRoot?.isEnabled = true

                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener afterwards and no reward follows a failure.
                return true
            }
        })
    }

    private fun initPlayer() {
        if (playerView != null) playerView!!.visibility = View.VISIBLE

        if (adsProgress != null) adsProgress!!.visibility = View.VISIBLE

        // Uses the fragment's context. If it is null, the player stays null and every
        // simpleExoPlayer call below is skipped by the safe calls.
        simpleExoPlayer = context?.let { SimpleExoPlayer.Builder(it).build() }

        // Precondition: SplashScreenActivity must already have built simpleCache, because the
        // factory below asserts it is non-null.
        simpleCache = SplashScreenActivity.simpleCache

        // Reads through the shared cache and fetches over HTTP what the cache lacks.
        // FLAG_IGNORE_CACHE_ON_ERROR bypasses the cache after a cache error instead of failing
        // playback.
        cacheDataSourceFactory = CacheDataSourceFactory(
            simpleCache!!,
            DefaultHttpDataSourceFactory(
                context?.let { Util.getUserAgent(it, getString(R.string.app_name)) }
            ),
            CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR
        )

        val uri: Uri = Uri.parse(customAdsList[currentAdPosition!!].ad_file)

        val mediaSource: MediaSource =
            ProgressiveMediaSource.Factory(cacheDataSourceFactory!!).createMediaSource(uri)

        playerView?.player = simpleExoPlayer

        // playWhenReady is set before prepare, so playback begins as soon as enough data is
        // buffered.
        simpleExoPlayer?.playWhenReady = true

        simpleExoPlayer?.seekTo(0, 0)

        // With repeat off, the video reaches STATE_ENDED instead of looping, and that state is
        // what grants the reward.
        simpleExoPlayer?.repeatMode = Player.REPEAT_MODE_OFF

        // resetPosition true starts from the beginning, and resetState false keeps the player's
        // other state.
        simpleExoPlayer?.prepare(mediaSource, true, false)

        // Reported right after prepare, before any data has loaded. Here "loaded" means playback
        // was set up, not that the first frame is ready.
        if (mOnCustomAdListener != null) mOnCustomAdListener?.onCustomAdLoaded()

        simpleExoPlayer?.addListener(object : Player.EventListener {
            override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                super.onPlayerStateChanged(playWhenReady, playbackState)

                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        //do nothing
                    }
                    Player.STATE_READY -> {
                        adsProgress?.visibility = View.GONE
                    }

                    // Ending also enables the root view, so only after a full play-through can the
                    // ad be tapped to open its url.
                    Player.STATE_ENDED -> {
                        if (mOnCustomAdListener != null) mOnCustomAdListener!!.onCustomAdRewarded()

                        constraintRoot?.isEnabled = true
                    }

                    Player.STATE_IDLE -> {
                        //do nothing
                    }
                }
            }

            override fun onLoadingChanged(isLoading: Boolean) {
                super.onLoadingChanged(isLoading)
            }

            // A playback error reports failure and dismisses the dialog, and onDestroyView then
            // releases the player.
            override fun onPlayerError(error: ExoPlaybackException) {
                super.onPlayerError(error)

                if (mOnCustomAdListener != null) mOnCustomAdListener!!.onCustomAdLoadFailed()

                closeCurrentFragment()

                constraintRoot?.isEnabled = true
            }

        })
    }

    /**
     * Reports the ad as closed, not as failed, and dismisses the dialog before handing the url to
     * whichever app handles ACTION_VIEW.
     */
    private fun openUrlInBrowser(url: String) {
        if (mOnCustomAdListener != null) {
            mOnCustomAdListener?.onCustomAdClosed()
        }

        closeCurrentFragment()

        val browserIntent = Intent(Intent.ACTION_VIEW)

        browserIntent.data = Uri.parse(url)

        startActivity(browserIntent)
    }

    /**
     * Clearing playWhenReady pauses without losing the position, so onResume can continue from the
     * same point.
     */
    override fun onPause() {
        super.onPause()

        if (playerView != null && playerView!!.player != null &&
            playerView!!.player!!.isPlaying
        ) {
            playerView!!.player!!.playWhenReady = false
        }
    }

    /**
     * isPlaying is false while buffering as well, and setting playWhenReady when it is already
     * true has no effect.
     */
    override fun onResume() {
        super.onResume()

        if (playerView != null && playerView!!.player != null &&
            !playerView!!.player!!.isPlaying
        ) {
            playerView!!.player!!.playWhenReady = true
        }
    }

    override fun onStop() {
        super.onStop()

        // Clears FLAG_LAYOUT_NO_LIMITS on the host activity's window, not on the dialog's own
        // window.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        if (playerView != null && playerView!!.player != null &&
            playerView!!.player!!.isPlaying
        ) {
            playerView!!.player!!.playWhenReady = false
        }
    }

    /**
     * The player is detached from the view before release so the PlayerView holds no released
     * player, and setting it to null makes a repeated call skip the release.
     */
    override fun onDestroyView() {
        playerView?.player = null
        simpleExoPlayer?.release()
        simpleExoPlayer = null

        super.onDestroyView()
    }

    private fun closeCurrentFragment() {
        dismiss()
    }

    override fun getTheme(): Int {
        return R.style.CustomADDialogTheme
    }

    /**
     * Passes only the current ad's file url to VideoPreLoadingService, under the key "VIDEO_LIST",
     * before initPlayer builds the player.
     */
    private fun startPreLoadingService() {
        val preLoadVideoService = Intent(context, VideoPreLoadingService::class.java)

        preLoadVideoService.putExtra(
            "VIDEO_LIST",
            customAdsList[currentAdPosition!!].ad_file
        )

        context?.startService(preLoadVideoService)
    }
}
