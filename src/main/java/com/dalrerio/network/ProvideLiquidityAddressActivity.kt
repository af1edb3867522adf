/*
 * Shows the user's liquidity submission and lets them send a smart chain address. On creation the
 * activity hides the entry row and submit button, then fetches the current record through
 * EagleResetClient.callGet. The GetLiquidity callback reads liquidity_status and decides which of
 * the entry row, submit button and record panel are visible. Submitting posts the typed address,
 * and the AddLiquidity callback hides the small progress bar and runs the fetch again so the
 * panels follow the server's new status. The rejection note saved by a fetch is what the rejection
 * dialog later shows.
 */
package com.dalrerio.network

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.GetLiquidityResponse
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.dalrerio.network.ui.RejectionDialogFragment
import com.google.gson.Gson

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

/**
 * Holds the views and one piece of fetched state, strRejected; the two inner callback classes
 * update the views, so they must stay inner to reach these fields.
 */
class ProvideLiquidityAddressActivity : AppCompatActivity() {

    private lateinit var mBtnProvideLiquidity: RelativeLayout
    private lateinit var mImgBack : ImageView
    /**
     * Holds this activity for calls that need an Activity rather than a plain Context, such as
     * cllPost and hideKeyboard.
     */
    private lateinit var mProvideLiquidityAddressActivity: ProvideLiquidityAddressActivity
    private lateinit var mContext: Context
    private lateinit var processLiquidity : ProgressBar
    private lateinit var lyOrderNumber : LinearLayout
    private lateinit var etOderNumber : CustomEditText
    private lateinit var processLiquidityMain: ProgressBar
    private lateinit var lyLiquidityData: LinearLayout
    private lateinit var txtLiquidityId: CustomTextView
    private lateinit var txtLink: CustomTextView
    private lateinit var txtStatus: CustomTextView
    private lateinit var imgRejectedDoc : ImageView
    private lateinit var txtDateTime: CustomTextView

