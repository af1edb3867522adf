package com.midavel.widgets

import android.text.Editable
import android.text.TextWatcher

/**
 * Watches one box of a one-time code: a typed digit moves the focus on to the next box, and every
 * change, typed or set by code, tells the screen to update its button.
 */
class GenericTextWatcher(
    private val current: CustomEditText?,
    private val next: CustomEditText?,
    private val listener: ChangeOtpBtnUI
) : TextWatcher {

    interface ChangeOtpBtnUI {
        fun onChangeBtnUI()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s?.length == 1 && current?.hasFocus() == true) next?.requestFocus()
        listener.onChangeBtnUI()
    }
}
