/*
 * Shows a profile screen for the signed-in user or, when the launching intent carries a
 * "user_name" extra, for the user with that id. onCreate binds the views, picks the endpoint and
 * posts one request. responseListenerMyProfile parses the reply into OwnProfileResponse, fills the
 * header views, loads the avatar with Glide and seeds mTeamItemList before loadTeamData attaches
 * the adapter and a scroll listener. Later team pages come from requestForTeam through
 * responseListenerTeamList, driven by currentPage and isLoading1, which both listeners and the
 * scroll listener share. Both listeners map error flags to the same dialogs, toasts or sign-out
 * restart.
 */
package com.dalrerio.network

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalrerio.network.adapters.MyProfileTeamListAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.OwnProfileResponse
import com.dalrerio.network.model.OwnProfileResponse.TeamItem
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView

import java.io.Serializable
import java.util.Locale

private const val TAG = "MyProfileActivity"

class MyProfileActivity : AppCompatActivity() {
    /**
     * Set to this activity in onCreate; the request calls and dialog helpers below use it as their
     * context.
     */
    var mMyProfileActivity: MyProfileActivity? = null
    var mImgProfileThumb: RoundedImageView? = null
    var mTxtProfileName: TextView? = null
    var mTxtProfileUsername: TextView? = null
    var mTxtProfileActive: TextView? = null
    var mTxtTeammate: TextView? = null
    var mTxtEagle: TextView? = null
    var mTxtUserTeamHeader: TextView? = null
    var mRecyclerTeam: RecyclerView? = null
    var mProgressProfileThumb: ProgressBar? = null
    var mProgressTeamList: ProgressBar? = null
    var clickStartChatting: ImageView? = null

    /**
     * Backing list shared with MyProfileTeamListAdapter; both listeners only append to it and then
     * call notifyDataSetChanged, so the same instance is kept for the whole screen.
     */
    val mTeamItemList: ArrayList<TeamItem>? = ArrayList()

    private var mImgBack: ImageView? = null

