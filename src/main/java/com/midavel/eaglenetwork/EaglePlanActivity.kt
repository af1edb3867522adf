/*
 * Lets the user pick a higher plan and pay for it, either through Google Play Billing or through a
 * payment method that the server settles alone. onCreate requests the plan list from
 * "api/eagle-plan"; the response handler marks the current plan, builds the adapter and fills a
 * two-entry payment drop-down, and the chosen entry's id ends up in txtSpinnerTitle's tag. Plan
 * taps come back through getPlanPosition. The upgrade button then picks a path from that tag: "2"
 * connects the billing client, queries the product and launches the purchase flow, whose outcome
 * arrives in purchaseUpdateListener, while any other method goes straight to callPaymentSuccess.
 * callPaymentSuccess posts to "api/purchase-plan" and, for Play purchases, acknowledges and
 * consumes the purchase before closing with RESULT_OK.
 */
package com.midavel.eaglenetwork

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.midavel.eaglenetwork.adapters.EaglePlansAdapter
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.helper.UserSharePreferences
import com.midavel.eaglenetwork.model.EaglePlansResponse1
import com.midavel.eaglenetwork.model.PlanItem
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.loopeer.shadow.ShadowView

private const val TAG = "EaglePlanActivity"

class EaglePlanActivity : AppCompatActivity(), EaglePlansAdapter.EaglePlanEvent {

    /**
     * Self-reference assigned in onCreate and null until then; it serves as the context for
     * toasts, dialogs and network calls.
     */
    var mEaglePlanActivity: EaglePlanActivity? = null

    private var mRecyclerEaglePlans: RecyclerView? = null
    private var mImgBack: ImageView? = null
    private var mSpinnerShadowView: ShadowView? = null
    private var mLinearSpinnerPayment: LinearLayout? = null
    private var mLinearSpinnerItem: LinearLayout? = null
    private var mImgSpinnerCollapse: ImageView? = null
    private var txtSpinnerItem1: TextView? = null
    private var txtSpinnerItem2: TextView? = null
    var txtSpinnerTitle: TextView? = null
    private var mBtnUpgradePlan: RelativeLayout? = null
    private var mNestedScrollView: NestedScrollView? = null
    private var mProgressEaglePlans: ProgressBar? = null
    /**
     * Overlay shown while an upgrade is in progress; every use of it is null-checked.
     */
    internal var mProgressPostPurchasePlan: LinearLayout? = null
    private var mProgressDialog: Dialog? = null
    private var processLoader: ProgressBar? = null

    /**
     * Replaced as a whole by the plan-load response; selectedPosition, PURCHASED_PLAN_POS and the
     * isChecked flags all index into it.
     */
    var mEaglePlansList = ArrayList<PlanItem>()
    private var mEaglePlansAdapter: EaglePlansAdapter? = null

    /**
     * Index of the plan the user picked. It starts equal to PURCHASED_PLAN_POS after loading, and
     * the upgrade button will not proceed while the two are equal.
     */
    var selectedPosition: Int = 0

    /**
     * Assigned at the end of onCreate; the logEvent calls that use it sit in listeners and
     * callbacks that run after a user action.
     */
    lateinit var mFirebaseAnalytics: FirebaseAnalytics
    private var billingClient: BillingClient? = null

    private var selectedPlanID = 1
    /**
     * Index of the plan the server reports as current; getPlanPosition uses it as the floor for
     * its downgrade check.
     */
    private var PURCHASED_PLAN_POS: Int = 0
    var usp: UserSharePreferences? = null