    /**
     * Kept as a field so the dialog's own button callback can reach the instance and dismiss it.
     */
    private lateinit var rejectionDialogFragment: RejectionDialogFragment
    /**
     * Filled from liquidity_notes when a fetch returns status 3, and read when the rejection icon
     * is tapped.
     */
    private var strRejected: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_provide_liquidity_address)

        mProvideLiquidityAddressActivity = this
        mContext = this
        // initView must run first, because every lateinit view below throws
        // UninitializedPropertyAccessException if it is read before it is bound.
        initView()
        // The entry row and button stay hidden until GetLiquidity decides whether a submission is
        // allowed; it shows them only for status 0 or 3.
        processLiquidity.visibility = View.GONE
        lyOrderNumber.visibility = View.GONE
        mBtnProvideLiquidity.visibility = View.GONE
        customTextView(txtLink)
        getLiquidityApiCall()

        // The field starts empty, so the button starts dimmed and disabled; the text watcher below
        // changes this as the user types.
        mBtnProvideLiquidity.alpha = 0.7F
        mBtnProvideLiquidity.isEnabled = false
        if (etOderNumber != null) {
            etOderNumber.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Any non-empty text, even a single space, enables the button at full opacity, and
                // clearing the field dims and disables it again.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.toString().isEmpty()) {
                        mBtnProvideLiquidity.alpha = 0.7F
                        mBtnProvideLiquidity.isEnabled = false
                    } else {
                        mBtnProvideLiquidity.alpha = 1F
                        mBtnProvideLiquidity.isEnabled = true
                    }
                }
            })
        }
            mBtnProvideLiquidity.setOnClickListener {
                if(validation()){
                    val hashMap = HashMap<String, String>()
                    // The progress bar is shown and the button disabled before the post, so
                    // repeated taps cannot send duplicates; AddLiquidity re-enables it from either
                    // callback.
                    processLiquidity.visibility = View.VISIBLE
                    mBtnProvideLiquidity.isEnabled = false
                    // The address is sent under the key liquidity_address exactly as typed,
                    // without trimming.
                    hashMap["liquidity_address"] = etOderNumber.text.toString()
                    EagleResetClient.cllPost(mProvideLiquidityAddressActivity, "api/add-liquidity", hashMap, AddLiquidity(mContext))
                }
            }

        imgRejectedDoc.setOnClickListener {
            showRejectionAlertDialog(strRejected)
        }
    }

    /**
     * Builds the liquidity_link text, a space and the click_here text, and makes only the
     * click_here part clickable. The span starts at the total length minus the click_here length;
     * for example, with a 10-character link text and a 10-character click_here, the total is 21
     * and the span covers 11 to 21.
     */
    private fun customTextView(textView: CustomTextView) {
        val spanTxt = SpannableStringBuilder(
            getString(R.string.liquidity_link)
        )
        spanTxt.append(" ")
        spanTxt.append(getString(R.string.click_here))
        spanTxt.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://dex.egonswap.io/#/add/0x55d398326f99059fF775485246999027B3197955/0x2630decf35abb509777601af3f8476e76d11bbac"))
                startActivity(intent)

            }
        }, spanTxt.length - getString(R.string.click_here).length, spanTxt.length, 0)
        // Without LinkMovementMethod, taps on the TextView never reach the ClickableSpan's
        // onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spanTxt, TextView.BufferType.SPANNABLE)
    }


    private fun initView() {
        mImgBack = findViewById(R.id.imgBack)
        mBtnProvideLiquidity = findViewById(R.id.btnProvideLiquidity)
        processLiquidity = findViewById(R.id.processLiquidity)
        lyOrderNumber = findViewById(R.id.lyOrderNumber)
        etOderNumber = findViewById(R.id.etOderNumber)
        processLiquidityMain = findViewById(R.id.processLiquidityMain)
        lyLiquidityData = findViewById(R.id.lyLiquidityData)
        txtLiquidityId = findViewById(R.id.txtLiquidityId)
        txtLink = findViewById(R.id.txtLink)
        txtStatus = findViewById(R.id.txtStatus)
        imgRejectedDoc = findViewById(R.id.imgRejectedDoc)
        txtDateTime = findViewById(R.id.txtDateTime)
        // The record panel starts hidden; GetLiquidity shows it for statuses 1, 2 and 3.
        lyLiquidityData.visibility = View.GONE

        mImgBack.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Called once from onCreate and again after each successful submit, so the screen is refreshed
     * from the server rather than changed locally.
     */
    private fun getLiquidityApiCall() {
        if (processLiquidityMain != null){
            processLiquidityMain.visibility = View.VISIBLE
        }
        EagleResetClient.callGet(mContext, "api/get-liquidity", GetLiquidity(mContext))
    }

    /**
     * Builds a new dialog on each tap. The callback dismisses it only when it receives 1.
     */
    private fun showRejectionAlertDialog( strMsg: String) {
        rejectionDialogFragment  = RejectionDialogFragment(
                mContext,
                getString(R.string.rejection_note),
                strMsg,
                resources.getString(R.string.ok)
        ) { it ->
            if (it == 1) {
                rejectionDialogFragment.dismiss()
            }

        }
        // Not cancelable, so back presses and outside taps do not close it; it closes through the
        // button callback.
        rejectionDialogFragment.isCancelable = false
        rejectionDialogFragment.show(supportFragmentManager, "logout_dialog")

    }


    inner class GetLiquidity(context: Context) : EagleResponseHelper(context) {
        override fun onError(flag_: Int, errorMsg: String) {
            // Flag 13 opens the force-download dialog, and any other flag shows a short toast;
            // either way the main progress bar is hidden.
            if(flag_ == 13){
                MyUtils.showForceDownloadDialog(mContext, errorMsg)
            }else{
                MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
            }
            processLiquidityMain.visibility = View.GONE
        }

        override fun onSuccess(response: String) {
            val gson= Gson()
            // Gson maps the raw JSON string onto GetLiquidityResponse; the status checks below
            // compare its liquidity_status field.
            val getResponse = gson.fromJson(response, GetLiquidityResponse::class.java)
            // status 0: nothing submitted yet, 2: pending, 1: approved, 3: rejected
            if (getResponse.liquidity_status != null && getResponse.liquidity_status == 0){
                // With nothing submitted, only the entry row and button are shown, and the record
                // panel is hidden.
                lyOrderNumber.visibility = View.VISIBLE
                mBtnProvideLiquidity.visibility = View.VISIBLE
                lyLiquidityData.visibility = View.GONE
            }else{
                // The fraction and trailing 'Z' are left unparsed, so the time is read in the
                // zone stored under "mining-time-zone".
                val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                sdf.timeZone = (TimeZone.getTimeZone(MainActivity.App.usp?.getString("mining-time-zone")))
                // Stays null if parsing fails, and then the date text keeps whatever it showed
                // before.
                var timeStamp: Date? = null
                try {
                    timeStamp = sdf.parse(getResponse.data!!.created_at)
                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                if (timeStamp != null) {
                    // Reformats as month abbreviation, day, year, a slash and 12-hour time with
                    // AM/PM. This new formatter uses the device's default zone, so the time is
                    // converted from the stored zone.
                    val dateString: String = SimpleDateFormat("MMM dd yyyy / hh:mm a", Locale.getDefault()).format(timeStamp)
                    txtDateTime.text = dateString
                }

                // Addresses longer than 5 characters are shortened to the first 5, five dots and
                // the last 3. For example, a 12-character "abcdefghijkl" becomes "abcde.....jkl",
                // and a 6-character "abcdef" becomes "abcde.....def", where the head and tail
                // overlap.
                if (getResponse.data!!.liquidity_address!!.length > 5){
                    txtLiquidityId.text = getResponse.data!!.liquidity_address!!.substring(0, 5) + "....." + getResponse.data!!.liquidity_address!!.substring(getResponse.data!!.liquidity_address!!.length - 3, getResponse.data!!.liquidity_address!!.length)
                }else{
                    txtLiquidityId.text = getResponse.data!!.liquidity_address

                }
                // Pending hides the entry row and button so no new address can be sent, shows the
                // record with a yellow badge, and hides the rejection icon.
                if (getResponse.liquidity_status != null && getResponse.liquidity_status == 2){
                    lyOrderNumber.visibility = View.GONE
                    mBtnProvideLiquidity.visibility = View.GONE
                    lyLiquidityData.visibility = View.VISIBLE
                    imgRejectedDoc.visibility = View.GONE
                    txtStatus.text = getString(R.string.pending)
                    txtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorlightYellow))
                    txtStatus.setBackgroundResource(R.drawable.bg_pending)
                    imgRejectedDoc.visibility = View.GONE

                }else if(getResponse.liquidity_status != null && getResponse.liquidity_status == 1){
                    // Approved uses the same layout as pending but with a green badge and
                    // background.
                    lyOrderNumber.visibility = View.GONE
                    mBtnProvideLiquidity.visibility = View.GONE
                    lyLiquidityData.visibility = View.VISIBLE
                    imgRejectedDoc.visibility = View.GONE
                    txtStatus.text = getString(R.string.approve)
                    txtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen))
                    txtStatus.setBackgroundResource(R.drawable.bg_approve)
                    imgRejectedDoc.visibility = View.GONE

                }else if(getResponse.liquidity_status != null && getResponse.liquidity_status == 3) {
                    // Rejected shows both the record and the entry row, so the user can send a new
                    // address while seeing the old one. It also shows the rejection icon and
                    // stores the note that the icon's dialog displays.
                    lyOrderNumber.visibility = View.VISIBLE
                    mBtnProvideLiquidity.visibility = View.VISIBLE
                    lyLiquidityData.visibility = View.VISIBLE
                    imgRejectedDoc.visibility = View.VISIBLE
                    txtStatus.text = getString(R.string.rejected)
                    txtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed))
                    txtStatus.setBackgroundResource(R.drawable.bg_rejected)
                    imgRejectedDoc.visibility = View.VISIBLE
                    strRejected = getResponse.data!!.liquidity_notes!!
                }
            }
            // Runs after every status. A status other than 0 to 3 still fills the date and
            // address, but no visibility branch matches, so the panels keep their previous state.
            if (processLiquidityMain != null){
                processLiquidityMain.visibility = View.GONE
            }


        }


    }

    /**
     * Shows an alert and returns false only for empty text; whitespace-only text passes.
     */
    private fun validation(): Boolean {
        when {
            etOderNumber.text.toString().isEmpty() -> {
                MyUtils.showAlertDialog(
                    mContext, getString(R.string.enter_smart_chain_address))
                return false
            }
        }
        return true
    }

    /**
     * Handles the result of the add-liquidity post started by the submit button.
     */
    inner class AddLiquidity(context: Context) : EagleResponseHelper(context) {

        override fun onSuccess(response: String) {
            processLiquidity.visibility = View.GONE
            // Re-enables the button from the field's current text, matching the rule the text
            // watcher applies.
            mBtnProvideLiquidity.isEnabled = etOderNumber.text.toString().isNotEmpty()
            MyUtils.hideKeyboard(mProvideLiquidityAddressActivity)
            // Fetches again so the status badge and panel visibility follow whatever the server
            // now reports for the new submission.
            getLiquidityApiCall()
        }

        override fun onError(flag_: Int, errorMsg: String) {
            if(flag_ == 13){
                MyUtils.showForceDownloadDialog(mContext, errorMsg)
            }else{
                MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
            }
            // On failure no refetch happens, so the screen stays as it was; only the progress bar
            // and button state are restored.
            processLiquidity.visibility = View.GONE
            mBtnProvideLiquidity.isEnabled = etOderNumber.text.toString().isNotEmpty()
        }

        }


}
