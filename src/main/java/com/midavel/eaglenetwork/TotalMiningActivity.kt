/*
 * Shows the user's mining breakdown and a live per-session counter. onCreate binds the views,
 * wires the click handlers, shows the progress view, posts an empty request to api/get-mining and
 * then starts the timer; responseListenerMining fills the rates and counts and hides the progress
 * view on both success and error. The public fields seconds, running, txtValue, txtCurrentValue,
 * totalDurationInMillis, handler and timerRunnable are state that the timer runnables read and
 * change on each tick. onPause saves txtValue under the preference key total-mining, onResume
 * reads it back, and onDestroy cancels the stored timer runnable.
 */
package com.midavel.eaglenetwork

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.helper.UserSharePreferences
import com.midavel.eaglenetwork.model.TotalMiningResponse
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.eaglenetwork.ui.user.LogoutDialogFragment
import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.google.gson.Gson
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

class TotalMiningActivity : AppCompatActivity() {
    /**
     * Kept so onPause can dismiss the ping confirmation dialog; it stays null until
     * showNotifyAlertDialog first runs.
     */
    private var pingUserDialog : LogoutDialogFragment? = null
    /**
     * Tick count, raised by one on each RunTimerRunnable run and used to derive txtCurrentValue.
     */
    var seconds = 0L
    /**
     * Gates TimerUiRunnable, so the countdown text refreshes only while this is true; the counting
     * in RunTimerRunnable does not check it.
     */
    var running = false
    /**
     * Copy of running taken in onPause, so onResume turns the refresh back on only if it was on
     * before the pause.
     */
    private var wasRunning : Boolean = false
    /**
     * Running total shown in the action bar with four decimals; each tick adds
     * MainActivity.App.addEagleIntervalFix, and the value is stored as a string across pause and
     * resume.
     */
    var txtValue = 0.0
    var txtCurrentValue = 0.0
    /**
     * Counted down by one per tick; calculateEagle formats MainActivity.App.totalDurationInMillis,
     * not this field.
     */
    var totalDurationInMillis = 86400L
    /**
     * Bound to the main looper, so every runnable posted here, including the reposted timer, runs
     * on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set by RunTimerRunnable to itself on each tick; runTimer and onDestroy pass it to
     * removeCallbacks to stop the loop.
     */
    var timerRunnable: Runnable? = null
    private var imgMinerIc: ImageView? = null
    private var txtMinerTitle: CustomTextView? = null
    private var txtMinerEagle: CustomTextView? = null
    private var imgMinerCollapse: ImageView? = null
    private var linearMinerHeader: LinearLayout? = null
    private var constraintMinerContent: ConstraintLayout? = null
    private var linearMinerMenu: LinearLayout? = null
    private var imgReferreIc: ImageView? = null
    private var txtReferreTitle: CustomTextView? = null
    private var txtReferreEagle: CustomTextView? = null
    private var imgReferreCollapse: ImageView? = null
    private var linearReferreHeader: LinearLayout? = null
    private var constraintReferreContent: ConstraintLayout? = null
    private var linearReferreMenu: LinearLayout? = null
    private var imgVerifierIc: ImageView? = null
    private var txtVerifierTitle: CustomTextView? = null
    private var txtVerifierEagle: CustomTextView? = null
    private var imgVerifierCollapse: ImageView? = null
    private var linearVerifierHeader: LinearLayout? = null
    private var constraintVerifierContent: ConstraintLayout? = null
    private var linearVerifierMenu: LinearLayout? = null
    private var imgDelegateIc: ImageView? = null
    private var txtDelegateTitle: CustomTextView? = null
    private var txtDelegateEagle: CustomTextView? = null
    private var imgDelegateCollapse: ImageView? = null
    private var linearDelegateHeader: LinearLayout? = null
    private var constraintDelegateContent: ConstraintLayout? = null
    private var linearDelegateMenu: LinearLayout? = null
    private var txtTotalMining: CustomTextView? = null
    private var txtActiveCount: CustomTextView? = null
    private var txtInactiveCount: CustomTextView? = null
    private var txtEagleFormula: CustomTextView? = null
    private var txtReferredCount: CustomTextView? = null
    /**
     * Public because RunTimerRunnable writes the formatted running total into it on every tick.
     */
    var txtActionbarEagleCount: CustomTextView? = null
    private var btnViewEarningTeam: CustomButton? = null
    private var txtMinerSessionEnds: CustomTextView? = null
    private var imgBack: ImageView? = null
    private var imgPing: ImageView? = null
    private var txtLearnMore: CustomTextView? = null
    private var progressResponse: LinearLayout? = null
    /**
     * Preference wrapper over the private myPrf file, holding the saved running total, the roles
     * URL and the user data cleared on logout.
     */
    private var usp: UserSharePreferences? = null
    /**
     * Alias of this, set in onCreate and used as the Context for requests, toasts, colors and
     * intents.
     */
    private var mTotalMiningActivity: TotalMiningActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_total_mining)
        mTotalMiningActivity = this
        // Must be set before the request below, since both response listeners read usp in their
        // error paths.
        usp = UserSharePreferences(applicationContext.getSharedPreferences("myPrf", MODE_PRIVATE))

        // initView must run first, because initUI dereferences the bound views with !! and would
        // throw on a null field.
        initView()
        initUI()
        // Stays visible until responseListenerMining hides it in either onSuccess or onError.
        progressResponse?.visibility = View.VISIBLE
        // Empty body; the endpoint is sent no parameters.
        val map = HashMap<String, String>()
        EagleResetClient.cllPost(
            mTotalMiningActivity!!,
            "api/get-mining",
            map,
            responseListenerMining
        )
        // Starts the tick loop at once, without waiting for the mining response.
        runTimer()
    }

    /**
     * Looks up each view by id into its nullable field; an id absent from activity_total_mining
     * leaves that field null, and the later !! uses would then throw.
     */
    private fun initView() {
        imgMinerIc = findViewById<ImageView>(R.id.imgMinerIc)
        txtMinerTitle = findViewById<CustomTextView>(R.id.txtMinerTitle)
        txtMinerEagle = findViewById<CustomTextView>(R.id.txtMinerEagle)
        imgMinerCollapse = findViewById<ImageView>(R.id.imgMinerCollapse)
        linearMinerHeader = findViewById<LinearLayout>(R.id.linearMinerHeader)
        constraintMinerContent = findViewById<ConstraintLayout>(R.id.constraintMinerContent)
        linearMinerMenu = findViewById<LinearLayout>(R.id.linearMinerMenu)
        imgReferreIc = findViewById<ImageView>(R.id.imgReferreIc)
        txtReferreTitle = findViewById<CustomTextView>(R.id.txtReferreTitle)
        txtReferreEagle = findViewById<CustomTextView>(R.id.txtReferreEagle)
        imgReferreCollapse = findViewById<ImageView>(R.id.imgReferreCollapse)
        linearReferreHeader = findViewById<LinearLayout>(R.id.linearReferreHeader)
        constraintReferreContent = findViewById<ConstraintLayout>(R.id.constraintReferreContent)
        linearReferreMenu = findViewById<LinearLayout>(R.id.linearReferreMenu)
        imgVerifierIc = findViewById<ImageView>(R.id.imgVerifierIc)
        txtVerifierTitle = findViewById<CustomTextView>(R.id.txtVerifierTitle)
        txtVerifierEagle = findViewById<CustomTextView>(R.id.txtVerifierEagle)
        imgVerifierCollapse = findViewById<ImageView>(R.id.imgVerifierCollapse)
        linearVerifierHeader = findViewById<LinearLayout>(R.id.linearVerifierHeader)
        constraintVerifierContent = findViewById<ConstraintLayout>(R.id.constraintVerifierContent)
        linearVerifierMenu = findViewById<LinearLayout>(R.id.linearVerifierMenu)
        imgDelegateIc = findViewById<ImageView>(R.id.imgDelegateIc)
        txtDelegateTitle = findViewById<CustomTextView>(R.id.txtDelegateTitle)
        txtDelegateEagle = findViewById<CustomTextView>(R.id.txtDelegateEagle)
        imgDelegateCollapse = findViewById<ImageView>(R.id.imgDelegateCollapse)
        linearDelegateHeader = findViewById<LinearLayout>(R.id.linearDelegateHeader)
        constraintDelegateContent = findViewById<ConstraintLayout>(R.id.constraintDelegateContent)
        linearDelegateMenu = findViewById<LinearLayout>(R.id.linearDelegateMenu)
        txtTotalMining = findViewById<CustomTextView>(R.id.txtTotalMining)
        txtActiveCount = findViewById<CustomTextView>(R.id.txtActiveCount)
        txtInactiveCount = findViewById<CustomTextView>(R.id.txtInactiveCount)
        txtEagleFormula = findViewById<CustomTextView>(R.id.txtEagleFormula)
        txtReferredCount = findViewById<CustomTextView>(R.id.txtReferredCount)
        btnViewEarningTeam = findViewById<CustomButton>(R.id.btnViewEarningTeam)
        txtActionbarEagleCount = findViewById<CustomTextView>(R.id.txtActionbarEagleCount)
        txtMinerSessionEnds = findViewById<CustomTextView>(R.id.txtMinerSessionEnds)
        imgBack = findViewById<ImageView>(R.id.imgBack)
        imgPing = findViewById<ImageView>(R.id.imgPing)
        txtLearnMore = findViewById<CustomTextView>(R.id.txtLearnMore)
        progressResponse = findViewById<LinearLayout>(R.id.progressResponse)
        // The back icon behaves like the system back action.
        imgBack!!.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Parses the api/get-mining reply and fills the totals; each data field is read with !!, so a
     * reply missing data or any rate throws instead of showing partial values.
     */
    private val responseListenerMining: EagleResponseHelper = object : EagleResponseHelper(
        mTotalMiningActivity
    ) {
        override fun onSuccess(response: String) {
            val getMiningRes = Gson().fromJson(
                response, TotalMiningResponse::class.java
            )
            // Each rate goes through toFloat and then four-decimal Locale.US formatting, so
            // 0.123456 shows as 0.1235 with a dot separator whatever the device locale.
            txtTotalMining!!.text = String.format(
                Locale.US, "%.4f", getMiningRes.data!!.totalEarningRate!!.toFloat()
            )
            // The own and referral rates are wrapped in the hr_eagle_small string resource, which
            // receives the formatted number as its argument.
            txtMinerEagle!!.setText(
                resources.getString(
                    R.string.hr_eagle_small, String.format(
                        Locale.US,
                        "%.4f",
                        getMiningRes.data!!.ownEarningRate!!.toFloat()
                    )
                )
            )
            txtReferreEagle!!.setText(
                resources.getString(
                    R.string.hr_eagle_small, String.format(
                        Locale.US,
                        "%.4f",
                        getMiningRes.data!!.referralEarningRate!!.toFloat()
                    )
                )
            )
            txtActiveCount!!.setText("${getMiningRes.data!!.totalCurrentlyMining}")
            // Kept in a local because it also decides below whether the ping icon stays visible.
            val totalInactiveUser = getMiningRes.data!!.totalInactiveUser
            txtInactiveCount!!.setText("${totalInactiveUser}")
            txtEagleFormula!!.setText("${getMiningRes.data!!.referralText}")
            txtReferredCount!!.setText(resources.getString(R.string.miner_s,"${getMiningRes.data!!.totalReferral}"))

            // With no inactive users there is nobody to ping, so the ping icon is removed from the
            // layout.
            if (totalInactiveUser == 0){
                imgPing?.visibility = View.GONE
            }
            // Hidden only after every field has been filled.
            progressResponse?.visibility = View.GONE
        }

        // Flags -1, 8 and 5 get no toast, while any other flag shows errorMsg as a toast; every
        // path logs the message and hides the progress view.
        override fun onError(flag: Int, errorMsg: String) {
            // 8 logs the user out, 5 shows the app close dialog
            if (flag == -1 || flag == 8 || flag == 5 ) {
                // Logout goes ahead only when clearUserData returns true; a null usp evaluates to
                // false and leaves the user on this screen.
                if (flag == 8){
                    if (usp?.clearUserData() ?: false) {
                        MyUtils.showToast(this@TotalMiningActivity, errorMsg, 0)
                        val it = Intent(this@TotalMiningActivity, SplashScreenActivity::class.java)
                        // The first assignment replaces any existing flags with CLEAR_TOP and the
                        // second ORs in NEW_TASK, so the intent carries both.
                        it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        it.flags = it.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(it)
                        // Finishes this activity and the ones below it in the task with the same
                        // affinity, so back cannot return here after logout.
                        finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(mTotalMiningActivity!!, errorMsg)
                }
            } else {
                MyUtils.showToast(mTotalMiningActivity, errorMsg, 0)
            }
            Debug.e("TotalMiningActivity", errorMsg)
            progressResponse?.visibility = View.GONE
        }
    }

    /**
     * Handles the api/ping-all-user reply; success needs no work because the ping icon is already
     * switched before the request is sent.
     */
    private val responseListenerPingAll: EagleResponseHelper = object : EagleResponseHelper(
        mTotalMiningActivity
    ) {
        override fun onSuccess(response: String) {

        }

        // Same logout path as the mining listener for flag 8, but flags -1 and 5 are only logged
        // and no progress view is touched.
        override fun onError(flag: Int, errorMsg: String) {
            // 8 logs the user out
            if (flag == -1 || flag == 8 || flag == 5 ) {
                if (flag == 8){
                    if (usp?.clearUserData() ?: false) {
                        MyUtils.showToast(this@TotalMiningActivity, errorMsg, 0)
                        val it = Intent(this@TotalMiningActivity, SplashScreenActivity::class.java)
                        it.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        it.flags = it.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(it)
                        finishAffinity()
                    }
                }
            } else {
                MyUtils.showToast(mTotalMiningActivity, errorMsg, 0)
            }
            Debug.e("TotalMiningActivity", errorMsg)
        }
    }

    /**
     * Wires the click handlers for the four collapsible sections, the earning-team button, the
     * ping icon and the learn-more link; the two slide animations are loaded once and shared by
     * all four sections.
     */
    private fun initUI() {
        var slideDown = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
        var slideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
        // When the content is GONE, expanding rotates the arrow to 180 degrees, clears the header
        // background and turns title, rate and icon white; collapsing reverses each of those. The
        // referrer, verifier and delegate sections repeat this logic on their own views.
        linearMinerMenu!!.setOnClickListener {
            if (constraintMinerContent!!.visibility == View.GONE) {
                constraintMinerContent!!.startAnimation(slideDown)
                constraintMinerContent!!.visibility = View.VISIBLE
                imgMinerCollapse!!.animate().rotation(180f).duration = 200
                // Resource id 0 removes the header background entirely.
                linearMinerHeader!!.setBackgroundResource(0)
                linearMinerMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtMinerTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                txtMinerEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                imgMinerIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
            } else {
                constraintMinerContent!!.startAnimation(slideUp)
                constraintMinerContent!!.visibility = View.GONE
                imgMinerCollapse!!.animate().rotation(0f).duration = 200
                linearMinerHeader!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg)
                linearMinerMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_header_bg)
                txtMinerTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                txtMinerEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.app_color))
                imgMinerIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
            }
        }
        linearReferreMenu!!.setOnClickListener {
            if (constraintReferreContent!!.visibility == View.GONE) {
                constraintReferreContent!!.visibility = View.VISIBLE
                imgReferreCollapse!!.animate().rotation(180f).duration = 200
                linearReferreHeader!!.setBackgroundResource(0)
                linearReferreMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtReferreTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                txtReferreEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                imgReferreIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                constraintReferreContent!!.startAnimation(slideDown)
            } else {
                constraintReferreContent!!.visibility = View.GONE
                imgReferreCollapse!!.animate().rotation(0f).duration = 200
                linearReferreHeader!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg)
                linearReferreMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_header_bg)
                txtReferreTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                txtReferreEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.app_color))
                imgReferreIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                constraintReferreContent!!.startAnimation(slideUp)
            }
        }
        linearVerifierMenu!!.setOnClickListener {
            if (constraintVerifierContent!!.visibility == View.GONE) {
                constraintVerifierContent!!.visibility = View.VISIBLE
                imgVerifierCollapse!!.animate().rotation(180f).duration = 200
                linearVerifierHeader!!.setBackgroundResource(0)
                linearVerifierMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtVerifierTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                txtVerifierEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                imgVerifierIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                constraintVerifierContent!!.startAnimation(slideDown)
            } else {
                constraintVerifierContent!!.visibility = View.GONE
                imgVerifierCollapse!!.animate().rotation(0f).duration = 200
                linearVerifierHeader!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg)
                linearVerifierMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_header_bg)
                txtVerifierTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                txtVerifierEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.app_color))
                imgVerifierIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                constraintVerifierContent!!.startAnimation(slideUp)
            }
        }
        linearDelegateMenu!!.setOnClickListener {
            if (constraintDelegateContent!!.visibility == View.GONE) {
                constraintDelegateContent!!.visibility = View.VISIBLE
                imgDelegateCollapse!!.animate().rotation(180f).duration = 200
                linearDelegateHeader!!.setBackgroundResource(0)
                linearDelegateMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtDelegateTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                txtDelegateEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                imgDelegateIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                constraintDelegateContent!!.startAnimation(slideDown)
            } else {
                constraintDelegateContent!!.visibility = View.GONE
                imgDelegateCollapse!!.animate().rotation(0f).duration = 200
                linearDelegateHeader!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg)
                linearDelegateMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_header_bg)
                txtDelegateTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                txtDelegateEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.app_color))
                imgDelegateIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                constraintDelegateContent!!.startAnimation(slideUp)
            }
        }
        // Opens EarningTeamActivity without extras.
        btnViewEarningTeam!!.setOnClickListener {
            val it = Intent(mTotalMiningActivity, EarningTeamActivity::class.java)
            startActivity(it)
        }
        // The tag works as a once-only marker: once a ping has been sent it reads ping, and
        // further taps do nothing.
        imgPing!!.setOnClickListener {
            if (imgPing!!.tag != "ping"){
                showNotifyAlertDialog()
            }
        }
        // Opens LoadAboutUsDataActivity with the about_roles title and the URL stored under
        // roles-url in the preferences.
        txtLearnMore!!.setOnClickListener {
            val it = Intent(mTotalMiningActivity, LoadAboutUsDataActivity::class.java)
            it.putExtra("actionTitle", getString(R.string.about_roles))
            it.putExtra("urlData", usp?.getString("roles-url"))
            startActivity(it)
        }
    }

    /**
     * Asks the user to confirm pinging inactive users. The dialog cannot be dismissed by back or
     * an outside touch, and it is shown under the tag logout_dialog, which onPause checks before
     * dismissing it.
     */
    private fun showNotifyAlertDialog() {
        val ft: FragmentManager = supportFragmentManager
        pingUserDialog = LogoutDialogFragment(
            mTotalMiningActivity,
            resources.getString(R.string.notify_alery_inactive_user_ping),
            getString(R.string.cancel),
            getString(R.string.ok)) {
            // Only the callback value 1 sends the ping and dismisses the dialog; this code does
            // nothing for other values.
            if (it == 1) {
                // Checked again so that at most one ping request leaves this activity, even if a
                // second dialog is confirmed.
                if (imgPing!!.tag != "ping"){
                    // The tag and the on icon are set before the request, so they stay set even if
                    // the request fails.
                    imgPing!!.tag = "ping"
                    imgPing!!.setImageResource(R.drawable.ic_ping_on)
                    val map = HashMap<String, String>()
                    EagleResetClient.cllPost(
                        mTotalMiningActivity!!,
                        "api/ping-all-user",
                        map,
                        responseListenerPingAll
                    )
                }
                pingUserDialog!!.dismiss()
            }
        }
        pingUserDialog!!.setCancelable(false)
        pingUserDialog!!.show(ft, "logout_dialog")
    }

    /**
     * Sets running, cancels any loop stored in timerRunnable, and then posts a new TimerRunnable;
     * post runs it on the next main-loop pass rather than after a delay.
     */
    private fun runTimer() {
        running = true
        timerRunnable?.let { timerRunnable ->
            handler.removeCallbacks(timerRunnable)
        }
        handler.post(TimerRunnable(this@TotalMiningActivity))
    }

    /**
     * Formats MainActivity.App.totalDurationInMillis as a count of seconds: 3725 gives 1 hour, 62
     * - 60 = 2 minutes and 3725 - 3720 = 5 seconds, shown as " 1:02:05". %2d pads single-digit
     * hours with a space and hours do not wrap, so 90000 shows as 25:00:00. No Locale is passed,
     * so the digits follow the default locale.
     */
    fun calculateEagle(){
        val time = String.format(
            "%2d:%02d:%02d",
            TimeUnit.SECONDS.toHours(MainActivity.App.totalDurationInMillis),
            TimeUnit.SECONDS.toMinutes(MainActivity.App.totalDurationInMillis)
                    - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(MainActivity.App.totalDurationInMillis)),
            TimeUnit.SECONDS.toSeconds(MainActivity.App.totalDurationInMillis)
                    - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(MainActivity.App.totalDurationInMillis))
        )
        txtMinerSessionEnds?.text = time
    }

    /**
     * Saves running into wasRunning and clears it, which stops countdown refreshes while paused;
     * the running total is stored as a string under total-mining for onResume to read back.
     */
    override fun onPause() {
        super.onPause()
        wasRunning = running
        running = false
        usp?.saveString("total-mining", txtValue.toString())
        // A DialogFragment's tag is the one given to show, so this dismisses the confirmation only
        // if it was actually shown.
        if (pingUserDialog != null && pingUserDialog!!.tag == "logout_dialog"){
            pingUserDialog!!.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // Restores running only if it was true at the last pause.
        if (wasRunning) {
            running = true
        }
        txtValue = usp!!.getString("total-mining").toDouble()
    }

    /**
     * Removes the stored timer runnable from the main handler so that no further ticks are posted
     * for the destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        wasRunning = false
        timerRunnable?.let { timerRunnable ->
            handler.removeCallbacks(timerRunnable)
        }
    }
}
