/*
 * A screen for redeeming tokens. The user enters an address and submits it; the screen also shows
 * redeem figures taken from the shared redeemData and can fetch wallet details into a dialog.
 * onAttach keeps the context and builds the preference wrapper. onViewCreated binds every view and
 * then calls onActivityCreated, which wires the click handlers and fills in the texts. onStart and
 * onStop switch isRedeemFragment and the wallet animation loop on and off. A redeem tap goes
 * through validation and then posts to an endpoint picked by redeemPhase; RedeemEagle applies the
 * reply to the package-level balances, the labels and redeemData.
 */
package com.dalrerio.network.ui.redeem

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.R
import com.dalrerio.network.isDataSet
import com.dalrerio.network.balance
import com.dalrerio.network.balancePhase2
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.last_redeem
import com.dalrerio.network.last_redeem_phase2
import com.dalrerio.network.model.AddRedeemResponse
import com.dalrerio.network.model.WalletModel
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.dalrerio.network.redeemBalance
import com.dalrerio.network.redeemBalancePhase2
import com.dalrerio.network.stake_emission
import com.dalrerio.network.total_redeem
import com.dalrerio.network.total_redeem_phase2
import com.dalrerio.network.ui.WalletDialogFragment
import com.dalrerio.network.utc_current_time
import com.dalrerio.network.utc_current_time_phase2
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import java.util.HashMap

class RedeemRequestFragment : Fragment() {
    private var btnRedeem: RelativeLayout? = null
    private var btnCancel: CustomTextView? = null
    private var viewYoutube: CustomTextView? = null
    private var clickWithdrawEagle: CustomTextView? = null
    private var clickCompleteSteps: CustomTextView? = null
    private var clickShowPage: CustomTextView? = null
    private var clickEgonV1: CustomTextView? = null
    private var clickEgonV2: CustomTextView? = null
    private var etAddress: CustomEditText? = null
    private var processRedeem: ProgressBar? = null
    private var llRedeemText: LinearLayout? = null
    private var txtBalance: CustomTextView? = null
    private var txtEagleRedeem: CustomTextView? = null
    private var txtRedeemRate: CustomTextView? = null
    private var txtBalanceEagle: CustomTextView? = null
    private var txtAvailableRedeem: CustomTextView? = null
    private var txtRedeemPhaseTitle: CustomTextView? = null
    private var imgBackRedeem: ImageView? = null
    private var imgAnimWallet: ImageView? = null
    private var clickGetWalletRedeem: CardView? = null
    private var mContext: Context? = null
    /**
     * Set in onAttach, so reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var usp: UserSharePreferences
    private var animZoomOut: Animation? = null

    /*
     * repeating up-down animation on the wallet image
     */

