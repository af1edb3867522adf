/*
 * Tapping the span's text sends an ACTION_VIEW intent for one fixed web address, started from the
 * given activity, so whichever app handles that address opens it.
 */
package com.dalrerio.network

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View

class TotalMiningEgonSwapSpan(private val activity: TotalMiningActivity) : ClickableSpan() {
    override fun onClick(widget: View)  {
        val i = Intent(Intent.ACTION_VIEW)
        val url = "https://dex.egonswap.io/#/add/0xf711D680DD3e987B6bd24253931E5495C954b557/0x05995a068bdac17c582eC75AB46bb8e7394be1d9"
        i.data = Uri.parse(url)
        activity.startActivity(i)
    }
}
