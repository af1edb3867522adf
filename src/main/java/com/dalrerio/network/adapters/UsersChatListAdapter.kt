/*
 * Shows a paged list of chat conversations in a RecyclerView, with an optional spinner row at the
 * end. Each row binds a profile image through Glide, the name, the last text, an unread badge and
 * a send time. The caller appends rows with add and brackets a page load with addLoadingFooter and
 * removeLoadingFooter. The isLoadingAdded flag and the last list position together decide which
 * row is the spinner. Row taps go to the supplied ItemClickListener with the row's layout
 * position.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.R
import com.dalrerio.network.helper.ItemClickListener
import com.dalrerio.network.model.ResponseModel
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UsersChatListAdapter(
    private val requireContext: Context,
    private var mChatItemList: ArrayList<ResponseModel.UserChat>,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private val itemView = 0
    private var isLoadingAdded = false
    private val loadingView = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == itemView) {
            val v1 = inflater.inflate(R.layout.rv_users_chat_item_layout, parent, false)
            viewHolder = ViewHolder(v1)
        } else if (viewType == loadingView) {
            val v2 = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadingVH(v2)
        }
        // Only codes 0 and 1 reach here, since getItemViewType produces no others; any other code
        // would make this throw.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The spinner row is skipped, so the placeholder chat added as the footer is never bound.
        if (getItemViewType(position) == itemView) {
            holder as ViewHolder

            Glide.with(requireContext)
                .load(mChatItemList[position].profile_img)
                .override(100, 100)
                .placeholder(R.color.lightgray)
                .error(R.color.lightgray)
                .into(holder.imgUserProfileChat)

            holder.txtUserNameChat.text = mChatItemList[position].name
            holder.txtUserChatText.text = mChatItemList[position].text
            holder.txtChatMsgCount.text = mChatItemList[position].unread_count.toString()

            val msgCount: Int = mChatItemList[position].unread_count
            // INVISIBLE rather than GONE keeps the badge's space in the row layout when there are
            // no unread messages.
            if (msgCount == 0){
                holder.txtChatMsgCount.visibility =  View.INVISIBLE
            }else{
                holder.txtChatMsgCount.visibility =  View.VISIBLE
            }

            // The timestamp is read as milliseconds since the epoch. Both it and the current time
            // are formatted as yyyy-MM-dd in the default time zone and compared as strings, so
            // today means the same calendar day, not the last 24 hours.
            val milliSeconds = mChatItemList[position].timestamp
            val date = Date(milliSeconds)
            val today = Date(System.currentTimeMillis())

            val sdfYMD = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val msgDate = sdfYMD.format(date)
            val todayDate = sdfYMD.format(today)

            // Messages from today show only the time
            val type = if (msgDate == todayDate){
                "hh:mm a"
            }else{
                "yyyy-MM-dd hh:mm a"
            }
            // For example, a message sent at 14:05 today shows as 02:05 PM, while the same time on
            // another day is prefixed with its year-month-day.
            val sdf = SimpleDateFormat(type, Locale.getDefault())
            holder.txtChatMsgTime.text = sdf.format(date)

        }
    }

    override fun getItemCount(): Int = mChatItemList.size

    /**
     * The last position is the spinner only while isLoadingAdded is true, so this relies on the
     * footer being the last element added.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == mChatItemList.size - 1 && isLoadingAdded) loadingView else itemView

    fun add(item: ResponseModel.UserChat?) {
        mChatItemList.add(item!!)
        notifyItemInserted(mChatItemList.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        add(
            ResponseModel.UserChat(
            0,
            "",
            "",
            "",
            "",
            0,
            0,
            ""
        ))
    }

    /**
     * Clears the flag and drops whatever element is last, so it should follow a matching
     * addLoadingFooter with no other add in between; on an empty list nothing is removed or
     * notified.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false

        val position = mChatItemList.size - 1
        val mc = mChatItemList.getOrNull(position)

        if (mc != null) {
            mChatItemList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imgUserProfileChat: CircleImageView = itemView.findViewById(R.id.imgUserProfileChat)
        val txtUserNameChat: CustomTextView = itemView.findViewById(R.id.txtUserNameChat)
        val txtUserChatText: CustomTextView = itemView.findViewById(R.id.txtUserChatText)
        val txtChatMsgTime: CustomTextView = itemView.findViewById(R.id.txtChatMsgTime)
        val txtChatMsgCount: CustomTextView = itemView.findViewById(R.id.txtChatMsgCount)
        private val viewUserChatItem: RelativeLayout = itemView.findViewById(R.id.viewUserChatItem)

        override fun onClick(v: View?) {
            itemClickListener.onItemClick(v!!, layoutPosition)
        }

        /**
         * Only the viewUserChatItem container receives clicks, so the view passed to the listener
         * is that container.
         */
        init {
            viewUserChatItem.setOnClickListener(this)
        }

    }

    private class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)

}
