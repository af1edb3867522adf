/*
 * Lists mining and transaction history entries and can show a progress row at the end while more
 * entries load. The loading row is a blank TransactionsItem appended to the same list. A flag
 * makes getItemViewType report the loader type for the last position, so onCreateViewHolder
 * inflates the progress layout for it and onBindViewHolder leaves it untouched. addLoadingFooter
 * and removeLoadingFooter must be paired, since the remove step deletes whatever item is last.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.eaglenetwork.model.HistoryResonse.TransactionsItem
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.R
import java.util.Locale

class TransactionHistoryAdapter(
    private var requireContext: Context,
    private var mTransactionHistoryList: ArrayList<TransactionsItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids: 0 for a history entry and 1 for the loading footer.
     */
    private val itemView = 0
    private val LOADER_VIEW = 1
    private var isLoadingAdded = false

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtEaglePoint: CustomTextView
         val txtCurrentMining: TextView
         val constraintCurrentMining: ConstraintLayout
         val imgMiningDone: ImageView
        val txtMiningDate: CustomTextView
        val txtMiningTime: CustomTextView
        val txtMiningName: CustomTextView


        init {
            txtEaglePoint = itemView.findViewById(R.id.txtEaglePoint)
            txtCurrentMining = itemView.findViewById(R.id.txtCurrentMining)
            constraintCurrentMining = itemView.findViewById(R.id.constraintCurrentMining)
            imgMiningDone = itemView.findViewById(R.id.imgMiningDone)
            txtMiningDate = itemView.findViewById(R.id.txtMiningDate)
            txtMiningTime = itemView.findViewById(R.id.txtMiningTime)
            txtMiningName = itemView.findViewById(R.id.txtMiningName)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        when (viewType) {
            itemView -> {
                val view = inflater.inflate(R.layout.rv_trans_history_item_layout, parent, false)
                viewHolder = ViewHolder(view)
            }
            LOADER_VIEW -> {
                val itemProgress = inflater.inflate(R.layout.item_progress_for_history, parent, false)
                viewHolder = LoadingVH(itemProgress)
            }
        }
        // The forced non-null return throws if a view type other than these two reaches this
        // method.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            itemView -> {
                val view = holder as ViewHolder
                // Shows the sign, a space and the amount with four decimals in US format, e.g.
                // sign "+" and eagleCoin 1.5 give "+ 1.5000", with a dot as separator regardless
                // of the device locale.
                view.txtEaglePoint.text = java.lang.String.format(
                    "%s %s",
                    mTransactionHistoryList[position].sign,
                    java.lang.String.format(
                        Locale.US,
                        "%.4f",
                        mTransactionHistoryList[position].eagleCoin
                    )
                )

                view.txtMiningDate.text = mTransactionHistoryList[position].date
                view.txtMiningTime.text = mTransactionHistoryList[position].time
                view.txtMiningName.text = mTransactionHistoryList[position].name

                // An entry whose date equals the current_mining string is treated as the running
                // session, so only the current-mining label is shown.
                if (mTransactionHistoryList[position].date == requireContext.getString(R.string.current_mining)) {
                    //current mining
                    view.txtCurrentMining.visibility = View.VISIBLE
                    view.constraintCurrentMining.visibility = View.GONE
                    view.imgMiningDone.visibility = View.GONE
                } else {
                    // Mining History
                    view.txtCurrentMining.visibility = View.GONE
                    view.constraintCurrentMining.visibility = View.VISIBLE
                    view.imgMiningDone.visibility = View.VISIBLE

                    view.txtMiningDate.text = mTransactionHistoryList[position].date
                    // When isCurrentMining is set, the time is parsed as HTML in compact mode and
                    // a null time throws; otherwise it is shown as plain text.
                    view.txtMiningTime.text = if (mTransactionHistoryList[position].isCurrentMining)
                        HtmlCompat.fromHtml(
                            mTransactionHistoryList[position].time!!,
                            HtmlCompat.FROM_HTML_MODE_COMPACT
                        ) else mTransactionHistoryList[position].time
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return mTransactionHistoryList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last position becomes the loader, and only while the flag is set; e.g. with 10
        // entries plus a footer, position 10 is the loader.
        return if (position == mTransactionHistoryList.size - 1 && isLoadingAdded) LOADER_VIEW else itemView
    }

    /*
 * Helpers
 * */
    fun add(item: TransactionsItem?) {
        mTransactionHistoryList.add(item!!)
        notifyItemInserted(mTransactionHistoryList.size - 1)
    }

    fun addLoadingFooter() {
        // The flag is set before add so that, when the insertion is laid out, the new last
        // position already reports the loader type.
        isLoadingAdded = true
        add(TransactionsItem())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // On an empty list nothing is removed, but the flag is still cleared.
        val position: Int = mTransactionHistoryList.size - 1
        if (position >= 0) {
            mTransactionHistoryList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    private class LoadingVH(itemView: View?) :
        RecyclerView.ViewHolder(itemView!!)


}
