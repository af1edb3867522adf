/*
 * Shows one news item passed in through the launching intent: a banner image, title, date and an
 * HTML body rendered in a WebView, with back and share buttons. onCreate runs initView before
 * loadNewsData because loadNewsData dereferences the bound views with !!. The item stays in
 * mNewsDataItem, and shareNewsLink later reads its title and link to build a plain-text share.
 * Links tapped inside the body are handed by MyBrowser to other apps, and its page callbacks show
 * and hide the progress bar.
 */
package com.dalrerio.network

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.model.ResponseModel

class NewsOpenActivity : AppCompatActivity() {

    /**
     * Self reference set in onCreate and used as the Glide context; null before onCreate runs.
     */
    private var mNewsOpenActivity: NewsOpenActivity? = null
    private var mImgNewsBanner: ImageView? = null
    private var mTxtNewsTitle: CustomTextView? = null
    private var mWebViewNewsContent: WebView? = null
    private var mTxtNewsDate: CustomTextView? = null
    /**
     * Item read from the intent; stays null if the extra is absent or of another type, and then
     * the screen is not filled and sharing does nothing.
     */
    private var mNewsDataItem: ResponseModel.NewsDashboardData? = null
    private var mProgressLoadNewsContent: ProgressBar? = null
    private var mImgBack: ImageView? = null
    private var mImgShare: ImageView? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_open)
        mNewsOpenActivity = this
        initView()
        loadNewsData()
    }

    private fun initView() {
        mImgNewsBanner = findViewById(R.id.imgNewsBanner)
        mTxtNewsTitle = findViewById(R.id.txtNewsTitle)
        mWebViewNewsContent = findViewById(R.id.webViewNewsContent)
        mTxtNewsDate = findViewById(R.id.txtNewsDate)
        mProgressLoadNewsContent = findViewById(R.id.progressLoadNewsContent)
        mImgBack = findViewById(R.id.imgBack)
        mImgShare = findViewById(R.id.imgShare)

        mImgBack!!.setOnClickListener { finish() }

        mImgShare!!.setOnClickListener { shareNewsLink() }
    }

    private fun loadNewsData() {
        try {
            // A failed cast is caught and printed, which leaves mNewsDataItem null so the block
            // below is skipped.
            mNewsDataItem =
                intent.getSerializableExtra("newsData") as ResponseModel.NewsDashboardData?
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (mNewsDataItem != null) {
            // The light gray placeholder shows while the banner loads and stays if the load fails.
            Glide.with(mNewsOpenActivity!!).load(mNewsDataItem!!.image)
                .placeholder(R.color.lightgray)
                .error(R.color.lightgray).into(mImgNewsBanner!!)
            mTxtNewsTitle!!.setText(mNewsDataItem!!.title)
            mTxtNewsDate!!.setText(mNewsDataItem!!.created_at)
            // Wraps the body in a page with UTF-8 charset, justified text and an 18px font;
            // content is inserted unescaped, so it is rendered as HTML markup.
            var text: String =
                "<!DOCTYPE html><head> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"> <html><body id=\"body\" style=\"text-align:justify;font-size:18px;\">" + mNewsDataItem!!.content + "</body></html>"
            // Loads the string itself as the page, with a null base URL and a null history URL.
            mWebViewNewsContent!!.loadDataWithBaseURL(null, text, "text/html", "UTF-8", null)
            // MyBrowser sends link taps out of the WebView and drives the progress bar.
            mWebViewNewsContent!!.setWebViewClient(MyBrowser())
            mWebViewNewsContent!!.getSettings().setLoadsImagesAutomatically(true)
            mWebViewNewsContent!!.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY)
        }
    }


    /**
     * Does nothing unless mNewsDataItem has been loaded. The text reads "<title>", a blank line, then
     * "Read More at <news_url>" with a trailing newline.
     */
    private fun shareNewsLink() {
        if (mNewsDataItem == null) return
        val shareIntent = Intent(Intent.ACTION_SEND)
        var body: String = mNewsDataItem!!.title + "\n\nRead More at " + mNewsDataItem!!.news_url + "\n"
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            resources.getString(R.string.share_content_subject1)
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, body)
        // The chooser, titled "Share using", lists the apps that accept plain text.
        startActivity(Intent.createChooser(shareIntent, "Share using"))
    }


    /**
     * Decides where tapped links open and mirrors page loading on the progress bar.
     */
    private inner class MyBrowser : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // URLs containing "android_asset" stay in the WebView; returning false lets it load
            // them itself.
            if (url.contains("android_asset")) {
                return false
            }
            val i = Intent(Intent.ACTION_VIEW)
            i.setData(Uri.parse(url))
            // If no app handles the URL, the exception is printed and true is still returned, so
            // the WebView stays on the current page.
            try {
                startActivity(i)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // The spinner is visible from page start until onPageFinished hides it.
            mProgressLoadNewsContent!!.setVisibility(View.VISIBLE)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mProgressLoadNewsContent!!.setVisibility(View.GONE)
        }
    }

}
