/*
 * Feeds a RecyclerView of search results: each row shows a name, a balance, an avatar and a
 * follow/unfollow button, and an optional spinner row can sit at the end for paging. mSearchList
 * holds the data and also decides the row types, because addLoadingFooter appends a blank item and
 * sets isLoadingAdded so that the last position renders as the spinner, and removeLoadingFooter
 * drops it again. Tapping a row's button stores that row in mHolder, swaps the label for a spinner
 * and posts a follow or unfollow request. The reply restyles mHolder, updates the item's isFollow
 * value and reports to the action callback. The RequestForFollowUnfollow listener is told false
 * when a request starts and true when it ends.
 */
package com.midavel.eaglenetwork.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.MainActivity
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.SearchActivity
import com.midavel.eaglenetwork.SplashScreenActivity
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.model.SearchDataItem
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.widgets.CustomButton
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

private const val TAG = "SearchItemAdapter"

/**
 * The default value of requestForFollowUnfollow casts mContext, so constructing the adapter
 * without that argument throws ClassCastException unless the context implements
 * RequestForFollowUnfollow.
 */
@SuppressLint("RequestLine")
@RequiresApi(Build.VERSION_CODES.M)
class SearchItemAdapter(
    var mContext: Context,
    var mSearchList: ArrayList<SearchDataItem>,
    var requestForFollowUnfollow:RequestForFollowUnfollow?= mContext as RequestForFollowUnfollow,
    var action: (position: Int, eagle:String)->Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * When this is true, the last list entry is the blank footer item and not a real result.
     */
    private var isLoadingAdded = false
    private var ITEM = 0
    private var LOADING = 1
    /**
     * This is the single row waiting on a request. Each tap overwrites it, and every reply
     * restyles whichever row it holds when the reply arrives.
     */
    var mHolder:ViewHolder? = null
    var isClickable = true
    private val responseListenerFollow = object : EagleResponseHelper(mContext) {


        override fun onError(flag : Int, errorMsg: String) {
            MyUtils.showToast(mContext, errorMsg)
            Debug.e(TAG, errorMsg)
        }

        @SuppressLint("UseCompatLoadingForColorStateLists")
        override fun onSuccess(response: String) {
            mHolder!!.progressFollow!!.visibility = View.GONE
            mHolder!!.btnFollow!!.text =  mContext.resources.getString(R.string.btn_unfollow)
            mHolder!!.btnFollow!!.setTextColor(ContextCompat.getColor(mContext, R.color.black))
            mHolder!!.btnFollow!!.setBackgroundResource(R.drawable.bg_unfollow_bttn)
        }

    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgUserProfile = itemView.findViewById<CircleImageView>(R.id.imgUserProfile)
        val txtSearchTitle = itemView.findViewById<CustomTextView>(R.id.txtSearchTitle)
        val txtEagle = itemView.findViewById<CustomTextView>(R.id.txtEagle)
        val btnFollow = itemView.findViewById<CustomButton>(R.id.btnFollow)
        val progressFollow = itemView.findViewById<ProgressBar>(R.id.progressFollow)
    }

    private class LoadingVH constructor(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        /**
         * Only ITEM and LOADING come from getItemViewType, so the non-null assertion below holds
         * for every type this adapter produces.
         */
        if (viewType == ITEM) {
            val v1 =
                inflater.inflate(R.layout.rv_search_item_layout, parent, false)
            viewHolder = ViewHolder(v1)
        } else if (viewType == LOADING) {
            val v2 =
                inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadingVH(v2)
        }
        return viewHolder!!
    }

    @SuppressLint("SetTextI18n")
    @RequiresApi(Build.VERSION_CODES.M)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == ITEM) {
            val itemVH = holder as ViewHolder
            itemVH.txtSearchTitle!!.text = mSearchList[position].name
            // The balance is shown with four decimals and a dot separator whatever the device
            // locale, so 3.14159 becomes "3.1416".
            itemVH.txtEagle!!.text = String.format(Locale.US,"%.4f", mSearchList[position].balance?.toFloat())

            Glide.with(mContext).load(mSearchList[position].profileImg).placeholder(R.color.lightgray).into(itemVH.imgUserProfile!!)

            // "1" means the user already follows this person, so the button offers unfollow in
            // black on the unfollow background. Any other value shows the white follow style.
            if (mSearchList[position].isFollow == "1") {
                itemVH.btnFollow!!.text = mContext.resources.getString(R.string.btn_unfollow)
                itemVH.btnFollow.setTextColor(ContextCompat.getColor(mContext, R.color.black))
                itemVH.btnFollow.setBackgroundResource(R.drawable.bg_unfollow_bttn)
            } else {
                itemVH.btnFollow!!.text =  mContext.resources.getString(R.string.btn_follow)
                itemVH.btnFollow.setTextColor(ContextCompat.getColor(mContext, R.color.white))
                itemVH.btnFollow.setBackgroundResource(R.drawable.bg_follow_bttn)
            }
            // A recycled view may still be disabled from an earlier tap, so each bind enables it
            // again.
            itemVH.btnFollow?.run { this.isClickable = true }


            itemVH.btnFollow!!.setOnClickListener(object :View.OnClickListener {
                override fun onClick(view: View) {
                    // This reads the adapter's isClickable field, not the button's own flag.
                    if (isClickable) {
                        // Disabling the button first stops a second tap from posting a duplicate
                        // request while this one is in flight.
                        itemVH.btnFollow.isClickable = false
                        if (mSearchList[position].isFollow == "1") {
                            mHolder = itemVH
                            itemVH.btnFollow.text = ""
                            itemVH.progressFollow!!.visibility = View.VISIBLE
                            itemVH.progressFollow.indeterminateDrawable.setColorFilter(
                                ContextCompat.getColor(mContext, R.color.app_color),
                                PorterDuff.Mode.MULTIPLY
                            )
                            // Tells the host to disable its views until requestForFollow reports
                            // true on success or error.
                            requestForFollowUnfollow?.getFollowUnfollowRequest(false)
                            requestForFollow(position, false)
                        } else {
                            mHolder = itemVH
                            itemVH.btnFollow.text = ""
                            itemVH.progressFollow!!.visibility = View.VISIBLE
                            // The spinner is tinted white here, and with app_color in the unfollow
                            // branch above.
                            itemVH.progressFollow.indeterminateDrawable.setColorFilter(
                                ContextCompat.getColor(mContext, R.color.white),
                                PorterDuff.Mode.MULTIPLY
                            )
                            requestForFollowUnfollow?.getFollowUnfollowRequest(false)
                            requestForFollow(position, true)
                        }
                    }
                }

            })
        }



        }
    override fun getItemCount(): Int {
        return if (mSearchList.size!=0) mSearchList.size else 0
    }

    override fun getItemViewType(position: Int): Int {
        // The footer is always the last entry. For example, with 10 results plus the footer the
        // size is 11, so only position 10 returns LOADING, and only while isLoadingAdded is set.
        return if (position == mSearchList.size - 1 && isLoadingAdded) LOADING else ITEM
    }

    private fun requestForFollow(position: Int, isFollow: Boolean) {
        val params: MutableMap<String, String> = HashMap()
        params["user_id"] = mSearchList[position].id.toString()

        // The same user_id parameter goes to either endpoint, and isFollow picks between them. On
        // success the button shows the opposite action to the one just taken.
        EagleResetClient.cllPost(mContext, if (isFollow) "api/follow-user" else "api/unfollow-user", params, object : EagleResponseHelper(mContext) {
            @SuppressLint("ResourceType", "UseCompatLoadingForColorStateLists")
            override fun onSuccess(response: String) {
                mHolder!!.progressFollow!!.visibility = View.GONE
                mHolder!!.btnFollow!!.text = mContext.resources.getString(if (isFollow) R.string.btn_unfollow else R.string.btn_follow)
                mHolder!!.btnFollow!!.setTextColor(ContextCompat.getColor(mContext, if (isFollow) R.color.black else R.color.white))
                mHolder!!.btnFollow!!.setBackgroundResource(if (isFollow) R.drawable.bg_unfollow_bttn else R.drawable.bg_follow_bttn)
                // The item's isFollow value is updated so that a later rebind keeps the new style,
                // and action receives the same "1" or "0".
                mSearchList[position].isFollow = if (isFollow) "1" else "0"
                action(position, if (isFollow) "1" else "0")
                requestForFollowUnfollow?.getFollowUnfollowRequest(true)
            }

            override fun onError(flag : Int, errorMsg: String) {
                // Flags -1, 5 and 8 show no plain toast. Flag 8 with cleared user data instead
                // shows the message, opens SplashScreenActivity as a new task and finishes every
                // activity in this task's affinity, which requires mContext to be a
                // SearchActivity.
                if (flag == -1 || flag == 8 || flag == 5) {
                    if (flag == 8 && MainActivity.App.usp?.clearUserData() == true) {
                        MyUtils.showToast(mContext as SearchActivity, errorMsg)
                        val intent = Intent(mContext as SearchActivity, SplashScreenActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        (mContext as SearchActivity).startActivity(intent)
                        (mContext as SearchActivity).finishAffinity()
                    }
                }else{
                    MyUtils.showToast(mContext, errorMsg)
                }
                Debug.e(TAG, errorMsg)
                // The row's spinner goes and a rebind restores its unchanged button.
                mHolder!!.progressFollow!!.visibility = View.GONE
                // The item's isFollow value was never changed, so this rebind restores the
                // original label and colours and enables the button again.
                notifyItemChanged(position)
                requestForFollowUnfollow?.getFollowUnfollowRequest(true)
            }

        })
    }
    /**
     * A null argument throws on the assertion. Each item is appended at the end and announced as a
     * single insertion.
     */
    fun add(r:SearchDataItem?){
        mSearchList.add(r!!)
        notifyItemInserted(mSearchList.size -1)
    }
    /**
     * Items are added one at a time, so each one gets its own insertion notice.
     */
    fun addAll(searchItemList:ArrayList<SearchDataItem>){
        for ( result:SearchDataItem in searchItemList){
            add(result)
        }
    }

    /**
     * The match is found with equals. If the item is not in the list, nothing changes.
     */
    private fun remove(r:SearchDataItem){
        val position = mSearchList.indexOf(r)
        if (position > -1){
            mSearchList.removeAt(position)
            notifyItemRemoved(position)
        }
    }
    /**
     * The flag is reset before removing anything, so no row is drawn as the footer while the list
     * shrinks. Removing index 0 repeatedly, with a notice each time, empties the list.
     */
    fun clear() {
        isLoadingAdded = false
        while (itemCount > 0) {
            remove(getItem(0))
        }
    }

    fun isEmpty():Boolean{
        return itemCount==0
    }
    /**
     * The flag is set before the blank item is inserted, so the bind for the new last position
     * already sees LOADING.
     */
    fun addLoadingFooter(){
        isLoadingAdded = true
        add(SearchDataItem())
    }
    /**
     * Assumes the footer is the last entry. The method removes the last element whatever it is.
     */
    fun removeLoadingFooter(){
        isLoadingAdded = false
        val position  = mSearchList.size -1
        getItem(position)
        mSearchList.removeAt(position)
        notifyItemRemoved(position)

    }
    private fun getItem(position: Int):SearchDataItem{
        return mSearchList[position]
    }
    /**
     * The host implements this to turn its own views off with false while a follow request runs
     * and back on with true when it finishes.
     */
    interface RequestForFollowUnfollow {
        fun getFollowUnfollowRequest(isEnableView: Boolean)
    }


}
