/*
 * Shows notification messages in a RecyclerView, with an optional progress row at the end for
 * paging. addLoadingFooter sets isLoadingAdded and appends an empty NotificationsItem through add.
 * While the flag is set, getItemViewType reports the last position as LOADING. removeLoadingFooter
 * clears the flag and removes the last entry. All changes are made in place on the list passed to
 * the constructor, and each is followed by an insert or remove notification.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.widgets.CustomTextView
import com.dalrerio.network.R
import com.dalrerio.network.model.NotificationsItem

import java.util.ArrayList

class NotificationItemListAdapter(
    private val mContext: Context,
    private var mNotificationItemList: ArrayList<NotificationsItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var ITEM = 0
    private var LOADING = 1
    /**
     * True from addLoadingFooter until removeLoadingFooter.
     */
    private var isLoadingAdded = false

    /**
     * Views are looked up as nullable here and later dereferenced with !!, so the row layout must
     * contain all three ids.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtNotiTitle: CustomTextView? = itemView.findViewById(R.id.txtNotiTitle)
        val txtNotiTime: CustomTextView? = itemView.findViewById(R.id.txtNotiTime)
        val imgNotiType: ImageView? = itemView.findViewById(R.id.imgNotiType)
    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            ITEM -> {
                val v1 = inflater.inflate(R.layout.rv_notification_item_layout, parent, false)
                viewHolder = ViewHolder(v1)
            }
            LOADING -> {
                val v2 = inflater.inflate(R.layout.item_progress, parent, false)
                viewHolder = LoadingVH(v2)
            }
        }
        /**
         * getItemViewType returns only ITEM or LOADING, so one branch has set the holder.
         */
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM -> {
                val item = holder as ViewHolder
                item.txtNotiTitle!!.text = mNotificationItemList[position].message
                item.txtNotiTime!!.text = mNotificationItemList[position].notiTime

                val notiType = mNotificationItemList[position].notiType
                // notiType 1 gets the alarm invite icon; null or any other value gets the session
                // icon.
                if(notiType != null && notiType == 1){
                    item.imgNotiType!!.setImageResource(R.drawable.ic_alarm_invite)
                } else {
                    item.imgNotiType!!.setImageResource(R.drawable.ic_session)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mNotificationItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with three entries and the footer added, position 2 is LOADING.
        return if (position == mNotificationItemList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    fun add(item: NotificationsItem?) {
        // A null item throws here through !!, before the list changes.
        mNotificationItemList.add(item!!)
        notifyItemInserted(mNotificationItemList.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // Empty placeholder entry shown as the progress row
        add(NotificationsItem())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Removes the last entry, whatever it is; an empty list leaves only the flag cleared.
        val position: Int = mNotificationItemList.size - 1
        if (position >= 0) {
            mNotificationItemList.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
