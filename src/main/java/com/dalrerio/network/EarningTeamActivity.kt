/*
 * Shows a team-earnings screen: it places EarningTeamFragment into linearLoadFragment, and offers
 * a bottom sheet for inviting others. The sheet shows the user's referral code, taken from
 * preferences under "user_name", which can be copied to the clipboard or shared as text. Two
 * underlined labels open LoadAboutUsDataActivity with a title and a URL. A repeating main-looper
 * runnable adds MainActivity.App.addEagleIntervalFix to a running total on each tick and shows it
 * in the action bar. That total is saved under "total-mining" in onPause and reloaded in onResume,
 * so counting carries on from the stored sum.
 */
package com.dalrerio.network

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
import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.helper.AppConstant
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.ui.user.EarningTeamFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.Locale

/**
 * Prefix for the Debug.e log tags written on each timer tick.
 */
private const val TAG = "EarningTeamActivity"

/**
 * Its views are nullable fields filled by initView, and most are later dereferenced with !!, so
 * they must not be touched before onCreate runs.
 */
class EarningTeamActivity : AppCompatActivity() {



    private var imgBack: ImageView? = null
    private var txtActionbarEagleCount: CustomTextView? = null
    private var btnInvite: CustomButton? = null
    private var designBottomSheet: RelativeLayout? = null
    private var clickCopyCode: CustomTextView? = null
    private var btnReferCode: CustomButton? = null
    private var btnShareCode: CustomButton? = null
    private var clickClose: ImageView? = null
    private var imgBtnCopy: ImageView? = null
    private var lblPolicy: CustomTextView? = null
    /**
     * Set to this in onCreate.
     */
    private var mEarningTeamActivity: EarningTeamActivity? = null
    /**
     * Wraps the private "myPrf" preferences; it supplies the referral code and persists the mined
     * total.
     */
    private var usp: UserSharePreferences? = null

    /**
     * Stays null until onCreate attaches it to the sheet view; onBackPressed dereferences it with
     * !!.
     */
    private var sheetBehavior: BottomSheetBehavior<RelativeLayout>? = null

