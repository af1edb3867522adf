/*
 * Shows push notification messages and their times in a RecyclerView, with a paging progress row
 * that can be added at the end. addLoadingFooter sets isLoadingAdded and then appends an empty
 * PushNotificationItem. getItemViewType then marks the last position as LOADING.
 * removeLoadingFooter clears the flag and drops the last entry. The constructor's list is edited
 * in place, and each change sends an insert or remove notification.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.midavel.widgets.CustomTextView
import com.dalrerio.network.R
import com.dalrerio.network.model.PushNotificationItem

import java.util.ArrayList

class PushNotificationItemListAdapter(
    private val mContext: Context,
    private var mPushNotificationItemList: ArrayList<PushNotificationItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var ITEM = 0
    private var LOADING = 1
    /**
     * True from addLoadingFooter until removeLoadingFooter.
     */
    private var isLoadingAdded = false

    /**
     * Views are looked up as nullable and later dereferenced with !!, so both ids must exist in
     * the row layout.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtNotificationTitle: CustomTextView? = itemView.findViewById(R.id.txtNotificationTitle)
        val txtNotificationTime: CustomTextView? = itemView.findViewById(R.id.txtNotificationTime)
    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            ITEM -> {
                val v1 = inflater.inflate(R.layout.rv_push_notification_item, parent, false)
                viewHolder = ViewHolder(v1)
            }
            LOADING -> {
                val v2 = inflater.inflate(R.layout.item_progress, parent, false)
                viewHolder = LoadingVH(v2)
            }
        }
        /**
         * getItemViewType yields only ITEM or LOADING, so one branch has always assigned the
         * holder.
         */
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // LOADING rows bind nothing.
        when (getItemViewType(position)) {
            ITEM -> {
                val item = holder as ViewHolder
                item.txtNotificationTitle!!.text = mPushNotificationItemList[position].message
                item.txtNotificationTime!!.text = mPushNotificationItemList[position].time
            }
        }
    }

    override fun getItemCount(): Int {
        return mPushNotificationItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with four entries and the footer added, position 3 is LOADING and the rest are
        // ITEM.
        return if (position == mPushNotificationItemList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    fun add(item: PushNotificationItem?) {
        // A null item throws here through !!, leaving the list unchanged.
        mPushNotificationItemList.add(item!!)
        notifyItemInserted(mPushNotificationItemList.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // Empty placeholder entry shown as the progress row
        add(PushNotificationItem())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false

        // Removes the last entry, whatever it is; an empty list only clears the flag.
        val position: Int = mPushNotificationItemList.size - 1
        if (position >= 0) {
            mPushNotificationItemList.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
