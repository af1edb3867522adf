/*
 * Shows push notifications from api/get-push-notification in a RecyclerView and loads further
 * pages when scrolling stops. currentPage starts at 1 and is advanced after each non-empty page.
 * isLoading1 is set only when a page held 10 or more items; the scroll listener checks it, and
 * loadNextPage clears it before asking for the next page. Success appends items and manages the
 * adapter's loading footer. Errors and empty results switch to the noNotification text, and the
 * session and closing-dialog flags are handled as on the other notification screen.
 */
package com.midavel.eaglenetwork

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.eaglenetwork.adapters.PushNotificationItemListAdapter
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.model.PushNotificationItem
import com.midavel.eaglenetwork.model.PushNotificationResponse
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.widgets.CustomTextView
import com.google.gson.Gson

private const val TAG = "PushNotificationActivity"

class PushNotificationActivity : AppCompatActivity() {

    private var imgBack: ImageView? = null
    private var recyclerPushNotification: RecyclerView? = null
    /**
     * Means another page may follow; set when a response carries at least 10 items, cleared as
     * each next request starts.
     */
    private var isLoading1: Boolean = false
    /**
     * Once a short page arrives this stays true, so every later update ends without a loading
     * footer.
     */
    private var isLastPage1: Boolean = false
    /**
     * Page number sent with each request; after the first non-empty response it is 2.
     */
    private var currentPage = 1
    private var mNotificationItemList = ArrayList<PushNotificationItem>()
    private var mPushNotificationItemListAdapter: PushNotificationItemListAdapter? = null
    private var progressPushNotification: ProgressBar? = null
    private var mPushNotificationActivity: PushNotificationActivity? = null
    private var mLayoutManager: LinearLayoutManager? = null
    private var noNotification: CustomTextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_notification)
        mPushNotificationActivity = this

        initView()

        progressPushNotification?.visibility = View.VISIBLE
        currentPage = 1
        requestForFeed()

        mLayoutManager = LinearLayoutManager(this)
        recyclerPushNotification!!.layoutManager = mLayoutManager
        mPushNotificationItemListAdapter = PushNotificationItemListAdapter(mPushNotificationActivity!!, mNotificationItemList)
        recyclerPushNotification!!.adapter = mPushNotificationItemListAdapter
        // Request the next page once scrolling stops while more pages may be available
        recyclerPushNotification!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Clearing isLoading1 in loadNextPage stops repeated idle events from sending
                // duplicate requests for the same page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoading1) {
                    loadNextPage()
                }
            }
        })


    }

    private fun initView() {
        imgBack = findViewById(R.id.imgBack)
        recyclerPushNotification = findViewById(R.id.recyclerPushNotification)
        progressPushNotification = findViewById(R.id.progressPushNotification)
        noNotification = findViewById(R.id.noNotification)

        imgBack!!.setOnClickListener {
            // Ends the screen without setting a result code.
            finish()
        }
    }

    private fun loadNextPage() {
        mPushNotificationItemListAdapter!!.removeLoadingFooter()
        isLoading1 = false
        requestForFeed()
    }

    private fun requestForFeed() {
        val params: MutableMap<String, String> = HashMap()
        // The page number is the only parameter posted.
        params["currentPage"] = currentPage.toString()
        EagleResetClient.cllPost(mPushNotificationActivity!!, "api/get-push-notification", params, responseListenerNotification)

    }

    private val responseListenerNotification: EagleResponseHelper =
        object : EagleResponseHelper(mPushNotificationActivity) {
            override fun onError(flag: Int, errorMsg: String) {
                // With nothing loaded yet and a flag other than -1, 8 or 5, the server's own
                // message becomes the empty-state text.
                if (!(flag == -1 || flag == 8 || flag == 5) && mNotificationItemList != null && mNotificationItemList.size == 0) {
                    noNotification?.text = errorMsg
                    noNotification?.visibility = View.VISIBLE
                    recyclerPushNotification?.visibility = View.GONE
                } else if (flag == 8) {
                    // The flag 8 path leaves this screen only when clearing user data reports
                    // true; otherwise it just logs.
                    if (MainActivity.App.usp?.clearUserData() == true) {
                        MyUtils.showToast(this@PushNotificationActivity, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(this@PushNotificationActivity, SplashScreenActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finishAffinity()
                    }
                } else if (flag == 5) {
                    // The dialog is shown for flag 5 even if items were already listed.
                    MyUtils.showAppCloseDialog(mPushNotificationActivity!!, errorMsg)
                }

                Debug.e(TAG, errorMsg)

                progressPushNotification?.visibility = View.GONE
            }

            @SuppressLint("NotifyDataSetChanged")
            override fun onSuccess(response: String) {
                val mPushNotificationResponse = Gson().fromJson(response, PushNotificationResponse::class.java)
                // Here data is the item list itself; a null or empty list skips all paging
                // updates.
                if (mPushNotificationResponse!!.data != null
                    &&  mPushNotificationResponse.data?.isNotEmpty() == true) {
                    // Example: 12 items gives true and the next idle scroll loads another page; 3
                    // items gives false and sets isLastPage1 below.
                    isLoading1 = mPushNotificationResponse.data!!.size >= 10
                    currentPage += 1
                    val list = ArrayList<PushNotificationItem>()
                    for (i in 0 until mPushNotificationResponse.data!!.size) {
                        // Because currentPage was already incremented, it exceeds 1 here, so every
                        // item goes through list and is appended after the loop.
                        if (currentPage > 1) list.add(mPushNotificationResponse.data!![i]!!) else mNotificationItemList.add(
                            mPushNotificationResponse.data!![i]!!
                        )
                    }
                    if (currentPage > 1) {
                        mNotificationItemList.addAll(list)
                        mPushNotificationItemListAdapter!!.addLoadingFooter()
                        if (!isLoading1) isLastPage1 = true
                    }
                    // On the last page the footer added just above is removed again before the
                    // refresh.
                    if (isLastPage1) mPushNotificationItemListAdapter!!.removeLoadingFooter()
                    recyclerPushNotification?.adapter?.notifyDataSetChanged()
                }
                progressPushNotification?.visibility = View.GONE

                recyclerPushNotification?.visibility

                // Covers a successful but empty first response, which onError never sees, by
                // showing the empty-state view with the text it already has.
                if (mNotificationItemList?.size == 0) {
                    noNotification?.visibility = View.VISIBLE
                }
            }
        }
}
