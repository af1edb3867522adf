/*
 * Binds support chat messages into rows that all inflate one layout, restyling each row on bind by
 * the message's userType. A userType of "0" puts the bubble at the parent's end with the sender
 * background and sender time, and hides the avatar. Any other value places the bubble after the
 * avatar with the receiver background and time. The timestamp shows only the time of day when it
 * falls on today's date, and otherwise has the date in front.
 */
package com.dalrerio.network.adapters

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
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.R
import com.dalrerio.network.model.Message
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

class SupportMsgAdapter(
    private var mContext: Context,
    private var messageData: ArrayList<Message.DataMsg>
) : RecyclerView.Adapter<SupportMsgAdapter.MyViewHolder>() {

    /**
     * Caches the row's child views once per inflated row; every field is forced non-null during
     * bind, so the layout must contain each of these ids.
     */
    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        var imgReceiver: FrameLayout?
        var txtMessages: CustomTextView?
        var txtTimeReceiver: CustomTextView?
        var txtTimeSender: CustomTextView?
        var receiverTime: FrameLayout?
        var senderTime: FrameLayout?
        var imgRead: ImageView?

        override fun onClick(v: View) {
        }

        init {
            txtMessages = v.findViewById(R.id.txtMessages)
            txtTimeReceiver = v.findViewById(R.id.txtTimeReceiver)
            txtTimeSender = v.findViewById(R.id.txtTimeSender)
            receiverTime = v.findViewById(R.id.receiverTime)
            senderTime = v.findViewById(R.id.senderTime)
            imgReceiver = v.findViewById(R.id.imgReceiver)
            imgRead = v.findViewById(R.id.imgRead)
        }
    }

    /**
     * Every row uses the same layout, since onBindViewHolder repositions and restyles each row
     * itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.sender_view_layout, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val msg = messageData[position]
        val message = msg.text
        val timestamp = msg.timestamp
        val userType = msg.userType
        myViewHolder.txtMessages!!.text = message
        myViewHolder.txtMessages!!.background = ResourcesCompat.getDrawable(
            mContext.resources,
            if (userType == "0") R.drawable.bg_sender_dwb else R.drawable.bg_receiver_dwb,
            null
        )
        // Fresh params are built on every bind because addRule accumulates rules, so reused params
        // could keep the other side's alignment.
        val relativeParams = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // marginStart, marginEnd and the END rules need API 17; on older versions the bubble keeps
        // zero margins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // A "0" message gets a wide 44sdp start margin and a small 4sdp end margin so it hugs
            // the end edge; others get 12sdp start and 24sdp end.
            if (userType == "0") {
                relativeParams.marginStart =
                    mContext.resources.getDimension(R.dimen._44sdp).roundToInt()
                relativeParams.marginEnd =
                    mContext.resources.getDimension(R.dimen._4sdp).roundToInt()
            } else {
                relativeParams.marginStart =
                    mContext.resources.getDimension(R.dimen._12sdp).roundToInt()
                relativeParams.marginEnd =
                    mContext.resources.getDimension(R.dimen._24sdp).roundToInt()
            }
        }
        if (userType == "0") {
            relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            } else {
                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
        } else {
            relativeParams.addRule(RelativeLayout.RIGHT_OF, R.id.imgReceiver)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                relativeParams.addRule(
                    RelativeLayout.END_OF,
                    R.id.imgReceiver
                )
            } else {
                relativeParams.addRule(RelativeLayout.RIGHT_OF, R.id.imgReceiver)
            }
        }
        // Each visibility is set on every bind because a recycled row would otherwise keep the
        // previous message's state.
        myViewHolder.imgRead!!.visibility = View.INVISIBLE
        myViewHolder.txtMessages!!.layoutParams = relativeParams
        myViewHolder.imgReceiver!!.visibility = if (userType == "0") View.GONE else View.VISIBLE
        // INVISIBLE keeps the receiver time's space in the layout, whereas GONE removes the sender
        // time entirely for other messages.
        myViewHolder.receiverTime!!.visibility =
            if (userType != "0") View.VISIBLE else View.INVISIBLE
        myViewHolder.senderTime!!.visibility = if (userType == "0") View.VISIBLE else View.GONE
        // Both dates are formatted as yyyy-MM-dd in the default locale and time zone and compared
        // as strings, so "today" means the same local calendar day; e.g. a message from earlier
        // today shows "03:05 PM", while one from yesterday shows the date before the time.
        val date = Date(timestamp.toLong())
        val date2 = Date(System.currentTimeMillis())
        val sdfDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val sdfDate2 = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val strDate = sdfDate.format(date)
        val strDate2 = sdfDate2.format(date2)
        val sdf = SimpleDateFormat(
            if (strDate == strDate2) "hh:mm a" else "yyyy-MM-dd hh:mm a",
            Locale.getDefault()
        )
        val strDateTime = sdf.format(date)
        // Both time views get the same text, and only the one made visible above is seen.
        myViewHolder.txtTimeReceiver!!.text = strDateTime
        myViewHolder.txtTimeSender!!.text = strDateTime
    }

    override fun getItemCount(): Int {
        return messageData.size
    }
}
