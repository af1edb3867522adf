/*
 * Feeds a RecyclerView from a growing list of UserFeedDataItem using the same loading-footer
 * scheme. addLoadingFooter sets the flag and appends an empty placeholder that getItemViewType
 * reports as LOADING at the last position. removeLoadingFooter clears the flag and drops the last
 * entry. Bound rows show the comment parsed from HTML, plus the plain date and time. Unlike the
 * transaction adapter, removing the footer has no empty-list guard, so the list must hold at least
 * one entry when it is called.
 */
package com.midavel.eaglenetwork.adapters

import android.content.Context
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.model.UserFeedDataItem
import com.midavel.widgets.CustomTextView

import java.util.ArrayList

class UserFeedListAdapter(private val mContext: Context, private val mFeedList: ArrayList<UserFeedDataItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    private var isLoadingAdded = false
    private var ITEM = 0
    private var LOADING = 1

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == ITEM) {
            val v1 =
                inflater.inflate(R.layout.rv_feed_item_layout, parent, false)
            viewHolder = ViewHolder(v1)
        } else if (viewType == LOADING) {
            val v2 = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadingVH(v2)
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM) {
            val holder1 = holder as ViewHolder
            // On API 24 and above, the two-argument Html.fromHtml with the compact mode flag is
            // used; older versions get the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The view fields are nullable, so !! throws if the inflated layout lacks one of
                // these ids.
                holder1.txtFeedComment!!.text = Html.fromHtml(
                    mFeedList[position].comment,
                    HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            } else {
                holder1.txtFeedComment!!.text = Html.fromHtml(mFeedList[position].comment)
            }
            holder1.txtFeedDate!!.text = mFeedList[position].date
            holder1.txtFeedTime!!.text = mFeedList[position].time
        } else {
            //do nothing
        }
    }

    override fun getItemCount(): Int {
        return mFeedList.size
    }

    override fun getItemViewType(position: Int): Int {
        // The last position is the footer only while isLoadingAdded is true. For example, with 5
        // entries position 4 is LOADING.
        return if (position == mFeedList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtFeedComment: CustomTextView? = itemView.findViewById(R.id.txtFeedComment)
        val txtFeedDate: CustomTextView? = itemView.findViewById(R.id.txtFeedDate)
        val txtFeedTime: CustomTextView? = itemView.findViewById(R.id.txtFeedTime)
    }

    /**
     * The !! throws on a null item. The insertion is reported at the new last index.
     */
    fun add(item: UserFeedDataItem?) {
        mFeedList.add(item!!)
        notifyItemInserted(mFeedList.size - 1)
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The placeholder is never bound, because its position maps to LOADING.
        add(UserFeedDataItem())
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Precondition: the list is non-empty. Otherwise position is -1 and removeAt throws
        // IndexOutOfBoundsException.
        val position = mFeedList.size - 1
        mFeedList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Holds no view references, and onBindViewHolder does nothing for it.
     */
    private class LoadingVH(itemView: View) : RecyclerView.ViewHolder(itemView)
}
