/*
 * Builds a bare dialog whose OK only calls action(1) and does not close the dialog itself. The
 * caller's action has to dismiss it, as LiquidityInfoDialogListener does. The texts and action
 * live in fields set by the second constructor, not in arguments.
 */
package com.dalrerio.network.ui

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dalrerio.network.R
import com.midavel.widgets.CustomTextView

/**
 * A one-button notice (rejection notes, liquidity info): title, message and OK, which calls
 * action(1).
 */
class RejectionDialogFragment() : DialogFragment() {
    private var mContext: Context? = null
    private var title: String = ""
    private var message: String = ""
    private var lblOk: String = ""
    /**
     * lateinit, so onCreate can use isInitialized to tell the caller's constructor from the
     * system's empty one.
     */
    private lateinit var action: (status: Int) -> Unit

    constructor(context: Context?, title: String, message: String, btnOk: String, action: (status: Int) -> Unit) : this() {
        this.mContext = context
        this.title = title
        this.message = message
        this.lblOk = btnOk
        this.action = action
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates has lost its caller's action and texts, so it closes.
        if (!::action.isInitialized) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_rejection_note, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<CustomTextView>(R.id.txtDialogTitle).text = title
        view.findViewById<CustomTextView>(R.id.txtDialogMsg).text = message
        val ok = view.findViewById<CustomTextView>(R.id.txtDialogOk)
        ok.text = lblOk
        // Each tap calls action again; the dialog stays open until the action dismisses it.
        ok.setOnClickListener { action(1) }
    }

    /**
     * This is a plain Dialog with no title and a transparent background, so only the inflated
     * layout shows. It is stretched to full width and to the height of its content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        return dialog
    }
}
