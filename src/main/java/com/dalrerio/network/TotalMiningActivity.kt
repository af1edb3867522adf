/*
 * Drives a dashboard screen with collapsible sections for mining, referrals, staking,
 * verification, delegation, liquidity, an ID upgrade and two redeem phases. onCreate inflates the
 * layout, binds the views in initView, wires the toggle and navigation handlers in initUI, shows
 * the progress view, posts the get-mining request to a listener and starts a handler-based ticker.
 * Request results reach the screen through listener objects built as fields. Redeem results come
 * back from RedeemActivity through two result launchers that replace redeemData and
 * redeemDataPhase2. onResume applies redeem values flagged by isDataSet and starts a countdown
 * when the next redeem time lies ahead, while onPause and onDestroy stop the ticking and the
 * countdowns.
 */
package com.dalrerio.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.midavel.widgets.AutoResizeTextView
import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.Redeem
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.ui.RejectionDialogFragment
import com.dalrerio.network.ui.googleupgradeid.GoogleUpgradeIDActivity
import com.dalrerio.network.ui.redeem.RedeemActivity
import com.dalrerio.network.ui.user.LogoutDialogFragment
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Deprecation warnings are silenced for the whole class, which covers calls in it such as
 * getSerializableExtra(String) and onBackPressed(). Most view fields are nullable and are filled
 * only by initView, so any handler or lifecycle method that dereferences them with !! depends on
 * onCreate having run initView first.
 */
@Suppress("DEPRECATION")
class TotalMiningActivity : AppCompatActivity() {

    /**
     * View references stay null until initView binds them from the layout. The public ones can
     * also be read or written by code that holds this activity.
     */
    var txtTotalMining: CustomTextView? = null
    var txtActiveCount: CustomTextView? = null
    var txtInactiveCount: CustomTextView? = null
    var txtEagleFormula: CustomTextView? = null
    var txtReferredCount: CustomTextView? = null
    private var btnViewEarningTeam: CustomButton? = null
    private var txtMinerTitle: CustomTextView? = null
    private var txtReferrerTitle: CustomTextView? = null
    private var txtGoogleUpgradeIdTitle: CustomTextView? = null
    var txtRedeemTitle: CustomTextView? = null
    var txtRedeemTitlePhase2: CustomTextView? = null
    private var txtVerifierTitle: CustomTextView? = null
    private var txtProvideLiquidityTitle: CustomTextView? = null
    var txtActionbarEagleCount: CustomTextView? = null
    var txtMinerEagle: CustomTextView? = null
    var txtReferrerEagle: CustomTextView? = null
    private var txtStakeEagle: CustomTextView? = null
    private var txtRedeemEagle: CustomTextView? = null
    private var txtRedeemEaglePhase2: CustomTextView? = null
    private var txtProvide: CustomTextView? = null
    var txtTotalEagleMined: TextView? = null
    var txtTotalTeammates: TextView? = null
    var totalTeam: TextView? = null
    var txtTotalVerifiedTeammates: TextView? = null
    var txtTotalVerifiedEagle: TextView? = null
    var txtVerifiedTeamEgle: TextView? = null
    var txtMyEagleMinusTeamMined: TextView? = null
    var txtVerifiedTeamEglePlusMyEgle: TextView? = null
    var txtMinimumStake: TextView? = null
    var txtStakePer: TextView? = null
    var txtStakeEagleValue: TextView? = null
    var txtStakeEmission: TextView? = null
    var txtStakeBalance: TextView? = null
    /**
     * Phase one and phase two redeem figures, written in onResume from values formatted with
     * MyUtils.prettyCount.
     */
    var txtRedeemEagleValue: CustomTextView? = null
    var txtRedeemEagleValuePhase2: CustomTextView? = null
    var txtBalanceEagle: CustomTextView? = null
    var txtBalanceEaglePhase2: CustomTextView? = null
    var txtTotalRedeemed: CustomTextView? = null
    var txtTotalRedeemedPhase2: CustomTextView? = null
    private var txtLiquidityText: CustomTextView? = null
    private var clickEgonSwap: CustomTextView? = null
    private var constraintMinerContent: ConstraintLayout? = null
    private var constraintReferrerContent: ConstraintLayout? = null
    private var constraintVerifierContent: LinearLayout? = null
    private var txtDelegateTitle: CustomTextView? = null
    private var txtDelegateEagle: CustomTextView? = null
    private var imgDelegateIc: ImageView? = null
    private var imgDelegateCollapse: ImageView? = null
    private var linearDelegateHeader: RelativeLayout? = null
    private var constraintDelegateContent: ConstraintLayout? = null
    private var linearDelegateMenu: LinearLayout? = null
    private var imgMinerCollapse: ImageView? = null
    private var imgGoogleUpgradeIdCollapse: ImageView? = null
    private var imgRedeemCollapse: ImageView? = null
    private var imgRedeemCollapsePhase2: ImageView? = null
    private var imgVerifierCollapse: ImageView? = null
    private var imgProvideLiquidityCollapse: ImageView? = null
    private var linearMinerHeader: RelativeLayout? = null
    private var linearGoogleUpgradeIdHeader: RelativeLayout? = null
    private var linearProvideLiquidityHeader: LinearLayout? = null
    private var linearRedeemHeader: LinearLayout? = null
    private var linearRedeemHeaderPhase2: LinearLayout? = null
    private var linearVerifierHeader: LinearLayout? = null
    /**
     * The redeem menus are public. Their tag decides, in the toggle handlers, whether the
     * available content panel or the unavailable one is shown.
     */
    var linearRedeemMenu: LinearLayout? = null
    var linearRedeemMenuPhase2: LinearLayout? = null
    private var linearGoogleUpgradeIdMenu: LinearLayout? = null
    private var linearProvideLiquidityMenu: LinearLayout? = null
    private var linearVerifierMenu: LinearLayout? = null
    private var linearMinerMenu: LinearLayout? = null
    private var linearGoogleUpgradeIdContent: LinearLayout? = null
    private var btnStakeHistory: LinearLayout? = null
    /**
     * These layouts switch between a text-plus-countdown state and a completed state. onResume
     * does this for the redeem ones by comparing the next redeem time with the current time.
     */
    var llStakeText: LinearLayout? = null
    var llStakeTimer: LinearLayout? = null
    var llStakeTimerComplete: LinearLayout? = null
    var llRedeemText: LinearLayout? = null
    var llRedeemTextPhase2: LinearLayout? = null
    var llRedeemTimer: LinearLayout? = null
    var llRedeemTimerPhase2: LinearLayout? = null
    var llRedeemTimerComplete: LinearLayout? = null
    var llRedeemTimerCompletePhase2: LinearLayout? = null
    /**
     * Opens the stake confirmation dialog. The dialog callback sets it clickable again whichever
     * answer is given.
     */
    var btnStakeMyEagle: AutoResizeTextView? = null
    private var imgReferrerCollapse: ImageView? = null
    private var linearReferrerHeader: RelativeLayout? = null
    private var linearReferrerMenu: LinearLayout? = null
    private var linearStakeHeader: LinearLayout? = null
    private var linearStakeContent: LinearLayout? = null
    private var imgStakeCollapse: ImageView? = null
    private var linearStakeMenu: LinearLayout? = null
    private var txtSubmit: CustomTextView? = null
    private var imgLiquidityQuestion: ImageView? = null
    private var txtStakeTitle: CustomTextView? = null
    private var lyDelegate: LinearLayout? = null
    private var imgStakeIc: ImageView? = null
    private var imgProvideLiquidityIc: ImageView? = null
    private var linearProvideLiquidityContent: LinearLayout? = null
    private var linearRedeemContent: LinearLayout? = null
    private var linearRedeemContentPhase2: LinearLayout? = null
    private var linearRedeemContentFalse: LinearLayout? = null
    private var linearRedeemContentFalsePhase2: LinearLayout? = null
    private var txtVerifierEagle: CustomTextView? = null
    var txtNoteMsg: CustomTextView? = null
    var txtNoteMsgPhase2: CustomTextView? = null
    private var txtMinerSessionEnds: CustomTextView? = null
    private var imgReferrerIc: ImageView? = null
    private var imgVerifierIc: ImageView? = null
    private var imgRedeemIc: ImageView? = null
    private var imgRedeemIcPhase2: ImageView? = null
    private var imgGoogleUpgradeIdIc: ImageView? = null
    private var imgBack: ImageView? = null
    var imgPing: ImageView? = null
    private var imgMinerIc: ImageView? = null
    private var txtLearnMore: CustomTextView? = null
    /**
     * Loading view, made visible in onCreate just before the get-mining request is posted.
     */
    var progressResponse: LinearLayout? = null
    private var clickShowPage: CustomTextView? = null
    private var clickShowPagePhase2: CustomTextView? = null
    private var clickRedeemNow: LinearLayout? = null
    private var clickRedeemNowPhase2: LinearLayout? = null
    private var lyWitnessData: LinearLayout? = null
    private var lyWitness: LinearLayout? = null
    var lyStake: LinearLayout? = null
    var lyRedeem: LinearLayout? = null
    var lyRedeemPhase2: LinearLayout? = null
    var lyLiquidityOption: LinearLayout? = null
    var lyGoogleId: LinearLayout? = null
    private var txtWitnessMsg: CustomTextView? = null