    private val handler = Handler(Looper.myLooper()!!)
    /**
     * Re-posts itself every 1600 ms so the animation restarts in a loop. onStart queues the first
     * run with no delay, and onStop removes every pending run.
     */
    private val runnable = object : Runnable {
        override fun run() {
            // Not null on the first run, because onViewCreated binds it before onStart queues the
            // runnable.
            imgAnimWallet!!.startAnimation(animZoomOut)
            handler.postDelayed(this, 1600)
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_redeem_request, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnRedeem = view.findViewById(R.id.btnRedeem)
        btnCancel = view.findViewById(R.id.btnCancel)
        viewYoutube = view.findViewById(R.id.viewYoutube)
        clickWithdrawEagle = view.findViewById(R.id.clickWithdrawEagle)
        clickCompleteSteps = view.findViewById(R.id.clickCompleteSteps)
        clickShowPage = view.findViewById(R.id.clickShowPage)
        clickEgonV1 = view.findViewById(R.id.clickEgonV1)
        clickEgonV2 = view.findViewById(R.id.clickEgonV2)
        etAddress = view.findViewById(R.id.etAddress)
        processRedeem = view.findViewById(R.id.processRedeem)
        llRedeemText = view.findViewById(R.id.llRedeemText)
        txtBalance = view.findViewById(R.id.txtBalance)
        txtEagleRedeem = view.findViewById(R.id.txtEagleRedeem)
        txtRedeemRate = view.findViewById(R.id.txtRedeemRate)
        txtBalanceEagle = view.findViewById(R.id.txtBalanceEagle)
        txtAvailableRedeem = view.findViewById(R.id.txt_available_redeem)
        txtRedeemPhaseTitle = view.findViewById(R.id.txt_redeem_phase_title)
        // Looked up in the host activity's hierarchy, not in this fragment's layout, so it is null
        // if the activity layout has no such view.
        imgBackRedeem = requireActivity().findViewById(R.id.imgBackRedeem)
        imgAnimWallet = view.findViewById(R.id.imgAnimWallet)
        clickGetWalletRedeem = view.findViewById(R.id.clickGetWalletRedeem)
        animZoomOut = AnimationUtils.loadAnimation(requireContext(), R.anim.up_down)
        // Called only after every view is bound, because onActivityCreated dereferences them with
        // !!.
        onActivityCreated()
    }

    override fun onStart() {
        super.onStart()
        // The wallet success handler checks this flag, so a reply that arrives after onStop opens
        // no dialog.
        isRedeemFragment = true
        handler.postDelayed(runnable, 0)
    }

    override fun onStop() {
        super.onStop()
        isRedeemFragment = false
        handler.removeCallbacks(runnable)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Opens the private preference file named "myPrf" and wraps it for typed access.
        val sp = context.getSharedPreferences("myPrf", Context.MODE_PRIVATE)
        usp = UserSharePreferences(sp)
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared here so the wallet success handler can tell it has been detached and return
        // early.
        mContext = null
    }

    /**
     * Precondition: redeemData and its egon_conversion_rate must be set before this runs, or the
     * !! below throws a NullPointerException.
     */
    fun onActivityCreated() {
        processRedeem!!.visibility = View.GONE
        btnRedeem!!.isEnabled = true
        btnRedeem!!.alpha = 1.0f
        btnRedeem!!.setOnClickListener { v: View? ->
            if (validation()) {
                // Hide Keyboard
                requireActivity().let { MyUtils.hideKeyboard(it) }
                // The progress bar stays visible until RedeemEagle hides it in onError or
                // onSuccess.
                processRedeem!!.visibility = View.VISIBLE
                val map: MutableMap<String, String> = HashMap()
                map["address"] = etAddress!!.text.toString()
                map["amount"] = ""
                // Only redeemPhase == 1 picks the first endpoint; any other value, such as 2 or 0,
                // posts to the phase 2 endpoint.
                val url = if (redeemPhase == 1) "api/redeem-eagle" else "api/redeem-eagle_phase2"
                // RedeemEagle is an inner class, so its callbacks can update this fragment's views
                // and the shared balances.
                EagleResetClient.cllPost(mContext!!, url, map, RedeemEagle(mContext!!))
            }
        }
        
        llRedeemText!!.visibility = View.GONE
        txtRedeemPhaseTitle?.setText(getString(R.string.redeem_phase_2_title_text))

        etAddress?.hint = getString(R.string.address_hint)
        
        txtAvailableRedeem?.text = getString(R.string.available_token_to_redeem)
        
        // Both this label and txtBalanceEagle show redeem_egon; txtEagleRedeem shows redeem_eagle.
        txtBalance!!.text =
            ("${getString(R.string.redeem_partner_token)}${MyUtils.prettyCount(redeemData?.redeem_egon)}")
        txtEagleRedeem!!.text = MyUtils.prettyCount(redeemData?.redeem_eagle)
        txtRedeemRate!!.text = getString(R.string.redeem_rate, redeemData?.egon_conversion_rate!!)
        txtBalanceEagle!!.text = MyUtils.prettyCount(redeemData?.redeem_egon)
        // Each call turns the whole label into one link that opens its URL with an ACTION_VIEW
        // intent.
        customTextView(
                viewYoutube!!,
                "https://www.youtube.com/watch?v=OdRroa4F1i4",
                R.string.view_on_youtube
        )
        customTextView(
                clickShowPage!!,
                "https://tokeninfo.example/news/how-to-see-your-token",
                R.string.how_to_see_your_token
        )
        customTextView(
            clickEgonV1!!,
            "https://www.youtube.com/watch?v=pf5Nud998WI",
            R.string.txt_egon_v1
        )
        customTextView(
                clickCompleteSteps!!,
                "https://tokeninfo.example/news/step-by-step-videos",
                R.string.complete_list_on_video_steps
        )
        customTextView(
            clickWithdrawEagle!!,
            "https://youtu.be/E_lPM4CZi1o",
            R.string.how_to_withdraw_eagle_video
        )

        btnCancel!!.setOnClickListener { v: View? -> requireActivity().onBackPressed() }
        // The card is made unclickable while the request is in flight so a second tap cannot send
        // a duplicate. It is re-enabled on success and on errors other than flag 13.
        clickGetWalletRedeem!!.setOnClickListener { v: View? ->
            clickGetWalletRedeem!!.isClickable = false
            clickGetWalletRedeem!!.isFocusable = false
            (mContext as RedeemActivity).progressRedeem!!.visibility = View.VISIBLE
            EagleResetClient.cllPost(requireActivity(), "api/get-wallet", HashMap(), object : EagleResponseHelper(requireActivity()) {
                        override fun onError(flag: Int, errorMsg: String) {
                            // On flag 13 only the force-download dialog is shown. The card stays
                            // disabled and the activity's progress bar stays visible.
                            if (flag == 13) {
                                MyUtils.showForceDownloadDialog(requireActivity(), errorMsg)
                            } else {
                                MyUtils.showAlertDialog(requireActivity(), errorMsg)
                                clickGetWalletRedeem!!.isClickable = true
                                clickGetWalletRedeem!!.isFocusable = true
                                (mContext as RedeemActivity).progressRedeem!!.visibility = View.GONE
                            }
                        }

                        override fun onSuccess(response: String) {
                            // Returns once onDetach has cleared mContext, so the casts and
                            // requireActivity below run only while attached.
                            if (mContext == null) return
                            clickGetWalletRedeem!!.isClickable = true
                            clickGetWalletRedeem!!.isFocusable = true
                            (mContext as RedeemActivity).progressRedeem!!.visibility = View.GONE
                            val walletModel = Gson().fromJson(response, WalletModel::class.java)
                            // The dialog is shown only if the fragment is still started and the
                            // reply carries data; the endpoint path is reused as the fragment tag.
                            if (isRedeemFragment) {
                                val data = walletModel.data
                                if (data != null) {
                                    val walletDialogFragment = WalletDialogFragment(data)
                                    walletDialogFragment.show(requireActivity().supportFragmentManager, "api/get-wallet")
                                }
                            }
                        }
                    })
        }
    }

    private fun validation(): Boolean {
        // The only check is for an empty string; with no trim, an address of just spaces passes.
        if (etAddress?.text.toString().isEmpty()) {
            showAlertDialog(getString(R.string.enter_smart_chain_address))
            return false
        }
        return true
    }

    private fun showAlertDialog(strMessage: String) {
        // Not cancelable, so only the OK button closes it. Its empty handler leaves the dialog's
        // default dismiss-on-click as the whole action.
        val alertDialog = AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
        alertDialog.setTitle(getString(R.string.warning))
        alertDialog.setMessage(strMessage)
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface?, which: Int -> }
        val myDialog = alertDialog.create()
        myDialog.show()
    }

