/*
 * Shows search results as rows with a name, a balance, a profile image and a follow button, plus
 * an optional loading row at the end for paging. Binding reads each row's isFollow flag to style
 * the button. A click shows a spinner, tells the host to disable its views, and posts a follow or
 * unfollow call through EagleResetClient. The clicked holder is kept in mHolder so the reply can
 * restyle it; on success the list entry is updated and the action callback runs, and on either
 * outcome the host is told to re-enable its views.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.MainActivity
import com.dalrerio.network.R
import com.dalrerio.network.SearchActivity
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.SearchDataItem
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

private const val TAG = "SearchItemAdapter"

/**
 * Unless a listener is passed, the context itself is cast to RequestForFollowUnfollow, so it must
 * implement that interface. After a successful request, action is called with the row position and
 * the new follow flag, "1" or "0".
 */
class SearchItemAdapter(
    private val mContext: Context,
    private val mSearchList: ArrayList<SearchDataItem>,
    private var requestForFollowUnfollow: RequestForFollowUnfollow? = mContext as RequestForFollowUnfollow,
    private val action: (Int, String?) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    private var ITEM = 0
    private var LOADING = 1
    /**
     * When true, the last list entry is a placeholder shown as the loading row rather than as a
     * result.
     */
    private var isLoadingAdded = false
    /**
     * Holder of the row most recently clicked. The reply callbacks restyle this holder, so if a
     * second row is clicked before the first reply arrives, both replies act on the second row.
     */
    private var mHolder: ViewHolder? = null
    /**
     * Public switch read on every follow click; while it is false, clicks do nothing, and this
     * class never changes it.
     */
    var isClickable = true

    // Marks the held row as followed once the request succeeds
    private val responseListenerFollow = object : EagleResponseHelper(mContext) {
        override fun onError(flag: Int, errorMsg: String) {
            MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
            Debug.e(TAG, errorMsg)
        }

        override fun onSuccess(response: String) {
            mHolder!!.progressFollow!!.visibility = View.GONE
            mHolder!!.btnFollow!!.text = mContext.resources.getString(R.string.btn_unfollow)
            mHolder!!.btnFollow!!.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            mHolder!!.btnFollow!!.setBackgroundResource(R.drawable.bg_unfollow_bttn)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgUserProfile: CircleImageView? = itemView.findViewById(R.id.imgUserProfile)
        val txtSearchTitle: CustomTextView? = itemView.findViewById(R.id.txtSearchTitle)
        val txtEagle: CustomTextView? = itemView.findViewById(R.id.txtEagle)
        val btnFollow: CustomButton? = itemView.findViewById(R.id.btnFollow)
        val progressFollow: ProgressBar? = itemView.findViewById(R.id.progressFollow)

    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(
        itemView!!
    )

    /**
     * Inflates the result row for ITEM and the progress row for LOADING; any other type leaves
     * viewHolder null and the !! throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)

        if (viewType == ITEM) {
            val viewItem: View = inflater.inflate(R.layout.rv_search_item_layout, parent, false)
            viewHolder = ViewHolder(viewItem)
        } else if (viewType == LOADING) {
            val viewLoading: View = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadingVH(viewLoading)
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM) {
            val holder = holder as ViewHolder
            holder.txtSearchTitle!!.text = mSearchList[position].name
            // The balance is shown with four decimals under a US locale, so the separator is a
            // dot; for example, 3.5 becomes 3.5000.
            val value =
                String.format(Locale.US, "%.4f", mSearchList[position].balance?.toFloat())
            holder.txtEagle!!.text = value
            Glide.with(mContext)
                .load(mSearchList[position].profileImg)
                .placeholder(R.color.lightgray)
                .into(holder.imgUserProfile!!)
            // "1" means the user is already followed, so the button offers unfollow in black on
            // the unfollow background. Any other value, null included, offers follow in white.
            if (mSearchList[position].isFollow == "1") {
                holder.btnFollow!!.text = mContext.resources.getString(R.string.btn_unfollow)
                holder.btnFollow.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                holder.btnFollow.setBackgroundResource(R.drawable.bg_unfollow_bttn)
            } else {
                holder.btnFollow!!.text = mContext.resources.getString(R.string.btn_follow)
                holder.btnFollow.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                holder.btnFollow.setBackgroundResource(R.drawable.bg_follow_bttn)
            }
            // A rebind re-enables a button that an earlier click disabled, and this is how onError
            // restores it through notifyItemChanged.
            holder.btnFollow?.isClickable = true
            holder.btnFollow.setOnClickListener {
                if (isClickable) {
                    holder.btnFollow.isClickable = false
                    // A followed row sends an unfollow request (false) with an app-coloured
                    // spinner; otherwise the row sends a follow request (true) with a white
                    // spinner to match the follow background. The text is cleared so only the
                    // spinner shows, and the host is told to disable its views before posting.
                    if (mSearchList[position].isFollow == "1") {
                        mHolder = holder
                        holder.btnFollow.text = ""
                        holder.progressFollow!!.visibility = View.VISIBLE
                        holder.progressFollow.indeterminateDrawable.setColorFilter(
                            ContextCompat.getColor(
                                mContext,
                                R.color.app_color
                            ),
                            PorterDuff.Mode.MULTIPLY
                        )
                        requestForFollowUnfollow?.getFollowUnfollowRequest(false)
                        requestForFollow(position, false)
                    } else {
                        mHolder = holder
                        holder.btnFollow.text = ""
                        holder.progressFollow!!.visibility = View.VISIBLE
                        holder.progressFollow.indeterminateDrawable.setColorFilter(
                            ContextCompat.getColor(
                                mContext,
                                R.color.white
                            ),
                            PorterDuff.Mode.MULTIPLY
                        )
                        requestForFollowUnfollow?.getFollowUnfollowRequest(false)
                        requestForFollow(position, true)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return if (mSearchList.size != 0) {
            mSearchList.size
        } else {
            0
        }
    }

    /**
     * Only the last position can be the loading row, and only while a footer is added. With 10
     * entries and a footer, position 9 returns LOADING and positions 0 to 8 return ITEM.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == mSearchList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    /**
     * Posts the user_id of the entry at position to api/follow-user when isFollow is true, else to
     * api/unfollow-user. The position must still index mSearchList when the reply arrives.
     */
    private fun requestForFollow(position: Int?, isFollow: Boolean?) {
        val hashMap = HashMap<String, String>()
        hashMap["user_id"] = mSearchList[position!!].id.toString()
        val url = if (isFollow == true) "api/follow-user" else "api/unfollow-user"
        EagleResetClient.cllPost(
            mContext,
            url,
            hashMap,
            object : EagleResponseHelper(mContext) {
                override fun onError(flag: Int, errorMsg: String) {
                    // Flag 13 opens the force-download dialog, and -1 and 5 show nothing. Flag 8
                    // clears the stored user data and, if that succeeds, restarts at the splash
                    // screen. Any other flag shows the message as a toast.
                    when (flag) {
                        13 -> {
                            MyUtils.showForceDownloadDialog(mContext, errorMsg)
                        }
                        -1, 8, 5 -> {
                            if (flag == 8) {
                                val usp = MainActivity.App.usp
                                if (usp?.clearUserData() == true) {
                                    MyUtils.showToast(mContext as SearchActivity?, errorMsg, Toast.LENGTH_SHORT)
                                    val intent =
                                        Intent(mContext as SearchActivity?, SplashScreenActivity::class.java)
                                    // CLEAR_TOP and NEW_TASK start the splash screen, then
                                    // finishAffinity closes the search activity along with the
                                    // activities below it in its task that share its affinity.
                                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                                    mContext.startActivity(intent)
                                    mContext.finishAffinity()
                                }
                            }
                        }
                        else -> MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                    }
                    Debug.e(TAG, errorMsg)
                    // The row's spinner goes and a rebind restores its unchanged button.
                    mHolder!!.progressFollow!!.visibility = View.GONE
                    notifyItemChanged(position!!)
                    requestForFollowUnfollow?.getFollowUnfollowRequest(true)
                }


                // Restyles the held holder to the state just requested, mirroring the styling done
                // in onBindViewHolder.
                override fun onSuccess(response: String) {
                    mHolder!!.progressFollow!!.visibility = View.GONE
                    mHolder!!.btnFollow!!.text = mContext.resources.getString(
                        if (isFollow == true) R.string.btn_unfollow else
                            R.string.btn_follow
                    )
                    mHolder!!.btnFollow!!.setTextColor(
                        ContextCompat.getColor(
                            mContext, if (isFollow == true) R.color.black else R.color
                                .white
                        )
                    )
                    mHolder!!.btnFollow!!.setBackgroundResource(if (isFollow == true) R.drawable.bg_unfollow_bttn else R.drawable.bg_follow_bttn)
                    // Storing the new flag keeps later rebinds in step with the server, and the
                    // next click on this row sends the opposite request.
                    mSearchList[position].isFollow = if (isFollow == true) "1" else "0"
                    action.invoke(position, if (isFollow == true) "1" else "0")
                    // EXECUTE CALLBACK FUNCTION
                    requestForFollowUnfollow?.getFollowUnfollowRequest(true)
                }
            }
        )
    }

    /* --------------------------------------------------------------------------- */
    // Helpers -- Pagination
    /* --------------------------------------------------------------------------- */
    fun add(item: SearchDataItem?) {
        // Appends the item and notifies one insertion at the new last index; a null item throws.
        mSearchList.add(item!!)
        notifyItemInserted(mSearchList.size - 1)
    }

    /**
     * Adds the entries one at a time, so n entries produce n insert notifications.
     */
    fun addAll(searchItemList: ArrayList<SearchDataItem>) {
        for (searchItem in searchItemList) {
            add(searchItem)
        }
    }

    /**
     * Removes the first entry equal to item, if there is one, and notifies its former position.
     */
    private fun remove(item: SearchDataItem) {
        val position = mSearchList.indexOf(item)
        if (position > -1) {
            mSearchList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun clear() {
        isLoadingAdded = false
        // Removes the head entry until the list is empty, sending one removal notification per
        // entry.
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }


    /**
     * Appends an empty SearchDataItem; because isLoadingAdded is now true, getItemViewType treats
     * this last entry as the loading row.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(SearchDataItem())
    }

    /**
     * Drops the last entry, which is the footer when calls are paired with addLoadingFooter; on an
     * empty list only the flag is reset.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = mSearchList.size - 1
        if (position >= 0) {
            val item = getItem(position)
            mSearchList.remove(item)
            notifyItemRemoved(position)
        }
    }

    private fun getItem(position: Int): SearchDataItem {
        return mSearchList[position]
    }

    /**
     * The host is called with false when a follow request starts, and with true when that request
     * ends, whether it succeeded or failed.
     */
    interface RequestForFollowUnfollow {
        fun getFollowUnfollowRequest(isEnableView: Boolean)
    }

}
