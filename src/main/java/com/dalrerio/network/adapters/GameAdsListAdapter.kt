/*
 * Feeds a RecyclerView with game ad rows built from a caller-owned GameAdsItem list, plus an
 * optional progress row at the end for paged loading. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout and onBindViewHolder fills only real rows. The
 * list and the isLoadingAdded flag are shared state: addLoadingFooter appends a placeholder item
 * and sets the flag, while removeLoadingFooter clears the flag and drops the last item. New page
 * items should therefore be added only after the footer is removed. Taps on a card reach the
 * ItemClickListener with the row's layout position.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.R
import com.dalrerio.network.helper.ItemClickListener
import com.dalrerio.network.helper.checkApiVersionBelow21
import com.dalrerio.network.model.GameAdsItem
import com.makeramen.roundedimageview.RoundedImageView

class GameAdsListAdapter(private val requireContext: Context, private var mGameAdsItemList: ArrayList<GameAdsItem>, private val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private var ITEM: Int = 0
    private var LOADING: Int = 1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == ITEM) {
            val viewItem = inflater.inflate(
                R.layout.rv_game_item_layout,
                parent, false
            )
            viewHolder = ViewHolder(viewItem)
        } else if (viewType == LOADING) {
            val viewLoading = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadingVH(viewLoading)
        }
        // getItemViewType yields only ITEM or LOADING, so one of the branches above has always
        // assigned the holder by this point.
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == ITEM) {
            val holder = holder as ViewHolder
            // Light gray shows while the icon loads and stays in place if loading fails.
            Glide.with(requireContext).load(mGameAdsItemList[position].game_icon).placeholder(R.color.lightgray).error(R.color.lightgray).into(holder.imgNewsThumb)
            holder.txtGameTitle.text = mGameAdsItemList[position].game_name
            holder.txtGameDetail.text = mGameAdsItemList[position].game_description
            // When checkApiVersionBelow21() reports true, the card gets 4sdp side margins and 1sdp
            // top and bottom margins, and requestLayout makes the new margins take effect.
            if (checkApiVersionBelow21()){
                val layoutParams =  holder.cardGame.layoutParams
                (layoutParams as ViewGroup.MarginLayoutParams).setMargins(requireContext.resources.getDimension(R.dimen._4sdp).toInt(),requireContext.resources.getDimension(R.dimen._1sdp).toInt(),requireContext.resources.getDimension(R.dimen._4sdp).toInt(),requireContext.resources.getDimension(R.dimen._1sdp).toInt());
                holder.cardGame.requestLayout()
            }
        }
    }


    override fun getItemCount(): Int {
        return mGameAdsItemList.size
    }


    override fun getItemViewType(position: Int): Int {
        // Only the last position becomes a progress row, and only while the flag is set; e.g. with
        // 11 items and a footer added, position 10 is LOADING and positions 0 to 9 are ITEM.
        return if (position == mGameAdsItemList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    private var isLoadingAdded = false

    fun add(item: GameAdsItem?) {
        // A null item throws here because of the non-null assertion.
        mGameAdsItemList.add(item!!)
        notifyItemInserted(mGameAdsItemList.size - 1)
    }

    // an empty item stands in as the last row while the loading footer is shown
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(
            GameAdsItem(
                0,
                "", "",
                "",
                "",
                "",
                "",
            )
        )
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Removes whatever item is last, so this should follow a matching addLoadingFooter; on an
        // empty list only the flag is reset.
        val position = mGameAdsItemList.size - 1
        if (position >= 0) {
            mGameAdsItemList.removeAt(position)
            notifyItemRemoved(position)
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imgNewsThumb=itemView.findViewById<RoundedImageView>(R.id.imgGameThumb)!!
        val txtGameTitle = itemView.findViewById<CustomTextView>(R.id.txtGameTitle)!!
        val txtGameDetail = itemView.findViewById<CustomTextView>(R.id.txtGameDetail)!!
        val cardGame=itemView.findViewById<CardView>(R.id.cardGame)!!

        init{
            cardGame.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // Reports the clicked card view together with the row's current layout position.
            itemClickListener.onItemClick(v, layoutPosition)
        }
    }



}
