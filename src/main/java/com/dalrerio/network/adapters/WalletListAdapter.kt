/*
 * Shows a paged list of wallets in a RecyclerView, with an optional spinner row at the end. Each
 * row has a Glide-loaded icon and a name. The caller appends rows with add and brackets a page
 * load with addLoadingFooter and removeLoadingFooter, while isLoadingAdded and the last position
 * decide which row is the spinner. Binding hides the divider and adds bottom padding on the final
 * row, and taps on the cardGame container go to the ItemClickListener with the row's layout
 * position.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.R
import com.dalrerio.network.helper.ItemClickListener
import com.dalrerio.network.helper.checkApiVersionBelow21
import com.dalrerio.network.model.WalletItem
import com.makeramen.roundedimageview.RoundedImageView

class WalletListAdapter(
    private val requireContext: Context,
    private var mGameAdsItemList: ArrayList<WalletItem>?,
    private val itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val ITEM = 0
    private var isLoadingAdded = false
    private val LOADING = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == ITEM) {
            val v1 = inflater.inflate(R.layout.rv_wallet_item_layout, parent, false)
            viewHolder = ViewHolder(v1)
        } else if (viewType == LOADING) {
            val v2 = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadingVH(v2)
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM) {
            holder as ViewHolder
            Glide.with(requireContext)
                .load(mGameAdsItemList!![position].wallet_icon)
                .placeholder(R.color.lightgray)
                .error(R.color.lightgray)
                .into(holder.imgWalletThumb)
            holder.txtWalletTitle.text = mGameAdsItemList?.get(position)?.wallet_name ?: ""

            //Last item divider removed below code
            val count = mGameAdsItemList!!.size
            // The final row gets bottom padding of _40sdp and no divider only when it is not also
            // the first. With 3 items, position 2 gets both; with a single item, position 0 keeps
            // its divider and no padding.
            holder.itemView.setPadding(
                0,
                0,
                0,
                if (position == count - 1 && position > 0
                ) requireContext.resources.getDimensionPixelOffset(R.dimen._40sdp)
                else 0
            )
            if (position == count - 1 && position > 0){
                holder.viewLine.visibility = View.GONE
            }else{
                holder.viewLine.visibility = View.VISIBLE
            }
            // When checkApiVersionBelow21() is true, cardGame gets 4sdp side margins and 1sdp top
            // and bottom margins, and requestLayout applies the changed params.
            if (checkApiVersionBelow21()) {
                val mParams = holder.cardGame.layoutParams as ViewGroup.MarginLayoutParams
                mParams.setMargins(
                        requireContext.resources.getDimension(R.dimen._4sdp).toInt(),
                        requireContext.resources.getDimension(R.dimen._1sdp).toInt(),
                        requireContext.resources.getDimension(R.dimen._4sdp).toInt(),
                        requireContext.resources.getDimension(R.dimen._1sdp).toInt()
                )
                holder.cardGame.requestLayout()
            }
        }
    }

    /**
     * The list is nullable, but every access except the name lookup uses !!, so it must be
     * non-null before the adapter is attached.
     */
    override fun getItemCount(): Int = mGameAdsItemList!!.size

    /**
     * The last position is the spinner only while isLoadingAdded is true.
     */
    override fun getItemViewType(position: Int): Int =
        if (position == mGameAdsItemList!!.size - 1 && isLoadingAdded) LOADING else ITEM

    fun add(item: WalletItem) {
        mGameAdsItemList!!.add(item)
        notifyItemInserted(mGameAdsItemList!!.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // This placeholder entry only adds a position for the spinner and is never bound.
        add(WalletItem(
            0,"","","",""))
    }

    /**
     * Drops whatever element is last, so it should follow addLoadingFooter with no add in between;
     * an empty list is left unchanged.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false

        val position = mGameAdsItemList!!.size - 1
        val mc = mGameAdsItemList!!.getOrNull(position)

        if (mc != null) {
            mGameAdsItemList!!.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imgWalletThumb: RoundedImageView = itemView.findViewById(R.id.imgWalletThumb)
        val txtWalletTitle: CustomTextView = itemView.findViewById(R.id.txtWalletTitle)
        val cardGame: LinearLayout = itemView.findViewById(R.id.cardGame)
        val viewLine: View = itemView.findViewById(R.id.viewLine)

        override fun onClick(v: View?) {
            itemClickListener.onItemClick(v!!, layoutPosition)
        }

        init {
            cardGame.setOnClickListener(this)
        }

    }

    private class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)

}
