/*
 * Shows team totals and a paged list of team members loaded from the server. onViewCreated posts
 * "api/get-team-detail" once, and responseListener fills the shared mLoadTeamList, both totals and
 * the first page. If that page holds 10 or more members, each scroll stop calls loadNextPage,
 * which posts the page number to "api/get-team-detail-filter". responseListenerTeamFilter appends
 * each page to the same list and decides whether another request may follow. Both listeners handle
 * session-expiry and app-close errors the same way.
 */
package com.dalrerio.network.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.network.MainActivity
import com.dalrerio.network.R
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.adapters.UserTeamListAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.TeamResponse
import com.dalrerio.network.model.UserTeamItem
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.midavel.widgets.CustomTextView
import com.google.gson.Gson
import java.util.ArrayList
import java.util.HashMap

/**
 * Tag passed to Debug.e whenever either listener logs an error message.
 */
private const val TAG = "EarningTeamFragment"

/**
 * A simple [Fragment] subclass.
 */
class EarningTeamFragment : Fragment() {
    private var mContext: Context? = null
    private var mTxtTotalEarningTeam: CustomTextView? = null
    private var mTxtTotalCurrentMining: CustomTextView? = null
    private var mRecyclerTeam  : RecyclerView? = null
    private var mConstraintMain  : ConstraintLayout? = null
    private var mProgressUserTeam  : ProgressBar? = null
    private var txtTeamTitle  : CustomTextView? = null
    /**
     * Created in onViewCreated and handed to UserTeamListAdapter; both listeners only append to it
     * and then call notifyDataSetChanged.
     */
    private var mLoadTeamList: ArrayList<UserTeamItem>? = null
    private var mLayoutManager: LinearLayoutManager? = null
    /**
     * Page number sent to the filter endpoint: set to 2 after a first load of 10 or more members,
     * then raised by one for each non-empty page.
     */
    private var currentPage = 1
    /**
     * Despite the name, true means another page may be requested when scrolling stops;
     * loadNextPage clears it before each request, and only a full page or an error sets it again.
     */
    private var isLoading = false
    private var isLastPage = false
    private var userTeamListAdapter : UserTeamListAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_earning_team, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)

        mLoadTeamList = ArrayList()
        // The spinner stays until responseListener.onSuccess swaps it for the main content; an
        // error leaves it showing.
        mProgressUserTeam!!.visibility = View.VISIBLE
        mConstraintMain!!.visibility = View.GONE

        val activity = requireActivity()
        val params : HashMap<String, String?> = HashMap()
        EagleResetClient.cllPost(
            activity, "api/get-team-detail", params, responseListener
        )

        mLayoutManager = LinearLayoutManager(mContext)
        mRecyclerTeam!!.layoutManager = mLayoutManager
        userTeamListAdapter = UserTeamListAdapter(mContext!!, mLoadTeamList!!)
        mRecyclerTeam!!.adapter = userTeamListAdapter

        mRecyclerTeam!!.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Value 0 is RecyclerView.SCROLL_STATE_IDLE, so a page is requested once the
                    // list settles rather than on every scroll step, and only while isLoading is
                    // set.
                    if (newState == 0 && isLoading) {
                        loadNextPage()
                    }
                }
            }
        )
    }

    private fun initView(view: View) {
        mTxtTotalEarningTeam = view.findViewById(R.id.txtTotalEarningTeam)
        mTxtTotalCurrentMining = view.findViewById(R.id.txtTotalCurrentMining)
        mRecyclerTeam = view.findViewById(R.id.recyclerTeam)
        mConstraintMain = view.findViewById(R.id.constraintMain)
        mProgressUserTeam = view.findViewById(R.id.progressUserTeam)
        txtTeamTitle = view.findViewById(R.id.txtTeamTitle)
    }

    private fun loadNextPage() {
        // Clearing the flag before sending stops further idle events from requesting the same page
        // until this request answers.
        isLoading = false
        requestForTeamDetail()
    }


    private val responseListener = object : EagleResponseHelper(
        mContext
    ) {

        override fun onError(flag: Int, errorMsg: String) {
            // Flag 8 clears stored user data and, only if that succeeds, restarts at
            // SplashScreenActivity and closes this activity and those beneath it; flag 5 opens the
            // app-close dialog; -1 is only logged; any other flag shows the message as a toast.
            when (flag) {
                -1, 8, 5 -> {
                    if (flag == 8){
                        val usp : UserSharePreferences? = MainActivity.App.usp
                        if (usp != null && usp.clearUserData()) {
                            MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                            val intent = Intent(mContext, SplashScreenActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            // Ors NEW_TASK into the flag set on the line above, so the intent
                            // carries both.
                            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                            (mContext as Activity).startActivity(intent)
                            (mContext as Activity).finishAffinity()
                        }
                    } else if (flag == 5) {
                        MyUtils.showAppCloseDialog(activity!!, errorMsg)
                    }

                }
                else -> MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
            }

            Debug.e(TAG, errorMsg)
        }

        override fun onSuccess(response: String) {
            val response : TeamResponse = Gson().fromJson(response, TeamResponse::class.java)
            if (response.data?.team != null){
                for (item in response.data!!.team) {
                    if (item != null){
                        mLoadTeamList?.add(item)
                    }
                }
                mRecyclerTeam?.adapter?.notifyDataSetChanged()
            }

            mProgressUserTeam!!.visibility = View.INVISIBLE
            mConstraintMain!!.visibility = View.VISIBLE

            // Both totals use the team_member_s format string, each filled with its own number as
            // text.
            mTxtTotalEarningTeam!!.text =
                mContext?.getString(R.string.team_member_s, response.data?.totalEarningTeam.toString())

             mTxtTotalCurrentMining!!.text =
                mContext?.getString(R.string.team_member_s, response.data?.totalCurrentlyMining.toString())

            // Example: 12 members on the first page set isLoading and move currentPage to 2, so
            // the next scroll stop asks for page 2; 1 to 9 members leave isLoading false, so no
            // further page is requested.
            if (mLoadTeamList!!.size != 0){
                txtTeamTitle!!.visibility = View.VISIBLE
                if (mLoadTeamList!!.size >= 10){
                    isLoading = true
                    currentPage = 2
                }
            }
            else {
                currentPage = 0
                isLastPage = false
            }
        }
    }

    private val responseListenerTeamFilter = object : EagleResponseHelper(
        activity
    ) {

        override fun onError(flag: Int, errorMsg: String) {
            // Setting isLoading first means the next scroll stop retries the same page, since
            // currentPage changes only on success.
            isLoading = true
            when (flag) {
                -1, 8, 5 -> {
                    if (flag == 8) {
                        val usp : UserSharePreferences? = MainActivity.App.usp
                        if (usp != null && usp.clearUserData()) {
                            MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                            val intent = Intent(mContext, SplashScreenActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                            requireActivity().startActivity(intent)
                            requireActivity().finishAffinity()
                        }
                    } else if (flag == 5) {
                        MyUtils.showAppCloseDialog(activity!!, errorMsg)
                    }

                }
                else -> MyUtils.showToast(activity as Context?, errorMsg, Toast.LENGTH_SHORT)
            }

            Debug.e(TAG, errorMsg)
        }

        override fun onSuccess(response: String) {
            val response : TeamResponse = Gson().fromJson(response, TeamResponse::class.java)
            // An empty or missing page returns before isLoading is touched, so it stays false and
            // no more pages are requested.
            if (response.data?.team == null || response.data?.team?.size == 0){
                return
            }

            // Example: page 2 with 10 members sets isLoading and moves currentPage to 3; page 3
            // with 4 members clears it, moves to 4 and sets isLastPage.
            isLoading = response.data?.team?.size!! >= 10
            currentPage++

            val temp : ArrayList<UserTeamItem> = ArrayList()

            for (i in 0 until response.data!!.team.size){
                // Above 1, non-null members are gathered in temp and appended after the loop; at
                // exactly 1, each member is appended directly and must not be null.
                if (currentPage > 1){
                    response.data!!.team[i]?.let { temp.add(it) }
                }
                else {
                    mLoadTeamList!!.add(response.data!!.team[i]!!)
                }
            }
            if (currentPage > 1){
                mLoadTeamList!!.addAll(temp)
                if (!isLoading){
                    isLastPage = true
                }
            }

            mRecyclerTeam?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sends currentPage as text in the "currentPage" field; responseListenerTeamFilter then
     * advances the counter.
     */
    private fun requestForTeamDetail() {
        val params : HashMap<String, String?> = HashMap()
        params["currentPage"] = currentPage.toString()
        EagleResetClient.cllPost(
            mContext!!, "api/get-team-detail-filter", params, responseListenerTeamFilter
        )
    }

}
