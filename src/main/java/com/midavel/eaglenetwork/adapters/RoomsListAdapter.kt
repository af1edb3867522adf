/*
 * Shows room chats in a RecyclerView, each row with an image, a scrolling title, a description, a
 * user limit, a joined-user count and a row of overlapping member avatars. Paging works through a
 * loading footer: addLoadingFooter appends a blank RoomChat and sets isLoadingAdded, so
 * getItemViewType turns the last position into a progress row until removeLoadingFooter drops it.
 * The footer and the room rows share mRoomItemList, so the footer adds one to getItemCount. Clicks
 * on a row's container go to the supplied ItemClickListener with the holder's layout position.
 */
package com.midavel.eaglenetwork.adapters

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.ItemClickListener
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.roundToInt

class RoomsListAdapter(
    private var requireContext: Context,
    private var mRoomItemList: ArrayList<ResponseModel.RoomChat>,
    private var itemClickListener: ItemClickListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private var itemView = 0
    private var loadingView = 1
    /**
     * While true, the last entry of mRoomItemList is the placeholder footer, not a real room.
     */
    private var isLoadingAdded = false

    /**
     * Inflates the room row layout or the progress layout to match the type chosen by
     * getItemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == itemView) {
            val v0 = inflater.inflate(R.layout.rv_room_chat_item_layout, parent, false)
            viewHolder = ViewHolder(v0)
        } else if (viewType == loadingView) {
            val v1 = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadingVH(v1)
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only room rows are bound. The footer's progress layout needs no data.
        if (getItemViewType(position) == itemView) {
            val vh1 = holder as ViewHolder
            Glide.with(requireContext)
                .load(mRoomItemList[position].image)
                .override(100, 100)
                .placeholder(R.color.lightgray)
                .error(R.color.lightgray)
                .into(vh1.imgRoomChat)
            vh1.txtRoomChatTitle.text = mRoomItemList[position].name
            // A TextView's marquee only scrolls while it is selected, so isSelected goes with the
            // MARQUEE ellipsize.
            vh1.txtRoomChatTitle.isSelected = true
            vh1.txtRoomChatTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
            vh1.txtRoomChatText.text = mRoomItemList[position].description
            // total_user is put into the limit string resource, and the result is parsed as HTML
            // so markup in the resource is rendered.
            vh1.txtLimitCount.text = HtmlCompat.fromHtml(
                requireContext.getString(
                    R.string.limit,
                    mRoomItemList[position].total_user.toString()
                ), HtmlCompat.FROM_HTML_MODE_COMPACT
            )

            val users = mRoomItemList[position].user_count.toString()
            // A count of "0" hides the label with INVISIBLE, so the row keeps its layout space.
            if (users.toString().equals("0")) {
                vh1.remainUser.visibility = View.INVISIBLE
            } else {
                vh1.remainUser.visibility = View.VISIBLE

            }
            vh1.remainUser.text = requireContext.getString(R.string.join_user, users)
            vh1.txtLimitCount.visibility =
                if (mRoomItemList[position].total_user == 0) View.INVISIBLE else View.VISIBLE
            // Holders are recycled, so avatars left from an earlier binding are cleared before
            // this room's avatars are added.
            vh1.llUsersImage.removeAllViews()
            if (mRoomItemList[position].users == null || mRoomItemList[position].users!!.size == 0) {
                vh1.llUsersImage.visibility = View.INVISIBLE
            } else {
                vh1.llUsersImage.visibility = View.VISIBLE
                // Each avatar is shifted by _16sdp so the images overlap in a row
                var i = 0
                // The counter i sets each avatar's start offset. The first gets 0, the second
                // 16sdp, the third 32sdp. In the FrameLayout, later avatars draw over earlier
                // ones.
                for (usersImage in mRoomItemList[position].users!!) {
                    val layout = LayoutInflater.from(requireContext)
                        .inflate(R.layout.user_imsge_view, vh1.llUsersImage, false)
                    val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
                    // marginStart exists from API 17 on. Older devices use leftMargin for the same
                    // offset.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        layoutParams.marginStart =
                            (requireContext.resources.getDimension(R.dimen._16sdp) * i++).roundToInt()
                    } else {
                        layoutParams.leftMargin =
                            (requireContext.resources.getDimension(R.dimen._16sdp) * i++).roundToInt()
                    }
                    layout.layoutParams = layoutParams
                    val imgUserProfile: CircleImageView =
                        layout.findViewById(R.id.imgUserProfile)
                    Debug.e("====", usersImage)
                    Glide.with(requireContext)
                        .load(usersImage)
                        .override(100, 100)
                        .placeholder(R.color.lightgray)
                        .error(R.color.lightgray)
                        .into(imgUserProfile)
                    vh1.llUsersImage.addView(layout)
                }
            }


        }
    }

    override fun getItemCount(): Int {
        return mRoomItemList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with four rooms plus the footer, the size is 5, so position 4 is the loading
        // view while the flag is set.
        return if (position == mRoomItemList.size - 1 && isLoadingAdded) loadingView else itemView
    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!)

    /**
     * Helpers -------------------------------------------------------------------------------------------------------
     */
    fun add(item: ResponseModel.RoomChat?) {
        /**
         * Appends at the end and notifies only that one new position, so existing rows are not
         * rebound.
         */
        mRoomItemList.add(item!!)
        notifyItemInserted(mRoomItemList.size - 1)
    }

    /**
     * The flag is set before add(), so when the inserted last row is bound it is already treated
     * as the loading view. The zero and empty fields of the placeholder are never shown.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(
            ResponseModel.RoomChat(
                0, "", "", "", "", 0, 0, 0, 0, 0, 0, 0,
                null, 0
            )
        )
    }

    /**
     * Removes whatever is last in the list, so it must follow a matching addLoadingFooter with no
     * rooms appended after the footer.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position = mRoomItemList.size - 1
        mRoomItemList.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * View Holder
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imgRoomChat: CircleImageView
        val txtRoomChatTitle: CustomTextView
        val txtRoomChatText: CustomTextView
        val txtLimitCount: CustomTextView
        val remainUser : CustomTextView
        val llUsersImage: FrameLayout

        private val viewRoomItem: RelativeLayout

        init {
            imgRoomChat = itemView.findViewById(R.id.imgRoomChat)
            txtRoomChatTitle = itemView.findViewById(R.id.txtRoomChatTitle)
            txtRoomChatText = itemView.findViewById(R.id.txtRoomChatText)
            txtLimitCount = itemView.findViewById(R.id.txtLimitCount)
            remainUser = itemView.findViewById(R.id.remainUser)
            llUsersImage = itemView.findViewById(R.id.llUsersImage)
            viewRoomItem = itemView.findViewById(R.id.viewRoomItem)
            // Only the viewRoomItem container takes clicks. The holder itself is the listener.
            viewRoomItem.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // layoutPosition is the position as currently laid out, which can differ from the
            // adapter position while updates are pending.
            itemClickListener.onItemClick(view, layoutPosition)
        }
    }

}
