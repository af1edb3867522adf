/*
 * Shows news entries in a RecyclerView and can add a progress row at the end as a paging footer.
 * The footer is a placeholder entry kept in the same list as the real news, and isLoadingAdded
 * makes getItemViewType report the last position as LOADING. Callers must therefore call
 * removeLoadingFooter before adding more real entries with add. Each news row gets a Glide
 * thumbnail, the title and created_at, and tapping it opens NewsOpenActivity with that entry. The
 * list passed to the constructor is the one that add and removeLoadingFooter change.
 */
package com.midavel.eaglenetwork.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.NewsOpenActivity
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.helper.checkApiVersionBelow21
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.makeramen.roundedimageview.RoundedImageView

import java.io.Serializable

class NewsListAdapter(
    private var requireContext: Context,
    private var mNewsItemList: ArrayList<ResponseModel.NewsDashboardData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var ITEM = 0
    private var LOADING = 1
    /**
     * True only while the last list entry is the footer placeholder; getItemViewType depends on
     * it.
     */
    private var isLoadingAdded = false

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        // getItemViewType returns only ITEM or LOADING; any other type would leave viewHolder null
        // and make the !! below throw.
        when (viewType) {
            ITEM -> {
                val viewItem: View =
                    inflater.inflate(R.layout.rv_news_item_layout, parent, false)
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
                val newsHolder = holder as ViewHolder
                // Light gray fills the thumbnail while the image loads and stays if loading fails.
                Glide.with(requireContext)
                    .load(mNewsItemList[position].image)
                    .override(400, 400)
                    .placeholder(R.color.lightgray)
                    .error(R.color.lightgray)
                    .into(newsHolder.imgNewsThumb)
                newsHolder.txtNewsTitle.text = mNewsItemList[position].title
                newsHolder.txtNewsDate.text = mNewsItemList[position].created_at
                // Card margins are set in code only when the helper returns true; otherwise the
                // margins from the layout apply.
                if (checkApiVersionBelow21()) {
                    val params: ViewGroup.MarginLayoutParams =
                        newsHolder.cardNews.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(
                        requireContext.resources.getDimension(R.dimen._4sdp).toInt(),
                        requireContext.resources.getDimension(R.dimen._1sdp).toInt(),
                        requireContext.resources.getDimension(R.dimen._4sdp).toInt(),
                        requireContext.resources.getDimension(R.dimen._1sdp).toInt()
                    )
                    newsHolder.cardNews.requestLayout()
                }
                newsHolder.itemView.setOnClickListener {
                    val newsIntent = Intent(requireContext, NewsOpenActivity::class.java)
                    // The entry goes to NewsOpenActivity under the key newsData; the cast succeeds
                    // only if the model implements Serializable.
                    newsIntent.putExtra("newsData", mNewsItemList[position] as Serializable)
                    requireContext.startActivity(newsIntent)
                }
            }
            // The progress row has no data to bind.
            LOADING -> {
            }
        }
    }

    override fun getItemCount(): Int {
        return mNewsItemList.size
    }

    /**
     * With the footer added and five entries, position 4 is LOADING and positions 0 to 3 are ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == mNewsItemList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    /**
     * A null item throws on !!; the insert is reported at the new last index, size - 1 after
     * adding.
     */
    fun add(item: ResponseModel.NewsDashboardData?) {
        mNewsItemList.add(item!!)
        notifyItemInserted(mNewsItemList.size - 1)
    }

    /**
     * The flag is set before add so the new last position already reads as LOADING when
     * RecyclerView asks for its type.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(
            ResponseModel.NewsDashboardData(
                0, "", "",
                "", "", "", ""
            )
        )
    }

    /**
     * Removes whatever entry is last, so it must follow addLoadingFooter with no add in between;
     * on an empty list removeAt(-1) throws.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = mNewsItemList.size - 1
        mNewsItemList.removeAt(position)
        notifyItemRemoved(position)
    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgNewsThumb: RoundedImageView
        val txtNewsTitle: CustomTextView
        val txtNewsDate: CustomTextView
        val cardNews: CardView

        init {
            imgNewsThumb = itemView.findViewById(R.id.imgNewsThumb)
            txtNewsTitle = itemView.findViewById(R.id.txtNewsTitle)
            txtNewsDate = itemView.findViewById(R.id.txtNewsDate)
            cardNews = itemView.findViewById(R.id.cardNews)
        }
    }
}
