/*
 * Shows the plans fetched from the server, lets the user pick a plan and a payment method, and
 * records the purchase on the server, sometimes after a Google Play billing purchase. onCreate
 * builds the views, the payment progress dialog and the billing client, then posts to
 * api/eagle-plan. EaglePlansResponseHelper fills mEaglePlansList, the adapter and the default
 * payment title through this activity's public fields. Pressing upgrade with payment tag "2"
 * connects billing, queries the chosen plan's product and launches the purchase flow, and
 * purchaseUpdateListener then calls callPaymentSuccess for each purchase. Any other tag calls
 * callPaymentSuccess with no purchase, and PaymentSuccessResponseHelper then either acknowledges
 * and consumes the purchase through handleAcknowledgePurchase or finishes with RESULT_OK.
 */
package com.dalrerio.network

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.dalrerio.network.adapters.EaglePlansAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.PlanItem
import com.dalrerio.network.networking.EagleResetClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.loopeer.shadow.ShadowView

/**
 * Implements EaglePlanEvent so the adapter can report taps through getPlanPosition. The response
 * helpers read and write many of the fields below directly, which is why most of them are not
 * private.
 */
class EaglePlanActivity : AppCompatActivity(), EaglePlansAdapter.EaglePlanEvent {
    /**
     * Index of the plan whose id matches current_plan_id from the server, or 0 when none matches.
     * EaglePlansResponseHelper sets it and passes it to the adapter.
     */
    var PURCHASED_PLAN_POS = 0
    /**
     * Written in getPlanPosition with the tapped plan's id. The initial 1 stays until the first
     * tap.
     */
    private var selectedPlanID = 1
    /**
     * Index into mEaglePlansList that queryAvailableProducts reads for the product id and
     * PaymentSuccessResponseHelper reads for the saved rate and name. EaglePlansResponseHelper
     * sets it to the purchased plan position when plans load, and each tap updates it.
     */
    var selectedPosition = 0
    private lateinit var mImgBack: ImageView
    lateinit var mNestedScrollView: NestedScrollView
    lateinit var mRecyclerEaglePlans: RecyclerView
    lateinit var mProgressEaglePlans: ProgressBar
    /**
     * EaglePlansResponseHelper.onSuccess replaces this list as a whole. It stays empty until that
     * response arrives.
     */
    var mEaglePlansList = ArrayList<PlanItem>()
    private lateinit var mSpinnerShadowView: ShadowView
    private lateinit var mImgSpinnerCollapse: ImageView
    private lateinit var processLoader: ProgressBar

    private var mLinearSpinnerItem: LinearLayout? = null
    private lateinit var txtSpinnerItem1: TextView
    private lateinit var txtSpinnerItem2: TextView
    /**
     * Holds the chosen payment method. Its text is the name shown and logged, and its tag is the
     * method id sent as payment_method and compared with "2" to choose the billing path.
     */
    lateinit var txtSpinnerTitle: TextView
    lateinit var mLinearSpinnerPayment: LinearLayout
    lateinit var mBtnUpgradePlan: RelativeLayout
    /**
     * Inline loader shown while a purchase is being prepared. Product query results, billing
     * errors and server errors hide it again.
     */
    var mProgressPostPurchasePlan: LinearLayout? = null
    lateinit var mEaglePlansAdapter: EaglePlansAdapter
    lateinit var mEaglePlanActivity: EaglePlanActivity
    /**
     * Preferences wrapper created in initView. It is read for user_name and written with the plan
     * rate and name after a successful purchase.
     */
    var usp: UserSharePreferences? = null
    var txtNoPlanAvailable: TextView? = null
    /**
     * Number of payment methods counted from the plans response. While it is 0, closeSpinnerItems
     * never opens the dropdown.
     */
    var upgradeMethodCount = 0

