/*
 * Screen that searches as the user types. Each text change cancels the pending search on a
 * main-looper handler and schedules a new one two seconds later, so only the last edit in a burst
 * reaches the server. When it runs, the scheduled check accepts 3 to 20 characters and posts the
 * trimmed text with currentPage to the search endpoint. The response listener empties mSearchList,
 * refills it from the parsed JSON and refreshes the adapter. Row clicks stay off and the progress
 * bar stays on while a search is pending, and both are restored when it ends or is rejected.
 */
package com.midavel.eaglenetwork

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.eaglenetwork.adapters.SearchItemAdapter
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.model.SearchDataItem
import com.midavel.eaglenetwork.model.SearchResponse
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.google.gson.Gson

private const val TAG = "SearchActivity"

class SearchActivity : AppCompatActivity(),
    SearchItemAdapter.RequestForFollowUnfollow {
    /**
     * Given to SearchItemAdapter at creation and only changed in place, never reassigned, before
     * the adapter is notified.
     */
    private var mSearchList = ArrayList<SearchDataItem>()
    /**
     * Trimmed text of the last search that passed the length checks, reused by loadNextPage;
     * reading it before the first such search throws UninitializedPropertyAccessException.
     */
    lateinit var mSearchStr: String
    var mSearchActivity: SearchActivity? = null
    lateinit var mEdtSearch: CustomEditText
    private lateinit var mImgBack: ImageView
    private lateinit var mLayoutManager: LinearLayoutManager
    var mSearchItemAdapter: SearchItemAdapter? = null
    /**
     * Page number sent with each request; every new search resets it to 1, and onSuccess puts
     * items into mSearchList only while it is 1.
     */
    var currentPage = 1
    /**
     * Main-looper handler that holds the delayed search; created in onCreate after initView and
     * before the text watcher can fire.
     */
    lateinit var updateHandler: Handler
    lateinit var mProgressSearch: ProgressBar
    private var isLastPage1 = false
    private var isLoading1 = false
    private lateinit var mRecyclerSearch: RecyclerView
    /**
     * The pending delayed search, kept so that the next text change can cancel it with
     * removeCallbacks.
     */
    var runnable: Runnable? = null
    var txtNoData: CustomTextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        mSearchActivity = this@SearchActivity

        initView()
        val looper = Looper.getMainLooper()
        updateHandler = Handler(looper)
        mEdtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Posted so the removal runs on the main thread in order with the post from
                // onTextChanged. Clicks stay off until the scheduled search finishes or is rejected.
                mEdtSearch.post {
                    if (runnable != null) {
                        updateHandler.removeCallbacks(runnable!!)
                        mSearchItemAdapter?.setClickable(false)
                    }
                }
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                mEdtSearch.post {
                    if (p0.toString() != "") {
                        if (mProgressSearch.visibility == View.GONE) {
                            mProgressSearch.visibility = View.VISIBLE
                        }
                        runnable = Runnable {
                            // The length is measured before trimming. For example, "ab" shows the
                            // too-short toast and 21 characters show the too-long toast; either
                            // way the spinner is hidden and clicks come back, since no request
                            // follows.
                            if (p0.toString().length < 3) {
                                MyUtils.showToast(
                                    mSearchActivity,
                                    resources.getString(R.string.search_validation_at_least_3_characters),
                                    Toast.LENGTH_SHORT
                                )
                                if (mProgressSearch.visibility == View.VISIBLE) {
                                    mProgressSearch.visibility = View.GONE
                                }
                                mSearchItemAdapter?.setClickable(true)
                            } else if (p0.toString().length > 20) {
                                MyUtils.showToast(
                                    mSearchActivity,
                                    resources.getString(R.string.search_validation_greater_than_20_characters),
                                    Toast.LENGTH_SHORT
                                )
                                if (mProgressSearch.visibility == View.VISIBLE) {
                                    mProgressSearch.visibility = View.GONE
                                }
                                mSearchItemAdapter?.setClickable(true)
                            } else {
                                // A fresh search always starts at page 1.
                                currentPage = 1
                                mSearchStr = p0.toString().trim()
                                // Checked again after trimming: "  ab " passes the untrimmed check
                                // at 5 characters but trims to 2, so no request is sent and the
                                // spinner is hidden.
                                if (mSearchStr.length > 2) {
                                    requestForSearch(mSearchStr)
                                } else {
                                    mProgressSearch.visibility = View.GONE
                                    mSearchItemAdapter?.setClickable(true)
                                }
                            }
                        }
                        // Two-second delay; another keystroke within it removes this runnable
                        // before it fires.
                        updateHandler.postDelayed(runnable!!, 2000)
                    } else {
                        // Empty text: the pending search was already removed in beforeTextChanged,
                        // so the results are emptied at once without a request.
                        if (mProgressSearch.visibility == View.VISIBLE) {
                            mProgressSearch.visibility = View.GONE
                        }
                        mSearchList.clear()
                        mSearchItemAdapter!!.notifyDataSetChanged()
                    }
                }
            }

            override fun afterTextChanged(p0: Editable?) {
                if (txtNoData?.visibility == View.VISIBLE) {
                }
            }
        })

        mLayoutManager = LinearLayoutManager(mSearchActivity)
        mRecyclerSearch.layoutManager = mLayoutManager
        // The callback stores the new follow state on that row and redraws only that row.
        mSearchItemAdapter = SearchItemAdapter(
            mSearchActivity!!,
            mSearchList
        ) { position, followStr ->
            mSearchList[position].setFollow(followStr)
            mRecyclerSearch.adapter?.notifyItemChanged(position)
        }

        mRecyclerSearch.itemAnimator = DefaultItemAnimator()
        mRecyclerSearch.adapter = mSearchItemAdapter
    }

    /**
     * Drops the loading footer and requests again with the saved text and whatever currentPage
     * holds; nothing here advances the page.
     */
    private fun loadNextPage() {
        mSearchItemAdapter!!.removeLoadingFooter()
        isLoading1 = false

        requestForSearch(mSearchStr)
    }

    private val responseListenerSearch = object : EagleResponseHelper(mSearchActivity) {
        override fun onError(flag: Int, errorMsg: String) {
            // Flag 8 clears the stored user data and, only if that succeeds, restarts at the
            // splash screen in a cleared task; flag 5 shows the app-close dialog; flag -1 gets no
            // message; every other flag shows the message as a toast.
            if (flag == -1 || flag == 8 || flag == 5) {
                if (flag == 8) {
                    val usp = MainActivity.App.usp
                    if (usp != null && usp.clearUserData()) {
                        MyUtils.showToast(this@SearchActivity, errorMsg, Toast.LENGTH_SHORT)
                        val intents = Intent(this@SearchActivity, SplashScreenActivity::class.java)
                        intents.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intents.flags = intents.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intents)
                        finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(mSearchActivity!!, errorMsg)
                }
            } else {
                MyUtils.showToast(mSearchActivity, errorMsg, Toast.LENGTH_SHORT)
            }
            // Every error path ends by hiding the spinner and re-enabling clicks.
            Debug.e(TAG, errorMsg)
            mProgressSearch.visibility = View.GONE
            if (mSearchItemAdapter != null) {
                mSearchItemAdapter?.setClickable(true)
            }
        }

        override fun onSuccess(response: String) {
            // Earlier rows are removed first, so the list shows only this response.
            if (mSearchList.size != 0) {
                var size = mSearchList.size
                mSearchList.clear()
                mSearchItemAdapter?.notifyItemRangeRemoved(0, size)
            }
            if (mSearchItemAdapter != null) {
                mSearchItemAdapter?.setClickable(true)
            }
            val gson = Gson()
            val searchResponse = gson.fromJson(response, SearchResponse::class.java)
            val asList = ArrayList<SearchDataItem>()
            // At page 1 items go straight into mSearchList, at later pages into the local asList;
            // a null data array or null item throws NullPointerException.
            for (i in 0 until searchResponse.data!!.size) {
                if (currentPage > 1) {
                    asList.add(searchResponse.data!![i]!!)
                } else {
                    mSearchList.add(searchResponse.data!![i]!!)
                }
            }
            mProgressSearch.visibility = View.GONE
            mRecyclerSearch.adapter?.notifyDataSetChanged()

            // The no-data label shows only when this response produced no rows.
            txtNoData?.visibility = if (mSearchList.size != 0) View.GONE else View.VISIBLE
        }

    }

    /**
     * Posts the text and currentPage as the "search" and "currentPage" parameters; the reply goes
     * to responseListenerSearch.
     */
    internal fun requestForSearch(strSearch: String) {
        val params = HashMap<String, String>()
        params["search"] = strSearch
        params["currentPage"] = currentPage.toString()
        EagleResetClient.cllPost(mSearchActivity!!, "api/search", params, responseListenerSearch)
    }

    private fun initView() {
        mImgBack = findViewById(R.id.imgBack)
        mRecyclerSearch = findViewById(R.id.recyclerSearch)
        mEdtSearch = findViewById(R.id.edtSearch)
        txtNoData = findViewById(R.id.txtNoData)
        mProgressSearch = findViewById(R.id.progressSearch)

        mImgBack.setOnClickListener { v: View -> onBackPressed() }
    }
    /**
     * Implements the adapter's callback by enabling or disabling the search field with the given
     * flag.
     */
    override fun getFollowUnfollowRequest(isEnableView: Boolean) {
        mEdtSearch.isEnabled = isEnableView
    }
}
