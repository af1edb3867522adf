/*
 * Shows support chat messages in a RecyclerView, one row per message, all rows inflated from the
 * same layout. Each bind reads the message at its position and styles the row by whether userType
 * equals "0": bubble background, margins, alignment, and which avatar and time views show. It then
 * formats the timestamp. The constructor's list is held by reference and getItemCount reads its
 * size live, so a caller that changes the list must notify the adapter.
 */
package com.midavel.eaglenetwork.adapters

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.model.Message
import com.midavel.widgets.CustomTextView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

class SupportMsgAdapter(
    private var mContext: Context,
    private var messageData: ArrayList<Message.DataMsg>
) :
    RecyclerView.Adapter<SupportMsgAdapter.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.sender_view_layout, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = messageData[position]
        holder.txtMessages!!.text = data.text
        // userType "0" picks the sender bubble; any other value, including empty, picks the
        // receiver bubble.
        holder.txtMessages!!.background = ResourcesCompat.getDrawable(
            mContext.resources,
            if (data.userType == "0" /*sender*/) R.drawable.bg_sender_dwb else R.drawable.bg_receiver_dwb,
            null
        )
        // New params on every bind, because addRule adds to the rules already set, and a recycled
        // row would otherwise keep the previous message's alignment.
        val layoutParams =
            RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // marginStart and marginEnd exist only from API 17, so below that the margins stay zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
            if (data.userType == "0") {
                // Sender bubbles leave a wide start gap (44sdp) and a narrow end gap (4sdp).
                // Receiver bubbles use 12sdp and 24sdp.
                layoutParams.marginStart = (mContext.resources.getDimension(R.dimen._44sdp)).roundToInt()
                layoutParams.marginEnd = (mContext.resources.getDimension(R.dimen._4sdp)).roundToInt()
            } else {
                layoutParams.marginStart = (mContext.resources.getDimension(R.dimen._12sdp)).roundToInt()
                layoutParams.marginEnd = (mContext.resources.getDimension(R.dimen._24sdp)).roundToInt()
            }
        // Sender bubbles are pinned to the parent's right or end edge. Receiver bubbles are placed
        // after the imgReceiver avatar.
        if (data.userType == "0") {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            else
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        } else {
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.imgReceiver)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                layoutParams.addRule(RelativeLayout.END_OF, R.id.imgReceiver)
            else
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.imgReceiver)
        }
        // The read mark is always hidden but keeps its space.
        holder.imgRead!!.visibility = View.INVISIBLE
        holder.txtMessages!!.layoutParams = layoutParams
        // Sender rows remove the avatar and the receiver time's visibility, and show senderTime.
        // Receiver rows do the reverse, with senderTime GONE so it takes no space.
        holder.imgReceiver!!.visibility = if (data.userType == "0") View.GONE else View.VISIBLE
        holder.receiverTime!!.visibility = if (data.userType != "0") View.VISIBLE else View.INVISIBLE
        holder.senderTime!!.visibility = if (data.userType == "0") View.VISIBLE else View.GONE

        // The timestamp is a string of epoch milliseconds. A non-numeric value makes toLong throw
        // NumberFormatException during bind.
        val milliSeconds = data.timestamp.toLong()
        val milliSeconds1 = System.currentTimeMillis()
        val netDate = Date(milliSeconds)
        val netDate1 = Date(milliSeconds1)
        // Both dates are formatted as day-only strings in the default time zone, so "today" means
        // the same calendar day on the device, not the last 24 hours.
        val exactDate = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(netDate)
        val exactDate1 = SimpleDateFormat(
            "yyyy-MM-dd",
            Locale.getDefault()
        ).format(netDate1)

        // Messages from today show only the time
        holder.txtTimeReceiver!!.text = SimpleDateFormat(
            if (exactDate == exactDate1) "hh:mm a" else "yyyy-MM-dd hh:mm a",
            Locale.getDefault()
        )
            .format(netDate)

        // Same text as the receiver label. Only one of the two containers is visible, so either
        // row type shows the time. Because hh is a 12-hour clock, 21:05 today reads "09:05 PM".
        holder.txtTimeSender!!.text = SimpleDateFormat(
            if (exactDate == exactDate1) "hh:mm a" else "yyyy-MM-dd hh:mm a",
            Locale.getDefault()
        )
            .format(netDate)
    }


    override fun getItemCount(): Int {
        return messageData.size
    }


    /**
     * Looks each view up once when the holder is created. The fields are nullable, so the !! uses
     * in bind throw if the layout lacks an id.
     */
    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {

        var txtMessages: CustomTextView? = v.findViewById(R.id.txtMessages)
        var txtTimeReceiver: CustomTextView? = v.findViewById(R.id.txtTimeReceiver)
        var txtTimeSender: CustomTextView? = v.findViewById(R.id.txtTimeSender)

        var imgReceiver: FrameLayout? = v.findViewById(R.id.imgReceiver)
        var receiverTime: FrameLayout? = v.findViewById(R.id.receiverTime)
        var senderTime: FrameLayout? = v.findViewById(R.id.senderTime)

        var imgRead: ImageView? = v.findViewById(R.id.imgRead)

        override fun onClick(v: View?) {
        }
    }
}
