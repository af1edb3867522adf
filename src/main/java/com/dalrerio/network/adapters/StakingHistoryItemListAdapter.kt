/*
 * Lists staking history entries and can show a loading row at the end for paging. Each entry shows
 * a stake amount, formatted by MyUtils.prettyCount inside the plan_eagle_upper string, together
 * with a date and a time. The footer is a blank StakingHistoryItem appended by addLoadingFooter.
 * While isLoadingAdded is true, getItemViewType reports the last position as LOADING, so
 * onBindViewHolder leaves that row unbound.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.midavel.widgets.CustomTextView
import com.dalrerio.network.R
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.StakingHistoryItem

class StakingHistoryItemListAdapter(
    private val mContext: Context,

    private val mStakingHistoryItemList: ArrayList<StakingHistoryItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var ITEM = 0
    private var LOADING = 1
    private var isLoadingAdded = false

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtStackHistoryTitle: CustomTextView? = itemView.findViewById(R.id.txtStackHistoryTitle)
        val txtDate: CustomTextView? = itemView.findViewById(R.id.txtDate)
        val txtTime: CustomTextView? = itemView.findViewById(R.id.txtTime)

    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(
        itemView!!
    )

    /**
     * Inflates the history row for ITEM and the progress row for LOADING; any other type leaves
     * viewHolder null and the !! throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == ITEM) {
            val viewItem: View =
                inflater.inflate(R.layout.rv_stack_history_item_layout, parent, false)
            viewHolder = ViewHolder(viewItem)
        }else if (viewType == LOADING) {
            val viewLoading: View = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadingVH(viewLoading)
        }


        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM) {
            val holder = holder as ViewHolder
            holder.txtStackHistoryTitle!!.text = mContext.getString(R.string.plan_eagle_upper,
                MyUtils.prettyCount(mStakingHistoryItemList[position].stake_balance))
            holder.txtDate!!.text = mStakingHistoryItemList[position].date
            holder.txtTime!!.text = mStakingHistoryItemList[position].time
        }
    }

    override fun getItemCount(): Int {
        return mStakingHistoryItemList.size
    }

    /**
     * With 5 entries and a footer added, position 4 is LOADING and positions 0 to 3 are ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == mStakingHistoryItemList.size - 1 && isLoadingAdded) LOADING else ITEM
    }
    /**
     * Appends the item and notifies the new last index; a null item throws.
     */
    fun add(item: StakingHistoryItem?) {
        mStakingHistoryItemList.add(item!!)
        notifyItemInserted(mStakingHistoryItemList.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        add(StakingHistoryItem())
    }

    /**
     * Removes the last entry, which is the footer when calls are paired with addLoadingFooter; on
     * an empty list only the flag is reset.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = mStakingHistoryItemList.size - 1

        if (position >= 0) {
            mStakingHistoryItemList.removeAt(position)
            notifyItemRemoved(position)
        }
    }



}