    /**
     * Handles the "api/eagle-plan" response: errors are routed by flag, and success rebuilds the
     * list, the adapter and the payment drop-down.
     */
    private val responseListenerEaglePlans = object : EagleResponseHelper(mEaglePlanActivity) {
        override fun onError(flag: Int, errorMsg: String) {
            // Flags -1, 8 and 5 get no toast here. Flag 8 signs the user out and restarts at the
            // splash screen, 5 shows the app-close dialog, and -1 is only logged. Any other flag
            // shows the server message as a toast.
            if (flag == -1 || flag == 8 || flag == 5) {
                // Unauthorized token
                if (flag == 8) {
                    // Navigation happens only when clearUserData returns true; otherwise the user
                    // stays on this screen.
                    if (usp != null && usp!!.clearUserData()) {
                        MyUtils.showToast(this@EaglePlanActivity, "Unauthorized Token", Toast.LENGTH_SHORT)
                        val intent = Intent(this@EaglePlanActivity, SplashScreenActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        startActivity(intent)
                        // finishAffinity also closes the activities below this one in the task, so
                        // pressing back cannot return here.
                        finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(mEaglePlanActivity!!, errorMsg)
                }
            } else {
                MyUtils.showToast(mEaglePlanActivity, errorMsg, Toast.LENGTH_SHORT)
            }

            Debug.e("EaglePlanActivity", errorMsg)
        }

        override fun onSuccess(response: String) {
            mNestedScrollView!!.visibility = View.VISIBLE
            mProgressEaglePlans!!.visibility = View.GONE

            val plansResponse = Gson().fromJson(response, EaglePlansResponse1::class.java)
            // Gson builds List fields as ArrayList, which the cast relies on; a null plan list
            // makes !! throw.
            mEaglePlansList = plansResponse.data!!.plan as ArrayList<PlanItem>

            // Finds the index of the plan whose id equals current_plan_id: ids [1, 2, 3] with
            // current 2 give pos 1. The response must contain the current plan, because with no
            // match pos reaches the list size and the indexing below throws.
            var pos = 0
            for (planItem in mEaglePlansList) {
                if (planItem.id == plansResponse.data.current_plan_id!!) {
                    break
                }
                pos++
            }
            mEaglePlansList[pos].isChecked = 1

            // The selection starts on the owned plan, so the upgrade button treats an untouched
            // screen as "no change".
            PURCHASED_PLAN_POS = pos
            selectedPosition = pos

            mRecyclerEaglePlans!!.layoutManager = LinearLayoutManager(this@EaglePlanActivity)
            mEaglePlansAdapter = EaglePlansAdapter(mEaglePlanActivity!!, mEaglePlansList, PURCHASED_PLAN_POS)
            mRecyclerEaglePlans!!.adapter = mEaglePlansAdapter

            // upgradeMethodCount also decides whether closeSpinnerItems can open the drop-down.
            for (pm in plansResponse.data.paymentMethod!!) {
                upgradeMethodCount++
            }

            // payment
            if (upgradeMethodCount == 0 || plansResponse.data.paymentMethod!!.isEmpty()) {
                mLinearSpinnerPayment!!.visibility = View.GONE
                mBtnUpgradePlan!!.visibility = View.GONE
            } else {
                // Only the first two methods are offered, so with three methods the third is never
                // shown. Each entry keeps its method id in its tag; a tap copies that tag to
                // txtSpinnerTitle, and callPaymentSuccess sends it as payment_method. An empty
                // first name hides that entry.
                if (plansResponse.data.paymentMethod!![0]!!.name != "") {
                    txtSpinnerItem1!!.visibility = View.VISIBLE
                    txtSpinnerItem1!!.text = plansResponse.data.paymentMethod!![0]!!.name
                    txtSpinnerItem1!!.tag = plansResponse.data.paymentMethod!![0]!!.id
                } else {
                    txtSpinnerItem1!!.visibility = View.GONE
                }

                if (plansResponse.data.paymentMethod!!.size > 1) {
                    txtSpinnerItem2!!.visibility = View.VISIBLE
                    txtSpinnerItem2!!.text = plansResponse.data.paymentMethod!![1]!!.name
                    txtSpinnerItem2!!.tag = plansResponse.data.paymentMethod!![1]!!.id
                } else {
                    txtSpinnerItem2!!.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Registered on the billing client in onCreate and called after launchBillingFlow. An OK
     * result with a purchase list shows the blocking dialog and reports each purchase to the
     * server. Any other outcome, such as a cancel or an OK with no list, logs an analytics event,
     * toasts a non-empty debug message and re-enables the controls.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        Debug.v("EaglePlanActivity", "billingResult responseCode : " + billingResult.responseCode)

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            showPaymentProcessDialog()

            for (purchase in purchases) {
                callPaymentSuccess(purchase)
            }
        } else {
            val bundle = Bundle()
            // Kotlin string concatenation turns a null user name into the text "null".
            bundle.putString("username", "" + if (usp != null) usp!!.getString("user_name") else null)
            bundle.putString("purchasePlanApiPayType", "" + (txtSpinnerTitle!!.text as String))
            bundle.putString("purchaseStatus", "" + billingResult.responseCode)
            bundle.putString("purchaseDebugMessage", billingResult.debugMessage)
            bundle.putString("deviceType", "Android")
            mFirebaseAnalytics.logEvent("product_purchase_error", bundle)

            if (billingResult.debugMessage != "") {
                MyUtils.showToast(mEaglePlanActivity, billingResult.debugMessage, Toast.LENGTH_SHORT)
            }
            if (mProgressPostPurchasePlan != null) {
                mProgressPostPurchasePlan!!.visibility = View.GONE
            }
            // Undoes the lock set by the upgrade button, so the user can try again.
            mBtnUpgradePlan!!.isEnabled = true
            mEaglePlansAdapter!!.setClickable(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_eagle_plan)
        mEaglePlanActivity = this@EaglePlanActivity
        // The views must be found before the dialog setup, the plan request and the listeners
        // dereference them with !!.
        initView()
        loadPaymentProcessDialog(mEaglePlanActivity!!)


        loadEaglePlans()
        // The client is built here but not connected: startConnectionBillingClient connects it
        // when the user starts a Play purchase, and onDestroy ends the connection.
        billingClient = BillingClient.newBuilder(this@EaglePlanActivity).enablePendingPurchases().setListener(this.purchaseUpdateListener).build()

        //Load Firebase
        mFirebaseAnalytics = Firebase.analytics
    }

    private fun initView() {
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
        processLoader!!.visibility = View.GONE

        usp = UserSharePreferences(applicationContext.getSharedPreferences("myPrf", Context.MODE_PRIVATE))


        mImgBack!!.setOnClickListener { onBackPressed() }
    }

    /**
     * Number of payment methods counted by the plan-load handler; while it is zero the drop-down
     * cannot open.
     */
    private var upgradeMethodCount = 0

    /**
     * Hides the content behind a progress bar until the plan list arrives and sends the request
     * with no parameters. It then wires the drop-down and the upgrade button.
     */
    private fun loadEaglePlans() {
        mNestedScrollView!!.visibility = View.GONE
        mProgressEaglePlans!!.visibility = View.VISIBLE

        val param = HashMap<String, String>()
        EagleResetClient.cllPost(mEaglePlanActivity!!, "api/eagle-plan", param, responseListenerEaglePlans)


        // closeSpinnerItems toggles the list, so tapping the header opens it when closed and
        // closes it when open.
        mLinearSpinnerPayment!!.setOnClickListener { closeSpinnerItems() }

        // Copies the entry's name and method id to the title. The tag chooses the payment path and
        // is sent as payment_method, and the adapter is redrawn after the change.
        txtSpinnerItem1!!.setOnClickListener {
            txtSpinnerTitle!!.text = txtSpinnerItem1!!.text.toString()
            txtSpinnerTitle!!.tag = txtSpinnerItem1!!.tag.toString()
            closeSpinnerItems()
            mEaglePlansAdapter!!.notifyDataSetChanged()
        }

        txtSpinnerItem2!!.setOnClickListener {
            txtSpinnerTitle!!.text = txtSpinnerItem2!!.text.toString()
            txtSpinnerTitle!!.tag = txtSpinnerItem2!!.tag.toString()
            closeSpinnerItems()
            mEaglePlansAdapter!!.notifyDataSetChanged()
        }

        // Checks run in this order: plan unchanged, then no payment method chosen, then Play
        // Billing for method "2", else the server-only path. With three plans and the owned plan
        // at index 2, an unchanged selection gives the highest-plan toast.
        mBtnUpgradePlan!!.setOnClickListener {
            if (selectedPosition == PURCHASED_PLAN_POS) {
                if (PURCHASED_PLAN_POS == mEaglePlansList.size - 1) {
                    MyUtils.showToast(mEaglePlanActivity, resources.getString(R.string.toast_already_select_highest_plan), Toast.LENGTH_SHORT)
                } else {
                    MyUtils.showToast(mEaglePlanActivity, resources.getString(R.string.toast_already_select_plan), Toast.LENGTH_SHORT)
                }
            } else if (txtSpinnerTitle!!.text.toString().contains(resources.getString(R.string.select_payment))) {
                MyUtils.showToast(mEaglePlanActivity, resources.getString(R.string.toast_select_payment_method), Toast.LENGTH_SHORT)
            } else if (txtSpinnerTitle!!.tag == "2") {

                if (mProgressPostPurchasePlan != null) {
                    mProgressPostPurchasePlan!!.visibility = View.VISIBLE
                }
                // Locks the button and the plan rows so a second tap cannot start another
                // purchase; purchaseUpdateListener unlocks them on failure.
                mBtnUpgradePlan!!.isEnabled = false
                mEaglePlansAdapter!!.setClickable(false)
                startConnectionBillingClient()

                val bundle = Bundle()
                bundle.putString("username", "" + if (usp != null) usp!!.getString("user_name") else null)
                bundle.putString("purchasePlanApiPayType", "" + (txtSpinnerTitle!!.text as String))
                bundle.putString("deviceType", "Android")
                mFirebaseAnalytics.logEvent("product_purchase_btn_click", bundle)
            } else {
                if (mProgressPostPurchasePlan != null) {
                    mProgressPostPurchasePlan!!.visibility = View.VISIBLE
                }
                mBtnUpgradePlan!!.isEnabled = false
                mEaglePlansAdapter!!.setClickable(false)
                // No Play purchase exists on this path, so the server request carries only plan_id
                // and payment_method.
                callPaymentSuccess(null)
            }
        }
    }

    /**
     * Opens the payment list only when it is hidden and at least one method exists, rotating the
     * arrow to 180 degrees over 200 ms. Otherwise it hides the list and rotates the arrow back to
     * 0.
     */
    private fun closeSpinnerItems() {
        if (mSpinnerShadowView!!.visibility == View.GONE && upgradeMethodCount != 0) {
            mSpinnerShadowView!!.visibility = View.VISIBLE
            mImgSpinnerCollapse!!.animate().rotation(180f).duration = 200

            // Posted so the scroll runs after the newly shown list has been laid out, which brings
            // the list into view.
            mNestedScrollView!!.post { mNestedScrollView!!.fullScroll(View.FOCUS_DOWN) }
        } else {
            mSpinnerShadowView!!.visibility = View.GONE
            mImgSpinnerCollapse!!.animate().rotation(0f).duration = 200
        }
    }

    /**
     * Releases the billing service connection if a client was built.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (billingClient != null) {
            billingClient!!.endConnection()
        }
    }

    /**
     * Connects again on each Play purchase attempt. Products are queried only when setup reports
     * OK; a disconnect is only logged.
     */
    private fun startConnectionBillingClient() {
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                //it's  available, but you still need to make queries, launch purchase flows,
                // and do other work with the BillingClient
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Debug.v("EaglePlanActivity", "Setup Billing Done")
                    queryAvailableProducts()
                    Debug.v("EaglePlanActivity", "onBillingSetupFinished()")
                }
            }

            override fun onBillingServiceDisconnected() {
                //disconnected. Make a connection call to startConnection() to start billing operations again later.
                Debug.v("EaglePlanActivity", "onBillingServiceDisconnected()")
            }
        })
    }

    /**
     * Requests details for one in-app product, the selected plan's android_subscription_id; a null
     * or empty id means nothing is queried. With OK and at least one result, the overlay hides and
     * the purchase flow starts with the first result.
     */
    private fun queryAvailableProducts() {
        if (mEaglePlansList[selectedPosition].android_subscription_id != null && mEaglePlansList[selectedPosition].android_subscription_id != "") {

            val skuList = ArrayList<String>()
            skuList.add(mEaglePlansList[selectedPosition].android_subscription_id!!)

            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

            billingClient?.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null && skuDetailsList.isNotEmpty()) {
                        if (mProgressPostPurchasePlan != null) {
                            mProgressPostPurchasePlan!!.visibility = View.GONE
                        }

                        Debug.v("EaglePlanActivity", "skuDetailsList : " + skuDetailsList[0].sku)
                        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList[0])

                        // When a stored user name exists, it is attached to the flow as both the
                        // profile identifier and the account identifier.
                        if (usp != null) {
                            val strUserName = usp!!.getString("user_name")
                            if (strUserName != null) {
                                flowParams.setObfuscatedProfileId(strUserName)
                                flowParams.setObfuscatedAccountId(strUserName)
                            }
                        }

                        // The outcome of the flow is delivered to purchaseUpdateListener, not
                        // through this return value.
                        val result = billingClient?.launchBillingFlow(this@EaglePlanActivity, flowParams.build())
                        result?.responseCode


                        val bundle = Bundle()
                        bundle.putString("username", "" + if (usp != null) usp!!.getString("user_name") else null)
                        bundle.putString("purchasePlanApiPayType", "" + (txtSpinnerTitle!!.text as String))
                        bundle.putString("deviceType", "Android")
                        mFirebaseAnalytics.logEvent("product_purchase_flow_start", bundle)
                    }
                }
            }
        }
    }

    /**
     * Reports an upgrade to the server and adds the purchase token when a Play purchase is given.
     * With isChecked flags [0, 1, 0] the loop gives pos 1, and that plan's id becomes plan_id.
     */
    private fun callPaymentSuccess(purchase: Purchase?) {
        // first checked plan, or the first plan when none is checked
        var pos = 0
        var i = 0

        for (planItem in mEaglePlansList) {
            if (planItem.isChecked == 1) {
                pos = i
                break
            }
            i++
        }

        val hashMap = HashMap<String, String>()
        hashMap["plan_id"] = mEaglePlansList[pos].id!!.toString()
        // The drop-down title's tag carries the chosen payment method id.
        hashMap["payment_method"] = txtSpinnerTitle!!.tag.toString()

        if (purchase != null) {
            Debug.d("EaglePlanActivity", "PaymentSuccess Token = $purchase")
            hashMap["purchaseToken"] = purchase.purchaseToken
        }

        EagleResetClient.cllPost(mEaglePlanActivity!!, "api/purchase-plan", hashMap, object : EagleResponseHelper(mEaglePlanActivity) {
            // Routes flags the same way as the plan-load handler and adds FLAG_ACTIVITY_NEW_TASK
            // to the restart. It then hides the overlay, closes the dialog and logs the failure.
            override fun onError(flag: Int, errorMsg: String) {
                if (flag == -1 || flag == 8 || flag == 5) {
                    if (flag == 8) {
                        if (usp != null && usp!!.clearUserData()) {
                            MyUtils.showToast(mEaglePlanActivity, errorMsg, Toast.LENGTH_SHORT)
                            val intent = Intent(this@EaglePlanActivity, SplashScreenActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            finishAffinity()
                        }
                    } else if (flag == 5) {
                        MyUtils.showAppCloseDialog(mEaglePlanActivity!!, errorMsg)
                    }
                } else {
                    MyUtils.showToast(mEaglePlanActivity, errorMsg, Toast.LENGTH_SHORT)
                }

                Debug.e("EaglePlanActivity", errorMsg)

                if (mProgressPostPurchasePlan != null) {
                    mProgressPostPurchasePlan!!.visibility = View.GONE
                }

                dismissPaymentProcessDialog()

                val bundle = Bundle()
                bundle.putString("username", "" + if (usp != null) usp!!.getString("user_name") else null)
                bundle.putString("purchasePlanApiPayType", "" + (txtSpinnerTitle!!.text as String))
                bundle.putString("purchasePlanApiFlag", "" + flag)
                bundle.putString("purchasePlanApiMessage", errorMsg)
                mFirebaseAnalytics.logEvent("product_purchase_API_error", bundle)
            }

            // Shows the server message and saves the selected plan's rate and name to preferences.
            // A Play purchase then goes through acknowledgment and consumption, which decide when
            // to close the screen; without one the screen closes with RESULT_OK at once.
            override fun onSuccess(response: String) {
                val purchasePlanResponse = Gson().fromJson(response, ResponseModel.PurchasePlanResponse::class.java)
                MyUtils.showToast(mEaglePlanActivity, purchasePlanResponse.msg, Toast.LENGTH_SHORT)

                if (usp != null) usp!!.saveFloat("mining-plan-rate", mEaglePlansList[selectedPosition].earningRate!!.toFloat())
                if (usp != null) usp!!.saveString("mining-plan", mEaglePlansList[selectedPosition].name)

                val bundle = Bundle()
                bundle.putString("username", "" + if (usp != null) usp!!.getString("user_name") else null)
                bundle.putString("purchasePlanApiPayType", "" + (txtSpinnerTitle!!.text as String))
                bundle.putString("purchasePlanApiFlag", "" + purchasePlanResponse.flag)
                bundle.putString("purchasePlanApiMessage", purchasePlanResponse.msg)
                mFirebaseAnalytics.logEvent("product_purchase_API_success", bundle)

                if (purchase != null) {
                    handleAcknowledgePurchase(purchase, purchasePlanResponse.flag, purchasePlanResponse.msg)
                } else {
                    dismissPaymentProcessDialog()
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        })
    }

    /**
     * Consumes the purchase token, which lets an in-app product be bought again. The listener logs
     * the full outcome, closes the dialog, and finishes with RESULT_OK only when the server flag
     * was 1; other flags leave the screen open.
     */
    private fun handleConsumedPurchases(token: String, flag: Int, msg: String) {
        val consumedResponseListener = ConsumeResponseListener { responseCode, s ->
            Debug.v("EaglePlanActivity", "Purchase Token : $token")
            Debug.v("EaglePlanActivity", "response code: " + responseCode.responseCode)
            Debug.v("EaglePlanActivity", "debugMessage : " + responseCode.debugMessage)

            val bundle = Bundle()
            bundle.putString("username", "" + if (usp != null) usp!!.getString("user_name") else null)
            bundle.putString("purchasePlanApiPayType", "" + (txtSpinnerTitle!!.text as String))
            bundle.putString("purchasePlanApiFlag", "" + flag)
            bundle.putString("purchasePlanApiMessage", msg)
            bundle.putString("purchaseToken", token)
            bundle.putString("purchaseStatus", "" + responseCode.responseCode)
            bundle.putString("purchaseDebugMessage", responseCode.debugMessage)
            bundle.putString("fromDashboard", "No")
            bundle.putString("deviceType", "Android")
            mFirebaseAnalytics.logEvent("product_purchase", bundle)

            this@EaglePlanActivity.dismissPaymentProcessDialog()
            if (flag == 1) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(token).build()
        billingClient?.consumeAsync(consumeParams, consumedResponseListener)
    }

    /**
     * A PURCHASED purchase that is not yet acknowledged is acknowledged first, then consumed
     * inside the acknowledgment callback whatever its result code; an already acknowledged one is
     * consumed directly. Any other state, such as PENDING, closes the dialog, shows an error
     * dialog that ends the screen, and logs the state.
     */
    fun handleAcknowledgePurchase(purchase: Purchase, flag: Int, msg: String) {
        Debug.v("EaglePlanActivity", "handlePurchase : $purchase")

        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged) {
                val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()

                billingClient?.acknowledgePurchase(params, AcknowledgePurchaseResponseListener { billingResult ->
                    handleConsumedPurchases(purchase.purchaseToken, flag, msg)
                    val responseCode = billingResult.responseCode
                    val debugMessage = billingResult.debugMessage!!

                    Debug.v("EaglePlanActivity", "response code: $responseCode")
                    Debug.v("EaglePlanActivity", "debugMessage : $debugMessage")
                    Debug.v("EaglePlanActivity", "Purchase Token : " + purchase.purchaseToken)
                })
            } else {
                handleConsumedPurchases(purchase.purchaseToken, flag, msg)
            }
        } else {
            this@EaglePlanActivity.dismissPaymentProcessDialog()
            showErrorDialog(mEaglePlanActivity!!, resources.getString(R.string.purchase_error))

            val bundle = Bundle()
            bundle.putString("username", "" + if (usp != null) usp!!.getString("user_name") else null)
            bundle.putString("purchasePlanApiPayType", "" + (txtSpinnerTitle!!.text as String))
            bundle.putString("purchasePlanApiFlag", "" + flag)
            bundle.putString("purchasePlanApiMessage", msg)
            bundle.putString("purchaseStatus", "" + purchase.purchaseState)
            bundle.putString("fromDashboard", "No")
            bundle.putString("deviceType", "Android")
            mFirebaseAnalytics.logEvent("product_purchase_ack", bundle)
        }
    }

    /**
     * Called by the adapter when a plan row is tapped. selectedPosition and selectedPlanID take
     * the tapped index before the downgrade check, so they hold it even when the tap is rejected;
     * in that case the checked flags stay unchanged.
     */
    override fun getPlanPosition(position: Int) {
        selectedPosition = position
        selectedPlanID = mEaglePlansList[selectedPosition].id!!

        // Plan values are compared as numbers. With values "0", "9.99" and "19.99" and the owned
        // plan at index 1, tapping index 0 compares 0.0 with 9.99 and is rejected. A value that
        // does not parse throws NumberFormatException.
        if (mEaglePlansList[position].value!!.toDouble() < mEaglePlansList[PURCHASED_PLAN_POS].value!!.toDouble()) {
            MyUtils.showToast(mEaglePlanActivity, mEaglePlanActivity!!.getString(R.string.toast_you_cannot_degrade_current_plan), Toast.LENGTH_SHORT)
            return
        }

        // Leaves exactly one plan checked, the one callPaymentSuccess will send.
        for (i in mEaglePlansList.indices) {
            mEaglePlansList[i].isChecked = 0
        }
        mEaglePlansList[position].isChecked = 1

        mEaglePlansAdapter!!.notifyDataSetChanged()
    }

    /**
     * Builds the payment dialog once: full screen, with a transparent background, and not
     * cancelable by back or outside taps, so the user must wait for the server.
     */
    private fun loadPaymentProcessDialog(mContext: Context) {
        mProgressDialog = Dialog(mContext)
        mProgressDialog?.let {
            mProgressDialog?.setContentView(R.layout.dialog_playment_process_loader)
        }
        mProgressDialog?.let {
            mProgressDialog?.setCancelable(false)
        }
        mProgressDialog?.let {
            mProgressDialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        mProgressDialog?.let {
            mProgressDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Skips showing once the activity is finishing, because its window can then no longer host a
     * dialog.
     */
    private fun showPaymentProcessDialog() {
        if (!isFinishing) {
            mProgressDialog?.let {
                mProgressDialog?.show()
            }
        }
    }

    /**
     * Dismisses only a dialog that is showing, so each of the failure and finish paths can call
     * it.
     */
    fun dismissPaymentProcessDialog() {
        mProgressDialog?.takeIf { mProgressDialog?.isShowing!! }?.apply {
            mProgressDialog?.let {
                mProgressDialog?.dismiss()
            }
        }
    }

    /**
     * Blocking alert whose only button closes this screen.
     */
    private fun showErrorDialog(context: Activity, strMessage: String) {
        val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
        builder.setTitle("Alert")
        builder.setMessage(strMessage)
                .setCancelable(false)
                .setPositiveButton("Ok") { dialog, id ->
                    finish()
                }
        builder.show()
    }

}
