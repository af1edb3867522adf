/*
 * Shows a list of redeem history entries in a RecyclerView and can append a progress row at the
 * end while more entries load. The adapter keeps the list it was given and changes it in place
 * through add, addLoadingFooter and removeLoadingFooter, telling RecyclerView about each insertion
 * or removal. While isLoadingAdded is set, getItemViewType types the last position as the progress
 * row. For that reason, removeLoadingFooter must run before real entries are appended again.
 * Clicks on a row's address or rejected-document icon go to the ItemClickListener along with the
 * row's position.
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
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.RedeemdataHistoryItem

class RedeemHistoryItemListAdapter(
    private var mContext: Context,
    private var mRedeemHistoryItemList: ArrayList<RedeemdataHistoryItem>,
    private var itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True from addLoadingFooter until removeLoadingFooter. While it is set, the last list entry
     * is an empty placeholder that is drawn as the progress row.
     */
    private var isLoadingAdded = false
    /**
     * View-type codes that getItemViewType returns and onCreateViewHolder matches on. The two
     * values must stay distinct.
     */
    private var ITEM = 0
    private var LOADING = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == ITEM) {
            val v1 = inflater.inflate(R.layout.rv_redeem_history_item_layout, parent, false)
            viewHolder = ViewHolder(v1)
        } else if (viewType == LOADING) {
            val v1 = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadingVH(v1)
        }
        // getItemViewType only ever returns ITEM or LOADING, so viewHolder is set by this point.
        // Any other code would leave it null and throw here.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress rows carry no data, so only ITEM rows are bound.
        if (getItemViewType(position) == ITEM) {
            // A null amount shows as blank. Any other exception is logged and the row
            // keeps only the text set before it.
            try {
                // The cast holds because every ITEM row is created as a ViewHolder in
                // onCreateViewHolder.
                val holder = holder as ViewHolder

                holder.txtRedeemAddress!!.text = mRedeemHistoryItemList[position].address
                val amount = mRedeemHistoryItemList[position].amount
                holder.txtRedeemAmount!!.text = if (amount != null) MyUtils.prettyCount(amount) + " " + mContext.getString(R.string.partner_token) else ""
                // The redeem_time format string receives the entry's date and time as its two
                // arguments.
                holder.txtDate!!.text = mContext.getString(
                    R.string.redeem_time,
                    mRedeemHistoryItemList[position].date,
                    mRedeemHistoryItemList[position].time
                )
                val redeem_status = mRedeemHistoryItemList[position].redeem_status

                // Status 1 means paid, 2 pending and 3 rejected. A null or any other value leaves
                // the status text, colour, background and icon visibility as a recycled holder
                // last had them.
                if (redeem_status != null && redeem_status == 1) {
                    holder.txtStatus!!.text = mContext.getString(R.string.paid)
                    holder.txtStatus.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorGreen
                        )
                    )
                    holder.txtStatus.setBackgroundResource(R.drawable.bg_approve)
                    holder.imgRejectedDoc.visibility = View.GONE
                } else if (redeem_status != null && redeem_status == 2) {
                    holder.txtStatus!!.text = mContext.getString(R.string.pending)
                    holder.txtStatus.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorlightYellow
                        )
                    )
                    holder.txtStatus.setBackgroundResource(R.drawable.bg_pending)
                    holder.imgRejectedDoc.visibility = View.GONE
                } else if (redeem_status != null && redeem_status == 3) {
                    holder.txtStatus!!.text = mContext.getString(R.string.rejected)
                    holder.txtStatus.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.colorRed
                        )
                    )
                    holder.txtStatus.setBackgroundResource(R.drawable.bg_rejected)
                    // Only rejected rows show the document icon, and its clicks reach the
                    // ItemClickListener.
                    holder.imgRejectedDoc.visibility = View.VISIBLE
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    override fun getItemCount(): Int {
        // While the loading footer is present, this count includes the placeholder.
        return mRedeemHistoryItemList.size
    }

    /**
     * The text views are nullable but are dereferenced with !!, so a row layout without one of
     * these ids throws during binding or in init.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val txtRedeemAddress: CustomTextView? = itemView.findViewById(R.id.txtRedeemAddress)
        val txtRedeemAmount: CustomTextView? = itemView.findViewById(R.id.txtRedeemAmount)
        val txtStatus: CustomTextView? = itemView.findViewById(R.id.txtStatus)
        val txtDate: CustomTextView? = itemView.findViewById(R.id.txtDate)
        val imgRejectedDoc: ImageView = itemView.findViewById(R.id.imgRejectedDoc)

        init {
            imgRejectedDoc.setOnClickListener(this)
            // The address text and the icon share this listener, so the receiver tells them apart
            // by the clicked view's id.
            txtRedeemAddress!!.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            // layoutPosition is the position in the last completed layout and can lag the
            // adapter's position while updates are pending.
            itemClickListener.onItemClick(v, layoutPosition)
        }
    }

    override fun getItemViewType(position: Int): Int {

        // For example, with 10 entries and the footer added, position 9 is LOADING and positions 0
        // to 8 are ITEM.
        return if (position == mRedeemHistoryItemList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    /**
     * Appends to the shared list and notifies a single insertion at the new last index. A null
     * item throws at the !!.
     */
    fun add(item: RedeemdataHistoryItem?) {
        mRedeemHistoryItemList.add(item!!)
        notifyItemInserted(mRedeemHistoryItemList.size - 1)
    }

    /**
     * The flag is set before the empty entry is appended, so the new last position is already
     * typed LOADING when RecyclerView binds it.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(RedeemdataHistoryItem())
    }

    /**
     * Clears the flag and drops the last entry whether or not it is the placeholder. The position
     * check skips an empty list.
     */
    fun removeLoadingFooter() {
        try {
            isLoadingAdded = false
            val position: Int = mRedeemHistoryItemList.size - 1
            if (position >= 0) {
                mRedeemHistoryItemList.removeAt(position)
                notifyItemRemoved(position)
            }

        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

}
