/*
 * Shows a web page with JavaScript enabled, taking its URL and title from the "urlData" and
 * "actionTitle" intent extras. initView must run before the extras are read, because the title is
 * written straight into actionBarTitle. WebViewController keeps link navigation inside this
 * WebView and shows the progress bar from page start until page finish.
 */
package com.midavel.eaglenetwork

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
    private lateinit var mImgBack: ImageView
    private lateinit var actionBarTitle: CustomTextView
    private lateinit var mWebView: WebView
    private lateinit var mProgressBar: ProgressBar
    private var strUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_load_about_us_data)
        mLoadAboutUsActivity = this
        initView()
        strUrl = intent.getStringExtra("urlData")
        actionBarTitle.text = intent.getStringExtra("actionTitle")
        loadWebView()
    }

    private fun initView() {
        mImgBack = findViewById(R.id.imgBack)
        actionBarTitle = findViewById(R.id.actionBarTitle)
        mWebView = findViewById(R.id.webView)
        mProgressBar = findViewById(R.id.progressBar)

        mImgBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadWebView() {
        mWebView.settings.javaScriptEnabled = true
        mWebView.webViewClient = WebViewController()
        // Throws if the "urlData" extra is missing, because the value is asserted non-null.
        mWebView.loadUrl(strUrl!!)
    }

    inner class WebViewController: WebViewClient() {
        /**
         * Loading the link in the same view and returning true keeps navigation on this screen
         * instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            mProgressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mProgressBar.visibility = View.GONE
        }
    }
}
