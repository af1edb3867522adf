/*
 * Lists notifications in a RecyclerView, fetched page by page from api/get-notifications. onCreate
 * shows the progress bar and requests page 1, then attaches the adapter and a scroll listener.
 * Each non-empty response appends its items, advances currentPage and sets isLoading1 when 10 or
 * more items arrived. When scrolling settles with isLoading1 set, loadNextPage clears the flag and
 * requests the next page, so each full page triggers at most one follow-up request. Error
 * responses either show an empty-state message, go back to the splash screen after clearing user
 * data, or open a closing dialog, depending on the flag.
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
import com.midavel.eaglenetwork.adapters.NotificationItemListAdapter
import com.midavel.eaglenetwork.helper.AppConstant
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.model.NotificationResponse
import com.midavel.eaglenetwork.model.NotificationsItem
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.widgets.CustomTextView
import com.google.gson.Gson

private const val TAG = "NotificationActivity"

class NotificationActivity : AppCompatActivity() {

    private var mImgBack: ImageView? = null
    private var mRecyclerNotification: RecyclerView? = null
    /**
     * True only when the last response held 10 or more items, meaning another page may exist;
     * loadNextPage clears it before each request.
     */
    private var isLoading1: Boolean = false
    /**
     * Set once a page of fewer than 10 items arrives and never reset, so from then on the loading
     * footer is removed after each update.
     */
    private var isLastPage1: Boolean = false
    /**
     * Next page to request: starts at 1 and each non-empty response adds 1, so after pages 1 and 2
     * it is 3.
     */
    private var currentPage = 1
    private var mNotificationItemList = ArrayList<NotificationsItem>()
    private var mNotificationItemListAdapter: NotificationItemListAdapter? = null
    private var progressNotificationList: ProgressBar? = null
    private var mNotificationActivity: NotificationActivity? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var noNotification: CustomTextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification)
        mNotificationActivity = this

        initView()

        progressNotificationList?.visibility = View.VISIBLE
        currentPage = 1
        requestForFeed()

        mLayoutManager = LinearLayoutManager(this)
        mRecyclerNotification!!.layoutManager = mLayoutManager
        mNotificationItemListAdapter = NotificationItemListAdapter(mNotificationActivity!!, mNotificationItemList)
        mRecyclerNotification!!.adapter = mNotificationItemListAdapter
        // Request the next page once scrolling stops while more pages may be available
        mRecyclerNotification!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Since loadNextPage clears isLoading1, later idle events do nothing until a
                // response of 10 or more items sets it again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoading1) {
                    loadNextPage()
                }
            }
        })


    }

    private fun initView() {
        mImgBack = findViewById(R.id.imgBack)
        noNotification = findViewById(R.id.noNotification)
        mRecyclerNotification = findViewById(R.id.recyclerNotification)
        progressNotificationList = findViewById(R.id.progressNotificationList)

        // Goes through onBackPressed so that tapping the image also returns the result code set
        // there.
        mImgBack!!.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadNextPage() {
        // The footer is dropped before the request; onSuccess adds it back after appending the new
        // page.
        mNotificationItemListAdapter!!.removeLoadingFooter()
        isLoading1 = false
        requestForFeed()
    }

    private fun requestForFeed() {
        val params: MutableMap<String, String> = HashMap()
        params["currentPage"] = currentPage.toString()
        EagleResetClient.cllPost(mNotificationActivity!!, "api/get-notifications", params, responseListenerNotification)

    }

    /**
     * Property initializers run when the object is constructed, before onCreate, so the value
     * passed to EagleResponseHelper here is the field's initial null.
     */
    private val responseListenerNotification: EagleResponseHelper =
        object : EagleResponseHelper(mNotificationActivity) {
            override fun onError(flag: Int, errorMsg: String) {
                // The empty-state text appears only while nothing has loaded and the flag is not
                // -1, 8 or 5; a failure on a later page is only logged and the list stays visible.
                if (!(flag == -1 || flag == 8 || flag == 5) && mNotificationItemList != null && mNotificationItemList.size == 0) {
                    noNotification?.text = getString(R.string.no_notification_found)
                    noNotification?.visibility = View.VISIBLE
                    mRecyclerNotification?.visibility = View.GONE
                } else if (flag == 8) {
                    // Only if clearing user data returns true does it show a toast, open
                    // SplashScreenActivity in a new cleared task and finish all activities of this
                    // affinity.
                    if (MainActivity.App.usp?.clearUserData() == true) {
                        MyUtils.showToast(this@NotificationActivity, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(this@NotificationActivity, SplashScreenActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(mNotificationActivity!!, errorMsg)
                }

                Debug.e(TAG, errorMsg)

                progressNotificationList?.visibility = View.GONE
            }

            override fun onSuccess(response: String) {
                val mNotificationResponse = Gson().fromJson(response, NotificationResponse::class.java)
                // An empty or missing list only hides the progress bar, and because isLoading1
                // stays false no further page is requested.
                if (mNotificationResponse!!.data!!.notifications != null
                    &&  mNotificationResponse.data!!.notifications?.isNotEmpty() == true) {
                    // Example: 10 items sets it true, so the next idle scroll fetches another
                    // page; 7 items sets it false and marks the last page below.
                    isLoading1 = mNotificationResponse.data!!.notifications!!.size >= 10
                    currentPage += 1
                    val list = ArrayList<NotificationsItem>()
                    for (i in 0 until mNotificationResponse.data!!.notifications!!.size) {
                        // currentPage was just raised from at least 1, so it is 2 or more here and
                        // every item is collected into list, then appended.
                        if (currentPage > 1) list.add(mNotificationResponse.data!!.notifications!![i]!!) else mNotificationItemList.add(
                            mNotificationResponse.data!!.notifications!![i]!!
                        )
                    }
                    if (currentPage > 1) {
                        mNotificationItemList.addAll(list)
                        // A footer follows every appended page and is removed at once on the last
                        // page, e.g. a final page of 4 items.
                        mNotificationItemListAdapter!!.addLoadingFooter()
                        if (!isLoading1) isLastPage1 = true
                    }
                    if (isLastPage1) mNotificationItemListAdapter!!.removeLoadingFooter()
                    mRecyclerNotification?.adapter?.notifyDataSetChanged()
                }
                progressNotificationList?.visibility = View.GONE

                mRecyclerNotification?.visibility
            }
        }


    override fun onBackPressed() {
        setResult(AppConstant.AppValue.NOTIFICATION_COUNT_REQUEST_CODE)
        super.onBackPressed()
    }
}
