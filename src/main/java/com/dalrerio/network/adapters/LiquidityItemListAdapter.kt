/*
 * Lists GoogleIdListItem entries and styles each row's status text and colours from its numeric
 * status. The rejected-document icon is the only click target. Paging works through a footer:
 * addLoadingFooter appends an empty item and sets isLoadingAdded, getItemViewType then reports the
 * last row as a loading row, and removeLoadingFooter drops the last row again. The adapter adds to
 * the list it was given rather than to a copy.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.widgets.CustomTextView
import com.dalrerio.network.R
import com.dalrerio.network.helper.ItemClickListener
import com.dalrerio.network.model.GoogleIdListItem

import java.util.ArrayList

 class LiquidityItemListAdapter(private var mContext: Context, private var mStakingHistoryItemList: ArrayList<GoogleIdListItem>,private var itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are view-type ids: ITEM is for data rows and LOADING is for the footer row that
     * getItemViewType marks.
     */
    private var ITEM = 0
    private var LOADING = 1
    private var isLoadingAdded = false
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == ITEM) {
            val view =
                inflater.inflate(R.layout.rv_google_id_item_layout, parent, false)
            viewHolder = ViewHolder(view)
        } else if (viewType == LOADING) {
            val view = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadingVH(view)
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (getItemViewType(position) == ITEM) {
            val viewHolder = holder as ViewHolder
            // Status 1 shows paid in green, 2 shows pending in yellow and 3 shows rejected in red,
            // and only 3 reveals the rejected-document icon. Any other status, including null,
            // sets nothing, so a recycled holder keeps the text and colours of the row it last
            // showed.
            if (mStakingHistoryItemList[position].status != null && mStakingHistoryItemList[position].status == 1) {
                viewHolder.txtStatus!!.text = mContext.getString(R.string.paid)
                viewHolder.txtStatus.setTextColor(
                   ContextCompat.getColor(mContext,R.color.colorGreen))
                viewHolder.txtStatus.setBackgroundResource(R.drawable.bg_approve)
                viewHolder.imgRejectedDoc!!.visibility = View.GONE
            } else if (mStakingHistoryItemList[position].status != null && mStakingHistoryItemList[position].status == 2) {
                viewHolder.txtStatus!!.text = mContext.getString(R.string.pending)
                viewHolder.txtStatus.setTextColor(
                  ContextCompat.getColor(mContext,R.color.colorlightYellow))
                viewHolder.txtStatus.setBackgroundResource(R.drawable.bg_pending)
                viewHolder.imgRejectedDoc!!.visibility = View.GONE
            } else if (mStakingHistoryItemList[position].status != null && mStakingHistoryItemList[position].status == 3) {
                viewHolder.txtStatus!!.text = mContext.getString(R.string.rejected)
                viewHolder.txtStatus.setTextColor(
                    ContextCompat.getColor(mContext,R.color.colorRed))
                viewHolder.txtStatus.setBackgroundResource(R.drawable.bg_rejected)
                viewHolder.imgRejectedDoc!!.visibility = View.VISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return mStakingHistoryItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 items and a footer added, only position 9 is LOADING.
        return if (position == mStakingHistoryItemList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    fun add(item: GoogleIdListItem?) {
        // A null item makes this assertion throw before anything is added.
        mStakingHistoryItemList.add(item!!)
        notifyItemInserted(mStakingHistoryItemList.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        add(GoogleIdListItem())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = mStakingHistoryItemList.size - 1
        // getOrNull covers an empty list, where position is -1. Otherwise the last row is removed
        // whether or not it is the footer.
        val result = mStakingHistoryItemList.getOrNull(position)
        if (result != null) {
            mStakingHistoryItemList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * This is an inner class so the click handler can reach the adapter's itemClickListener.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imgRejectedDoc: ImageView? = itemView.findViewById(R.id.imgRejectedDoc)
        val txtStatus: CustomTextView? = itemView.findViewById(R.id.txtStatus)
        val txtGoogleId: CustomTextView? = itemView.findViewById(R.id.txtGoogleId)

        init {
         // Only the rejected-document icon gets a listener, so taps elsewhere on the row report
         // nothing.
         imgRejectedDoc!!.setOnClickListener(this);
          }

        override fun onClick(v: View) {
           // layoutPosition is the row's current position in the layout, which the listener can
           // use as an index into the shared list.
           itemClickListener.onItemClick(v,layoutPosition)
       }
    }

    private class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)


}
