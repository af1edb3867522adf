/*
 * Displays one news item received as a Serializable intent extra named newsData. Glide loads its
 * image into the banner, its title and date fill text views, and its HTML content is wrapped in a
 * justified 18px page and rendered in a WebView. A WebViewClient keeps followed links inside that
 * WebView and shows the progress bar while each page loads. The share button sends the title and
 * news URL as plain text through a chooser.
 */
package com.midavel.eaglenetwork

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide

class NewsOpenActivity : AppCompatActivity() {
    private var mImgNewsBanner: ImageView? = null
    private var mTxtNewsTitle: CustomTextView? = null
    private var mWebViewNewsContent: WebView? = null
    private var mTxtNewsDate: CustomTextView? = null
    private var mProgressLoadNewsContent: ProgressBar? = null
    private var mImgBack: ImageView? = null
    private var mImgShare: ImageView? = null
    private var mNewsDataItem: ResponseModel.NewsDashboardData? = null
    private var mNewsOpenActivity: NewsOpenActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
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
        // A wrong extra type is caught and logged; a missing extra simply yields null. In either
        // case the screen stays unfilled.
        try {
            mNewsDataItem =
                intent.getSerializableExtra("newsData") as ResponseModel.NewsDashboardData?
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (mNewsDataItem != null) {
            // Light gray shows while the image loads and stays if loading fails.
            Glide.with(mNewsOpenActivity!!)
                .load(mNewsDataItem!!.image)
                .placeholder(R.color.lightgray)
                .error(R.color.lightgray).into(mImgNewsBanner!!)

            mTxtNewsTitle!!.text = mNewsDataItem!!.title
            mTxtNewsDate!!.text = mNewsDataItem!!.created_at
            // The content string is inserted as-is, so its own markup renders inside the styled
            // body.
            val htmlData =
                "<!DOCTYPE html><head> <meta http-equiv=\"Content-Type\" " +
                        "content=\"text/html; charset=utf-8\"> <html><body id=\"body\" " +
                        "style=\"text-align:justify;font-size:18px;\">" +
                        mNewsDataItem!!.content + "</body></html>"
            // Loaded from a string rather than a URL, with UTF-8 matching the meta charset above.
            mWebViewNewsContent!!.loadDataWithBaseURL(
                null,
                htmlData,
                "text/html",
                "UTF-8",
                null
            )
            mWebViewNewsContent!!.setWebViewClient(MyBrowser())
            mWebViewNewsContent!!.settings.loadsImagesAutomatically = true
            mWebViewNewsContent!!.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        }
    }

    private inner class MyBrowser : WebViewClient() {
        /**
         * Returning true after loadUrl keeps any tapped link in this WebView instead of handing it
         * to another app; the new page replaces the article.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Shown at the start of every page load, including the initial HTML, and hidden again
            // in onPageFinished.
            mProgressLoadNewsContent!!.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mProgressLoadNewsContent!!.visibility = View.GONE
        }
    }

    /**
     * Relies on mNewsDataItem having been set by loadNewsData. For title T and news_url U the text
     * is T, a blank line, then Read More at U.
     */
    private fun shareNewsLink() {
        val shareIntent = Intent(Intent.ACTION_SEND)
        val shareMessage =
            mNewsDataItem!!.title + "\n\nRead More at " + mNewsDataItem!!.news_url + "\n"
        shareIntent.type = "text/plain"
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            resources.getString(R.string.share_content_subject1)
        )
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        startActivity(Intent.createChooser(shareIntent, "Share using"))
    }
}
