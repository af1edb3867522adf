/*
 * Shows a profile screen, either the signed-in user's own or, when started with a "user_name"
 * extra, another user's, loaded through EagleResetClient. onCreate posts the profile request, and
 * ResponseListenerMyProfile fills the header views, loads the avatar with Glide, seeds the shared
 * mTeamItemList and then calls loadTeamData to attach the adapter and a scroll listener. Further
 * team pages come from "api/get-team-detail-filter": when scrolling stops while isLoading1 is
 * true, loadNextPage clears the flag and requestForTeam posts currentPage.
 * responseListenerTeamList appends the results and sets the flag again when a full page of 10
 * arrives. Both listeners handle error flags the same way.
 */
package com.midavel.eaglenetwork

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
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
import com.midavel.eaglenetwork.adapters.MyProfileTeamListAdapter
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.model.OwnProfileResponse
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import java.io.Serializable
import java.util.Locale

class MyProfileActivity : AppCompatActivity() {

    /**
     * Stays null until onCreate assigns it; the listeners and requests dereference it with !!, so
     * they must run after onCreate.
     */
    var mMyProfileActivity: MyProfileActivity? = null
    var mTxtProfileName: TextView? = null
    var mTxtProfileUsername: TextView? = null
    var mTxtProfileActive: TextView? = null
    var mTxtTeammate: TextView? = null
    var mTxtEagle: TextView? = null
    var mTxtUserTeamHeader: TextView? = null
    var mRecyclerTeam: RecyclerView? = null
    var mProgressProfileThumb: ProgressBar? = null
    var mProgressTeamList: ProgressBar? = null
    private var mImgBack: ImageView? = null
    var mImgProfileThumb: RoundedImageView? = null
    var clickStartChatting: ImageView? = null
    private var myProfileTeamListAdapter: MyProfileTeamListAdapter? = null
    /**
     * Shared list: the adapter is built over this same instance, and both listeners append to it,
     * so notifyDataSetChanged shows new items without a new adapter.
     */
    var mTeamItemList = ArrayList<OwnProfileResponse.TeamItem>()
    /**
     * True only when the last batch held at least 10 items, meaning another page may exist; the
     * scroll listener checks it before fetching.
     */
    var isLoading1 = false
    var isLastPage1 = false
    /**
     * Sent as the "currentPage" parameter; ResponseListenerMyProfile sets it to 2 or 0, and each
     * team response increments it.
     */
    var currentPage = 1
    /**
     * Set only from the "user_name" extra; null means the own profile, which hides the chat button
     * and leaves user_id out of team requests.
     */
    var userId:String? = null

