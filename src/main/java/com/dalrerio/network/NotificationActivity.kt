/*
 * Lists the user's notifications in a RecyclerView, loading them one page at a time from the
 * "api/get-notifications" endpoint. requestForFeed posts currentPage, and
 * responseListenerNotification parses the reply, appends items to mNotificationItemList, which the
 * adapter shares, and advances currentPage. isLoading1 records whether the last page held 10 or
 * more items; when scrolling stops with that flag set, loadNextPage fetches the next page. Errors
 * are sorted by flag into a force-update dialog, an empty-state message, a logout to the splash
 * screen or an app-close dialog. Leaving through back sets RESULT_OK for the caller.
 */
package com.dalrerio.network

import android.app.Activity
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
import com.dalrerio.network.adapters.NotificationItemListAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.NotificationResponse
import com.dalrerio.network.model.NotificationsItem
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

/**
 * Log tag for the notification screen.
 */
private val TAG="NotificationActivity"

class NotificationActivity : AppCompatActivity() {
    var mNotificationActivity: NotificationActivity? = null
    /**
     * Set once a page of fewer than 10 items arrives; after that the loading footer is removed.
     */
    var isLastPage1 = false
    /**
     * True when the last page was full, so more may exist; loadNextPage clears it so one idle
     * scroll state starts one request.
     */
    var isLoading1 = false
    /**
     * Page number sent to the server; starts at 1 and goes up by one after each non-empty page.
     */
    var currentPage = 1
    var noNotification: CustomTextView? = null
    private var mLayoutManager: LinearLayoutManager? = null
    var mRecyclerNotification: RecyclerView? = null
    var progressNotificationList: ProgressBar? = null
    var mNotificationItemListAdapter: NotificationItemListAdapter? = null
    private var mImgBack: ImageView? = null
    /**
     * Backing list shared with the adapter; onSuccess appends to it and then notifies the
     * RecyclerView.
     */
    var mNotificationItemList = ArrayList<NotificationsItem>()


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        mNotificationActivity = this

        initView()

        progressNotificationList?.visibility = View.VISIBLE
        currentPage = 1
        // Requests page 1 with the spinner shown; onSuccess or onError hides it.
        requestForFeed()

        mLayoutManager = LinearLayoutManager(this@NotificationActivity)
        mRecyclerNotification!!.layoutManager = mLayoutManager
        mNotificationItemListAdapter =
            NotificationItemListAdapter(mNotificationActivity!!, mNotificationItemList!!)
        mRecyclerNotification!!.adapter = mNotificationItemListAdapter
        mRecyclerNotification!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only when scrolling settles and the last page was full is the next page fetched;
                // scroll position is not checked.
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
        noNotification = findViewById(R.id.noNotification)
        mRecyclerNotification = findViewById(R.id.recyclerNotification)
        progressNotificationList = findViewById(R.id.progressNotificationList)

        // Goes through onBackPressed so RESULT_OK is set on this path as well.
        mImgBack!!.setOnClickListener(View.OnClickListener { onBackPressed() })
    }

    private val responseListenerNotification: EagleResponseHelper =
        object : EagleResponseHelper(mNotificationActivity) {

            override fun onError(flag: Int, errorMsg: String) {
                if (flag == 13) {
                    MyUtils.showForceDownloadDialog(mNotificationActivity, errorMsg)
                } else if (flag != -1 && flag != 8 && flag != 5 && mNotificationItemList.size == 0) {
                    if (noNotification != null) noNotification!!.text =
                        getString(R.string.no_notification_found)

                    if (noNotification != null) noNotification!!.visibility = View.VISIBLE

                    if (mRecyclerNotification != null) mRecyclerNotification!!.visibility =
                        View.GONE

                } else if (flag == 8) {
                    val usp = MainActivity.App.usp
                    if (usp != null) {
                        // The screen restarts at the splash activity only when the stored user
                        // data is cleared.
                        val cleared = usp.clearUserData()
                        if (cleared) {
                            MyUtils.showToast(this@NotificationActivity, errorMsg, Toast.LENGTH_SHORT)
                            val intent = Intent(
                                this@NotificationActivity,
                                SplashScreenActivity::class.java
                            )
                            // Assigning replaces any existing flags, then NEW_TASK is added, so
                            // the splash starts with CLEAR_TOP and NEW_TASK and finishAffinity
                            // closes this task's activities.
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

                            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK

                            startActivity(intent)
                            finishAffinity()
                        }
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(mNotificationActivity!!, errorMsg)
                }
                // Every error is logged and the spinner hidden, whatever the flag.
                Debug.e(TAG, errorMsg)
                if (progressNotificationList != null) progressNotificationList!!.visibility =
                    View.GONE

            }

            override fun onSuccess(response: String) {
                // Expects the reply to carry a data object; data!! throws if it is missing.
                val responseModel =
                    Gson().fromJson(response, NotificationResponse::class.java)

                if (responseModel.data!!.notifications != null) {
                    val notificatiosItemList = responseModel.data!!.notifications
                    if (notificatiosItemList != null && notificatiosItemList.isNotEmpty()) {
                        // A page of 10 or more items means another may follow: 10 items sets
                        // isLoading1 true, 7 sets it false.
                        isLoading1 = responseModel.data!!.notifications!!.size>=10
                        currentPage++
                        val notificatiosItemItemsList: MutableList<NotificationsItem> =
                            ArrayList()
                        // currentPage was raised above, so it is at least 2 here and each item
                        // goes to the temporary list, then is appended in one addAll.
                        for (i in 0 until responseModel.data!!.notifications!!.size) {
                            if (currentPage > 1) {
                                notificatiosItemItemsList.add(responseModel.data!!.notifications!![i])
                            } else {
                                mNotificationItemList.add(responseModel.data!!.notifications!![i])
                            }
                        }
                        if (currentPage > 1) {
                            mNotificationItemList.addAll(notificatiosItemItemsList)
                            mNotificationItemListAdapter!!.addLoadingFooter()
                            // A short page ends paging, so the footer just added is removed below.
                            if (!isLoading1) isLastPage1 = true
                        }
                        if (isLastPage1) {
                            mNotificationItemListAdapter!!.removeLoadingFooter()
                        }

                        mRecyclerNotification?.adapter?.notifyDataSetChanged()
                    }
                }
                if (progressNotificationList != null) progressNotificationList!!.visibility =
                    View.GONE


                mRecyclerNotification?.visibility

            }

        }


    private fun loadNextPage() {
        // The footer is removed before the request; onSuccess adds it again when the page arrives.
        mNotificationItemListAdapter!!.removeLoadingFooter()
        isLoading1 = false
        requestForFeed()
    }

    /**
     * Sends only the page number; the reply reaches responseListenerNotification.
     */
    private fun requestForFeed() {
        val feed: MutableMap<String, String> =
            HashMap()
        feed["currentPage"] = currentPage.toString()
        EagleResetClient.cllPost(
            mNotificationActivity!!,
            "api/get-notifications",
            feed,
            responseListenerNotification!!
        )
    }


    override fun onBackPressed() {
        // Set before super so the result is in place when the activity finishes.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }
}
