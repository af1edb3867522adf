package com.midavel.widgets

import android.view.KeyEvent
import android.view.View

/** Delete in an empty box of a one-time code moves the focus back to the previous box. */
class GenericKeyEvent(private val current: CustomEditText?, private val previous: CustomEditText?) :
    View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL &&
            current?.text.isNullOrEmpty()
        ) {
            previous?.requestFocus()
            return true
        }
        return false
    }
}
