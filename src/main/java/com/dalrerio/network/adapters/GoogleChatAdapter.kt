/*
 * Shows a support chat as a list of message bubbles, all inflated from one layout and styled per
 * message by whether an admin sent it. onBindViewHolder picks the bubble background, margins and
 * alignment rules from is_admin_send, and toggles the avatar, the read mark and the two time
 * labels. It then parses created_at and formats it for display. Parsing uses a time zone read from
 * MainActivity.App.usp under the mining-time-zone key, while the same-day check uses the device
 * default zone. The adapter only reads messageData, so the caller owns the list and its change
 * notifications.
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
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.MainActivity
import com.dalrerio.network.R
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.GoogleChatMessage
import de.hdodenhof.circleimageview.CircleImageView
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

class GoogleChatAdapter(
    private var mContext: Context,
    private var messageData: ArrayList<GoogleChatMessage.ChatsMsg>
) :
    RecyclerView.Adapter<GoogleChatAdapter.MyViewHolder>() {

    val usp = UserSharePreferences(mContext.getSharedPreferences("myPrf", Context.MODE_PRIVATE))

    /**
     * Holds views found by id in the inflated layout; onClick is empty, so rows react to no taps.
     */
    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v), View.OnClickListener {
        var imgReceiver = v.findViewById<FrameLayout>(R.id.imgReceiver)
        var txtMessages = v.findViewById<CustomTextView>(R.id.txtMessages)
        var txtTimeReceiver = v.findViewById<CustomTextView>(R.id.txtTimeReceiver)
        var txtTimeSender = v.findViewById<CustomTextView>(R.id.txtTimeSender)
        var receiverTime = v.findViewById<FrameLayout>(R.id.receiverTime)
        var senderTime = v.findViewById<FrameLayout>(R.id.senderTime)
        var imgRead = v.findViewById<ImageView>(R.id.imgRead)
        var profileImg = v.findViewById<CircleImageView>(R.id.profileImg)
        override fun onClick(v: View?) {
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v: View =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.google_sender_view_layout, parent, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // An is_admin_send value of 0 marks the user's own message; any other value is treated as
        // an admin reply.
        val msg = messageData[position]
        holder.txtMessages.text = msg.message
        holder.txtMessages.background =
            ResourcesCompat.getDrawable(mContext.resources, if(msg.is_admin_send==0) R.drawable.bg_sender_google else R.drawable.bg_receiver_google, null)
        // Building new LayoutParams on every bind keeps alignment rules from a recycled row from
        // carrying over, since rules are only ever added below.
        var params: RelativeLayout.LayoutParams =
            RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // own messages sit on the end side, admin replies next to the avatar
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1){
            if (msg.is_admin_send == 0)
            {
                params.marginStart = mContext.resources.getDimension(R.dimen._44sdp).roundToInt()
                params.marginEnd = mContext.resources.getDimension(R.dimen._4sdp).roundToInt()
            }
            else
            {
                params.marginStart = mContext.resources.getDimension(R.dimen._12sdp).roundToInt()
                params.marginEnd = mContext.resources.getDimension(R.dimen._24sdp).roundToInt()
            }
        }
        // Own messages align to the parent's right and end edges; admin messages sit right of and
        // after the imgReceiver avatar frame.
        if (msg.is_admin_send == 0){
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
            }else{
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
        }
        else{
            params.addRule(RelativeLayout.RIGHT_OF, R.id.imgReceiver)
            if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR1) {
                params.addRule(RelativeLayout.END_OF, R.id.imgReceiver)
            }
            else{
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }
        }

        // A read_status of 0 hides the tick but keeps its space, so the bubble does not shift
        // between read and unread rows.
        holder.imgRead.visibility = if (msg.read_status == 0) View.INVISIBLE else View.VISIBLE
        holder.txtMessages.layoutParams = params
        holder.imgReceiver.visibility = if (msg.is_admin_send == 0) View.GONE else View.VISIBLE
        // For own messages the receiver time stays INVISIBLE rather than GONE and keeps its space,
        // while for admin messages the sender time collapses fully.
        holder.receiverTime.visibility = if (msg.is_admin_send == 0) View.INVISIBLE else View.VISIBLE
        holder.senderTime.visibility = if (msg.is_admin_send == 0) View.VISIBLE else View.GONE


        // Trims the fraction to three digits: .123456 becomes .123 and is read as 123
        // milliseconds, whereas the untrimmed 123456 would be read as that many milliseconds,
        // about two minutes too late.
        val created_at = msg.created_at?.replace(Regex("(\\.\\d{3})\\d+"), "$1")
        val date: Date?
        val dateFormat2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
            Locale.getDefault())
        // TimeZone.getTimeZone returns GMT for an id it does not recognise.
        dateFormat2.timeZone = TimeZone.getTimeZone(MainActivity.App.usp?.getString("mining-time-zone"))
        // When parsing fails, date is null and both time labels are cleared in this bind.
        date = try {
            val parsed = dateFormat2.parse(created_at)
            println(parsed)
            parsed
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }

        if (date != null) {

            val currentTimes = System.currentTimeMillis()

            val currentDate = Date(currentTimes)
            // Both dates are rendered as day strings in the device zone. Equal strings mean the
            // message is from today and gets a time-only label; otherwise the date is added in
            // front of the time.
            val postDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
            val currentsDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentDate)

            // The receiver label goes through the name_date string with an empty name argument and
            // is rendered as compact HTML; the sender label is the plain formatted time.
            holder.txtTimeReceiver.text = HtmlCompat.fromHtml(mContext.getString(R.string.name_date, "", SimpleDateFormat(if (postDate==currentsDate) "hh:mm a" else "yyyy-MM-dd hh:mm a", Locale.getDefault()).format(date)), HtmlCompat.FROM_HTML_MODE_COMPACT)
            holder.txtTimeSender.text = SimpleDateFormat(if (postDate==currentsDate) "hh:mm a" else "yyyy-MM-dd hh:mm a", Locale.getDefault()).format(date)

        } else {
            holder.txtTimeReceiver.text = ""
            holder.txtTimeSender.text = ""
        }
    }

    override fun getItemCount(): Int {
        return messageData.size
    }

}
