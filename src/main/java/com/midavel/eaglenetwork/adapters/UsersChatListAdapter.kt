/*
 * Lists chat conversations in a RecyclerView and can add a loading row for paging. Each
 * conversation row shows a profile image, a name, the last text, an unread badge and a time label.
 * A click on a row reports its layout position to the caller's ItemClickListener. The loading
 * footer is a placeholder UserChat appended to the same list while isLoadingAdded is true. In that
 * state getItemViewType turns the last position into the progress view, so addLoadingFooter and
 * removeLoadingFooter must be called in pairs.
 */
package com.midavel.eaglenetwork.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.helper.ItemClickListener
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class UsersChatListAdapter(
    private val requireContext: Context,
    private val mChatItemList: ArrayList<ResponseModel.UserChat>,
    private var itemClickListener: ItemClickListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var isLoadingAdded = false
    /**
     * These view type ids are returned by getItemViewType and matched in onCreateViewHolder.
     */
    private var itemView: Int = 0
    private var loadingView: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        var vh: RecyclerView.ViewHolder? = null
        when {
            viewType == itemView -> {
                val view = inflater.inflate(R.layout.rv_users_chat_item_layout, parent, false)
                vh = ViewHolder(view)
            }

            viewType == loadingView -> {
                val view = inflater.inflate(R.layout.item_progress, parent, false)
                vh = LoadingVH(view)
            }
        }

        // getItemViewType only ever returns 0 or 1, so any other type would fail here.
        return vh!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The loading footer binds nothing and is shown just as it was inflated.
        if (getItemViewType(position) == itemView) {
            val item = holder as ViewHolder
            Glide.with(requireContext)
                    .load(mChatItemList[position].profile_img)
                    .override(100, 100)
                    .placeholder(R.color.lightgray)
                    .error(R.color.lightgray)
                    .into(item.imgUserProfileChat)
            item.txtUserNameChat.text = mChatItemList[position].name
            item.txtUserChatText.text = mChatItemList[position].text
            item.txtChatMsgCount.text = mChatItemList[position].unread_count.toString()
            // INVISIBLE, unlike GONE, keeps the badge's space in the layout.
            item.txtChatMsgCount.visibility = if(mChatItemList[position].unread_count == 0) View.INVISIBLE else View.VISIBLE

            // timestamp is taken as milliseconds since the epoch, which is what Date(Long)
            // expects.
            val date = Date(mChatItemList[position].timestamp)
            val currentDate = Date(System.currentTimeMillis())

            // Days are compared as yyyy-MM-dd strings in the default time zone. For example, a
            // message sent at 23:50 yesterday gives a different string from today's, so it gets
            // the full date.
            val msFTD: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
            val currentFTD: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentDate)
            // Messages from today show only the time
            val chatTime = if(msFTD == currentFTD) {
                SimpleDateFormat("hh:mm a", Locale.getDefault()).format(date)
            } else {
                SimpleDateFormat("yyyy-MM-dd hh:mm a", Locale.getDefault()).format(date)
            }
            item.txtChatMsgTime.text = chatTime
        }
    }

    /**
     * With 10 chats plus a footer the list holds 11 entries, so position 10 is the loading row and
     * positions 0 to 9 are chats.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            (position == mChatItemList.size - 1 && isLoadingAdded) -> loadingView
            else -> itemView
        }
    }

    override fun getItemCount(): Int {
        // The count includes the footer placeholder when one is present.
        return mChatItemList.size
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view), View.OnClickListener {
        val imgUserProfileChat: CircleImageView = view.findViewById(R.id.imgUserProfileChat)
        val txtUserNameChat: CustomTextView = view.findViewById(R.id.txtUserNameChat)
        val txtUserChatText: CustomTextView = view.findViewById(R.id.txtUserChatText)
        val txtChatMsgTime: CustomTextView = view.findViewById(R.id.txtChatMsgTime)
        val txtChatMsgCount: CustomTextView = view.findViewById(R.id.txtChatMsgCount)
        private val viewUserChatItem: RelativeLayout = view.findViewById(R.id.viewUserChatItem)

        init {
            viewUserChatItem.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // layoutPosition is the row's position as currently laid out, which the listener can
            // use to index the caller's list.
            itemClickListener.onItemClick(v, layoutPosition)
        }
    }


    fun add(mc: ResponseModel.UserChat?) {
        mChatItemList.add(mc!!)
        notifyItemInserted(mChatItemList.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The placeholder only fills a slot in the list. Its fields are never bound, because its
        // position maps to the loading view.
        add(ResponseModel.UserChat(0, "", "", "", "", 0 ,0, ""))
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false

        // Removes the last entry whatever it is, so this should only follow addLoadingFooter. On
        // an empty list, removeAt(-1) throws.
        val position = mChatItemList.size - 1
        mChatItemList.removeAt(position)
        notifyItemRemoved(position)
    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
}
