/*
 * Hosts EarningTeamFragment, shows a running total in the action bar, and offers a bottom sheet
 * for copying and sharing the user's referral code. onCreate binds views through initView, adds
 * the fragment, wires the sheet and starts a main-thread tick loop, while onStart attaches the
 * close and share listeners. The total txtValue is shared by three parts: the tick loop adds
 * App.addEagleIntervalFix to it on each tick, onPause saves it under the "total-mining" preference
 * key, and onResume reads it back. The referral text shown, copied and shared comes from the
 * "user_name" preference.
 */
package com.midavel.eaglenetwork

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction

import com.midavel.eaglenetwork.MainActivity.App
import com.midavel.eaglenetwork.helper.AppConstant
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.helper.UserSharePreferences
import com.midavel.eaglenetwork.ui.user.EarningTeamFragment
import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.util.Locale

/**
 * Prefix for the Debug.e messages that the tick loop logs.
 */
private const val TAG = "EarningTeamActivity"

class EarningTeamActivity : AppCompatActivity() {
    private var mEarningTeamActivity: EarningTeamActivity? = null
    private var mEarningTeamFragment: EarningTeamFragment? = null
    private var imgBack: ImageView? = null
    private var txtActionbarEagleCount: CustomTextView? = null
    private var btnInvite: CustomButton? = null
    private var designBottomSheet: RelativeLayout? = null
    /**
     * Assigned in onCreate after the invite listener is set, which works because the listener
     * reads it through a safe call only when clicked.
     */
    var sheetBehavior: BottomSheetBehavior<RelativeLayout>? = null

    private var clickCopyCode: CustomTextView? = null
    private var imgBtnCopy: ImageView? = null
    private var btnReferCode: CustomButton? = null
    private var btnShareCode: CustomButton? = null
    private var clickClose: ImageView? = null

    private var lblPolicy: CustomTextView? = null

    private var usp: UserSharePreferences? = null

    /**
     * onPause copies this into wasRunning and clears it, and onResume sets it again from
     * wasRunning.
     */
    var running = false
    /**
     * Tick count since runTimer first posted, so with rate r, three ticks give txtCurrentValue =
     * 3r.
     */
    var seconds: Long = 0

    var wasRunning = false

    var totalDurationInMillis: Long = 86400L