    private var mEarningTeamFragment: EarningTeamFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_earning_team)
        mEarningTeamActivity = this
        initView()
        if (savedInstanceState == null) {
            openTeamFragment()
        }

        // Uses ?. because sheetBehavior is assigned a few lines below; by the time a click arrives
        // it is set. Expanding the sheet fires bottomSheetCallBack, which fills in the code.
        btnInvite!!.setOnClickListener {
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view's layout params
        // carry a BottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from(designBottomSheet!!)
        // bottomSheetCallBack is a property initializer, so it already exists here even though it
        // is declared further down.
        sheetBehavior!!.addBottomSheetCallback(bottomSheetCallBack)
        // Starts the tick loop as soon as the screen is created.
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
        // The application context is used, so the preferences are not tied to this activity
        // instance.
        usp = UserSharePreferences(applicationContext.getSharedPreferences("myPrf", MODE_PRIVATE))
        imgBack!!.setOnClickListener {
            onBackPressed()
        }

        // Copies whatever clickCopyCode currently shows; until the sheet first expands, that is
        // the layout's own text.
        imgBtnCopy!!.setOnClickListener {
            // copies the text
            setClipboard(this, clickCopyCode!!.getText().toString())
        }

        // set underline text
        var content = SpannableString(getString(R.string.privacy_policy_link))
        // The span runs from index 0 to the full string length, so the whole label is underlined.
        content.setSpan(UnderlineSpan(), 0, getString(R.string.privacy_policy_link).length, 0)
        var lblPPClick = findViewById<CustomTextView>(R.id.lblPPClick)
        lblPPClick.setText(content)

        content = SpannableString(getString(R.string.tc_link))
        content.setSpan(UnderlineSpan(), 0, getString(R.string.tc_link).length, 0)
        var lblTcClick = findViewById<CustomTextView>(R.id.lblTcClick)
        lblTcClick.setText(content)


        // This label and the privacy label both open LoadAboutUsDataActivity and differ only in
        // the "actionTitle" and "urlData" extras.
        lblTcClick.setOnClickListener {
            var intent = Intent(
                this,
                LoadAboutUsDataActivity::class.java
            )
            intent.putExtra("actionTitle", resources.getString(R.string.tc_link))
            intent.putExtra("urlData", resources.getString(R.string.link_terms_and_conditions))
            startActivity(intent)
        }

        lblPPClick.setOnClickListener {
            var intent = Intent(
                this,
                LoadAboutUsDataActivity::class.java
            )
            intent.putExtra("actionTitle", resources.getString(R.string.privacy_policy_link))
            intent.putExtra("urlData", resources.getString(R.string.link_privacy_policy))
            startActivity(intent)
        }

    }

    private fun openTeamFragment(){
        // Initializing the first fragment
        mEarningTeamFragment = EarningTeamFragment()

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // The fragment is added into linearLoadFragment only on a fresh onCreate; a recreated activity keeps the restored one.
        fragmentTransaction.add(R.id.linearLoadFragment, mEarningTeamFragment!!)
            .commit()
    }

    /**
     * Each onStart sets these listeners again; setOnClickListener replaces the earlier listener,
     * so no duplicates pile up.
     */
    override fun onStart() {
        super.onStart()
        this.clickClose?.setOnClickListener {
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }


        this.btnShareCode?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The code comes from "user_name" and is uppercased in the default locale. If the
                // lookup yields null, Kotlin's toString turns it into "null", which then becomes
                // "NULL".
                val msgContent =
                    "#EagleNetwork \n\n" +
                            "Download Eagle Mining app at https://mining-app.example\n\n" +
                            "Eagle Network is a New Cryptocurrency with an Elevated Proof " +
                            "of Stake (Epos) Blockchain Launched February 2021\n\n" +
                            "Did you missed mining Bitcoin since 2009? Don't miss out again!" +
                            "\n\nJoin to mine for free without any hardware.\n\n" +
                            "Free mining of Eagle" +
                            " No Internet needed to mine Eagle" +
                            " No battery drain" +
                            " No data drain" +
                            "\n\n" +
                            "Use my referral code: " + usp?.getString("user_name").toString()
                                .uppercase(
                                    Locale.getDefault()
                                ) +
                            "\n\n" +
                            "Register with Facebook or email or your number at ...." +
                            "\n\nhttps://mining-app.example"
                // An implicit ACTION_SEND with no chooser, so the system resolves the handler;
                // startActivity throws ActivityNotFoundException if no app can take it.
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, msgContent)
                intent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_content_subject1))
                startActivity(intent)
            }
        })

    }

    /**
     * The clipboard comes from the context argument, but the toast is always shown on this
     * activity.
     */
    private fun setClipboard(context: Context, text: String) {
        val clipboard: ClipboardManager =
            context.getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)

        MyUtils.showToast(this, "Code copied", Toast.LENGTH_SHORT)
    }

    private val bottomSheetCallBack =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Only the expanded state is handled, so the code text is refreshed every time
                    // the sheet opens.
                    BottomSheetBehavior.STATE_EXPANDED -> { // after invite click
                        clickCopyCode?.setText(usp?.getString("user_name"))
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    ////////// add eagle timer ///////////////////
    // Use seconds, running, and wasRunning respectively
    // to record the number of seconds passed,
    // whether the stopwatch is running, and
    // whether the stopwatch was running before the
    // activity was paused.

    // Initially we don't want the watch to be running, so
    // we set running to false.
    private var running: Boolean = false
    private var wasRunning: Boolean = false
    /**
     * Counts ticks since runTimer started; it is not saved or restored.
     */
    var seconds: Long = 0
    /**
     * Decremented once per tick.
     */
    var totalDurationInMillis : Long = 86400L
    // Handler on the main looper; the timer code is
    // posted to it repeatedly to update the text view.
    val handler = Handler(Looper.getMainLooper())
        /**
         * Set on the first tick to the running runnable, so that runTimer and onDestroy can remove
         * its pending repost.
         */
        var timerRunnable: Runnable? = null

        /**
         * Rate times tick count, used only for logging. Because seconds restarts at zero, it can
         * differ from txtValue once a saved total has been reloaded.
         */
        var txtCurrentValue: Double = 0.0
        /**
         * The displayed and persisted total; each tick adds the rate to it.
         */
        var txtValue: Double = 0.0


        /**
         * Each tick increments the counters, adds the rate and reposts itself after
         * AppConstant.AppValue.COUNTDOWN, then shows the total to four decimals. For example, with
         * a rate of 0.0005 and a total of 0.001, one tick shows "0.0015".
         */
        private fun runTimer() {
        running = true
        // Clears any pending repost of an earlier loop so that two loops don't add to the total at
        // once.
        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable!!)
        }
        // post puts the first tick on the main thread without delay; later ticks come from
        // postDelayed.
        handler.post(object : Runnable {
            override fun run() {
                // update value on every tick
                seconds++
                // update countdown timer on every tick
                totalDurationInMillis--

                timerRunnable = this
                // Update the running balance for Coin mine
                txtValue += MainActivity.App.addEagleIntervalFix
                Debug.e("$TAG ===", "${MainActivity.App.addEagleIntervalFix} ${txtValue}")

                txtCurrentValue = MainActivity.App.addEagleIntervalFix * seconds
                Debug.e(TAG + "} >>>", "${MainActivity.App.addEagleIntervalFix} * ${seconds} = ${txtCurrentValue}")


                // post the code again
                // after the countdown delay.
                handler.postDelayed(timerRunnable as Runnable, AppConstant.AppValue.COUNTDOWN)

                // Requires a number format to change the double value
                txtActionbarEagleCount!!.text = String.format(Locale.US, "%.4f", txtValue)
            }
        })
    }

    // If the activity is paused, remember the running
    // state and save the mined total.
    override fun onPause() {
        super.onPause()
        wasRunning = running
        running = false

        // Stored as the Double's string form under "total-mining"; onResume reads the same key
        // back with getDouble.
        usp?.saveString("total-mining", txtValue.toString())
    }

    // If the activity is resumed, restore the running
    // state and reload the mined total.
    override fun onResume() {
        super.onResume()
        if (wasRunning) {
            running = true
        }

        // Replaces the in-memory total with the stored one, so later ticks add to the saved sum
        // rather than to the old value.
        txtValue = usp!!.getDouble("total-mining")
    }

    // If the activity is destroyed, remove the pending
    // callbacks so the runnable doesn't leak the activity.
    override fun onDestroy() {
        super.onDestroy()
        wasRunning = false

        // Only the runnable's pending repost is removed; other messages on the shared main-looper
        // handler are untouched.
        if (timerRunnable != null)
            handler.removeCallbacks(timerRunnable!!)
    }

    // Back press will stop the expand bottom sheet
    // first then close the activity
    override fun onBackPressed() {
        // An expanded sheet absorbs the first back press; a later press, or one while the sheet is
        // in any other state, goes to the default back handling.
        if (sheetBehavior!!.state == BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }

    //////////// end of timer //////////////

}
