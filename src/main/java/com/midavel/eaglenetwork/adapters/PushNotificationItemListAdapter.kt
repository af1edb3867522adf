/*
 * Lists push notifications in a RecyclerView, showing a message and time per row, with an optional
 * loading footer for paging. The footer is a default PushNotificationItem added to the end of the
 * list while isLoadingAdded is true, which makes getItemViewType mark the last position as
 * LOADING. removeLoadingFooter clears the flag and removes that last entry, so add should not be
 * called in between.
 */
package com.midavel.eaglenetwork.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.model.PushNotificationItem
import com.midavel.widgets.CustomTextView

class PushNotificationItemListAdapter(
    private var mContext: Context,
    private var mPushNotificationItemList: ArrayList<PushNotificationItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var ITEM = 0
    private var LOADING = 1
    private var isLoadingAdded = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType returns only ITEM or LOADING; any other value leaves viewHolder null and
        // fails on !!.
        when (viewType) {
            ITEM -> {
                val viewItem: View =
                    inflater.inflate(R.layout.rv_push_notification_item, parent, false)
                viewHolder = ViewHolder(viewItem)
            }
            LOADING -> {
                val viewLoading =
                    inflater.inflate(R.layout.item_progress, parent, false)
                viewHolder = LoadingVH(viewLoading)
            }
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM -> {
                val pushNotificationViewHolder = holder as ViewHolder
                // findViewById results may be null, so these !! throw if rv_push_notification_item
                // lacks either id.
                pushNotificationViewHolder.txtNotificationTitle!!.text =
                    mPushNotificationItemList[position].message
                pushNotificationViewHolder.txtNotificationTime!!.text =
                    mPushNotificationItemList[position].time
            }
            // The progress row needs no binding.
            LOADING -> {
            }
        }
    }

    override fun getItemCount(): Int {
        return mPushNotificationItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position can be LOADING, and only while the footer flag is set.
        return if (position == mPushNotificationItemList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    /**
     * A null item throws on !!; the new row is reported at index size - 1.
     */
    fun add(item: PushNotificationItem?) {
        mPushNotificationItemList.add(item!!)
        notifyItemInserted(mPushNotificationItemList.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        add(PushNotificationItem())
    }

    /**
     * Assumes the footer is the last entry; on an empty list removeAt(-1) throws.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = mPushNotificationItemList.size - 1
        mPushNotificationItemList.removeAt(position)
        notifyItemRemoved(position)
    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtNotificationTitle: CustomTextView?
        val txtNotificationTime: CustomTextView?

        init {
            txtNotificationTitle = itemView.findViewById(R.id.txtNotificationTitle)
            txtNotificationTime = itemView.findViewById(R.id.txtNotificationTime)
        }
    }
}
