/*
 * Binds chat messages into one shared row layout and styles each row as either the user's own
 * message or someone else's. A row counts as "own" when userType is 0 and au_id equals the "my-id"
 * value read from the "myPrf" preferences. That test picks the bubble drawable, the margins and
 * alignment, which time label shows, and whether the avatar frame is visible. Times show only the
 * clock for today's messages and add the date for older ones.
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
import com.bumptech.glide.Glide
import com.dalrerio.network.R
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.Message

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt

class ChattingMsgAdapter(
    private var mContext: Context,
    private var messageData: ArrayList<Message.ChatsMsg>
) :
    RecyclerView.Adapter<ChattingMsgAdapter.MyViewHolder>() {
    /**
     * Preferences helper queried during each bind for the "my-id" and "my-profile" keys.
     */
    val usp = UserSharePreferences(
        mContext.getSharedPreferences("myPrf", Context.MODE_PRIVATE)
    )

    /**
     * Every row inflates sender_view_layout, so there is a single view type, and own and other
     * messages differ only in what onBindViewHolder sets.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.sender_view_layout,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val msgData = messageData!![position]
        holder.txtMessages!!.text = msgData.text
        holder.txtMessages!!.background = ResourcesCompat.getDrawable(
            mContext.resources, if ((msgData.userType == 0) &&
                msgData.au_id == usp.getInt("my-id")
            ) {
                R.drawable.bg_sender_dwb
            } else {
                R.drawable.bg_receiver_dwb
            }, null
        )
        // Each bind builds a new params object, so rules added for a recycled row's previous
        // message do not carry over to this one.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // Start and end margins exist only from API 17. Own bubbles sit 44sdp from the start and
        // 4sdp from the end, and others sit 12sdp from the start and 24sdp from the end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if ((msgData.userType == 0) && msgData.au_id == usp.getInt("my-id")
            ) {
                params.marginStart =
                    mContext.resources.getDimension(R.dimen._44sdp)
                        .roundToInt()
                params
                    .marginEnd =
                    mContext.resources.getDimension(R.dimen._4sdp)
                        .roundToInt()
            } else {
                params.marginStart =
                    mContext.resources.getDimension(R.dimen._12sdp)
                        .roundToInt()

                // set margin end
                params
                    .marginEnd =
                    mContext.resources.getDimension(R.dimen._24sdp)
                        .roundToInt()
            }
        }
        // Own bubbles are pinned to the parent's right or end edge, and other bubbles are placed
        // after the imgReceiver frame, beside the avatar.
        if ((msgData.userType == 0) && msgData.au_id == usp.getInt("my-id")
        ) {
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                params.addRule(RelativeLayout.ALIGN_PARENT_END)
            else params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        } else {
            params.addRule(RelativeLayout.RIGHT_OF, R.id.imgReceiver)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

                params.addRule(RelativeLayout.END_OF, R.id.imgReceiver)
            } else {
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            }

        }

        // A non-empty message image takes priority. Otherwise userType 0 loads the stored
        // "my-profile" picture and any other type shows ic_chat_admin. Rows without a profileImg
        // view skip loading.
        if(msgData.image != null && msgData.image!!.isNotEmpty()){
            if (holder.profileImg != null)
                Glide.with(mContext).load(msgData.image).into(holder.profileImg!!)
        }else{
            if ((msgData.userType == 0)) {
                if (holder.profileImg != null)
                    Glide.with(mContext).load(usp.getString("my-profile")).into(holder.profileImg!!)
            }else {
                if (holder.profileImg != null)
                    Glide.with(mContext).load(R.drawable.ic_chat_admin).into(holder.profileImg!!)
            }
        }

        // The read marker is hidden on every row.
        holder.imgRead!!.visibility = View.INVISIBLE

        holder.txtMessages!!.layoutParams = params

        // For own messages the avatar frame is removed and the receiver time is hidden but still
        // takes space, while the sender time is shown. Other messages get the reverse.
        holder.imgReceiver!!.visibility =
            if ((msgData.userType == 0)
                && msgData.au_id == usp.getInt("my-id")
            ) View.GONE
            else View.VISIBLE

        holder.receiverTime!!.visibility =
            if ((msgData.userType == 0)
                && msgData.au_id == usp.getInt("my-id")
            ) View.INVISIBLE
            else View.VISIBLE

        holder.senderTime!!.visibility =
            if ((msgData.userType == 0)
                && msgData.au_id == usp.getInt("my-id")
            ) View.VISIBLE
            else View.GONE

        // The timestamp is read as milliseconds since the epoch, which is what Date(long) expects.
        val stampTime = msgData.timestamp.toLong()

        val timePastDate = Date(stampTime)
        val currentDate = Date(System.currentTimeMillis())

        // Both days are formatted as yyyy-MM-dd in the default locale and time zone, so equal
        // strings mean the same calendar day. A message from earlier today shows just "03:05 PM",
        // and one from an earlier day shows its date before the time.
        val receivedDate = SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault()
        ).format(timePastDate)

        val presentDate = SimpleDateFormat(
            "yyyy-MM-dd", Locale.getDefault()
        ).format(currentDate)


        // The name and time are placed into the name_date string resource and parsed as HTML, so
        // any markup in that resource or in the name styles the label.
        holder.txtTimeReceiver!!.text = HtmlCompat.fromHtml(
            mContext.getString(
                R.string.name_date,
                msgData.name,
                SimpleDateFormat(
                    if (receivedDate == presentDate)
                        "hh:mm a"
                    else "yyyy-MM-dd hh:mm a",
                    Locale.getDefault()
                ).format(timePastDate)
            ),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )

        // The sender's own label shows only the time, with no name.
        holder.txtTimeSender!!.text = SimpleDateFormat(
            if (receivedDate == presentDate)
                "hh:mm a"
            else "yyyy-MM-dd hh:mm a",
            Locale.getDefault()
        ).format(timePastDate)
    }

    override fun getItemCount(): Int {
        return messageData!!.size
    }

    /**
     * Finds all child views once in init. A field stays null when the layout lacks that id, and
     * during bind only profileImg is checked for null.
     */
    class MyViewHolder(v: View) : RecyclerView.ViewHolder(v),
        View.OnClickListener {
        var txtMessages: CustomTextView? = null
        var txtTimeReceiver: CustomTextView? = null
        var txtTimeSender: CustomTextView? = null
        var imgRead: ImageView? = null
        var receiverTime: FrameLayout? = null
        var imgReceiver: FrameLayout? = null
        var senderTime: FrameLayout? = null
        var profileImg: CircleImageView? = null


        override fun onClick(v: View) {
        }

        init {
            imgReceiver = v.findViewById(R.id.imgReceiver)
            txtMessages = v.findViewById(R.id.txtMessages)
            txtTimeReceiver = v.findViewById(R.id.txtTimeReceiver)
            txtTimeSender = v.findViewById(R.id.txtTimeSender)
            receiverTime = v.findViewById(R.id.receiverTime)
            senderTime = v.findViewById(R.id.senderTime)
            imgRead = v.findViewById(R.id.imgRead)
            profileImg = v.findViewById(R.id.profileImg)
        }
    }

}