    /**
     * These three fields hold the ticker's state. onPause copies running into wasRunning and
     * clears it, and onResume restores it only when it was set, so a pause never turns on a ticker
     * that was off.
     */
    var seconds: Long = 0
    var running = false
    private var wasRunning = false
    var totalDurationInMillis: Long = 86400L
    /**
     * Posts to the main looper, so runnables queued on it run on the UI thread. onDestroy removes
     * timerRunnable from it.
     */
    val handler = Handler(Looper.getMainLooper())
    var timerRunnable: Runnable? = null
    /**
     * mContext holds the application context and mTotalMiningActivity holds the activity itself,
     * both assigned in onCreate. Most handlers dereference mTotalMiningActivity with !!, so they
     * depend on onCreate having run.
     */
    var mContext: Context? = null
    var mTotalMiningActivity: TotalMiningActivity? = null
    /**
     * Kept so that onPause can dismiss the ping dialog and the stake callback can drive the stake
     * dialog's progress view and buttons.
     */
    var pingUserDialog: LogoutDialogFragment? = null
    var stackMyEagleDialog: LogoutDialogFragment? = null
    /**
     * Wraps the private "myPrf" preferences. It is read for the roles page URL and for the saved
     * total-mining value.
     */
    var usp: UserSharePreferences? = null
    // Created while the activity is being constructed, so mTotalMiningActivity is still null here
    private val responseListenerMining = TotalMiningActivityMiningListener(this, this)
    /**
     * The witness-stake-list, ping-all and stake listeners are built the same way during
     * construction and live as long as the activity. Only the ping-all listener is public.
     */
    private val responseListenerWitnessStakeList = TotalMiningWitnessStakeListListener(this, this)
    val responseListenerPingAll = TotalMiningActivityPingAllListener(this, this)
    private val responseListenerAddStackMyEagle = TotalMiningActivityAddStackMyEagleListener(this, this)
    /**
     * txtValue is written to preferences as text in onPause and read back as a double in onResume
     * under the same key, so it is carried across the screen leaving the foreground.
     */
    var txtCurrentValue = 0.0
    var txtValue: Double = 0.0
    var stakeBalance: Double = 0.0
    var minimumStackValue: Double = 0.0
    /**
     * Expanded flags for the two redeem sections. The toggles use these instead of a visibility
     * check, because either of two content panels may be the one shown.
     */
    private var redeemPhase1: Boolean = false
    private var redeemPhase2: Boolean = false
    var rejectionDialogFragment: RejectionDialogFragment? = null
    var redeemData: Redeem?=null
    var redeemDataPhase2: Redeem?=null
    /**
     * The running countdowns. They are held so that onResume can cancel one before starting
     * another and onDestroy can cancel both.
     */
    private var redeemTimer: TotalMiningRedeemTimer? = null
    private var redeemTimerPhase2: TotalMiningRedeemPhase2Timer? = null

