package com.dalrerio.network

import com.dalrerio.network.networking.EagleResetClient

/**
 * The ping-all confirm dialog's answer: OK (1) pings every inactive referral once, shows the ping
 * icon as on and closes the dialog.
 */
class PingDialogListener(private val activity: TotalMiningActivity) : (Int) -> Unit {
    override fun invoke(button: Int) {
        if (button == 1) {
            // Checked again so that confirming a second dialog does not send the request twice.
            if (activity.imgPing!!.tag != "ping") {
                activity.imgPing!!.tag = "ping"
                activity.imgPing!!.setImageResource(R.drawable.ic_ping_on)
                EagleResetClient.cllPost(activity, "api/ping-all-user", HashMap<String, String>(), activity.responseListenerPingAll)
            }
            activity.pingUserDialog!!.dismiss()
        }
    }
}