    private fun customTextView(view: CustomTextView, strUrl: String, strText: Int) {
        val sb = SpannableStringBuilder(getString(strText))
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(strUrl))
                startActivity(intent)
            }
        }
        // The span runs from 0 to sb.length, so a tap anywhere in the label opens the URL.
        sb.setSpan(clickableSpan, 0, sb.length, 0)
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setText(sb, TextView.BufferType.SPANNABLE)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE")
        super.onSaveInstanceState(outState)
    }

    inner class RedeemEagle(context: Context) : EagleResponseHelper(context) {
        override fun onError(flag: Int, errorMsg: String) {
            // Ignores the response while the host is finishing or the fragment is already
            // detached.
            if (activity?.isFinishing != false) {
                return
            }
            // If showing a dialog throws, the message is logged as a "redeem_request" analytics
            // event. The progress bar then stays visible, because hiding it comes after the dialog
            // call.
            try {
                if (flag == 13) {
                    MyUtils.showForceDownloadDialog(mContext, errorMsg)
                } else {
                    MyUtils.showAlertDialog(mContext, errorMsg)
                }
                processRedeem?.visibility = View.GONE
            } catch (e: Exception) {
                val b = Bundle()
                b.putString("message", e.message)
                FirebaseAnalytics.getInstance(mContext!!).logEvent("redeem_request", b)
            }
        }

        override fun onSuccess(response: String) {
            if (activity?.isFinishing != false) {
                return
            }
            processRedeem?.visibility = View.GONE
            // The first data!! below throws if the reply has no data. Later lines read data
            // directly and rely on that check.
            val addRedeemResponse = Gson().fromJson(response, AddRedeemResponse::class.java)
            MyUtils.showAlertDialog(activity, addRedeemResponse.msg.toString())
            // Marks that a redeem succeeded; this flag is shared state outside this fragment.
            isDataAdded = true

            // Phase 1 writes the first set of package-level values and any other phase writes the
            // phase 2 set. stake_emission is shared by both and is written either way.
            if (redeemPhase == 1) redeemBalance = addRedeemResponse.data!!.redeem_eagle!! else redeemBalancePhase2 = addRedeemResponse.data!!.redeem_eagle!!
            stake_emission = addRedeemResponse.data.stake_emission!!
            if (redeemPhase == 1) total_redeem = addRedeemResponse.data.total_redeem!! else total_redeem_phase2 = addRedeemResponse.data.total_redeem!!
            if (redeemPhase == 1) balance = addRedeemResponse.data.balance!! else balancePhase2 = addRedeemResponse.data.balance!!
            if (redeemPhase == 1) last_redeem = addRedeemResponse.data.last_redeem!! else last_redeem_phase2 = addRedeemResponse.data.last_redeem!!
            if (redeemPhase == 1) utc_current_time = addRedeemResponse.data.utc_current_time!! else utc_current_time_phase2 = addRedeemResponse.data.utc_current_time!!

            // The labels are refreshed straight from the reply, the same fields onActivityCreated
            // reads from redeemData.
            txtBalance!!.text = ("${getString(R.string.redeem_eagon)}${MyUtils.prettyCount(addRedeemResponse.data.redeem_egon)}")
            txtEagleRedeem!!.text = MyUtils.prettyCount(addRedeemResponse.data.redeem_eagle)
            txtRedeemRate!!.text = getString(R.string.redeem_rate, addRedeemResponse.data.egon_conversion_rate!!)
            txtBalanceEagle!!.text = MyUtils.prettyCount(addRedeemResponse.data.redeem_egon)
            // Copies the reply into redeemData so that the next onActivityCreated shows the new
            // figures. utc_current_time goes only to the package-level values, not into
            // redeemData.
            redeemData!!.redeem_egon = addRedeemResponse.data.redeem_egon
            redeemData!!.egon_conversion_rate = addRedeemResponse.data.egon_conversion_rate
            redeemData!!.balance = addRedeemResponse.data.balance
            redeemData!!.redeem_eagle = addRedeemResponse.data.redeem_eagle
            redeemData!!.last_redeem = addRedeemResponse.data.last_redeem
            redeemData!!.total_redeem = addRedeemResponse.data.total_redeem

            // Records which phase the stored figures belong to.
            isDataSet = redeemPhase
            // Clears the address, so another tap fails validation until a new address is entered.
            etAddress!!.setText("")
        }
    }

}
