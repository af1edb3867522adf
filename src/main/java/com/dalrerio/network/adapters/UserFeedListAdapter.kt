/*
 * Shows a paged feed in a RecyclerView, with a progress row that can be placed at the end while
 * more entries load. Entries live in the caller's list: add appends one and reports the insertion,
 * and addLoadingFooter sets isLoadingAdded and appends a blank entry. While that flag is set,
 * getItemViewType treats the last position as the progress row. removeLoadingFooter clears the
 * flag and drops whatever entry is last, so it has to be called before the next loaded entries are
 * appended.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.R
import com.dalrerio.network.model.UserFeedDataItem

class UserFeedListAdapter(
    private val mContext: Context,
    private val mFeedList: ArrayList<UserFeedDataItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
     */
    private var ITEM = 0
    private var LOADING = 1
    /**
     * True while the blank footer entry sits at the end of mFeedList.
     */
    private var isLoadingAdded: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        parent.run {
            val inflater = LayoutInflater.from(context)
            when (viewType) {
                ITEM -> ViewHolder(
                    inflater.inflate(
                        R.layout.rv_feed_item_layout,
                        parent,
                        false
                    )
                )
                LOADING -> LoadingVH(
                    inflater.inflate(
                        R.layout.item_progress,
                        parent,
                        false
                    )
                )
                else -> null!!
            }
        }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ITEM -> (holder as ViewHolder).apply {
                // The comment is rendered as HTML. A null comment sets the text to null, which
                // blanks any text a recycled holder still shows.
                txtFeedComment.text = mFeedList[position].comment?.run {
                    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)
                }
                txtFeedDate.text = mFeedList[position].date
                txtFeedTime.text = mFeedList[position].time
            }
            // The progress row has no data to bind.
            LOADING -> {
            }
        }
    }

    override fun getItemCount() = mFeedList.size

    override fun getItemViewType(position: Int): Int {
        // For example, with 5 entries and the flag set, position 4 is the progress row and
        // positions 0 to 3 are feed items.
        return if (position == mFeedList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    fun add(item: UserFeedDataItem?) {
        // A null item throws here before the list or the adapter notifications change.
        mFeedList.add(item!!)
        notifyItemInserted(mFeedList.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The footer is a real list entry, so it is counted by getItemCount.
        add(UserFeedDataItem())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position: Int = mFeedList.size - 1
        // On an empty list the position is -1, so getOrNull returns null and nothing is removed or
        // notified.
        val result: UserFeedDataItem? = mFeedList.getOrNull(position)
        if (result != null) {
            mFeedList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtFeedComment: CustomTextView = itemView.findViewById(R.id.txtFeedComment)
        val txtFeedDate: CustomTextView = itemView.findViewById(R.id.txtFeedDate)
        val txtFeedTime: CustomTextView = itemView.findViewById(R.id.txtFeedTime)

    }

    private class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