    private var myProfileTeamListAdapter: MyProfileTeamListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // changing the status bar color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            window.statusBarColor = ContextCompat.getColor(this, R.color.app_color)
        }
        setContentView(R.layout.activity_my_profile)
        mMyProfileActivity = this

        initView()

        val params = HashMap<String, String>()
        val apiEndPoint : String?
        if(intent.hasExtra("user_name")){
            // The !! throws if the extra key exists but holds a null string.
            userId = intent.getStringExtra("user_name")!!
            apiEndPoint ="api/get-user-profile"
            params["user_id"] = userId as String
        }else{
            apiEndPoint = "api/get-own-profile"
        }

        // The only request made here directly; its reply sets up the team list and the paging
        // state.
        EagleResetClient.cllPost(mMyProfileActivity!!, apiEndPoint, params, responseListenerMyProfile)
    }

    /**
     * Non-null only when viewing another user; requestForTeam sends it so later team pages belong
     * to that same user.
     */
    var userId : String? = null

    private fun initView(){
        mTxtProfileName = findViewById(R.id.txtProfileName)

        mTxtProfileUsername = findViewById(R.id.txtProfileUsername)
        mTxtProfileActive = findViewById(R.id.txtProfileActive)
        mTxtTeammate = findViewById(R.id.txtTeammate)
        mTxtEagle = findViewById(R.id.txtEagle)
        mRecyclerTeam = findViewById(R.id.recyclerTeam)
        mImgProfileThumb = findViewById(R.id.imgProfileThumb)
        mProgressProfileThumb = findViewById(R.id.progressProfileThumb)
        mProgressTeamList = findViewById(R.id.progressTeamList)
        mTxtUserTeamHeader = findViewById(R.id.txtUserTeamHeader)
        clickStartChatting = findViewById(R.id.clickStartChatting)

        mImgBack = findViewById(R.id.imgBack)
        mImgBack!!.setOnClickListener{
            onBackPressed()
        }
    }

    private val responseListenerMyProfile: EagleResponseHelper = object : EagleResponseHelper(mMyProfileActivity) {
        override fun onError(flag: Int, errorMsg: String) {
            // Flag 13 opens the force-download dialog, 8 clears the stored user data and restarts
            // at SplashScreenActivity, 5 opens the app-close dialog, -1 is only logged, and any
            // other flag shows the message as a toast.
            if (flag == 13) {
                MyUtils.showForceDownloadDialog(mMyProfileActivity, errorMsg)
            } else if (flag == -1 || flag == 8 || flag == 5) {
                if (flag == 8) {
                    // If the store is absent or clearing returns false, clear is not true and only
                    // the log line below runs.
                    val clear = MainActivity.App.usp?.clearUserData()
                    if (clear == true) {
                        MyUtils.showToast(this@MyProfileActivity, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(this@MyProfileActivity, SplashScreenActivity::class.java)
                        // CLEAR_TOP with NEW_TASK, followed by finishAffinity, closes this task's
                        // activities so the splash screen starts on a fresh stack.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(mMyProfileActivity!!, errorMsg)
                }
            } else {
                MyUtils.showToast(mMyProfileActivity, errorMsg, Toast.LENGTH_SHORT)
            }
            Debug.e(TAG, errorMsg)
        }

        override fun onSuccess( response: String) {
            // The team spinner is hidden before parsing, so it goes away even if the reply holds
            // no data.
            mProgressTeamList!!.visibility = View.GONE

            val mProfileResponse = Gson().fromJson(response, OwnProfileResponse::class.java)

            // The chat button is shown only for another user's profile; INVISIBLE keeps its layout
            // space on the own profile.
            if(intent.hasExtra("user_name")){
                clickStartChatting!!.visibility = View.VISIBLE
            }else{
                clickStartChatting!!.visibility = View.INVISIBLE
            }

            // The listener captures this reply and passes its data object as a Serializable extra
            // under "user-chat".
            clickStartChatting!!.setOnClickListener {
                startActivity(
                    Intent(mMyProfileActivity,UserChattingActivity::class.java)
                    .putExtra("open-chat", "user-chat")
                    .putExtra("user-chat",mProfileResponse?.data as Serializable?)
                )
            }

            if (mProfileResponse != null) {

                // Null entries in the team array are skipped, so the list holds only real items.
                if (mProfileResponse.data?.team != null) {
                    for (mItem in mProfileResponse.data!!.team!!) {
                        if (mItem != null) {
                            mTeamItemList?.add(mItem)
                        }
                    }
                }

                mTxtProfileName!!.text = mProfileResponse.data?.name
                mTxtProfileUsername!!.text = getString(R.string.team_name, mProfileResponse.data?.username)
                // With no team array the count shows "0" whatever totalReferral says; otherwise
                // the server's totalReferral is shown, not the size of the list.
                mTxtTeammate!!.text = if (mProfileResponse.data?.team == null) "0" else mProfileResponse.data?.totalReferral.toString()
                // Locale.US keeps a dot as the decimal separator; for example a balance of 12.5
                // shows as 12.5000. A null balance throws at the !!.
                mTxtEagle!!.text =
                    String.format(Locale.US, "%.4f", mProfileResponse.data?.balance!!.toDouble())
                mTxtUserTeamHeader!!.text = getString(R.string.my_team_title, mProfileResponse.data?.name)
                // The header follows the displayed count text, so a count of "0" hides it.
                if (mTxtTeammate!!.text.toString().trim() != "0") {
                    mTxtUserTeamHeader!!.visibility = View.VISIBLE
                } else {
                    mTxtUserTeamHeader!!.visibility = View.GONE
                }
                val profileImgUrl = mProfileResponse.data?.profileImg
                // A null or empty URL skips Glide, and the thumb spinner keeps whatever visibility
                // the layout gave it.
                if (profileImgUrl != null && profileImgUrl.isNotEmpty()) {
                    val requestBuilder = Glide.with(applicationContext)
                        .load(profileImgUrl)
                        .placeholder(R.color.lightgray)
                        .listener(object : RequestListener<Drawable?> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable?>,
                                isFirstResource: Boolean
                            ): Boolean {
                                mProgressProfileThumb!!.visibility = View.GONE
                                // Returning false leaves the failure to the target's own handling,
                                // so the error drawable is shown once the spinner is hidden.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable?, model: Any,
                                target: Target<Drawable?>,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning true tells Glide the result was handled, which is why
                                // the drawable is set here by hand instead of by the target.
                                mProgressProfileThumb!!.visibility = View.GONE
                                mImgProfileThumb?.setImageDrawable(resource)
                                return true
                            }
                        })
                        .error(R.drawable.ic_profile)
                    requestBuilder.into(mImgProfileThumb!!)
                }
                // miningStatus 1 gives the active text, a green dot and green text; any other
                // value, null included, gives inactive in red.
                mTxtProfileActive!!.text = getString(
                    if (mProfileResponse.data?.miningStatus == 1) R.string.active else R.string.inactive
                )
                val greenDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.dote_green_oval, null
                )
                val redDrawable = ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.bg_red_oval, null
                )
                mTxtProfileActive!!.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (mProfileResponse.data?.miningStatus
                        == 1
                    ) greenDrawable else redDrawable, null, null, null
                )
                mTxtProfileActive!!.setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        if (mProfileResponse.data?.miningStatus == 1) R.color.color_green else R.color.color_red,
                        null
                    )
                )

                mRecyclerTeam?.adapter?.notifyDataSetChanged()
                // Builds the adapter over mTeamItemList now that the first page is in it.
                loadTeamData()

                // if team size is 10 or more then load more from server
                val teamSize = mTeamItemList?.size!!
                // A first page of 10 or more items arms paging: currentPage 2 is what the next
                // request asks for, and isLoading1 lets the next idle scroll fetch it. With fewer
                // than 10, isLoading1 stays false, so no further page is requested.
                if(teamSize >= 10){
                    currentPage = 2
                    isLoading1 = true
                }else{
                    currentPage = 0
                    isLastPage1 = false
                }
            }
        }
    }

    /**
     * Runs once per profile reply; sets a vertical layout manager, a new adapter over the shared
     * list and an idle-scroll trigger for the next page.
     */
    fun loadTeamData(){
        mRecyclerTeam!!.layoutManager = LinearLayoutManager(mMyProfileActivity)
        myProfileTeamListAdapter =
            MyProfileTeamListAdapter(
                mMyProfileActivity!!,
                mTeamItemList!!
            )
        mRecyclerTeam!!.adapter = myProfileTeamListAdapter
        mRecyclerTeam!!.itemAnimator = DefaultItemAnimator()

        mRecyclerTeam!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Fires each time scrolling settles while isLoading1 is set; it does not look at
                // the scroll position.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isLoading1) {
                    loadNextPage()
                }
            }
        })
    }

    private fun loadNextPage() {
        // Clearing the flag before the request stops a second idle event from sending the same
        // page again before the reply re-arms it.
        isLoading1 = false
        requestForTeam()
    }

    /**
     * Paging state: currentPage is the page number the next request sends, isLoading1 says another
     * page may be fetched, and isLastPage1 is set once a short page arrives.
     */
    var currentPage = 1
    var isLastPage1 = false
    private var isLoading1 = false

    private val responseListenerTeamList: EagleResponseHelper =
        object : EagleResponseHelper(mMyProfileActivity) {
            override fun onError(flag: Int, errorMsg: String) {
                if (flag == 13) {
                    MyUtils.showForceDownloadDialog(mMyProfileActivity, errorMsg)
                } else if (flag == -1 || flag == 8 || flag == 5) {
                    if (flag == 8) {
                        val clear = MainActivity.App.usp?.clearUserData()
                        if (clear == true) {
                            MyUtils.showToast(this@MyProfileActivity, errorMsg, Toast.LENGTH_SHORT)
                            val intent =
                                Intent(this@MyProfileActivity, SplashScreenActivity::class.java)
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finishAffinity()
                        }
                    } else if (flag == 5) {
                        MyUtils.showAppCloseDialog(mMyProfileActivity!!, errorMsg)
                    }
                } else {
                    MyUtils.showToast(mMyProfileActivity, errorMsg, Toast.LENGTH_SHORT)
                }
                Debug.e(TAG, errorMsg)
            }

            override fun onSuccess(response: String) {
                val mOwnResponse = Gson().fromJson(response, OwnProfileResponse::class.java)
                // A missing or empty team array returns before any flag changes; isLoading1 is
                // already false from loadNextPage, so paging stops.
                if (mOwnResponse.data?.team.isNullOrEmpty()) return

                // A full page of 10 or more re-arms paging. Example: the request for page 2
                // returns 10 items, currentPage becomes 3, the items are appended and the next
                // idle scroll asks for page 3.
                isLoading1 = (mOwnResponse.data?.team?.size!! >= 10)
                currentPage++
                val mItemList = ArrayList<TeamItem>()
                for (i in 0 until mOwnResponse.data?.team!!.size) {
                    // Null items are skipped with continue.
                    val mItem = mOwnResponse.data?.team!![i] ?: continue
                    if (currentPage > 1) mItemList.add(mItem) else mTeamItemList!!.add(
                        mItem
                    )
                }
                // A page of fewer than 10 leaves isLoading1 false and marks the list as finished.
                if (currentPage > 1) {
                    mTeamItemList!!.addAll(mItemList)
                    if(!isLoading1){
                        isLastPage1 = true
                    }
                }
                mRecyclerTeam?.adapter?.notifyDataSetChanged()
            }
        }

    private fun requestForTeam() {
        val params = HashMap<String, String>()
        // The page number goes as a string parameter; user_id is added only when viewing another
        // user, otherwise no id is sent.
        params["currentPage"] = currentPage.toString()
        if(userId!=null){
            params["user_id"] = userId as String
        }

        EagleResetClient.cllPost(
            mMyProfileActivity!!,
            "api/get-team-detail-filter",
            params,
            responseListenerTeamList
        )
    }
}
