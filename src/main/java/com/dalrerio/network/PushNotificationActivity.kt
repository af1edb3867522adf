/*
 * Shows a paged list of push notifications fetched from the server. onCreate wires the views and
 * the RecyclerView, then posts page 1 through EagleResetClient. responseListenerNotification
 * parses each reply with Gson, appends the items to mNotificationItemList and refreshes the
 * adapter. currentPage, isLoading1 and isLastPage1 are shared between that listener and the scroll
 * listener: a reply of ten or more items sets isLoading1, and the next idle scroll calls
 * loadNextPage to fetch the following page. Errors open a dialog, show the message in place of an
 * empty list, or sign the user out and restart at the splash screen.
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
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.adapters.PushNotificationItemListAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.PushNotificationItem
import com.dalrerio.network.model.PushNotificationResponse
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

class PushNotificationActivity : AppCompatActivity() {
    private var imgBack: ImageView? = null
    var recyclerPushNotification: RecyclerView? = null
    var progressPushNotification: ProgressBar? = null
    var noNotification: CustomTextView? = null
    var mPushNotificationActivity: PushNotificationActivity? = null
    private var mLayoutManager: LinearLayoutManager? = null
    var mPushNotificationItemListAdapter: PushNotificationItemListAdapter? = null
    /**
     * Page number sent with the next request; it starts at 1 and advances by one after each
     * non-empty reply.
     */
    var currentPage: Int = 1
    /**
     * Set when the last reply held a full page (ten or more items), meaning another page may
     * exist; the scroll listener reads it to decide whether to fetch more.
     */
    var isLoading1: Boolean = false
    /**
     * Once set it is never cleared, so every later reply removes the loading footer.
     */
    var isLastPage1: Boolean = false
    var mNotificationItemList: ArrayList<PushNotificationItem>? = ArrayList()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_notification)

        mPushNotificationActivity = this
        initView()
        // The spinner stays visible until the first reply; both onSuccess and onError hide it.
        if (progressPushNotification != null) progressPushNotification!!.visibility = View.VISIBLE
        currentPage = 1
        requestForFeed()

        mLayoutManager = LinearLayoutManager(mPushNotificationActivity)
        recyclerPushNotification!!.layoutManager = mLayoutManager
        // The list passed here is the one the response listener appends to before calling
        // notifyDataSetChanged.
        mPushNotificationItemListAdapter = PushNotificationItemListAdapter(mPushNotificationActivity!!, mNotificationItemList!!)
        recyclerPushNotification!!.adapter = mPushNotificationItemListAdapter
        recyclerPushNotification!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // More is fetched only when scrolling settles and the last reply was a full page;
                // for example, after ten items arrive, the first idle scroll requests page 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isLoading1) {
                        loadNextPage()
                    }
                }
            }
        })
    }

    private fun initView() {
        imgBack = findViewById(R.id.imgBack)
        recyclerPushNotification = findViewById(R.id.recyclerPushNotification)
        progressPushNotification = findViewById(R.id.progressPushNotification)
        noNotification = findViewById(R.id.noNotification)
        imgBack!!.setOnClickListener(View.OnClickListener { finish() })
    }

    private fun loadNextPage() {
        mPushNotificationItemListAdapter!!.removeLoadingFooter()
        // Cleared before the request so that further idle scroll events don't request the same
        // page again while this one is pending.
        isLoading1 = false
        requestForFeed()
    }

    private fun requestForFeed() {
        val postParm: MutableMap<String, String?> = HashMap()
        postParm.put("currentPage", currentPage.toString() + "")
        EagleResetClient.cllPost(
            mPushNotificationActivity!!,
            "api/get-push-notification",
            postParm,
            responseListenerNotification
        )
    }

    private val responseListenerNotification: EagleResponseHelper =
        object : EagleResponseHelper(mPushNotificationActivity) {
            override fun onSuccess(serverResponse: String) {
                val feedResponse = Gson().fromJson(
                    serverResponse,
                    PushNotificationResponse::class.java
                )
                // A missing or empty data list changes nothing here: the page isn't advanced, and
                // the empty-state text appears below only if no items were ever loaded.
                if (feedResponse.data != null && feedResponse.data!!.isNotEmpty()) {
                    // A full page means more may follow
                    isLoading1 = feedResponse.data!!.size >= 10
                    // The page is advanced before the loop, so the checks below see a value of at
                    // least 2 and every item goes through temp and addAll.
                    currentPage += 1
                    val temp = ArrayList<PushNotificationItem>()
                    for (i in 0 until feedResponse.data!!.size) {
                        if (currentPage > 1) temp.add(feedResponse.data!!.get(i)!!)
                        else mNotificationItemList!!.add(feedResponse.data!!.get(i)!!)
                    }
                    if (currentPage > 1) {
                        mNotificationItemList!!.addAll(temp)
                        // A footer is added after each non-empty reply; a short page such as 4
                        // items sets isLastPage1, and the next check removes the footer again,
                        // ending paging.
                        mPushNotificationItemListAdapter!!.addLoadingFooter()
                        if (!isLoading1) isLastPage1 = true
                    }
                    if (isLastPage1) {
                        mPushNotificationItemListAdapter!!.removeLoadingFooter()
                    }
                    val adapter = recyclerPushNotification?.adapter

                    if (adapter != null) {
                        adapter.notifyDataSetChanged()
                    }
                }
                if (progressPushNotification != null) progressPushNotification!!.visibility =
                    View.GONE
                if (recyclerPushNotification?.visibility == View.GONE) {
                }
                // The empty-state text appears only when nothing has been loaded, so a later empty
                // page leaves the existing list visible.
                if (mNotificationItemList?.size == 0) {
                    noNotification?.visibility = View.VISIBLE
                }
            }

            override fun onError(errorType: Int, errorMessage: String) {
                // Code 13 opens the dialog from showForceDownloadDialog; for every code except -1,
                // 8 and 5, the message replaces the list only while the list is still empty.
                if (errorType == 13) {
                    MyUtils.showForceDownloadDialog(mPushNotificationActivity, errorMessage)
                } else if ((errorType != -1)
                    && (errorType != 8)
                    && (errorType != 5)
                    && (mNotificationItemList != null && mNotificationItemList!!.size == 0)
                ) {
                    noNotification?.text = errorMessage
                    noNotification?.visibility = View.VISIBLE
                    if (recyclerPushNotification != null) recyclerPushNotification!!.visibility =
                        View.GONE
                } else if (errorType == 8) {
                    val usp = MainActivity.App.usp
                    // The user is signed out only if clearUserData reports success; the app then
                    // restarts at SplashScreenActivity in a new task, and finishAffinity closes
                    // this task's activities.
                    if (usp != null && usp.clearUserData()) {
                        MyUtils.showToast(this@PushNotificationActivity, errorMessage, Toast.LENGTH_SHORT)
                        val intent = Intent(
                            this@PushNotificationActivity,
                            SplashScreenActivity::class.java
                        )
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finishAffinity()
                    }
                } else if (errorType == 5) {
                    MyUtils.showAppCloseDialog(mPushNotificationActivity!!, errorMessage)
                }
                // Every error is logged and the spinner hidden, whichever branch ran.
                Debug.e(TAG, errorMessage)
                if (progressPushNotification != null) progressPushNotification!!.visibility =
                    View.GONE
            }
        }

    companion object {
        private const val TAG = "PushNotificationActivity"
    }
}
