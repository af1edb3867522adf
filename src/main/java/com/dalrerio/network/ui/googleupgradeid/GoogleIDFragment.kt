/*
 * Lets the user submit an upgrade order number and shows the server's verdict on it. Status is
 * fetched with a GET when the activity is created and again after every successful submit, and the
 * numeric status decides which bound layouts are visible and how the status label is coloured.
 * Submitting is gated twice: the text watcher keeps the send button disabled while the field is
 * empty, and validation shows a warning if it still is. For a rejected order the server's note is
 * kept and shown in a dialog only while this fragment is started and visible.
 */
package com.dalrerio.network.ui.googleupgradeid

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.androidnetworking.interfaces.StringRequestListener
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.R
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.AddGoogleUpgradeResponse
import com.dalrerio.network.model.GetGoogleUpgradeIdResponse
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.dalrerio.network.ui.RejectionDialogFragment
import com.google.gson.Gson
import java.util.HashMap
import java.util.Observable
import java.util.Observer

private const val TAG = "GoogleIDFragment"


class GoogleIDFragment : Fragment(), Observer {
    /**
     * Assigned in onAttach, so it is ready for every later callback, including the network
     * responses.
     */
    private lateinit var mContext: Context
    private var mProgressGoogleId: ProgressBar? = null
    private var etOderNumber: CustomEditText? = null
    private lateinit var txtSend: CustomTextView
    private lateinit var lyOrderNumber: LinearLayout
    private lateinit var lyPendingVerificationImg: LinearLayout
    private lateinit var lyAddress: LinearLayout
    private lateinit var lyBottom: LinearLayout
    private lateinit var processSend: ProgressBar
    private lateinit var txtGoogleId: CustomTextView
    private lateinit var txtStatus: CustomTextView
    private lateinit var txtUpgradeId: CustomTextView
    private lateinit var imgRejectedDoc: ImageView
    private lateinit var rejectionDialogFragment: RejectionDialogFragment
    /**
     * Note text for a rejected order, filled only by the status-3 branch and read when the
     * rejected-document image is tapped.
     */
    private var strRejected: String? = ""
    private lateinit var btnSend: RelativeLayout
    private lateinit var btnCancel: CustomTextView

    /**
     * Writes the shared top-level flag that showRejectionAlertDialog checks; onStop clears it, so
     * the flag is true only between these two callbacks.
     */
    override fun onStart() {
        super.onStart()
        isGoogleIDFragmentVisible = true

    }

