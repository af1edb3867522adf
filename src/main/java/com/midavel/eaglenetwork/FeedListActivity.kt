/*
 * Shows a paged user feed. Each request posts the current page number to "api/user-feed". A
 * successful response is parsed from JSON, its items are appended to a list shared with the
 * adapter, and the page counter moves on. A page of at least 10 items sets isLoading1, and the
 * next idle scroll then fetches another page. Errors also set the flag so scrolling retries, and
 * some error codes clear user data or close the app.
 */
package com.midavel.eaglenetwork

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.adapters.UserFeedListAdapter
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.model.UserFeedDataItem
import com.midavel.eaglenetwork.model.UserFeedResponse
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.google.gson.Gson

class FeedListActivity : AppCompatActivity() {

    private var mFeedListActivity: FeedListActivity? = null
    private lateinit var mImgBack: ImageView
    private lateinit var mRecyclerFeed: RecyclerView
    private lateinit var mProgressFeed: ProgressBar
    private lateinit var mLayoutManager: LinearLayoutManager
    /**
     * Passed to the adapter in onCreate and only ever appended to, never reassigned, so onSuccess
     * can add items and then just notify the adapter.
     */
    private var mFeedList: ArrayList<UserFeedDataItem> = arrayListOf()
    private lateinit var mUserFeedListAdapter: UserFeedListAdapter

    /**
     * True when the next idle scroll may fetch a page: it is set after a full page of 10 or more
     * items or after an error, and loadNextPage clears it before requesting.
     */
    private var isLoading1 = false
    /**
     * Set once a page returns fewer than 10 items and never reset here, so any later success also
     * removes the footer.
     */
    private var isLastPage1 = false
    private var currentPage = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feed_list)

        mFeedListActivity = this
        initView()
        mProgressFeed.visibility = View.VISIBLE
        currentPage = 1
        requestForFeed()

        mLayoutManager = LinearLayoutManager(mFeedListActivity)
        mRecyclerFeed.layoutManager = mLayoutManager
        mUserFeedListAdapter = UserFeedListAdapter(mFeedListActivity!!, mFeedList)
        mRecyclerFeed.adapter = mUserFeedListAdapter

        mRecyclerFeed.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // Paging starts only when scrolling settles and only while isLoading1 is set, so a
                // short last page stops further requests.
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

        mImgBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadNextPage() {
        mUserFeedListAdapter.removeLoadingFooter()
        // Cleared before requesting so further idle events start no duplicate request while this
        // one is pending.
        isLoading1 = false
        requestForFeed()
    }

    private fun requestForFeed() {
        val params: MutableMap<String, String> = HashMap()
        // Sends the value before onSuccess increments it, for example 1 on the first call and 2
        // after one successful page.
        params["currentPage"] = currentPage.toString()
        EagleResetClient.cllPost(
            mFeedListActivity!!,
            "api/user-feed",
            params,
            responseListenerFeed
        )
    }

    private val responseListenerFeed: EagleResponseHelper = object : EagleResponseHelper(mFeedListActivity) {
        override fun onSuccess(response: String) {
            val userResponse = Gson().fromJson(response, UserFeedResponse::class.java)
            mProgressFeed.visibility = View.GONE

            // A full page of 10 items means more pages may follow
            isLoading1 = userResponse.data!!.size >= 10
            currentPage += 1

            val collection: ArrayList<UserFeedDataItem> = arrayListOf()
            for (i in 0 until userResponse.data!!.size) {
                // currentPage was just incremented from at least 1, so it is 2 or more here and
                // every item goes through collection.
                if (currentPage > 1) {
                    collection.add(userResponse.data!![i]!!)
                } else {
                    mFeedList.add(userResponse.data!![i]!!)
                }
            }
            if (currentPage > 1) {
                mFeedList.addAll(collection)
                // A footer is added after each page and removed again below on the last one. For
                // example, a page of 4 items adds it and then drops it.
                mUserFeedListAdapter.addLoadingFooter()
                if (!isLoading1) {
                    isLastPage1 = true
                }
            }

            if (isLastPage1) {
                mUserFeedListAdapter.removeLoadingFooter()
            }
            mRecyclerFeed.adapter?.notifyDataSetChanged()
        }

        override fun onError(errorCode: Int, errorMessage: String) {
            mProgressFeed.visibility = View.GONE
            // currentPage was not incremented, so the next idle scroll retries the same page.
            isLoading1 = true
            // Code 8 clears stored user data and, if that succeeds, restarts at the splash screen
            // in a new, cleared task. Code 5 shows the app close dialog. Code -1 only logs, and
            // any other code shows a toast.
            if (errorCode == -1 || errorCode == 8 || errorCode == 5) {
                if (errorCode == 8) {
                    val usp = MainActivity.App.usp
                    if (usp != null && usp.clearUserData()) {
                        MyUtils.showToast(this@FeedListActivity, errorMessage, Toast.LENGTH_SHORT)
                        val intent = Intent(this@FeedListActivity, SplashScreenActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finishAffinity()
                    }
                } else if (errorCode == 5) {
                    MyUtils.showAppCloseDialog(mFeedListActivity!!, errorMessage)
                }
            } else {
                MyUtils.showToast(mFeedListActivity, errorMessage, Toast.LENGTH_SHORT)
            }
            Debug.e("FeedListActivity", errorMessage)
        }
    }
}