    //ResponseListeners
    private val responseListenerMyProfile = ResponseListenerMyProfile(this, mMyProfileActivity)
    /**
     * Handles each further team page; it runs only after loadNextPage has cleared isLoading1.
     */
    private val responseListenerTeamList = object : EagleResponseHelper(mMyProfileActivity) {
        override fun onError(flag: Int, errorMsg: String) {
            // Flag 8 clears stored user data and restarts at the splash screen, flag 5 opens the
            // app-close dialog, -1 shows nothing, and any other flag shows a toast; the message is
            // logged at the end of this method.
            if (flag == -1 || flag == 8|| flag == 5) {
                if (flag == 8) {
                    val usp = MainActivity.App.usp
                    if (usp != null && usp.clearUserData()) {
                        MyUtils.showToast(this@MyProfileActivity, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(this@MyProfileActivity,
                            SplashScreenActivity::class.java)
                        // CLEAR_TOP with NEW_TASK, followed by finishAffinity, keeps Back from
                        // returning to this signed-out screen.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finishAffinity()
                    }
                }else if(flag == 5){
                    MyUtils.showAppCloseDialog(mMyProfileActivity!!, errorMsg)
                }
            } else {
                MyUtils.showToast(mMyProfileActivity, errorMsg, Toast.LENGTH_SHORT)
            }
            Debug.e("MyProfileActivity", errorMsg)
        }

        override fun onSuccess(response: String) {

            val myProfileResponse = Gson().fromJson(response,
                OwnProfileResponse::class.java)
            // An empty page returns without touching currentPage or isLoading1; the flag is
            // already false, so paging stops.
            if (myProfileResponse.data?.team?.size == 0) {
                return
            }
            // A page of 10 or more lets the next idle scroll fetch again; e.g. 10 items sets true
            // and 4 items sets false.
            isLoading1 = myProfileResponse.data!!.team!!.size >= 10
            currentPage += 1
            val incomeTeamList = ArrayList<OwnProfileResponse.TeamItem>()
            val size = myProfileResponse.data!!.team!!.size
            for (i in 0 until size) {
                // currentPage was incremented above, so starting from 2 it is now 3 and items go
                // through incomeTeamList; only a start of 0 or less reaches the direct add.
                if (currentPage > 1) {
                    incomeTeamList.add(myProfileResponse.data!!.team!![i]!!)
                } else {
                    mTeamItemList.add(myProfileResponse.data!!.team!![i]!!)
                }
            }
            if (currentPage > 1) {
                mTeamItemList.addAll(incomeTeamList)
                // A short page after the first marks the end of the list.
                if (!isLoading1) isLastPage1 = true
            }

            mRecyclerTeam?.adapter?.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the status bar color needs API 21 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window: Window = this.window
            window.statusBarColor = ContextCompat.getColor(this, R.color.app_color)
        }
        setContentView(R.layout.activity_my_profile)
        // Must be assigned before the request below, since the listeners read it to show toasts
        // and dialogs.
        mMyProfileActivity = this
        initView()

        val params = hashMapOf<String, String?>()
        // The own profile is the default; a "user_name" extra switches to the user endpoint and
        // sends its value as user_id.
        var endPoint = "api/get-own-profile"
        if(intent.hasExtra("user_name")){
            endPoint = "api/get-user-profile"
            userId = intent.getStringExtra("user_name")!!
            params["user_id"] = userId.toString()
        }
        EagleResetClient.cllPost(mMyProfileActivity!!, endPoint,
            params, responseListenerMyProfile)
    }

    private fun initView() {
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

        mImgBack!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
    }

    fun loadTeamData() {
        // Installs the layout manager and adapter over mTeamItemList; it is called from the
        // profile response, so the list is already seeded.
        mRecyclerTeam!!.setLayoutManager(LinearLayoutManager(mMyProfileActivity))
        myProfileTeamListAdapter = MyProfileTeamListAdapter(mMyProfileActivity!!, mTeamItemList)
        mRecyclerTeam!!.setAdapter(myProfileTeamListAdapter)
        mRecyclerTeam!!.setItemAnimator(DefaultItemAnimator())

        mRecyclerTeam!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A request starts only once scrolling settles, and only while isLoading1 reports
                // that more pages may exist.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (isLoading1)
                        loadNextPage()
                }
            }
        })
    }

    private fun loadNextPage() {
        // Cleared before the request so that further idle events during the wait do not send
        // duplicate page requests.
        isLoading1 = false
        requestForTeam()

    }

    private fun requestForTeam() {
        val params = HashMap<String, String?>()
        params["currentPage"] = currentPage.toString()
        // The own-profile case omits user_id.
        if(userId!=null)
          params["user_id"] = userId

        EagleResetClient.cllPost(mMyProfileActivity!!,
            "api/get-team-detail-filter",
            params,
            responseListenerTeamList)
    }

    /**
     * A nested rather than inner class, so it reaches the activity's views and paging state
     * through the activity passed in.
     */
    class ResponseListenerMyProfile(private val activity: MyProfileActivity, context: Context?) :
        EagleResponseHelper(context) {

        override fun onError(flag: Int, errorMsg: String) {
            if (flag == -1 || flag == 8|| flag == 5) {
                if (flag == 8) {
                    val usp = MainActivity.App.usp
                    if (usp != null && usp.clearUserData()) {
                        MyUtils.showToast(activity, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(activity, SplashScreenActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                        activity.finishAffinity()
                    }
                }else if(flag == 5){
                    MyUtils.showAppCloseDialog(activity.mMyProfileActivity!!, errorMsg)
                }
            } else {
                MyUtils.showToast(activity.mMyProfileActivity, errorMsg, Toast.LENGTH_SHORT)
            }
            Debug.e("MyProfileActivity", errorMsg)
        }

        override fun onSuccess(response: String) {
            // Hides the team spinner before parsing.
            activity.mProgressTeamList!!.visibility = View.GONE

            val myProfileResponse = Gson().fromJson(response,
                OwnProfileResponse::class.java)
            // The chat button shows only when viewing another user; its click sends the parsed
            // data, which the cast requires to be Serializable.
            activity.clickStartChatting!!.visibility = if(activity.userId == null) View.INVISIBLE else View.VISIBLE
            activity.clickStartChatting!!.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    activity.startActivity(Intent(activity.mMyProfileActivity, UserChattingActivity::class.java)
                        .putExtra("open-chat", "user-chat")
                        .putExtra("user-chat",myProfileResponse?.data as Serializable?))
                }
            })
            if (myProfileResponse != null) {
                if(myProfileResponse.data?.team!=null) {
                    // Null entries are skipped; the first page goes straight into the shared list
                    // before any adapter is attached.
                    for (teamItem in myProfileResponse.data!!.team!!) {
                        if (teamItem != null) activity.mTeamItemList.add(teamItem)
                    }
                }
                activity.mTxtProfileName!!.text = myProfileResponse.data?.name
                activity.mTxtProfileUsername!!.text =
                    activity.getString(R.string.team_name,  myProfileResponse.data?.username)
                activity.mTxtTeammate!!.text =
                    if (myProfileResponse.data?.team == null) "0" else "${myProfileResponse.data!!.totalReferral}"
                activity.mTxtEagle!!.text =
                    String.format(Locale.US, "%.4f", myProfileResponse.data!!.balance!!.toDouble())
                activity.mTxtUserTeamHeader!!.text = activity.getString(R.string.my_team_title, myProfileResponse.data?.name)
                // Compares the displayed count, so the header is hidden exactly when that text is
                // "0".
                activity.mTxtUserTeamHeader!!.visibility =
                 if (activity.mTxtTeammate!!.text.toString().trim() == "0") View.GONE else View.VISIBLE
                val imgUrl = myProfileResponse.data?.profileImg
                if (imgUrl != null && imgUrl.isNotEmpty()) {

                    // Uses the application context so the load is not bound to this activity; a
                    // null or empty URL skips the load and leaves the thumbnail spinner as it was.
                    Glide.with(activity.applicationContext)
                        .load(imgUrl)
                        .placeholder(R.color.lightgray)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?,
                                                      model: Any?,
                                                      target: Target<Drawable>?,
                                                      isFirstResource: Boolean): Boolean {
                                activity.mProgressProfileThumb!!.visibility = View.GONE
                                // Returning false lets Glide pass the failure on to the target,
                                // which shows the error drawable.
                                return false
                            }

                            override fun onResourceReady(resource: Drawable,
                                                         model: Any?,
                                                         target: Target<Drawable>,
                                                         dataSource: DataSource,
                                                         isFirstResource: Boolean): Boolean {
                                activity.mProgressProfileThumb!!.visibility = View.GONE
                                activity.mImgProfileThumb?.setImageDrawable(resource)
                                // Returning true tells Glide the result is handled, which is why
                                // the drawable is set by hand above.
                                return true
                            }
                        })
                        .error(R.drawable.ic_profile).into(activity.mImgProfileThumb!!)
                }

                // Only a miningStatus of exactly 1 counts as active; null or any other value is
                // inactive.
                val inactive = myProfileResponse.data?.miningStatus == null || myProfileResponse.data?.miningStatus != 1
                activity.mTxtProfileActive!!.text =
                    activity.getString(if (inactive) R.string.inactive else R.string.active)



                val greenIcon = ResourcesCompat.getDrawable(activity.resources, R.drawable.dote_green_oval, null)
                val redIcon = ResourcesCompat.getDrawable(activity.resources, R.drawable.bg_red_oval, null)

                // Relative compound drawables need API 17; below that, only the text color shows
                // the status.
                if (Build.VERSION.SDK_INT >= 17) {
                    activity.mTxtProfileActive!!.setCompoundDrawablesRelativeWithIntrinsicBounds(if (inactive) redIcon else greenIcon,
                        null,
                        null,
                        null)
                }
                activity.mTxtProfileActive!!.setTextColor(ResourcesCompat.getColor(activity.resources,
                    if (inactive) R.color.color_red else R.color.color_green,
                    null))
                // On the first response no adapter is attached yet, so this call does nothing and
                // loadTeamData attaches one over the filled list.
                activity.mRecyclerTeam?.adapter?.notifyDataSetChanged()
                // Each call adds another scroll listener, so this should run once per screen.
                activity.loadTeamData()
                // A first batch of 10 or more means the next request asks for page 2; e.g. 12
                // items sets currentPage 2 and isLoading1 true, while 6 items leaves isLoading1
                // false, so scrolling fetches nothing.
                if (activity.mTeamItemList.size >= 10) {
                    activity.currentPage = 2
                    activity.isLoading1 = true
                } else {
                    activity.currentPage = 0
                    activity.isLastPage1 = false
                }
            }
        }
    }
}