    var timerRunnable: Runnable? = null
    /**
     * Total shown in the action bar; it is saved in onPause and parsed back in onResume, so it
     * carries across pauses while seconds does not.
     */
    var txtValue = 0.0
    /**
     * Recomputed each tick from rate times seconds and only written to the log.
     */
    var txtCurrentValue = 0.0
    /**
     * Bound to the main looper so the posted runnable can update views directly.
     */
    val handler: Handler = Handler(Looper.getMainLooper())


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earning_team)
        mEarningTeamActivity = this
        initView()
        openTeamFragment()
        btnInvite!!.setOnClickListener {
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // Built only after initView has found design_bottom_sheet; the callback registered next
        // fills in the referral code when the sheet expands.
        sheetBehavior = BottomSheetBehavior.from(designBottomSheet!!)
        sheetBehavior!!.addBottomSheetCallback(bottomSheetCallBack)

        runTimer()
    }

    private fun initView() {
        imgBack = findViewById(R.id.imgBack)
        txtActionbarEagleCount = findViewById(R.id.txtActionbarEagleCount)
        btnInvite = findViewById(R.id.btnInvite)
        designBottomSheet = findViewById(R.id.design_bottom_sheet)
        clickCopyCode = findViewById(R.id.clickCopyCode)
        imgBtnCopy = findViewById(R.id.imgBtnCopy)
        btnReferCode = findViewById(R.id.btnReferCode)
        btnShareCode = findViewById(R.id.btnShareCode)
        clickClose = findViewById(R.id.clickClose)
        imgBtnCopy = findViewById(R.id.imgBtnCopy)
        lblPolicy = findViewById(R.id.lblPolicy)
        usp = UserSharePreferences(applicationContext.getSharedPreferences("myPrf", MODE_PRIVATE))
        imgBack!!.setOnClickListener { onBackPressed() }
        // Copies whatever clickCopyCode holds at click time, which is the referral code only after
        // the sheet has expanded at least once.
        imgBtnCopy!!.setOnClickListener { setClipboard(this, clickCopyCode!!.text.toString()) }
        val privacyContent = SpannableString(getString(R.string.privacy_policy_link))
        // The underline runs from index 0 to the string's length, so it covers the whole label.
        privacyContent.setSpan(UnderlineSpan(), 0, getString(R.string.privacy_policy_link).length, 0)
        findViewById<CustomTextView>(R.id.lblPPClick).setText(privacyContent);

        val tcContent = SpannableString(getString(R.string.tc_link))
        tcContent.setSpan(UnderlineSpan(), 0, getString(R.string.tc_link).length, 0)
        findViewById<CustomTextView>(R.id.lblTcClick).setText(tcContent);

        // Both links open LoadAboutUsDataActivity, passing the label string as "actionTitle" and
        // the matching link resource as "urlData".
        findViewById<CustomTextView>(R.id.lblTcClick).setOnClickListener {
            val intent = Intent(this, LoadAboutUsDataActivity::class.java)
            intent.putExtra(
                "actionTitle", resources.getString(
                    R.string.tc_link
                )
            )
            intent.putExtra(
                "urlData", resources.getString(
                    R.string.link_terms_and_conditions
                )
            )
            startActivity(intent)
        }
        findViewById<CustomTextView>(R.id.lblPPClick).setOnClickListener {
            val intent = Intent(this, LoadAboutUsDataActivity::class.java)
            intent.putExtra(
                "actionTitle", resources.getString(
                    R.string.privacy_policy_link
                )
            )
            intent.putExtra(
                "urlData", resources.getString(
                    R.string.link_privacy_policy
                )
            )
            startActivity(intent)
        }
    }

    // Shows the user's referral code once the sheet is fully expanded.
    private val bottomSheetCallBack: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Other states are ignored, and the text is reread from preferences on every
                    // expansion.
                    BottomSheetBehavior.STATE_EXPANDED -> clickCopyCode?.text = usp?.getString("user_name")
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }

    private fun openTeamFragment() {
        mEarningTeamFragment = EarningTeamFragment()
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Adds the fragment rather than replacing one, into linearLoadFragment, each time onCreate
        // runs.
        transaction.add(R.id.linearLoadFragment, mEarningTeamFragment!!).commit()
    }


    private fun setClipboard(context: Context, text: String) {
        val clipboard = context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // "Copied Text" is only the clip's label; the pasted content is the text argument.
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        MyUtils.showToast(this, "Code copied", Toast.LENGTH_SHORT)
    }

    // Ticks every COUNTDOWN interval, adding the mining rate to the displayed total.
    fun runTimer() {
        running = true
        // Drops a previously stored runnable so that a second call does not leave two loops each
        // adding to txtValue.
        timerRunnable?.let { handler.removeCallbacks(it) }

        handler.post(object : Runnable {
            override fun run() {
                seconds++
                totalDurationInMillis--
                timerRunnable = this

                // With a rate of 0.0002 and a start of 1.0, five ticks give 1.001, shown below as
                // "1.0010".
                txtValue += App.addEagleIntervalFix
                Debug.e("$TAG ===", "${App.addEagleIntervalFix} $txtValue")
                txtCurrentValue = App.addEagleIntervalFix * seconds
                Debug.e(
                    "$TAG} >>>",
                    "${App.addEagleIntervalFix} * $seconds = $txtCurrentValue"
                )
                // The runnable reschedules itself, so the loop only ends when onDestroy removes
                // timerRunnable.
                handler.postDelayed(timerRunnable!!, AppConstant.AppValue.COUNTDOWN)
                val d: Double = txtValue
                // Locale.US keeps a dot as the decimal separator whatever the device locale is.
                txtActionbarEagleCount!!.text = String.format(Locale.US, "%.4f", d)
            }
        })
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, so these listeners are assigned again on every start.
        clickClose?.setOnClickListener {
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
        btnShareCode?.setOnClickListener {
            // The code is uppercased with the default locale; if usp is null, toString turns the
            // result into the text "null".
            val shareBody = "#EagleNetwork \n\n" +
                    "Download Eagle Mining app at https://mining-app.example\n\n" +
                    "Eagle Network is a New Cryptocurrency with an Elevated Proof of Stake (Epos) Blockchain Launched February 2021\n\n"+
                    "Did you missed mining Bitcoin since 2009? Don't miss out again!\n\n"+
                    "Join to mine for free without any hardware.\n\n"+
                    "Free mining of Eagle No Internet needed to mine Eagle No battery drain No data drain\n\n"+
                    "Use my referral code: "+ usp?.getString("user_name").toString().uppercase(Locale.getDefault()) +"\n\n"+
                    "Register with Facebook or email or your number at ....\n\n" +
                    "https://mining-app.example"
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
            sharingIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                resources.getString(R.string.share_content_subject1)
            )
            // Sends plain text with ACTION_SEND to whichever app the user picks.
            startActivity(sharingIntent)

        }
    }

    override fun onPause() {
        super.onPause()
        wasRunning = running
        running = false
        // Stored as a string through concatenation, so 1.001 is saved as "1.001".
        usp?.saveString("total-mining",""+txtValue)
    }

    override fun onResume() {
        super.onResume()
        if (wasRunning) running = true
        txtValue = usp!!.getString("total-mining").toDouble()
    }

    override fun onDestroy() {
        super.onDestroy()
        wasRunning = false
        // Without this, the handler would keep running the runnable and touching views after the
        // activity is destroyed.
        if (timerRunnable != null) handler.removeCallbacks(timerRunnable!!)
    }

    override fun onBackPressed() {
        // Back first collapses an expanded sheet, and only a later press leaves the activity.
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED)
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        else
            super.onBackPressed()
    }
}