    override fun onStop() {
        super.onStop()
        isGoogleIDFragmentVisible = false

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_google_i_d, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mProgressGoogleId = view.findViewById(R.id.progressGoogleId) as ProgressBar?
        txtSend = view.findViewById(R.id.txtSend) as CustomTextView
        etOderNumber = view.findViewById(R.id.etOderNumber) as CustomEditText?
        lyOrderNumber = view.findViewById(R.id.lyOrderNumber)
        lyPendingVerificationImg = view.findViewById(R.id.lyPendingVerificationImg)
        lyAddress = view.findViewById(R.id.lyAddress)
        lyBottom = view.findViewById(R.id.lyBottom)
        processSend = view.findViewById(R.id.processSend)
        txtGoogleId = view.findViewById(R.id.txtGoogleId)
        txtStatus = view.findViewById(R.id.txtStatus)
        txtUpgradeId = view.findViewById(R.id.txtUpgradeId)
        imgRejectedDoc = view.findViewById(R.id.imgRejectedDoc)
        btnSend = view.findViewById(R.id.btnSend)
        btnCancel = view.findViewById(R.id.btnCancel)
        // Every status-dependent block starts hidden; a status response decides what becomes
        // visible, and if it matches no branch they stay hidden.
        lyOrderNumber.visibility = View.GONE
        lyPendingVerificationImg.visibility = View.GONE
        txtUpgradeId.visibility = View.GONE
        lyAddress.visibility = View.GONE
        lyBottom.visibility = View.GONE
        processSend.visibility = View.GONE
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        GetGoogleUpgrade()
        btnSend.setOnClickListener {
            // Only a non-empty field posts; the untrimmed text is sent as google_upgrade_id, and
            // the send spinner stays up until AddGoogleUpgradeId hides it on either outcome.
            if (validation()) {
                MyUtils.hideKeyboard(mContext as Activity)
                processSend!!.visibility = View.VISIBLE
                val map: MutableMap<String, String> = HashMap<String,String>()
                map.put("google_upgrade_id", etOderNumber!!.text.toString())
                EagleResetClient.cllPost(mContext, "api/add-google-upgradeid",map,AddGoogleUpgradeId(mContext) as StringRequestListener )


            }
        }
        btnCancel.setOnClickListener {
            // Cancel simply hands the back press to the hosting activity.
            requireActivity().onBackPressed()
        }

        imgRejectedDoc.setOnClickListener {
            showRejectionAlertDialog(strRejected.toString())
        }
        // Send starts dimmed and disabled because the field starts empty; onTextChanged below is
        // the only place that enables it.
        btnSend.alpha = 0.7f
        btnSend.isEnabled = false
        etOderNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any character, even a space, enables sending; clearing the field dims and
                // disables it again.
                if (s.toString().isEmpty()) {

                    btnSend.alpha = 0.7f
                    btnSend.isEnabled = false
                } else {

                    btnSend.alpha = 1f
                    btnSend.isEnabled = true
                }
            }


        })


    }

    /**
     * Result of a submit: errors show the force-download dialog for flag 13 or a toast otherwise,
     * while success toasts the server's message and refetches status so the layout moves to the
     * new state.
     */
    inner class AddGoogleUpgradeId(context: Context) : EagleResponseHelper(context){
        override fun onError(flag: Int, errorMsg: String) {
            processSend!!.visibility = View.GONE
            if (flag == 13) {
                MyUtils.showForceDownloadDialog(mContext, errorMsg)
            } else
                MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)

        }

        override fun onSuccess(response: String) {
            processSend!!.visibility = View.GONE
            val response1 = Gson()
                .fromJson(response, AddGoogleUpgradeResponse::class.java)
            MyUtils.showToast(mContext, "" + response1.msg, Toast.LENGTH_LONG)
            GetGoogleUpgrade()
        }

    }

    /**
     * Shows the top progress bar and asks for the current status; GetGoogleUpgadeId hides it again
     * after an error, or after a success that arrives while the fragment is added.
     */
    private fun GetGoogleUpgrade() {
        mProgressGoogleId?.visibility = View.VISIBLE
        EagleResetClient.callGet(mContext, "api/get-google-upgrade-id",
            GetGoogleUpgadeId(mContext) as StringRequestListener
        )
    }

    inner class GetGoogleUpgadeId(context: Context) : EagleResponseHelper(context){
        override fun onError(flag: Int, errorMsg: String) {
            if (flag == 13) {
                MyUtils.showForceDownloadDialog(mContext, errorMsg)
            } else
                MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
            mProgressGoogleId?.visibility = View.GONE

        }

        override fun onSuccess(response: String) {
            // A response that arrives after the fragment is detached is dropped before any view or
            // string resource is touched, since getString needs an attached fragment.
            if (!this@GoogleIDFragment.isAdded) return
            Debug.e("GoogleIDFragment", "" + response)
            val response1 = Gson()
                .fromJson(response, GetGoogleUpgradeIdResponse::class.java)
            // Status: 0 = order number form, 1 = approved, 2 = pending, 3 = rejected
            if (response1.google_upgrade_status != null && response1.google_upgrade_status == 0) {
                lyOrderNumber.visibility = View.VISIBLE
                lyPendingVerificationImg.visibility = View.VISIBLE
                txtUpgradeId.visibility = View.GONE
                lyAddress.visibility = View.GONE
                lyBottom.visibility = View.VISIBLE
            } else if (response1.google_upgrade_status != null && response1.google_upgrade_status == 1) {
                lyOrderNumber.visibility = View.GONE
                lyPendingVerificationImg.visibility = View.GONE
                txtUpgradeId.visibility = View.VISIBLE
                lyAddress.visibility = View.VISIBLE
                lyBottom.visibility = View.GONE
                txtGoogleId.text = response1.data!!.google_upgrade_id
                txtStatus.text = getString(R.string.approve)
                txtStatus.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorGreen
                    )
                )
                txtStatus.setBackgroundResource(R.drawable.bg_approve)
                imgRejectedDoc.visibility = View.GONE
            } else if (response1.google_upgrade_status != null && response1.google_upgrade_status == 2) {
                lyOrderNumber.visibility = View.GONE
                lyPendingVerificationImg.visibility = View.GONE
                txtUpgradeId.visibility = View.VISIBLE
                lyAddress.visibility = View.VISIBLE
                lyBottom.visibility = View.GONE
                txtGoogleId.text = response1.data!!.google_upgrade_id
                txtStatus.text = getString(R.string.pending)
                txtStatus.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorlightYellow
                    )
                )
                txtStatus.setBackgroundResource(R.drawable.bg_pending)

                imgRejectedDoc.visibility = View.GONE
            } else if (response1.google_upgrade_status != null && response1.google_upgrade_status == 3) {
                // Rejected shows the order form for a new number together with the old id under a
                // red label, and it is the only branch that reveals the note image and stores
                // google_notes.
                lyOrderNumber.visibility = View.VISIBLE
                lyPendingVerificationImg.visibility = View.GONE
                txtUpgradeId.visibility = View.GONE
                lyAddress.visibility = View.VISIBLE
                lyBottom.visibility = View.VISIBLE
                txtGoogleId.text = response1.data!!.google_upgrade_id
                txtStatus.text = getString(R.string.rejected)
                txtStatus.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorRed
                    )
                )
                txtStatus.setBackgroundResource(R.drawable.bg_rejected)
                imgRejectedDoc.visibility = View.VISIBLE
                strRejected = response1.data?.google_notes
            }

            mProgressGoogleId?.visibility = View.GONE

        }

    }

    private fun validation(): Boolean {

        // Mirrors the button gate: an empty field shows the warning dialog and stops the submit,
        // and anything else passes.
        if (etOderNumber?.text.toString().isEmpty()) {
            val strReason = getString(R.string.enter_order_number)
            showAlertDialog(strReason)
            return false
        }

        return true
    }

    private fun showAlertDialog(strMessage: String) {
        // Non-cancelable warning whose only button just dismisses it; the empty lambda adds no
        // other action.
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
        builder.setTitle(getString(R.string.warning))
        builder.setMessage(strMessage)
        builder.setCancelable(false)
        builder.setPositiveButton(
            getString(R.string.ok)
        ) { dialog, whichButton -> }
        val dialog = builder.create()
        dialog.show()
    }

    private fun showRejectionAlertDialog(
        strMsg: String
    ) {
        val title: String = mContext!!.getString(R.string.rejection_note)
        val btnOk = mContext.resources.getString(R.string.ok)
        // The dialog's callback dismisses it when it reports 1; any other value does nothing here.
        rejectionDialogFragment = RejectionDialogFragment(mContext, title, strMsg, btnOk) {
            if (it == 1) {
                rejectionDialogFragment.dismiss()
                return@RejectionDialogFragment
            }
        }
        // Shown only while the fragment is visible, its activity is not finishing and the onStart
        // flag is set; otherwise the tap does nothing.
        if (isVisible&& !requireActivity().isFinishing&& isGoogleIDFragmentVisible) {
            rejectionDialogFragment?.isCancelable = false
            rejectionDialogFragment?.show(childFragmentManager, "logout_dialog")
        }

    }

    /**
     * Observer hook: any notification only hides the keyboard, casting the attached context to
     * Activity.
     */
    override fun update(observable: Observable?, data: Any?) {
        MyUtils.hideKeyboard(mContext as Activity)
    }
}
