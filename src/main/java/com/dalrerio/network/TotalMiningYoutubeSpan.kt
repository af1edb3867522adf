/*
 * Tapping the span's text sends an ACTION_VIEW intent for one fixed video address, started from
 * the given activity.
 */
package com.dalrerio.network

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class TotalMiningYoutubeSpan(private val activity: TotalMiningActivity) : ClickableSpan() {
    override fun onClick(widget: View)  {
        val i = Intent(Intent.ACTION_VIEW)
        val url = "https://youtu.be/E_lPM4CZi1o"
        i.data = Uri.parse(url)
        activity.startActivity(i)
    }
}
