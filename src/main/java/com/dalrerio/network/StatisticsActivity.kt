/*
 * Shows token supply statistics and a paged leaderboard, all fed by one POST endpoint that takes a
 * page number. onCreate creates the list and adapter, binds the views and requests page 1. Page 1
 * fills the supply figures and progress bar and installs the adapter. Later pages are appended
 * when the scroll listener added in onStart sees the list idle at its end. The isLoading flag and
 * the currentPage counter are shared between the listener and the response callbacks, and they
 * decide whether, and which, page is fetched next.
 */
package com.dalrerio.network

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.androidnetworking.interfaces.StringRequestListener
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.adapters.LeaderBoardAdapter
import com.dalrerio.network.helper.AppConstant
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.LeaderBoard
import com.dalrerio.network.model.LeaderBoardData
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

private const val TAG = "StatisticsActivity"

class StatisticsActivity : AppCompatActivity() {
    var mLeaderList: ArrayList<LeaderBoardData>? = null
    var mLeaderBoardAdapter: LeaderBoardAdapter? = null
    var listLeaderBoard: RecyclerView? = null
    var totalSupplyEagle: CustomTextView? = null
    var maxSupplyEagle: CustomTextView? = null
    var totalEagle: CustomTextView? = null
    var txtProgressEagle: CustomTextView? = null
    var progressEagle: SeekBar? = null
    var loaderLeaderBoard: ProgressBar? = null
    var txtNoData: CustomTextView? = null
    /**
     * True only while another page may be fetched. It is false at start, false while a follow-up
     * request is pending, and false after a short page.
     */
    private var isLoading = false
    /**
     * Page number sent as "currentPage". It advances only after a successful response, so a failed
     * page is asked for again.
     */
    private var currentPage = 1
    var imgBack: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_statistics)
        mLeaderList = ArrayList()
        // Created before the first request so that both callbacks can add or remove its loading
        // footer, even though it is attached to the RecyclerView only on page 1.
        mLeaderBoardAdapter = LeaderBoardAdapter(applicationContext, mLeaderList)
        initView()
        requestForLoaderBoard()
    }

    private fun initView() {
        listLeaderBoard = findViewById(R.id.listLeaderBoard)
        totalSupplyEagle = findViewById(R.id.totalSupplyEagle)
        maxSupplyEagle = findViewById(R.id.maxSupplyEagle)
        totalEagle = findViewById(R.id.totalEagle)
        txtProgressEagle = findViewById(R.id.txtProgressEagle)
        progressEagle = findViewById(R.id.progressEagle)
        loaderLeaderBoard = findViewById(R.id.loaderLeaderBoard)
        txtNoData = findViewById(R.id.txtNoData)
        imgBack = findViewById(R.id.imgBack)
        imgBack?.setOnClickListener { onBackPressed() }
    }

    override fun onStart() {
        super.onStart()
        // The cast to LinearLayoutManager below depends on page 1 having set the layout manager.
        // Until then isLoading is false, so that branch is not reached.
        listLeaderBoard?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isLoading) {
                        val visibleItemCount: Int? = listLeaderBoard?.layoutManager?.childCount
                        val totalItemCount: Int? = listLeaderBoard?.layoutManager?.itemCount
                        val firstVisibleItemPosition = (listLeaderBoard?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                        // Fires when the last item is on screen. For example, with 10 rows plus a
                        // footer (itemCount 11), 5 children visible from position 6 give 5 + 6 =
                        // 11 >= 11, so the next page is requested.
                        if (visibleItemCount!! + firstVisibleItemPosition >= totalItemCount!!) {
                            // Cleared before the delayed call so that further idle events during
                            // the wait or the request don't queue duplicate fetches.
                            isLoading = false
                            // Delays the request by AppConstant.AppValue.SLEEP milliseconds on the
                            // looper of the thread running the scroll callback.
                            Handler(Looper.myLooper()!!).postDelayed({ requestForLoaderBoard() }, AppConstant.AppValue.SLEEP)
                        }
                    }
                }
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        setResult(Activity.RESULT_CANCELED)
    }

    private fun requestForLoaderBoard() {
        val postValues = HashMap<String, String>()
        postValues["currentPage"] = currentPage.toString()

        EagleResetClient.cllPost(applicationContext,
            "api/eagle-statistics",
            postValues,
            object : EagleResponseHelper(applicationContext), StringRequestListener {
                // Each flag value gets its own action. 5 opens the close-app dialog, 13 the
                // force-download dialog, and 8 clears user data and restarts at the splash screen.
                // -1 does nothing, and any other value shows a toast. The common cleanup below
                // runs in every case.
                override fun onError(flag: Int, errorMsg: String) {
                    if (applicationContext == null) return
                    when (flag) {
                        5 -> {
                            MyUtils.showAppCloseDialog(this@StatisticsActivity, errorMsg)
                        }
                        -1 -> {
                        }
                        13 -> {
                            MyUtils.showForceDownloadDialog(applicationContext, errorMsg)
                        }
                        8 -> {
                            // The restart happens only if clearUserData returns true. A null usp
                            // or a false result leaves the screen as it is.
                            if (MainActivity.App.usp?.clearUserData() == true) {
                                MyUtils.showToast(applicationContext, errorMsg, Toast.LENGTH_SHORT)
                                val intent = Intent(applicationContext, SplashScreenActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                applicationContext?.startActivity(intent)
                                finishAffinity()
                            }
                        }
                        else -> MyUtils.showToast(applicationContext, errorMsg, Toast.LENGTH_SHORT)
                    }
                    // If nothing has loaded yet, the empty-state text is shown alongside the error
                    // message.
                    if (mLeaderList?.size == 0) {
                        txtNoData?.visibility = View.VISIBLE
                        MyUtils.showToast(applicationContext, errorMsg, Toast.LENGTH_SHORT)
                    }
                    mLeaderBoardAdapter!!.removeLoadingFooter()
                    loaderLeaderBoard?.visibility = View.GONE
                    // Set to true so that a later idle scroll at the list end retries the same
                    // page.
                    isLoading = true
                    Debug.e(TAG, errorMsg)
                }

                override fun onSuccess(response: String) {
                    val leaderBoard: LeaderBoard = Gson().fromJson(response, LeaderBoard::class.java)
                    // A page of at least 10 rows means another page may exist. For example, 7 rows
                    // stop further paging.
                    isLoading = leaderBoard.data!!.size >= 10
                    // Later pages drop the footer, append each row with its own insertion notice,
                    // and then add the footer back if more may come.
                    if (currentPage > 1) {
                        mLeaderBoardAdapter!!.removeLoadingFooter()
                        for (i in 0 until leaderBoard.data!!.size) {
                            mLeaderList?.add(leaderBoard.data!![i])
                            listLeaderBoard?.adapter?.notifyItemInserted(listLeaderBoard?.adapter!!.itemCount - 1)
                        }
                        if (isLoading) {
                            mLeaderBoardAdapter!!.addLoadingFooter()
                            listLeaderBoard?.adapter?.notifyItemInserted(listLeaderBoard?.adapter!!.itemCount)
                        }
                    } else {
                        txtNoData?.visibility = View.GONE
                        loaderLeaderBoard?.visibility = View.GONE
                        totalSupplyEagle?.text = MyUtils.calculateScript(leaderBoard.eagle_left)
                        maxSupplyEagle?.text = MyUtils.calculateScript(leaderBoard.maxSupply)
                        totalEagle?.text = MyUtils.calculateScript(leaderBoard.totalMinedEagle)
                        // For example, 2500 mined out of 10000 gives 25. The bar and the label
                        // both show 25 here.
                        val progressValue = (leaderBoard.totalMinedEagle * 100 / leaderBoard.maxSupply).toInt()
                        // The bar shows at least 3% and at most 100%; the label shows the real percentage
                        val barValue = if (progressValue < 100) {
                            if (progressValue > 3) progressValue else 3
                        } else {
                            100
                        }
                        progressEagle?.progress = barValue
                        txtProgressEagle?.text = getString(R.string.progress_value, progressValue)
                        mLeaderList?.addAll(leaderBoard.data!!)
                        if (isLoading) mLeaderBoardAdapter!!.addLoadingFooter()
                        // The layout manager and adapter are set only on page 1. Later pages
                        // change only the shared list and the adapter's footer.
                        listLeaderBoard?.setLayoutManager(LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false))
                        listLeaderBoard?.setAdapter(mLeaderBoardAdapter)
                    }
                    // Reached only on success, so the next scroll-triggered request asks for the
                    // following page.
                    currentPage++
                }
            })
    }
}
