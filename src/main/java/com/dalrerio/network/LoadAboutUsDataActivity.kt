/*
 * Shows a web page in a WebView, using the URL and toolbar title passed as the intent extras
 * "urlData" and "actionTitle". JavaScript is turned on, and an inner WebViewClient keeps every
 * link inside this view. It shows the progress bar from page start until page finish.
 */
package com.dalrerio.network

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.appcompat.app.AppCompatActivity

import com.midavel.widgets.CustomTextView

class LoadAboutUsDataActivity : AppCompatActivity() {

    private var mLoadAboutUsActivity: LoadAboutUsDataActivity? = null
    private var mImgBack: ImageView? = null
    private var actionBarTitle: CustomTextView? = null
    private var mWebView: WebView? = null
    private var strUrl: String? = null
    private var mProgressBar: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load_about_us_data)
        mLoadAboutUsActivity = this

        initView()
        // A missing "urlData" extra leaves strUrl null, and loadWebView then throws on strUrl!!.
        strUrl = intent.getStringExtra("urlData")
        actionBarTitle!!.text = intent.getStringExtra("actionTitle")
        // Must come after initView and after reading the extra, because it uses both mWebView and
        // strUrl.
        loadWebView()
    }

    private fun initView() {
        mImgBack = findViewById(R.id.imgBack)
        actionBarTitle = findViewById(R.id.actionBarTitle)
        mWebView = findViewById(R.id.webView)
        mProgressBar = findViewById(R.id.progressBar)

        mImgBack!!.setOnClickListener {
            onBackPressed()
        }
    }
    private fun loadWebView(){
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.webViewClient = WebViewController()
        mWebView!!.loadUrl(strUrl!!)
    }

    inner class WebViewController : WebViewClient() {
        /**
         * Loading the URL in the same view and returning true keeps navigation in this WebView
         * instead of handing the link to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each new page load, including each followed link, shows the bar again until
            // onPageFinished hides it.
            mProgressBar!!.visibility= View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mProgressBar!!.visibility= View.GONE
        }
    }
}
