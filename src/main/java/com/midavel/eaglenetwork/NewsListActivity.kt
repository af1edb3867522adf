/*
 * Shows a paged news feed: it posts the current page number to the news-feed endpoint, parses the
 * JSON reply with Gson, appends each item to the list handed to a RecyclerView adapter and
 * refreshes that adapter. A page of at least ten items sets isLoading1, and the next time a scroll
 * comes to rest a further page is requested. A later page with fewer items marks the feed as
 * finished and drops the loading footer. Errors are routed by flag to a logout-and-restart, an
 * app-close dialog or a toast.
 */
package com.midavel.eaglenetwork

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.eaglenetwork.adapters.NewsListAdapter
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.model.NewsResponse
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.google.gson.Gson

class NewsListActivity : AppCompatActivity() {
    /**
     * Page number sent with the next request; it starts at 1 and advances by one on each
     * successful reply.
     */
    private var currentPage = 1
    /**
     * True while the last page received held ten or more items, meaning another page may follow;
     * cleared as soon as that page is requested.
     */
    private var isLoading1 = false
    /**
     * Set once a later page returns fewer than ten items and never reset, which keeps the loading
     * footer removed.
     */
    private var isLastPage1 = false

    private var mProgressNewsList: ProgressBar? = null
    private var mRecyclerNewsList: RecyclerView? = null
    private var mImgBack: ImageView? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var mNewsListAdapter: NewsListAdapter? = null
    private var mNewsItemList = ArrayList<ResponseModel.NewsDashboardData>()
    private var mNewsListActivity: NewsListActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_list)

        mNewsListActivity = this
        initView()
        loadNewsList()
        mImgBack!!.setOnClickListener { finish() }
    }

    private fun initView() {
        mRecyclerNewsList = findViewById(R.id.recyclerNewsList)
        mImgBack = findViewById(R.id.imgBack)
        mProgressNewsList = findViewById(R.id.progressNewsList)
    }

    /**
     * Resets paging to page 1, fires the first request and shows the progress bar in place of the
     * list until onSuccess swaps them back.
     */
    private fun loadNewsList() {
        currentPage = 1
        requestForNews()
        mProgressNewsList!!.visibility = View.VISIBLE
        mRecyclerNewsList!!.visibility = View.GONE

        mLayoutManager = LinearLayoutManager(mNewsListActivity)
        mRecyclerNewsList!!.layoutManager = mLayoutManager
        mNewsListAdapter = NewsListAdapter(mNewsListActivity!!, mNewsItemList)
        mRecyclerNewsList!!.adapter = mNewsListAdapter

        // handles the pagination of the news list
        mRecyclerNewsList!!.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Any scroll that comes to rest triggers the next page while isLoading1 is set,
                // wherever the list is positioned.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoading1) {
                    loadNextPage()
                }
            }
        })
    }

    /**
     * Clearing isLoading1 before the request means further idle scroll events do nothing until the
     * reply decides whether yet another page exists.
     */
    private fun loadNextPage() {
        mNewsListAdapter!!.removeLoadingFooter()
        isLoading1 = false
        requestForNews()
    }

    private val responseListenerNews = object : EagleResponseHelper(mNewsListActivity) {
        override fun onError(flag: Int, errorMsg: String) {
            // Flags -1, 8 and 5 skip the toast. Flag 8 clears stored user data and, if that
            // reports success, restarts at the splash screen; flag 5 opens the app-close dialog.
            // Every error is logged.
            if (flag == -1 || flag == 8 || flag == 5) {
                if (flag == 8) {
                    // Comparing with true treats a missing usp or null result as failure, so no
                    // restart happens.
                    val clearData = MainActivity.App.usp?.clearUserData() == true
                    if (clearData) {
                        MyUtils.showToast(this@NewsListActivity, errorMsg, 0)
                        val intentMain = Intent(this@NewsListActivity, SplashScreenActivity::class.java)
                        intentMain.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // OR-ing keeps CLEAR_TOP alongside NEW_TASK; finishAffinity then also
                        // closes the activities beneath this one in the task.
                        intentMain.flags = intentMain.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intentMain)
                        finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(mNewsListActivity!!, errorMsg)
                }
            } else {
                MyUtils.showToast(mNewsListActivity, errorMsg, 0)
            }
            Debug.e("NewsListActivity", errorMsg)
        }

        override fun onSuccess(response: String) {
            val res = Gson().fromJson(response, NewsResponse::class.java)
            mProgressNewsList!!.visibility = View.GONE
            mRecyclerNewsList!!.visibility = View.VISIBLE

            // data must be non-null or the !! throws. A page of 10 or more items assumes another
            // page exists; a page of 7 leaves isLoading1 false.
            isLoading1 = res.data?.size!! >= 10
            // After this step currentPage names the page to request next: a reply to page 1 moves
            // it to 2.
            currentPage += 1
            val newsList = ArrayList<ResponseModel.NewsDashboardData>()
            // Every field of every item is unwrapped with !!, so one null field throws while the
            // page is parsed.
            for (i in res.data.indices) {
                if (currentPage > 1) {
                    newsList.add(
                        ResponseModel.NewsDashboardData(
                            res.data[i]?.id!!, res.data[i]?.title!!, res.data[i]?.image!!, res.data[i]?.content!!,
                            res.data[i]?.createdAt!!, res.data[i]?.news_url!!, res.data[i]?.shareable_news_url!!
                        )
                    )
                } else {
                    mNewsItemList.add(
                        ResponseModel.NewsDashboardData(
                            res.data[i]?.id!!, res.data[i]?.title!!, res.data[i]?.image!!, res.data[i]?.content!!,
                            res.data[i]?.createdAt!!, res.data[i]?.news_url!!, res.data[i]?.shareable_news_url!!
                        )
                    )
                }
            }
            // Appends the collected items and shows the loading footer below them; a page shorter
            // than ten marks the feed as finished.
            if (currentPage > 1) {
                mNewsItemList.addAll(newsList)
                mNewsListAdapter!!.addLoadingFooter()
                if (!isLoading1) isLastPage1 = true
            }
            // Once finished, the footer just added is removed again, so the end of the list shows
            // no loader.
            if (isLastPage1) {
                mNewsListAdapter!!.removeLoadingFooter()
            }
            // Full refresh, so every row is rebound after each page.
            mRecyclerNewsList?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sends currentPage under the key currentPage; the reply goes to responseListenerNews.
     */
    private fun requestForNews() {
        val mParams = HashMap<String, String>()
        mParams["currentPage"] = currentPage.toString()
        EagleResetClient.cllPost(mNewsListActivity!!, "api/news-feed", mParams, responseListenerNews)
    }
}
