package com.dalrerio.network

/** The liquidity info dialog's answer: OK (1) closes it. */
class LiquidityInfoDialogListener(private val activity: TotalMiningActivity) : (Int) -> Unit {
    override fun invoke(button: Int) {
        if (button == 1) activity.rejectionDialogFragment?.dismiss()
    }
}
