package com.dalrerio.network

import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.view.View
import com.dalrerio.network.helper.AppConstant

/** The "video steps" link on the redeem panels: opens the step-by-step videos page outside. */
class VideoStepsSpan(private val activity: TotalMiningActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConstant.AppUrl.Video_Steps)))
    }
}
