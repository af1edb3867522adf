/*
 * Builds a tap-to-close dialog that shows a coin text from its arguments. Keeping the text in the
 * arguments means a recreated dialog shows it again.
 */
package com.dalrerio.network.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.dalrerio.network.R
import com.midavel.widgets.CustomTextView

/** Shows the coins a watched ad earned; a tap anywhere closes it. */
class EarnedDialogFragment : DialogFragment() {

    /**
     * Sets the arguments on this instance and returns it, so it is called on a new instance before
     * show.
     */
    fun newInstant(coin: String): EarnedDialogFragment {
        arguments = Bundle().apply { putString("coin", coin) }
        return this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_earned, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments leave the text empty.
        view.findViewById<CustomTextView>(R.id.txtEarned).text = arguments?.getString("coin")
        view.setOnClickListener { dismiss() }
    }
}
