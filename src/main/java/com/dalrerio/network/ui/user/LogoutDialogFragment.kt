/*
 * Shows a full-screen dialog with a message and two buttons, and reports the choice to the
 * callback given to the secondary constructor: 1 for OK, 0 for cancel. Cancel closes the dialog
 * before reporting. OK leaves the dialog open, so the callback's owner decides when to close it;
 * linearDialogOk and progressLogoutDialog are public.
 */
package com.dalrerio.network.ui.user

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import com.dalrerio.network.R
import com.midavel.widgets.CustomTextView

/**
 * A simple [Fragment] subclass.
 */
class LogoutDialogFragment() : DialogFragment() {
    /**
     * The message, cancel label and OK label stay empty until the secondary constructor fills
     * them, and onViewCreated copies them into the views.
     */
    private var title: String = ""
    private var lblCancel: String = ""
    private var lblOk: String = ""
    private var mContext: Context? =null
    /**
     * Set only by the secondary constructor. The no-argument constructor, which the system uses
     * to recreate the dialog, leaves it unset, so onCreate closes such a dialog.
     */
    private lateinit var action: (status:Int) -> Unit
    private var txtDialogMessage : CustomTextView? = null
    var txtDialogCancel : CustomTextView? = null
    private var txtDialogOk : CustomTextView? = null
    var linearDialogOk : LinearLayout? = null
    var progressLogoutDialog : ProgressBar? = null

    /**
     * Delegates to the no-argument constructor, then stores the texts and the callback; the dialog
     * itself is built from requireActivity(), not from the stored context.
     */
    constructor(context: Context?, message: String, btnNegativeText: String, btnPositiveText: String, onItemClick: (status:Int) -> Unit) : this(

    ) {
        this.mContext = context
        title = message
        lblCancel = btnNegativeText
        lblOk = btnPositiveText
        this.action = onItemClick
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::action.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_logout_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        txtDialogMessage!!.text = title
        txtDialogCancel!!.text = lblCancel
        txtDialogOk!!.text = lblOk

        // Only reports 1; the dialog stays on screen, and closing it is left to the callback.
        linearDialogOk!!.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                action(1)
            }
        })

        txtDialogCancel!!.setOnClickListener(object: View.OnClickListener {
            override fun onClick(view: View?) {
                // Dismissing first means the dialog is already closing when the callback receives
                // 0.
                dismiss()
                action(0)
            }
        })
    }

    private fun initView(view: View) {
        txtDialogMessage = view.findViewById(R.id.txtDialogMessage)
        txtDialogCancel = view.findViewById(R.id.txtDialogCancel)
        txtDialogOk = view.findViewById(R.id.txtDialogOk)
        linearDialogOk = view.findViewById(R.id.linearDialogOk)
        progressLogoutDialog = view.findViewById(R.id.progressLogoutDialog)
    }

    /**
     * With no title and a transparent background, the inflated layout alone sets how the dialog
     * looks.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog{
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // MATCH_PARENT on both sides makes the dialog window fill the screen.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.setCancelable(false)
        return dialog
    }

    /**
     * Adds nothing to the base dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

    }
}
