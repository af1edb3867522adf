/*
 * Shows news entries in a RecyclerView and can put a progress row at the end while more pages
 * load. The adapter edits the list it was given in place: add appends an entry and notifies,
 * addLoadingFooter sets isLoadingAdded and then appends a placeholder entry, and
 * removeLoadingFooter clears the flag and drops the last entry. getItemViewType treats only the
 * last position as the progress row, and only while the flag is set. So real entries appended
 * while the footer is present would be drawn as the progress row.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.NewsOpenActivity
import com.dalrerio.network.R
import com.dalrerio.network.helper.checkApiVersionBelow21
import com.dalrerio.network.model.ResponseModel
import com.makeramen.roundedimageview.RoundedImageView

import java.util.ArrayList

class NewsListAdapter(
    private val requireContext: Context,
    private var mNewsItemList: ArrayList<ResponseModel.NewsDashboardData>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private var ITEM = 0
    private var LOADING = 1
    /**
     * True from addLoadingFooter until removeLoadingFooter.
     */
    private var isLoadingAdded = false

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgNewsThumb: RoundedImageView = itemView.findViewById(R.id.imgNewsThumb)
        val txtNewsTitle: CustomTextView = itemView.findViewById(R.id.txtNewsTitle)
        val txtNewsDate: CustomTextView = itemView.findViewById(R.id.txtNewsDate)
        val cardNews: CardView = itemView.findViewById(R.id.cardNews)
    }

    /**
     * Holder for the progress row; onBindViewHolder puts no data into it.
     */
    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        when (viewType) {
            ITEM -> {
                val v1 = inflater.inflate(R.layout.rv_news_item_layout, parent, false)
                viewHolder = ViewHolder(v1)
            }
            LOADING -> {
                val v2 = inflater.inflate(R.layout.item_progress, parent, false)
                viewHolder = LoadingVH(v2)
            }
        }
        /**
         * viewType only comes from getItemViewType, which returns ITEM or LOADING, so one branch
         * has set the holder.
         */
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // LOADING rows fall through with nothing to bind.
        when (getItemViewType(position)) {
            ITEM -> {
                val item = holder as ViewHolder
                // The thumbnail is requested at 400 by 400, with light gray shown while it loads
                // and if it fails.
                Glide.with(requireContext).load(mNewsItemList[position].image).override(400, 400).placeholder(
                    R.color.lightgray
                ).error(
                    R.color.lightgray
                ).into(item.imgNewsThumb)
                item.txtNewsTitle.text = mNewsItemList[position].title
                item.txtNewsDate.text = mNewsItemList[position].created_at

                // When checkApiVersionBelow21 returns true, the card gets 4sdp side and 1sdp top
                // and bottom margins; requestLayout makes the new margins apply.
                if(checkApiVersionBelow21()) {
                    val layoutParams = item.cardNews.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(
                        requireContext.resources.getDimension(R.dimen._4sdp).toInt(),
                        requireContext.resources.getDimension(R.dimen._1sdp).toInt(),
                        requireContext.resources.getDimension(R.dimen._4sdp).toInt(),
                        requireContext.resources.getDimension(R.dimen._1sdp).toInt()
                    )
                    item.cardNews.requestLayout()
                }

                item.itemView.setOnClickListener {
                    val newsIntent = Intent(requireContext, NewsOpenActivity::class.java)
                    // The whole entry at this position is passed to NewsOpenActivity under the
                    // "newsData" extra.
                    newsIntent.putExtra("newsData", mNewsItemList[position])
                    requireContext.startActivity(newsIntent)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return mNewsItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: five entries with the footer added gives LOADING at position 4 and ITEM at
        // positions 0 to 3.
        return if (position == mNewsItemList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    fun add(item: ResponseModel.NewsDashboardData?) {
        // A null item throws here through !!, before the list changes.
        mNewsItemList.add(item!!)
        notifyItemInserted(mNewsItemList.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // Empty placeholder entry shown as the progress row
        add(ResponseModel.NewsDashboardData(0,"","","","","",""))
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Removes whatever entry is last; on an empty list only the flag is cleared.
        val position: Int = mNewsItemList.size - 1
        if (position >= 0) {
            mNewsItemList.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