    /**
     * Registered as a field initializer, which runs during construction and so meets the AndroidX
     * rule that result launchers be registered before the activity starts. On RESULT_OK with data,
     * redeemData is replaced by the "redeem" extra, and an absent extra sets it to null. A
     * cancelled result leaves it as it was.
     */
    private val passRedeemData: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result:ActivityResult->
            val viewIntent = result.data
            if (result.resultCode == RESULT_OK && viewIntent!=null) {
                redeemData = viewIntent.getSerializableExtra("redeem") as Redeem?
            }
        }
    /**
     * Same round trip for phase two under the key "redeem-phase-2", so the two phases never
     * overwrite each other's data.
     */
    private val passRedeemDataPhase2: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result:ActivityResult->
            val viewIntent = result.data
            if (result.resultCode == RESULT_OK && viewIntent!=null) {
                redeemDataPhase2 = viewIntent.getSerializableExtra("redeem-phase-2") as Redeem?
            }
        }

    /**
     * Order matters here. setContentView must come before initView so that findViewById finds the
     * views, and mTotalMiningActivity must be set before the request below, which dereferences it.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_total_mining)
        mTotalMiningActivity = this
        // The application context, not the activity, is kept in mContext. The liquidity dialog is
        // built with it.
        mContext = applicationContext
        Debug.e("TotalMiningActivity", "Context--${mContext!!}")
        // The preferences file is "myPrf" in private mode. usp must be set here because onResume
        // later reads it with !!.
        usp = UserSharePreferences(applicationContext.getSharedPreferences("myPrf", MODE_PRIVATE))
        initView()
        initUI()
        Debug.e("TotalMiningActivity","${mContext}")
        // The indicator is shown before the get-mining request goes out with an empty parameter
        // map. This method does not hide it.
        progressResponse?.visibility = View.VISIBLE
        val postDataParams = HashMap<String, String>()
        EagleResetClient.cllPost(mTotalMiningActivity!!, "api/get-mining", postDataParams, responseListenerMining)
        // The ticker starts right after the request is sent, not after its response arrives.
        runTimer()
    }

    /**
     * Requests the witness stake list with no parameters. The result is delivered to
     * responseListenerWitnessStakeList.
     */
    fun callWitnessStackApi() {
        val postDataParams = HashMap<String, String>()
        EagleResetClient.cllPost(mTotalMiningActivity!!, "api/get-witness-stake-list", postDataParams, responseListenerWitnessStakeList)
    }

    /**
     * Binds each field to its layout view by id, then sets the starting visibility of the section
     * groups and the link texts. The views must exist in activity_total_mining, because the later
     * !! dereferences throw if findViewById returned null.
     */
    private fun initView() {
        txtTotalMining = findViewById(R.id.txtTotalMining)
        txtActiveCount = findViewById(R.id.txtActiveCount)
        txtInactiveCount = findViewById(R.id.txtInactiveCount)
        txtEagleFormula = findViewById(R.id.txtEagleFormula)
        txtReferredCount = findViewById(R.id.txtReferredCount)
        btnViewEarningTeam = findViewById(R.id.btnViewEarningTeam)
        imgMinerIc = findViewById(R.id.imgMinerIc)
        txtMinerTitle = findViewById(R.id.txtMinerTitle)
        txtMinerEagle = findViewById(R.id.txtMinerEagle)
        imgMinerCollapse = findViewById(R.id.imgMinerCollapse)
        linearMinerHeader = findViewById(R.id.linearMinerHeader)
        constraintMinerContent = findViewById(R.id.constraintMinerContent)
        linearMinerMenu = findViewById(R.id.linearMinerMenu)
        // The referrer fields bind to ids spelled with Referre, so searching the layout for the
        // field name will not find its id.
        imgReferrerIc = findViewById(R.id.imgReferreIc)
        txtReferrerTitle = findViewById(R.id.txtReferreTitle)
        txtReferrerEagle = findViewById(R.id.txtReferreEagle)
        imgReferrerCollapse = findViewById(R.id.imgReferreCollapse)
        linearReferrerHeader = findViewById(R.id.linearReferreHeader)
        constraintReferrerContent = findViewById(R.id.constraintReferreContent)
        linearReferrerMenu = findViewById(R.id.linearReferreMenu)
        imgStakeIc = findViewById(R.id.imgStakeIc)
        txtStakeTitle = findViewById(R.id.txtStakeTitle)
        txtStakeEagle = findViewById(R.id.txtStakeEagle)
        imgStakeCollapse = findViewById(R.id.imgStakeCollapse)
        linearStakeHeader = findViewById(R.id.linearStakeHeader)
        linearStakeContent = findViewById(R.id.linearStakeContent)
        linearStakeMenu = findViewById(R.id.linearStakeMenu)

        imgGoogleUpgradeIdIc = findViewById(R.id.imgGoogleUpgradeIdIc)
        txtGoogleUpgradeIdTitle = findViewById(R.id.txtGoogleUpgradeIdTitle)
        imgGoogleUpgradeIdCollapse = findViewById(R.id.imgGoogleUpgradeIdCollapse)
        linearGoogleUpgradeIdHeader = findViewById(R.id.linearGoogleUpgradeIdHeader)
        linearGoogleUpgradeIdContent = findViewById(R.id.linearGoogleUpgradeIdContent)
        linearGoogleUpgradeIdMenu = findViewById(R.id.linearGoogleUpgradeIdMenu)

        imgProvideLiquidityIc = findViewById(R.id.imgProvideLiquidityIc)
        txtProvideLiquidityTitle = findViewById(R.id.txtProvideLiquidityTitle)
        imgProvideLiquidityCollapse = findViewById(R.id.imgProvideLiquidityCollapse)
        linearProvideLiquidityHeader = findViewById(R.id.linearProvideLiquidityHeader)
        linearProvideLiquidityContent = findViewById(R.id.linearProvideLiquidityContent)
        linearProvideLiquidityMenu = findViewById(R.id.linearProvideLiquidityMenu)

        imgRedeemIc = findViewById(R.id.imgRedeemIc)
        imgRedeemIcPhase2 = findViewById(R.id.imgRedeemIcPhase2)
        txtRedeemTitle = findViewById(R.id.txtRedeemTitle)
        txtRedeemTitlePhase2 = findViewById(R.id.txtRedeemTitlePhase2)
        txtRedeemEagle = findViewById(R.id.txtRedeemEagle)
        txtRedeemEaglePhase2 = findViewById(R.id.txtRedeemEaglePhase2)
        imgRedeemCollapse = findViewById(R.id.imgRedeemCollapse)
        imgRedeemCollapsePhase2 = findViewById(R.id.imgRedeemCollapsePhase2)
        linearRedeemHeader = findViewById(R.id.linearRedeemHeader)
        linearRedeemHeaderPhase2 = findViewById(R.id.linearRedeemHeaderPhase2)
        linearRedeemContent = findViewById(R.id.linearRedeemContent)
        linearRedeemContentPhase2 = findViewById(R.id.linearRedeemContentPhase2)
        linearRedeemContentFalse = findViewById(R.id.linearRedeemContentFalse)
        linearRedeemContentFalsePhase2 = findViewById(R.id.linearRedeemContentFalsePhase2)
        linearRedeemMenu = findViewById(R.id.linearRedeemMenu)
        linearRedeemMenuPhase2 = findViewById(R.id.linearRedeemMenuPhase2)

        imgVerifierIc = findViewById(R.id.imgVerifierIc)
        txtVerifierTitle = findViewById(R.id.txtVerifierTitle)
        txtVerifierEagle = findViewById(R.id.txtVerifierEagle)
        txtNoteMsg = findViewById(R.id.txt_note_msg)
        txtNoteMsgPhase2 = findViewById(R.id.txt_note_msg_phase2)
        imgVerifierCollapse = findViewById(R.id.imgVerifierCollapse)
        linearVerifierHeader = findViewById(R.id.linearVerifierHeader)
        constraintVerifierContent = findViewById(R.id.constraintVerifierContent)
        linearVerifierMenu = findViewById(R.id.linearVerifierMenu)
        imgDelegateIc = findViewById(R.id.imgDelegateIc)
        txtDelegateTitle = findViewById(R.id.txtDelegateTitle)
        txtDelegateEagle = findViewById(R.id.txtDelegateEagle)
        imgDelegateCollapse = findViewById(R.id.imgDelegateCollapse)
        linearDelegateHeader = findViewById(R.id.linearDelegateHeader)
        constraintDelegateContent = findViewById(R.id.constraintDelegateContent)
        linearDelegateMenu = findViewById(R.id.linearDelegateMenu)
        txtActionbarEagleCount = findViewById(R.id.txtActionbarEagleCount)
        txtMinerSessionEnds = findViewById(R.id.txtMinerSessionEnds)
        imgBack = findViewById(R.id.imgBack)
        imgPing = findViewById(R.id.imgPing)
        txtLearnMore = findViewById(R.id.txtLearnMore)
        progressResponse = findViewById(R.id.progressResponse)
        btnStakeHistory = findViewById(R.id.btnStakeHistory)
        llStakeText = findViewById(R.id.llStakeText)
        llStakeTimer = findViewById(R.id.llStakeTimer)
        llStakeTimerComplete = findViewById(R.id.llStakeTimerComplete)
        btnStakeMyEagle = findViewById(R.id.btnStakeMyEagle)
        clickRedeemNow = findViewById(R.id.clickRedeemNow)
        clickRedeemNowPhase2 = findViewById(R.id.clickRedeemNowPhase2)
        txtTotalEagleMined = findViewById(R.id.txtTotalEagleMined)
        txtTotalTeammates = findViewById(R.id.txtTotalTeammates)
        totalTeam = findViewById(R.id.TotalTeam)
        txtTotalVerifiedTeammates = findViewById(R.id.txtTotalVerifiedTeammates)
        txtVerifiedTeamEgle = findViewById(R.id.txtVerifiedTeamEgle)
        txtMyEagleMinusTeamMined = findViewById(R.id.txtMyEagleMinusTeamMined)
        txtVerifiedTeamEglePlusMyEgle = findViewById(R.id.txtVerifiedTeamEglePlusMyEgle)
        txtMinimumStake = findViewById(R.id.txtMinimumStake)
        txtTotalVerifiedEagle = findViewById(R.id.txtTotalVerifiedEagle)
        txtStakePer = findViewById(R.id.txtStakePer)
        txtStakeEagleValue = findViewById(R.id.txtStakeEagleValue)
        txtStakeEmission = findViewById(R.id.txtStakeEmission)
        txtStakeBalance = findViewById(R.id.txtStakeBalance)
        lyWitness = findViewById(R.id.lyWitness)
        lyStake = findViewById(R.id.lyStake)
        lyRedeem  = findViewById(R.id.lyRedeem)
        lyRedeemPhase2  = findViewById(R.id.lyRedeemPhase2)
        lyLiquidityOption = findViewById(R.id.lyLiquidityOption)
        lyGoogleId = findViewById(R.id.lyGoogleId)
        txtSubmit=findViewById(R.id.txtSubmit)
        imgLiquidityQuestion = findViewById(R.id.imgLiquidityQuestion)
        txtProvide = findViewById(R.id.txtProvide)
        clickShowPage = findViewById(R.id.clickShowPage)
        clickShowPagePhase2 = findViewById(R.id.clickShowPagePhase2)
        txtRedeemEagleValue = findViewById(R.id.txtRedeemEagleValue)
        txtRedeemEagleValuePhase2 = findViewById(R.id.txtRedeemEagleValuePhase2)
        txtTotalRedeemed = findViewById(R.id.txtTotalRedeemed)
        txtTotalRedeemedPhase2 = findViewById(R.id.txtTotalRedeemedPhase2)
        txtBalanceEagle = findViewById(R.id.txtBalanceEagle)
        txtBalanceEaglePhase2 = findViewById(R.id.txtBalanceEaglePhase2)
        txtWitnessMsg = findViewById(R.id.txtWitnessMsg)
        txtLiquidityText = findViewById(R.id.txtLiquidityText)
        clickEgonSwap = findViewById(R.id.clickEgonSwap)
        lyWitnessData = findViewById(R.id.lyWitnessData)
        llRedeemText = findViewById(R.id.llRedeemText)
        llRedeemTextPhase2 = findViewById(R.id.llRedeemTextPhase2)
        llRedeemTimer = findViewById(R.id.llRedeemTimer)
        llRedeemTimerPhase2 = findViewById(R.id.llRedeemTimerPhase2)
        llRedeemTimerComplete = findViewById(R.id.llRedeemTimerComplete)
        llRedeemTimerCompletePhase2 = findViewById(R.id.llRedeemTimerCompletePhase2)

        lyDelegate = findViewById(R.id.lyDelegate)

        // Only the stake group starts visible. The witness, both redeem, liquidity, Google ID and
        // delegate groups start hidden.
        lyStake?.visibility = View.VISIBLE
        lyWitness?.visibility = View.GONE
        lyRedeem?.visibility = View.GONE
        lyRedeemPhase2?.visibility = View.GONE
        lyLiquidityOption?.visibility = View.GONE
        lyGoogleId?.visibility = View.GONE
        lyDelegate?.visibility = View.GONE
        // The liquidity text is a string resource holding HTML markup. It is rendered in compact
        // mode, so block tags are separated by single line breaks.
        txtLiquidityText?.text = HtmlCompat.fromHtml(getString(R.string.provide_liquidity_ext_txt), HtmlCompat.FROM_HTML_MODE_COMPACT)

        // The back arrow behaves like the system back action.
        imgBack!!.setOnClickListener { onBackPressed() }
        // Both phase links get the same video-steps text and span.
        customTextView(clickShowPage!!)
        customTextView(clickShowPagePhase2!!)
        customEgonSwapTextView(clickEgonSwap!!)
    }

    /**
     * Makes only the click_here part of the use_egon_swap text tappable. The span starts at the
     * length of the text before the first click_here occurrence, and its end adds that word's
     * length. For "Open swap, tap here" with click_here "tap here", split gives "Open swap, ", so
     * the span covers 11 to 19. If the formatted string did not contain click_here, split would
     * return the whole string and the end would pass the text length, making setSpan throw.
     */
    private fun customEgonSwapTextView(view: CustomTextView) {
        val fullText = getString(R.string.use_egon_swap, getString(R.string.click_here))
        val spannableString = SpannableStringBuilder(fullText)
        val routing1 = fullText.split(getString(R.string.click_here))[0].length
        val routing2 = routing1 + getString(R.string.click_here).length
        spannableString.setSpan(TotalMiningEgonSwapSpan(this), routing1, routing2, 0)
        // LinkMovementMethod routes touches on the text to its spans. Without it the span would
        // not react to taps.
        view.setMovementMethod(LinkMovementMethod.getInstance())
        view.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    /**
     * Wires the tap handlers. Each collapsible section follows one pattern. If its content is
     * GONE, it is shown with slideDown, the arrow rotates to 180 degrees over 200 ms, the header
     * background is cleared, the menu gets the expanded background, and the title, amount and icon
     * turn white. Otherwise the content is hidden with slideUp, and the collapsed backgrounds,
     * black title, app_color amount and black icon come back.
     */
    private fun initUI(){
        // The two animations are loaded once and shared by the handlers of all sections.
        val slideDown: Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
        val slideUp: Animation = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)
        linearMinerMenu!!.setOnClickListener {
            // Visibility is the only expanded or collapsed state for this section. Anything else
            // that hides or shows the content also changes what the next tap does. The miner
            // section starts its animation before making the content visible, while the other
            // sections set visibility first.
            if (constraintMinerContent!!.visibility == View.GONE){
                constraintMinerContent!!.startAnimation(slideDown)
                constraintMinerContent!!.visibility = View.VISIBLE
                imgMinerCollapse!!.animate().rotation(180F).duration = 200
                linearMinerHeader!!.setBackgroundResource(0)
                linearMinerMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtMinerTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                txtMinerEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                imgMinerIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
            } else{
                constraintMinerContent!!.startAnimation(slideUp)
                constraintMinerContent!!.visibility = View.GONE
                imgMinerCollapse!!.animate().rotation(0F).duration = 200
                linearMinerHeader!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_bg)
                linearMinerMenu!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_header_bg)
                txtMinerTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                txtMinerEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.app_color))
                imgMinerIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
            }
        }
        // The referrer, verifier, delegate and stake sections follow the same toggle pattern, each
        // keyed on the visibility of its own content view.
        linearReferrerMenu!!.setOnClickListener {
            if (constraintReferrerContent!!.visibility == View.GONE){
                constraintReferrerContent!!.visibility = View.VISIBLE
                imgReferrerCollapse!!.animate().rotation(180F).duration = 200
                linearReferrerHeader!!.setBackgroundResource(0)
                linearReferrerMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtReferrerTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                txtReferrerEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                imgReferrerIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                constraintReferrerContent!!.startAnimation(slideDown)
            } else{
                constraintReferrerContent!!.visibility = View.GONE
                imgReferrerCollapse!!.animate().rotation(0F).duration = 200
                linearReferrerHeader!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_bg)
                linearReferrerMenu!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_header_bg)
                txtReferrerTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                txtReferrerEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.app_color))
                imgReferrerIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                constraintReferrerContent!!.startAnimation(slideUp)
            }
        }
        linearVerifierMenu!!.setOnClickListener {
            if (constraintVerifierContent!!.visibility == View.GONE){
                constraintVerifierContent!!.visibility = View.VISIBLE
                imgVerifierCollapse!!.animate().rotation(180F).duration = 200
                linearVerifierHeader!!.setBackgroundResource(0)
                linearVerifierMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtVerifierTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                txtVerifierEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                imgVerifierIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                constraintVerifierContent!!.startAnimation(slideDown)
            } else{
                constraintVerifierContent!!.visibility = View.GONE
                imgVerifierCollapse!!.animate().rotation(0F).duration = 200
                linearVerifierHeader!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_bg)
                linearVerifierMenu!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_header_bg)
                txtVerifierTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                txtVerifierEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.app_color))
                imgVerifierIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                constraintVerifierContent!!.startAnimation(slideUp)
            }
        }
        linearDelegateMenu!!.setOnClickListener {
            if (constraintDelegateContent!!.visibility == View.GONE){
                constraintDelegateContent!!.visibility = View.VISIBLE
                imgDelegateCollapse!!.animate().rotation(180F).duration = 200
                linearDelegateHeader!!.setBackgroundResource(0)
                linearDelegateMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtDelegateTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                txtDelegateEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                imgDelegateIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                constraintDelegateContent!!.startAnimation(slideDown)
            } else{
                constraintDelegateContent!!.visibility = View.GONE
                imgDelegateCollapse!!.animate().rotation(0F).duration = 200
                linearDelegateHeader!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_bg)
                linearDelegateMenu!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_header_bg)
                txtDelegateTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                txtDelegateEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.app_color))
                imgDelegateIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                constraintDelegateContent!!.startAnimation(slideUp)
            }
        }
        linearStakeMenu!!.setOnClickListener {
            if (linearStakeContent!!.visibility == View.GONE){
                linearStakeContent!!.visibility = View.VISIBLE
                imgStakeCollapse!!.animate().rotation(180F).duration = 200
                linearStakeHeader!!.setBackgroundResource(0)
                linearStakeMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtStakeTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                txtStakeEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                imgStakeIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                linearStakeContent!!.startAnimation(slideDown)
            } else{
                linearStakeContent!!.visibility = View.GONE
                imgStakeCollapse!!.animate().rotation(0F).duration = 200
                linearStakeHeader!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_bg)
                linearStakeMenu!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_header_bg)
                txtStakeTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                txtStakeEagle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.app_color))
                imgStakeIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                linearStakeContent!!.startAnimation(slideUp)
            }
        }
        // The Google ID and liquidity sections have no amount text, so only their title and icon
        // change color.
        linearGoogleUpgradeIdMenu!!.setOnClickListener {
            if (linearGoogleUpgradeIdContent!!.visibility == View.GONE){
                linearGoogleUpgradeIdContent!!.visibility = View.VISIBLE
                imgGoogleUpgradeIdCollapse!!.animate().rotation(180F).duration = 200
                linearGoogleUpgradeIdHeader!!.setBackgroundResource(0)
                linearGoogleUpgradeIdMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtGoogleUpgradeIdTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                imgGoogleUpgradeIdIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                linearGoogleUpgradeIdContent!!.startAnimation(slideDown)
            } else{
                linearGoogleUpgradeIdContent!!.visibility = View.GONE
                imgGoogleUpgradeIdCollapse!!.animate().rotation(0F).duration = 200
                linearGoogleUpgradeIdHeader!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_bg)
                linearGoogleUpgradeIdMenu!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_header_bg)
                txtGoogleUpgradeIdTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                imgGoogleUpgradeIdIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                linearGoogleUpgradeIdContent!!.startAnimation(slideUp)
            }
        }
        linearProvideLiquidityMenu!!.setOnClickListener {
            if (linearProvideLiquidityContent!!.visibility == View.GONE){
                linearProvideLiquidityContent!!.visibility = View.VISIBLE
                imgProvideLiquidityCollapse!!.animate().rotation(180F).duration = 200
                linearProvideLiquidityHeader!!.setBackgroundResource(0)
                linearProvideLiquidityMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtProvideLiquidityTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                imgProvideLiquidityIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                linearProvideLiquidityContent!!.startAnimation(slideDown)
            } else{
                linearProvideLiquidityContent!!.visibility = View.GONE
                imgProvideLiquidityCollapse!!.animate().rotation(0F).duration = 200
                linearProvideLiquidityHeader!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_bg)
                linearProvideLiquidityMenu!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_header_bg)
                txtProvideLiquidityTitle!!.setTextColor(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                imgProvideLiquidityIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                linearProvideLiquidityContent!!.startAnimation(slideUp)
            }
        }

        // Unlike the other sections, phase one tracks its expanded state in redeemPhase1, because
        // the panel shown may be either linearRedeemContent or linearRedeemContentFalse. On expand
        // the two tag checks are complementary, so exactly one panel shows. A tag equal to the Int
        // 1 picks the content panel, and any other tag, including none or the string "1", picks
        // the false panel.
        linearRedeemMenu!!.setOnClickListener {
            if (!redeemPhase1) {
                redeemPhase1 = true
                // The menu tag marks whether redeem content is available
                if (linearRedeemMenu != null && linearRedeemMenu!!.tag == 1) {
                    linearRedeemContent!!.visibility = View.VISIBLE
                } else {
                    linearRedeemContent!!.visibility = View.GONE
                }
                if (linearRedeemMenu == null || linearRedeemMenu!!.tag != 1) {
                    linearRedeemContentFalse!!.visibility = View.VISIBLE
                } else {
                    linearRedeemContentFalse!!.visibility = View.GONE
                }
                imgRedeemCollapse!!.animate().rotation(180F).duration = 200
                linearRedeemHeader!!.setBackgroundResource(0)
                linearRedeemMenu!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtRedeemTitle!!.setTextColor(
                    ContextCompat.getColor(
                        mTotalMiningActivity!!,
                        R.color.white
                    )
                )
                txtRedeemEagle!!.setTextColor(
                    ContextCompat.getColor(
                        mTotalMiningActivity!!,
                        R.color.white
                    )
                )
                imgRedeemIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                linearRedeemContent!!.startAnimation(slideDown)
            } else {
                // Collapsing hides both panels. The next expand then re-reads the tag and can
                // switch panels if the tag changed in the meantime.
                redeemPhase1 = false
                linearRedeemContent!!.visibility = View.GONE
                linearRedeemContentFalse!!.visibility = View.GONE
                imgRedeemCollapse!!.animate().rotation(0F).duration = 200
                linearRedeemHeader!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_bg)
                linearRedeemMenu!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_header_bg)
                txtRedeemTitle!!.setTextColor(
                    ContextCompat.getColor(
                        mTotalMiningActivity!!,
                        R.color.black
                    )
                )
                txtRedeemEagle!!.setTextColor(
                    ContextCompat.getColor(
                        mTotalMiningActivity!!,
                        R.color.app_color
                    )
                )
                imgRedeemIc!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                linearRedeemContent!!.startAnimation(slideUp)
            }
        }

        // Phase two mirrors phase one with its own flag, tag and panels, so the two sections
        // expand and collapse independently.
        linearRedeemMenuPhase2!!.setOnClickListener {
            if (!redeemPhase2) {
                redeemPhase2 = true
                if (linearRedeemMenuPhase2 != null && linearRedeemMenuPhase2!!.tag == 1) {
                    linearRedeemContentPhase2!!.visibility = View.VISIBLE
                } else {
                    linearRedeemContentPhase2!!.visibility = View.GONE
                }
                if (linearRedeemMenuPhase2 == null || linearRedeemMenuPhase2!!.tag != 1) {
                    linearRedeemContentFalsePhase2!!.visibility = View.VISIBLE
                } else {
                    linearRedeemContentFalsePhase2!!.visibility = View.GONE
                }
                imgRedeemCollapsePhase2!!.animate().rotation(180F).duration = 200
                linearRedeemHeaderPhase2!!.setBackgroundResource(0)
                linearRedeemMenuPhase2!!.setBackgroundResource(R.drawable.ic_totalmining_collapse_bg1)
                txtRedeemTitlePhase2!!.setTextColor(
                    ContextCompat.getColor(
                        mTotalMiningActivity!!,
                        R.color.white
                    )
                )
                txtRedeemEaglePhase2!!.setTextColor(
                    ContextCompat.getColor(
                        mTotalMiningActivity!!,
                        R.color.white
                    )
                )
                imgRedeemIcPhase2!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.white))
                linearRedeemContentPhase2!!.startAnimation(slideDown)
            } else {
                redeemPhase2 = false
                linearRedeemContentPhase2!!.visibility = View.GONE
                linearRedeemContentFalsePhase2!!.visibility = View.GONE
                imgRedeemCollapsePhase2!!.animate().rotation(0F).duration = 200
                linearRedeemHeaderPhase2!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_bg)
                linearRedeemMenuPhase2!!.setBackgroundResource(R.drawable.ic_total_mining_collapse_header_bg)
                txtRedeemTitlePhase2!!.setTextColor(
                    ContextCompat.getColor(
                        mTotalMiningActivity!!,
                        R.color.black
                    )
                )
                txtRedeemEaglePhase2!!.setTextColor(
                    ContextCompat.getColor(
                        mTotalMiningActivity!!,
                        R.color.app_color
                    )
                )
                imgRedeemIcPhase2!!.setColorFilter(ContextCompat.getColor(mTotalMiningActivity!!, R.color.black))
                linearRedeemContentPhase2!!.startAnimation(slideUp)
            }
        }
        // These navigation buttons start their screens with plain intents and no extras.
        btnViewEarningTeam!!.setOnClickListener { startActivity(Intent(mTotalMiningActivity, EarningTeamActivity::class.java)) }
        btnStakeHistory!!.setOnClickListener { startActivity(Intent(mTotalMiningActivity, StakHistoryActivity::class.java)) }

        txtSubmit!!.setOnClickListener { startActivity(Intent(mTotalMiningActivity, GoogleUpgradeIDActivity::class.java)) }
        btnStakeMyEagle!!.setOnClickListener { showStackMyEagleAlertDialog() }
        // Sends the current redeemData, which may be null, under "redeem" and launches through
        // passRedeemData. Whatever RedeemActivity returns then replaces it for the next tap.
        clickRedeemNow!!.setOnClickListener {
            val i = Intent(mTotalMiningActivity, RedeemActivity::class.java)
            i.putExtra("redeem", redeemData as Serializable?)
            passRedeemData.launch(i)
        }
        // Phase two uses its own key and launcher, which keeps its data apart from phase one.
        clickRedeemNowPhase2!!.setOnClickListener {
            val i = Intent(mTotalMiningActivity, RedeemActivity::class.java)
            i.putExtra("redeem-phase-2", redeemDataPhase2 as Serializable?)
            passRedeemDataPhase2.launch(i)
        }
        // Any tag other than the string "ping", including a missing tag, opens the notify dialog.
        // The "ping" tag turns taps into no-ops.
        imgPing!!.setOnClickListener {
            if (imgPing!!.tag != "ping"){
                showNotifyAlertDialog()
            }
        }
        imgLiquidityQuestion!!.setOnClickListener {
            showLiquidityInfoDialog()
        }
        txtProvide!!.setOnClickListener {
            startActivity(Intent(mTotalMiningActivity, ProvideLiquidityAddressActivity::class.java))
        }

        // The about page gets its title from resources and its URL from the "roles-url"
        // preference. If usp is null, the URL extra is null.
        txtLearnMore!!.setOnClickListener {
            val activityIntent = Intent(mTotalMiningActivity, LoadAboutUsDataActivity::class.java)
            activityIntent.putExtra("actionTitle", getString(R.string.about_roles))
            activityIntent.putExtra("urlData", usp?.getString("roles-url"))
            startActivity(activityIntent)
        }
    }

    /**
     * Asks the user to confirm staking. stackMyEagleDialog is assigned after the dialog is built
     * but before show, so by the time a button can be pressed the callback can reach the dialog's
     * progress view and buttons through it. The dialog cannot be cancelled by back or outside
     * taps, so it closes only through its buttons.
     */
    private fun showStackMyEagleAlertDialog() {
        val fragmentManager = supportFragmentManager
        val alertDialogFragment = LogoutDialogFragment(
            mTotalMiningActivity,
            mTotalMiningActivity!!.getString(R.string.stack_my_eagle_msg),
            mTotalMiningActivity?.resources?.getString(R.string.wait)!!,
            mTotalMiningActivity?.resources?.getString(R.string.submit)!!
        ) { `val` ->
            if (`val` == 1) {
                // On a callback value of 1, the dialog shows its progress and disables both
                // buttons, so the request is not sent twice while pending. It then posts
                // api/add-stake-my-eagle with stake_balance fixed at "0", and the response goes to
                // responseListenerAddStackMyEagle.
                stackMyEagleDialog?.progressLogoutDialog?.visibility = View.VISIBLE
                stackMyEagleDialog?.linearDialogOk?.isEnabled = false
                stackMyEagleDialog?.txtDialogCancel?.isEnabled = false
                btnStakeMyEagle!!.isClickable = true
                val postDataParams: MutableMap<String, String> = HashMap()
                postDataParams["stake_balance"] = "0"
                EagleResetClient.cllPost(mTotalMiningActivity!!, "api/add-stake-my-eagle", postDataParams, responseListenerAddStackMyEagle)
            } else {
                // Any other callback value only makes the stake button clickable again.
                btnStakeMyEagle!!.isClickable = true
            }
        }
        stackMyEagleDialog = alertDialogFragment
        alertDialogFragment.isCancelable = false
        stackMyEagleDialog!!.show(fragmentManager, "TotalMiningActivity")
    }

    /**
     * Shows the ping confirmation, whose answer is handled by a PingDialogListener bound to this
     * activity. onPause checks for the tag "logout_dialog" before dismissing it. The isFinishing
     * guard skips showing it on an activity that is closing.
     */
    private fun showNotifyAlertDialog() {
        val fragmentManager = supportFragmentManager
        pingUserDialog = LogoutDialogFragment(
            mTotalMiningActivity,
            resources.getString(R.string.notify_alery_inactive_user_ping),
            getString(R.string.cancel),
            getString(R.string.ok),
            PingDialogListener(this)
        )
        if (!isFinishing) {
            pingUserDialog!!.isCancelable = false
            pingUserDialog!!.show(fragmentManager, "logout_dialog")
        }
    }

    /**
     * Sets running, removes any runnable currently held in timerRunnable from the handler, and
     * posts a new RunTimerRunnable to the main looper at once rather than after a delay.
     */
    private fun runTimer() {
        running = true
        if (timerRunnable != null) handler.removeCallbacks(timerRunnable!!)
        handler.post(RunTimerRunnable(this))
    }

    /**
     * Formats MainActivity.App.totalDurationInMillis as hours, minutes and seconds, converting it
     * as a count of seconds. For 3725 this gives hours = 1, minutes = 62 - 60 = 2 and seconds =
     * 3725 - 3720 = 5, so the text is " 1:02:05", because %2d pads a single-digit hour with a
     * space.
     */
    fun calculateEagle() {
        val runningTime: String = String.format("%2d:%02d:%02d",
            TimeUnit.SECONDS.toHours(MainActivity.App.totalDurationInMillis),
            TimeUnit.SECONDS.toMinutes(MainActivity.App.totalDurationInMillis) -
                    TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(MainActivity.App.totalDurationInMillis)),
            TimeUnit.SECONDS.toSeconds(MainActivity.App.totalDurationInMillis) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(MainActivity.App.totalDurationInMillis))
        )
        txtMinerSessionEnds?.text = runningTime
    }
    /**
     * Clears the ticker flag while remembering whether it was on, and stores txtValue as text
     * under "total-mining" for onResume to read back. The ping dialog is dismissed only when its
     * fragment tag is "logout_dialog", which holds once it has been shown. A dialog that was built
     * but never shown keeps a null tag and is left alone.
     */
    override fun onPause() {
        super.onPause()
        wasRunning = running
        running = false
        usp?.saveString("total-mining", "$txtValue")
        if (pingUserDialog != null && pingUserDialog!!.tag == "logout_dialog") pingUserDialog!!.dismiss()
    }

    /**
     * Restores the ticker flag and txtValue, then applies redeem values when isDataSet flags them.
     * A value of 1 means phase one, 2 means phase two, and anything else changes no redeem view.
     * The flag is reset to 0 first, so each batch of values is applied once, on the first resume
     * after it is set.
     */
    override fun onResume() {
        super.onResume()
        if (wasRunning) running = true

        txtValue = usp!!.getDouble("total-mining")

        Debug.e("TotalMiningActivity", "isDataSet--${isDataSet}")
        if (isDataSet == 1){
            isDataSet = 0
            // Amounts go through MyUtils.prettyCount before display. Stake emission is refreshed
            // by both phases.
            txtTotalRedeemed!!.text = MyUtils.prettyCount(total_redeem)
            txtRedeemEagleValue!!.text = MyUtils.prettyCount(redeemBalance)
            txtStakeEmission!!.text = MyUtils.prettyCount(stake_emission)
            txtBalanceEagle!!.text = MyUtils.prettyCount(balance)

            // Both times are parsed with the same pattern and the default time zone, so their
            // difference is the wait in milliseconds. A string that does not match the pattern
            // makes parse throw, and nothing here catches it.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val last_redeem1: Long = simpleDateFormat.parse(last_redeem)!!.time
            val utc_current_time1: Long = simpleDateFormat.parse(utc_current_time)!!.time

            // If the next redeem lies ahead, the text and countdown are shown. For example, a
            // last_redeem 90 seconds after utc_current_time gives 90000 ms, counted down in 1000
            // ms steps. Equal or earlier times show the completed layout instead.
            if(last_redeem1 > utc_current_time1) {
                llRedeemText!!.visibility = View.VISIBLE
                llRedeemTimer!!.visibility = View.VISIBLE
                llRedeemTimerComplete!!.visibility = View.GONE

                val days = findViewById<CustomTextView>(R.id.txtDaysRedeem)
                val hours = findViewById<CustomTextView>(R.id.txtHoursRedeem)
                val minutes = findViewById<CustomTextView>(R.id.txtMinutesRedeem)
                val seconds = findViewById<CustomTextView>(R.id.txtSecondsRedeem)
                // Any earlier countdown is cancelled first, so two timers never write into the
                // same four views.
                redeemTimer?.cancel()
                val timer = TotalMiningRedeemTimer(last_redeem1 - utc_current_time1, 1000, days, hours, minutes, seconds,this)
                redeemTimer = timer
                timer.start()
            } else {
                llRedeemText!!.visibility = View.GONE
                llRedeemTimer!!.visibility = View.GONE
                llRedeemTimerComplete!!.visibility = View.VISIBLE
            }
        } else if (isDataSet == 2) {
            isDataSet = 0
            txtTotalRedeemedPhase2!!.text = MyUtils.prettyCount(total_redeem_phase2)
            txtRedeemEagleValuePhase2!!.text = MyUtils.prettyCount(redeemBalancePhase2)
            txtStakeEmission!!.text = MyUtils.prettyCount(stake_emission)
            txtBalanceEaglePhase2!!.text = MyUtils.prettyCount(balancePhase2)

            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val last_redeem_phase21: Long = simpleDateFormat.parse(last_redeem_phase2)!!.time
            val utc_current_time_phase21: Long = simpleDateFormat.parse(utc_current_time_phase2)!!.time

            if(last_redeem_phase21 > utc_current_time_phase21) {
                llRedeemTextPhase2!!.visibility = View.VISIBLE
                llRedeemTimerPhase2!!.visibility = View.VISIBLE
                llRedeemTimerCompletePhase2!!.visibility = View.GONE

                val days = findViewById<CustomTextView>(R.id.txtDaysRedeemPhase2)
                val hours = findViewById<CustomTextView>(R.id.txtHoursRedeemPhase2)
                val minutes = findViewById<CustomTextView>(R.id.txtMinutesRedeemPhase2)
                val seconds = findViewById<CustomTextView>(R.id.txtSecondsRedeemPhase2)
                redeemTimerPhase2?.cancel()
                val timer = TotalMiningRedeemPhase2Timer(last_redeem_phase21 - utc_current_time_phase21, 1000, days, hours, minutes, seconds,this)
                redeemTimerPhase2 = timer
                timer.start()
            } else {
                llRedeemTextPhase2!!.visibility = View.GONE
                llRedeemTimerPhase2!!.visibility = View.GONE
                llRedeemTimerCompletePhase2!!.visibility = View.VISIBLE
            }

        }
    }


    /**
     * Cancels both countdowns, drops their references, and removes timerRunnable from the
     * main-thread handler, so no pending tick runs after the activity is destroyed.
     */
    public override fun onDestroy() {
        super.onDestroy()
        wasRunning = false
        redeemTimer?.cancel()
        redeemTimer = null
        redeemTimerPhase2?.cancel()
        redeemTimerPhase2 = null
        if (timerRunnable != null) {
            handler.removeCallbacks(timerRunnable!!)
        }
    }

    /**
     * Shows the liquidity explanation with an OK button handled by LiquidityInfoDialogListener. It
     * is built with mContext, the application context, rather than the activity. It shares the
     * "logout_dialog" tag with the ping dialog, but onPause only checks pingUserDialog, so this
     * dialog is not dismissed there.
     */
    private fun showLiquidityInfoDialog() {
        rejectionDialogFragment = RejectionDialogFragment(mContext, mTotalMiningActivity!!.getString(R.string.liquidity_info), mTotalMiningActivity!!.getString(R.string.liquidity_info_text), mContext?.resources?.getString(R.string.ok)!!, LiquidityInfoDialogListener(this))
        if (!isFinishing) {
            rejectionDialogFragment!!.isCancelable = false
            rejectionDialogFragment!!.show(supportFragmentManager, "logout_dialog")
        }
    }

    /**
     * Spans the whole video_steps_to_withdraw_eagle text, from 0 to its length, with a
     * VideoStepsSpan bound to this activity, so a tap anywhere on the text reaches the span.
     */
    private fun customTextView(view: CustomTextView) {
        val spanText = SpannableStringBuilder(getString(R.string.video_steps_to_withdraw_eagle))
        spanText.setSpan(VideoStepsSpan(this), 0, spanText.length, 0)
        view.setMovementMethod(LinkMovementMethod.getInstance())
        view.setText(spanText, TextView.BufferType.SPANNABLE)
    }
}