    private var billingClient: BillingClient? = null
    /**
     * Created along with the activity, with the activity itself as its UI target and null for the
     * base helper's argument. It handles only the api/eagle-plan response.
     */
    private val responseListenerEaglePlans: EaglePlansResponseHelper = EaglePlansResponseHelper(this@EaglePlanActivity, null)
    /**
     * Full-screen, non-cancelable dialog built once in onCreate and shown while the server records
     * a billing purchase.
     */
    private var mProgressDialog: Dialog? = null
    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * initView must run first because loadEaglePlans registers listeners on the views it finds.
     * The billing client is only built here; it connects later, on the upgrade click.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eagle_plan)
        mEaglePlanActivity = this
        initView()
        loadPaymentProcessDialog(mEaglePlanActivity)
        loadEaglePlans()

        // purchaseUpdateListener receives the outcome of every launchBillingFlow call made from
        // queryAvailableProducts.
        billingClient = BillingClient.newBuilder(this).setListener(purchaseUpdateListener).enablePendingPurchases().build()

        // Assigned after the listeners are set. Those listeners and the billing callbacks that use
        // it only run later, from user taps or async results.
        mFirebaseAnalytics = Firebase.analytics
    }

    private fun initView() {
        txtNoPlanAvailable = findViewById(R.id.txt_no_plan_available)
        mRecyclerEaglePlans = findViewById(R.id.recyclerEaglePlans)
        mImgBack = findViewById(R.id.imgBack)

        mSpinnerShadowView = findViewById(R.id.spinnerShadowView)
        mLinearSpinnerPayment = findViewById(R.id.linearSpinnerPayment)
        mLinearSpinnerItem = findViewById(R.id.linearSpinnerItem)
        mImgSpinnerCollapse = findViewById(R.id.imgSpinnerCollapse)
        txtSpinnerItem1 = findViewById(R.id.txtSpinnerItem1)
        txtSpinnerItem2 = findViewById(R.id.txtSpinnerItem2)
        txtSpinnerTitle = findViewById(R.id.txtSpinnerTitle)
        mBtnUpgradePlan = findViewById(R.id.btnUpgradePlan)
        mNestedScrollView = findViewById(R.id.nestedScrollView)
        mProgressEaglePlans = findViewById(R.id.progressEaglePlans)
        processLoader = findViewById(R.id.processLoader)
        mProgressPostPurchasePlan = findViewById(R.id.progressPostPurchasePlan)
        processLoader.visibility = View.GONE
        usp = UserSharePreferences(applicationContext.getSharedPreferences("myPrf", Context.MODE_PRIVATE))
        mImgBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Hides the content behind a progress bar, which EaglePlansResponseHelper swaps back. It posts
     * an empty parameter map, then wires the dropdown items and the upgrade button.
     */
    private fun loadEaglePlans() {
        mNestedScrollView.visibility = View.GONE
        mProgressEaglePlans.visibility = View.VISIBLE
        val params = HashMap<String, String>()
        EagleResetClient.cllPost(mEaglePlanActivity, "api/eagle-plan", params, responseListenerEaglePlans)
        mLinearSpinnerPayment.setOnClickListener { closeSpinnerItems() }
        // Choosing an item copies its text and tag into the title, so the title always reflects
        // the selection. It then closes the dropdown and redraws the plan rows.
        txtSpinnerItem1.setOnClickListener {
            txtSpinnerTitle.text = txtSpinnerItem1.text.toString()
            txtSpinnerTitle.tag = txtSpinnerItem1.tag.toString()
            closeSpinnerItems()
            mEaglePlansAdapter.notifyDataSetChanged()
        }
        txtSpinnerItem2.setOnClickListener {
            txtSpinnerTitle.text = txtSpinnerItem2.text.toString()
            txtSpinnerTitle.tag = txtSpinnerItem2.tag.toString()
            closeSpinnerItems()
            mEaglePlansAdapter.notifyDataSetChanged()
        }
        // A title that still contains the select_payment string means no method was chosen, so
        // only a toast is shown.
        mBtnUpgradePlan.setOnClickListener {
            if (!txtSpinnerTitle.text.toString().contains(resources.getString(R.string.select_payment))) {
                // Tag "2" is the only method that goes through the billing library, and the server
                // is called only after the purchase listener fires. Every other tag posts the plan
                // straight to api/purchase-plan with no purchase token.
                if (txtSpinnerTitle.tag == "2") {
                    mProgressPostPurchasePlan?.visibility = View.VISIBLE
                    startConnectionBillingClient()

                    val params = Bundle()
                    params.putString("username", usp?.getString("user_name").toString())
                    params.putString("purchasePlanApiPayType", (txtSpinnerTitle.text as String?).toString())
                    params.putString("deviceType", "Android")
                    mFirebaseAnalytics.logEvent("product_purchase_btn_click", params)
                } else {
                    mProgressPostPurchasePlan?.visibility = View.VISIBLE
                    callPaymentSuccess(null)
                }
            } else {
                MyUtils.showToast(mEaglePlanActivity, resources.getString(R.string.toast_select_payment_method), Toast.LENGTH_SHORT)
            }
        }
    }

    /**
     * Toggles the payment dropdown. With upgradeMethodCount at 0, a hidden list stays hidden.
     * Otherwise a hidden list opens, the arrow turns to 180 degrees and the scroll view moves to
     * the bottom so the items can be seen. An open list always closes, with the arrow back at 0.
     */
    private fun closeSpinnerItems() {
        if (mSpinnerShadowView.visibility == View.GONE && upgradeMethodCount == 0) {
            mSpinnerShadowView.visibility = View.GONE
            mImgSpinnerCollapse.animate().rotation(0f).duration = 200
        } else if (mSpinnerShadowView.visibility == View.GONE) {
            mSpinnerShadowView.visibility = View.VISIBLE
            mImgSpinnerCollapse.animate().rotation(180f).duration = 200
            // Posted so the scroll runs after the newly visible list has been laid out.
            mNestedScrollView.post { mNestedScrollView.fullScroll(View.FOCUS_DOWN) }
        } else {
            mSpinnerShadowView.visibility = View.GONE
            mImgSpinnerCollapse.animate().rotation(0f).duration = 200
        }
    }

    /**
     * billingClient is built in onCreate, so endConnection is reached here even when
     * startConnection was never called.
     */
    override fun onDestroy() {
        super.onDestroy()
        billingClient?.endConnection()
    }

    /**
     * Starts a billing connection on each upgrade tap. Only an OK setup result goes on to
     * queryAvailableProducts.
     */
    private fun startConnectionBillingClient() {
        // Establish connection to billing client
        // start setup. This is asynchronous and the specified listener will be called
        // once setup completes.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The billing client is ready.
                    Debug.v("EaglePlanActivity", "Setup Billing Done")
                    // Query the selected plan's product details
                    queryAvailableProducts()
                    Debug.v("EaglePlanActivity", "onBillingSetupFinished()")

                }
            }

            // The disconnect is only logged. The next upgrade tap calls startConnection again.
            override fun onBillingServiceDisconnected() {
                Debug.v("EaglePlanActivity", "onBillingServiceDisconnected()")
            }
        })

    }

    /**
     * Reads the product id of the plan at selectedPosition; a null or empty id only hides both
     * loaders. Otherwise it queries that single id as an in-app product. On the UI thread, it
     * launches the purchase flow with the first returned details, or shows a toast when the query
     * is not OK or returns nothing.
     */
    private fun queryAvailableProducts() {
        if (mEaglePlansList.get(selectedPosition).android_subscription_id != null) {
            if (mEaglePlansList.get(selectedPosition).android_subscription_id != "") {
                val skuList = ArrayList<String>()
                val subscriptionId = mEaglePlansList.get(selectedPosition).android_subscription_id
                skuList.add(subscriptionId!!)
                val params = SkuDetailsParams.newBuilder()
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
                // View changes are wrapped in runOnUiThread so they run on the main thread
                // whatever thread delivers the callback.
                billingClient?.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                    runOnUiThread {
                        // Process the result
                        mProgressPostPurchasePlan?.visibility = View.GONE
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            if (!skuDetailsList.isNullOrEmpty()) {
                                Debug.v("EaglePlanActivity", "skuDetailsList : ${skuDetailsList.get(0).sku}")
                                val flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                // The stored user_name, when present, is attached as both the
                                // profile and the account identifier of the flow.
                                val obfuscatedId = usp?.getString("user_name")
                                obfuscatedId?.let {
                                    flowParams.setObfuscatedProfileId(it)
                                    flowParams.setObfuscatedAccountId(it)
                                }
                                // The purchase outcome itself arrives later in
                                // purchaseUpdateListener, not in this return value.
                                val responseCode1 = billingClient?.launchBillingFlow(this, flowParams.build())
                                        ?.responseCode

                                val bundle = Bundle()
                                bundle.putString("username", usp?.getString("user_name").toString())
                                bundle.putString("purchasePlanApiPayType", (txtSpinnerTitle.text as String?).toString())
                                bundle.putString("deviceType", "Android")
                                mFirebaseAnalytics.logEvent("product_purchase_flow_start", bundle)
                            } else {
                                Debug.v("EaglePlanActivity", "skuDetailsList : null")
                                MyUtils.showToast(mEaglePlanActivity, "This plan is not activated, Please select other plan purchase.", Toast.LENGTH_SHORT)
                            }
                        } else {
                            Debug.v("EaglePlanActivity", "skuDetailsList : null")
                            MyUtils.showToast(mEaglePlanActivity, "This plan is not activated, Please select other plan purchase.", Toast.LENGTH_SHORT)
                        }
                    }
                }
            } else {
                processLoader.visibility = View.GONE
                mProgressPostPurchasePlan?.visibility = View.GONE
            }

        } else {
            processLoader.visibility = View.GONE
            mProgressPostPurchasePlan?.visibility = View.GONE
        }
    }

    /**
     * Posts the plan id and payment method to api/purchase-plan. The plan index is taken from the
     * first row whose isChecked is 1, falling back to 0, rather than from the selectedPosition
     * field. A billing purchase also adds its purchaseToken, and the reply goes to a new
     * PaymentSuccessResponseHelper that holds that purchase.
     */
    private fun callPaymentSuccess(purchase: Purchase?) {
        var selectedPosition = 0

        for ((index, value) in mEaglePlansList.withIndex()) {
            if (value.isChecked == 1) {
                selectedPosition = index
                break
            }
        }

        val params = HashMap<String, String>()
        // id!! throws if the chosen plan has no id.
        params["plan_id"] = mEaglePlansList[selectedPosition].id!!.toString()
        params["payment_method"] = txtSpinnerTitle.tag.toString()
        if (purchase != null) {
            Debug.d("EaglePlanActivity", "PaymentSuccess Token = $purchase")
            params["purchaseToken"] = purchase.purchaseToken
        }
        EagleResetClient.cllPost(mEaglePlanActivity, "api/purchase-plan", params, PaymentSuccessResponseHelper(this@EaglePlanActivity, purchase, mEaglePlanActivity))
    }

    /**
     * Consumes the purchase token, then logs the server flag and message together with the consume
     * result, and dismisses the progress dialog. It returns RESULT_OK and finishes only when the
     * server flag is 1; any other flag leaves the activity open.
     */
    private fun handleConsumedPurchases(purchaseToken: String, flag: Int, msg: String) {
        // Pass the purchaseToken.
        billingClient?.consumeAsync(ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build()) { billingResult: BillingResult, _: String ->
            Debug.v("EaglePlanActivity", "Purchase Token : $purchaseToken")
            Debug.v("EaglePlanActivity", "response code: ${billingResult.responseCode}")
            Debug.v("EaglePlanActivity", "debugMessage : ${billingResult.debugMessage}")

            val bundle = Bundle()
            bundle.putString("username", usp?.getString("user_name").toString())
            bundle.putString("purchasePlanApiPayType", (txtSpinnerTitle.text as String?).toString())
            bundle.putString("purchasePlanApiFlag", flag.toString())
            bundle.putString("purchasePlanApiMessage", msg)
            bundle.putString("purchaseToken", purchaseToken)
            bundle.putString("purchaseStatus", billingResult.responseCode.toString())
            bundle.putString("purchaseDebugMessage", billingResult.debugMessage)
            bundle.putString("fromDashboard", "No")
            bundle.putString("deviceType", "Android")

            mFirebaseAnalytics.logEvent("product_purchase", bundle)

            dismissPaymentProcessDialog()

            if (flag == 1) {
                this.setResult(RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Called by PaymentSuccessResponseHelper after the server accepts a billing purchase. A
     * PURCHASED purchase is acknowledged first if it is not yet acknowledged, and is then consumed
     * in both cases. Any other state dismisses the dialog, shows an error dialog whose Ok button
     * finishes the activity, and logs the state.
     */
    fun handleAcknowledgePurchase(purchase: Purchase, flag: Int, msg: String) {
        Debug.v("EaglePlanActivity", "handlePurchase : $purchase")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

            if (!purchase.isAcknowledged) {
                val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.purchaseToken)
                                .build()
                // handleConsumedPurchases runs whatever result code the acknowledge call returns.
                billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    handleConsumedPurchases(purchase.purchaseToken, flag, msg)
                    Debug.v("EaglePlanActivity", "response code: ${billingResult.responseCode}")
                    Debug.v("EaglePlanActivity", "debugMessage : ${billingResult.debugMessage}")
                    Debug.v("EaglePlanActivity", "Purchase Token : ${purchase.purchaseToken}")
                }
            } else {
                handleConsumedPurchases(purchase.purchaseToken, flag, msg)
            }
        } else {
            dismissPaymentProcessDialog()
            showErrorDialog(mEaglePlanActivity, resources.getString(R.string.purchase_error))

            val bundle = Bundle()
            bundle.putString("username", usp?.getString("user_name").toString())
            bundle.putString("purchasePlanApiPayType", (txtSpinnerTitle.text as String?).toString())
            bundle.putString("purchasePlanApiFlag", flag.toString())
            bundle.putString("purchasePlanApiMessage", msg)
            bundle.putString("purchaseStatus", purchase.purchaseState.toString())
            bundle.putString("fromDashboard", "No")
            bundle.putString("deviceType", "Android")

            mFirebaseAnalytics.logEvent("product_purchase_ack", bundle)
        }
    }

    /**
     * The adapter calls this on a tap. It records the index and id, clears isChecked on every row
     * and sets it on the tapped one. Exactly one row stays checked, which callPaymentSuccess
     * relies on to find the plan.
     */
    override fun getPlanPosition(position: Int) {
        this.selectedPosition = position
        selectedPlanID = mEaglePlansList.get(position).id!!
        for (i in 0 until mEaglePlansList.size) {
            mEaglePlansList.get(i).isChecked = 0
        }
        mEaglePlansList.get(position).isChecked = 1
        mEaglePlansAdapter.notifyDataSetChanged()
    }

    /**
     * On OK with a purchase list, it shows the blocking dialog and posts each purchase to the
     * server separately. Any other result, including a user cancel or OK with null purchases, logs
     * an error event and toasts a non-empty debug message. It also re-enables the upgrade button
     * and adapter taps.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        Debug.v("EaglePlanActivity", "billingResult responseCode : ${billingResult.responseCode}")

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            showPaymentProcessDialog()
            purchases.forEach {
                callPaymentSuccess(it)
            }
        } else {
            val bundle = Bundle()
            bundle.putString("username", usp?.getString("user_name").toString())
            bundle.putString("purchasePlanApiPayType", (txtSpinnerTitle.text as String?).toString())
            bundle.putString("purchaseStatus", billingResult.responseCode.toString())
            bundle.putString("purchaseDebugMessage", billingResult.debugMessage)
            bundle.putString("deviceType", "Android")

            mFirebaseAnalytics.logEvent("product_purchase_error", bundle)

            if (billingResult.debugMessage != "") {
                MyUtils.showToast(mEaglePlanActivity, "${billingResult.debugMessage}", Toast.LENGTH_SHORT)
            }
            mProgressPostPurchasePlan?.visibility = View.GONE
            mBtnUpgradePlan.isEnabled = true
            mEaglePlansAdapter.isClickable = true
        }
    }

    /**
     * Built once so that showPaymentProcessDialog and dismissPaymentProcessDialog reuse the same
     * instance. The match-parent layout and transparent background make it cover the whole screen.
     */
    private fun loadPaymentProcessDialog(mContext: Context) {
        mProgressDialog = Dialog(mContext)
        mProgressDialog?.setContentView(R.layout.dialog_playment_process_loader)
        mProgressDialog?.setCancelable(false)
        mProgressDialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        mProgressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Skipped while the activity is finishing, so no window is shown for an activity that is going
     * away.
     */
    private fun showPaymentProcessDialog() {
        if (!isFinishing) {
            mProgressDialog?.show()
        }
    }

    /**
     * Does nothing when the dialog is not showing, so the several success and error paths can all
     * call it.
     */
    fun dismissPaymentProcessDialog() {
        if (mProgressDialog != null && mProgressDialog?.isShowing!!) {
            mProgressDialog?.dismiss()
        }
    }

    /**
     * The dialog is non-cancelable; its only exit is Ok, which finishes the activity.
     */
    private fun showErrorDialog(context: Activity, strMessage: String) {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setTitle("Alert")
        builder.setMessage(strMessage)
        builder.setCancelable(false)
        builder.setPositiveButton("Ok") { _, _ ->
            finish()
        }
        builder.show()
    }
}
