/*
 * Shows a paged user feed in a RecyclerView. Each request posts currentPage to api/user-feed.
 * onSuccess parses the reply, appends its items to mFeedList, advances currentPage and manages the
 * adapter's loading footer. isLoading1 is the go-ahead for the next page: it is set when a full
 * page arrives or after an error, and the scroll listener calls loadNextPage whenever scrolling
 * comes to rest while it is true. mProgressFeed and the adapter must exist before a reply is
 * handled, because the callbacks dereference them with !!.
 */
package com.dalrerio.network

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalrerio.network.adapters.UserFeedListAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.UserFeedDataItem
import com.dalrerio.network.model.UserFeedResponse
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

class FeedListActivity : AppCompatActivity() {

    private var mImgBack: ImageView? = null
    var mProgressFeed: ProgressBar? = null
    var mRecyclerFeed: RecyclerView? = null

    var mFeedListActivity: FeedListActivity? = null

    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Next page to request. It starts at 1 and advances only on success, so a failed page is
     * requested again.
     */
    var currentPage = 1
    /**
     * True when another page may be fetched on the next idle scroll. It is cleared while a request
     * is in flight.
     */
    var isLoading1 =false
    /**
     * Set once a page with fewer than 10 items arrives, and never cleared.
     */
    var isLastPage1 =false
    var mUserFeedListAdapter: UserFeedListAdapter? = null
    var mFeedList = ArrayList<UserFeedDataItem>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_list)
        mFeedListActivity = this
        initView()
        mProgressFeed!!.visibility = View.VISIBLE

        currentPage = 1
        // currentPage is reset to 1, so the first request asks for page 1.
        requestForFeed()

        mLayoutManager = LinearLayoutManager(mFeedListActivity)
        mRecyclerFeed!!.layoutManager = mLayoutManager
        mUserFeedListAdapter = UserFeedListAdapter(mFeedListActivity!!, mFeedList)
        mRecyclerFeed!!.adapter = mUserFeedListAdapter

        mRecyclerFeed!!.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the idle state is checked, not the scroll position. Any pause in scrolling
                // therefore triggers the next request while isLoading1 is true.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isLoading1) {
                        loadNextPage()
                    }
                }
            }
        })

    }


    private fun initView() {
        mImgBack = findViewById(R.id.imgBack)
        mRecyclerFeed = findViewById(R.id.recyclerFeed)
        mProgressFeed = findViewById(R.id.progressFeed)

        mImgBack!!.setOnClickListener {onBackPressed()}
    }



    private fun loadNextPage() {
        mUserFeedListAdapter!!.removeLoadingFooter()
        // Clearing the flag before the request stops further idle events from sending duplicate
        // requests until a reply sets it again.
        isLoading1 = false
        requestForFeed()
    }

    private val responseListenerFeed: EagleResponseHelper = object : EagleResponseHelper(
        mFeedListActivity
    ) {
        override fun onError(flag: Int, errorMsg: String) {
            mProgressFeed!!.visibility = View.GONE
            // Setting the flag again lets the next idle scroll retry the same page, since
            // currentPage was not advanced.
            isLoading1 = true
            // 13 forces an update; -1, 8 and 5 get their own handling instead of a toast
            if (flag == 13) {
                MyUtils.showForceDownloadDialog(mFeedListActivity, errorMsg)
            } else if (flag == -1 || flag == 8 || (flag == 5)) {
                if (flag == 8) {
                    val uspp = MainActivity.App.usp
                    if (uspp?.clearUserData() == true) {
                        MyUtils.showToast(this@FeedListActivity, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(
                            this@FeedListActivity,
                            SplashScreenActivity::class.java
                        )
                        // Together, these two assignments set CLEAR_TOP plus NEW_TASK.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(
                        mFeedListActivity!!,
                        errorMsg
                    )
                }
            } else MyUtils.showToast(mFeedListActivity, errorMsg, Toast.LENGTH_SHORT)
            Debug.e("FeedListActivity", errorMsg)
        }

        override fun onSuccess(response: String) {
            val gson = Gson()
            val mUserFeedResponse = gson.fromJson(response, UserFeedResponse::class.java)
            mProgressFeed!!.visibility = View.GONE


            // A full page of 10 items means more may follow
            isLoading1 = mUserFeedResponse.data?.size!! >= 10
            // currentPage is incremented before the branches below. Starting from 1, it is at
            // least 2 by then, so items are collected in mFeedListTemp and then appended.
            currentPage += 1
            val mFeedListTemp = ArrayList<UserFeedDataItem>()
            for (i in 0 until mUserFeedResponse.data.size) {
                if (currentPage > 1) {
                    mFeedListTemp.add(mUserFeedResponse.data[i]!!)
                } else {
                    mFeedList.add(mUserFeedResponse.data[i]!!)
                }
            }
            if (currentPage > 1) {
                mFeedList.addAll(mFeedListTemp)
                // The footer is added after each page and removed again at once when that page
                // marks the end. Example: a page of 10 items keeps isLoading1 true and the footer
                // stays shown. A page of 4 items sets isLastPage1, and the footer is removed.
                mUserFeedListAdapter!!.addLoadingFooter()

                if (!isLoading1) {
                    isLastPage1 = true
                }
            }
            if (isLastPage1) {
                mUserFeedListAdapter!!.removeLoadingFooter()
            }

            mRecyclerFeed?.adapter?.notifyDataSetChanged()
        }
    }

    private fun requestForFeed() {
        val mRequestObject = HashMap<String?, String?>()
        // The page number is sent as a decimal string under the key currentPage.
        mRequestObject["currentPage"] = java.lang.String.valueOf(currentPage)

        EagleResetClient.cllPost(
            mFeedListActivity!!,
            "api/user-feed",
            mRequestObject,
            responseListenerFeed
        )

    }

}
