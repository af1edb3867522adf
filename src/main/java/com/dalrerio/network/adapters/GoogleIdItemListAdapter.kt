/*
 * Lists Google id submissions with a colour-coded status badge, backed by a caller-owned list.
 * During paged loading, a trailing placeholder item plus the isLoadingAdded flag turn the last row
 * into a progress row. addLoadingFooter and removeLoadingFooter must be paired so that the removed
 * last item is that placeholder. onBindViewHolder sets the badge's text, colour and background
 * from status and shows the rejected-document icon only for status 3. That icon is the only view
 * wired to clicks, and its taps reach the ItemClickListener with the row's layout position.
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

class GoogleIdItemListAdapter(private val mContext: Context, private val mStakingHistoryItemList: ArrayList<GoogleIdListItem>, private val itemClickListener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private var ITEM: Int = 0
    private var LOADING: Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == ITEM) {
            val viewItem = inflater.inflate(
                R.layout.rv_google_id_item_layout,
                parent, false
            )
            viewHolder = ViewHolder(viewItem)
        } else if (viewType == LOADING) {
            val viewLoading = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadingVH(viewLoading)
        }
        // getItemViewType returns only ITEM or LOADING, so a holder has always been assigned by
        // this point.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == ITEM) {
            val holder = holder as ViewHolder
            // 1 = paid, 2 = pending, 3 = rejected
            if (mStakingHistoryItemList[position].status!=null && mStakingHistoryItemList[position].status==1) {
                holder.txtStatus.text = mContext.getString(R.string.paid)
                holder.txtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorGreen))
                holder.txtStatus.setBackgroundResource(R.drawable.bg_approve)
                holder.imgRejectedDoc.visibility = View.GONE
            }else if (mStakingHistoryItemList[position].status!=null && mStakingHistoryItemList[position].status==2) {
                holder.txtStatus.text = mContext.getString(R.string.pending)
                holder.txtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorlightYellow))
                holder.txtStatus.setBackgroundResource(R.drawable.bg_pending)
                holder.imgRejectedDoc.visibility = View.GONE
            } else if (mStakingHistoryItemList[position].status!=null && mStakingHistoryItemList[position].status==3) {
                holder.txtStatus.text = mContext.getString(R.string.rejected)
                holder.txtStatus.setTextColor(ContextCompat.getColor(mContext, R.color.colorRed))
                holder.txtStatus.setBackgroundResource(R.drawable.bg_rejected)
                // Only rejected rows expose the icon, so only those rows can produce a click.
                holder.imgRejectedDoc.visibility = View.VISIBLE
            }
        }
    }


    override fun getItemCount(): Int {
        return mStakingHistoryItemList.size
    }


    override fun getItemViewType(position: Int): Int {
        // With 6 items and the footer added, position 5 is LOADING and positions 0 to 4 are ITEM;
        // without the flag, every position is ITEM.
        return if (position == mStakingHistoryItemList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    private var isLoadingAdded = false
    fun add(item: GoogleIdListItem?) {
        // A null item throws here because of the non-null assertion.
        mStakingHistoryItemList.add(item!!)
        notifyItemInserted(mStakingHistoryItemList.size - 1)
    }

    // an empty item stands in as the last row while the loading footer is shown
    fun addLoadingFooter() {
        isLoadingAdded = true
        // The placeholder is never bound as an item, because its position reports LOADING while
        // the flag is set.
        add(GoogleIdListItem())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Drops whatever item is last, which is the placeholder only if addLoadingFooter ran and
        // nothing was appended after it; on an empty list only the flag is reset.
        val position = mStakingHistoryItemList.size - 1
        if (position >= 0) {
            mStakingHistoryItemList.removeAt(position)
            notifyItemRemoved(position)
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) , View.OnClickListener {
        val imgRejectedDoc=itemView.findViewById<ImageView>(R.id.imgRejectedDoc)
        val txtStatus = itemView.findViewById<CustomTextView>(R.id.txtStatus)
        val txtGoogleId = itemView.findViewById<CustomTextView>(R.id.txtGoogleId)
        init{
            // Only the rejected-document icon gets this listener, so taps on the rest of the row
            // are not reported.
            imgRejectedDoc!!.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Passes the tapped icon view and the row's current layout position.
            itemClickListener.onItemClick(v, layoutPosition)
        }
    }



}
