/*
 * Lists in-app notifications in a RecyclerView, using the same paging footer scheme as the news
 * list. addLoadingFooter appends a default NotificationsItem and sets isLoadingAdded, so the last
 * position is typed LOADING and shows item_progress; removeLoadingFooter removes that last entry
 * again. Each real row shows the message and notiTime and picks an icon from notiType. Rows have
 * no click handling.
 */
package com.midavel.eaglenetwork.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.model.NotificationsItem
import com.midavel.widgets.CustomTextView

class NotificationItemListAdapter(
    private var mContext: Context,
    private var mNotificationItemList: ArrayList<NotificationsItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var ITEM = 0
    private var LOADING = 1
    /**
     * True only while the last entry is the placeholder added by addLoadingFooter.
     */
    private var isLoadingAdded = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        // An unknown viewType leaves viewHolder null, and the !! below throws.
        when (viewType) {
            ITEM -> {
                val viewItem: View =
                    inflater.inflate(R.layout.rv_notification_item_layout, parent, false)
                viewHolder = ViewHolder(viewItem)
            }
            LOADING -> {
                val viewLoading = inflater.inflate(R.layout.item_progress, parent, false)
                viewHolder = LoadingVH(viewLoading)
            }
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM -> {
                val notificationViewHolder = holder as ViewHolder
                // The holder fields are nullable because findViewById may return null; !! throws
                // if the layout lacks an id.
                notificationViewHolder.txtNotiTitle!!.text =
                    mNotificationItemList[position].message
                notificationViewHolder.txtNotiTime!!.text =
                    mNotificationItemList[position].notiTime
                // Type 1 is an invite, everything else a session
                when (mNotificationItemList[position].notiType) {
                    1 -> {
                        notificationViewHolder.imgNotiType!!.setImageResource(R.drawable.ic_alarm_invite)
                    }
                    else -> {
                        notificationViewHolder.imgNotiType!!.setImageResource(R.drawable.ic_session)
                    }
                }
            }
            LOADING -> {
            }
        }
    }

    override fun getItemCount(): Int {
        return mNotificationItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // For a list of three with the footer on, position 2 is LOADING; with the flag off, every
        // position is ITEM.
        return if (position == mNotificationItemList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    /**
     * Appends in place and reports the insert at index size - 1; a null item throws on !!.
     */
    fun add(item: NotificationsItem?) {
        mNotificationItemList.add(item!!)
        notifyItemInserted(mNotificationItemList.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        add(NotificationsItem())
    }

    /**
     * Removes the last entry without checking it, so no add may come between addLoadingFooter and
     * this call; an empty list makes removeAt(-1) throw.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = mNotificationItemList.size - 1
        mNotificationItemList.removeAt(position)
        notifyItemRemoved(position)
    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtNotiTitle: CustomTextView?
        val txtNotiTime: CustomTextView?
        val imgNotiType: ImageView?

        init {
            txtNotiTitle = itemView.findViewById(R.id.txtNotiTitle)
            txtNotiTime = itemView.findViewById(R.id.txtNotiTime)
            imgNotiType = itemView.findViewById(R.id.imgNotiType)
        }
    }
}
