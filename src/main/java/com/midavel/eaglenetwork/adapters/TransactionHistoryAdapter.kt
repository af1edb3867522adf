/*
 * Feeds a RecyclerView from a list of TransactionsItem that the caller owns and that grows one
 * page at a time. While a page loads, addLoadingFooter sets isLoadingAdded and appends an empty
 * placeholder item. getItemViewType then reports the last position as LOADING, so
 * onCreateViewHolder inflates the progress layout for it and onBindViewHolder skips it.
 * removeLoadingFooter clears the flag and drops the last entry. Call it before adding the next
 * page's items, so the entry it removes is the placeholder.
 */
package com.midavel.eaglenetwork.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.model.HistoryResonse.TransactionsItem
import com.midavel.widgets.CustomTextView

import java.util.ArrayList
import java.util.Locale

class TransactionHistoryAdapter(
    private val requireContext: Context,
    private val mTransactionHistoryList: ArrayList<TransactionsItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True only between addLoadingFooter and removeLoadingFooter, and only then is the last
     * position treated as the footer.
     */
    private var isLoadingAdded = false
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private var ITEM = 0
    private var LOADING = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Stays null for any view type other than ITEM or LOADING, and the !! below then throws.
        // getItemViewType returns only those two.
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ITEM) {
            val v1 =
                inflater.inflate(R.layout.rv_trans_history_item_layout, parent, false)
            viewHolder = ViewHolder(v1)
        } else if (viewType == LOADING) {
            val v2 = inflater.inflate(R.layout.item_progress_for_history, parent, false)
            viewHolder = LoadingVH(v2)
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM) {
            val holder1 = holder as ViewHolder
            // Shows sign then eagleCoin with four decimals. Locale.US keeps a dot as the decimal
            // separator, so sign "+" and 1.5 give "+ 1.5000".
            holder1.txtEaglePoint.text = "${mTransactionHistoryList[position].sign} ${
                String.format(
                    Locale.US,
                    "%.4f",
                    mTransactionHistoryList[position].eagleCoin
                )
            }"
            holder1.txtMiningDate.text = mTransactionHistoryList[position].date
            holder1.txtMiningTime.text = mTransactionHistoryList[position].time
            holder1.txtMiningName.text = mTransactionHistoryList[position].name
            // A row whose date equals the current_mining string is an in-progress entry: it shows
            // the current-mining label and hides the date/time block and the done icon.
            if (mTransactionHistoryList[position].date == requireContext.getString(R.string.current_mining)
            ) {
                holder1.txtCurrentMining.visibility = View.VISIBLE
                holder1.constraintCurrentMining.visibility = View.GONE
                holder1.imgMiningDone.visibility = View.GONE
            } else {
                holder1.txtCurrentMining.visibility = View.GONE
                holder1.constraintCurrentMining.visibility = View.VISIBLE
                holder1.imgMiningDone.visibility = View.VISIBLE
                holder1.txtMiningDate.text = mTransactionHistoryList[position].date
                // When isCurrentMining is set, time holds HTML markup and is parsed to styled
                // text. The time!! throws if it is null in that case.
                holder1.txtMiningTime.text = if (mTransactionHistoryList[position].isCurrentMining) {
                    HtmlCompat.fromHtml(
                        mTransactionHistoryList[position].time!!,
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    mTransactionHistoryList[position].time
                }
            }
        } else {
            //do nothing
        }
    }

    override fun getItemCount(): Int {
        return mTransactionHistoryList.size
    }

    override fun getItemViewType(position: Int): Int {
        // With 10 entries and the footer added, position 9 is LOADING and positions 0–8 are ITEM.
        return if (position == mTransactionHistoryList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtEaglePoint: CustomTextView = itemView.findViewById(R.id.txtEaglePoint)
        val txtCurrentMining: TextView = itemView.findViewById(R.id.txtCurrentMining)
        val constraintCurrentMining: ConstraintLayout =
            itemView.findViewById(R.id.constraintCurrentMining)
        val imgMiningDone: ImageView = itemView.findViewById(R.id.imgMiningDone)
        val txtMiningDate: CustomTextView = itemView.findViewById(R.id.txtMiningDate)
        val txtMiningTime: CustomTextView = itemView.findViewById(R.id.txtMiningTime)
        val txtMiningName: CustomTextView = itemView.findViewById(R.id.txtMiningName)
    }

    /**
     * The !! throws on a null item. Only the new last index is reported as inserted, so only that
     * row is bound.
     */
    fun add(item: TransactionsItem?) {
        mTransactionHistoryList.add(item!!)
        notifyItemInserted(mTransactionHistoryList.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The empty placeholder fills the footer slot. Its fields are never shown because its
        // position maps to LOADING.
        add(TransactionsItem())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // On an empty list this is -1, and the guard below skips the removal.
        val position = mTransactionHistoryList.size - 1
        if (position >= 0) {
            mTransactionHistoryList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    /**
     * Holds no view references, and onBindViewHolder leaves it untouched.
     */
    private class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
