/*
 * Shows chat rooms in a RecyclerView and can append a progress row at the end while more rooms
 * load. Each room row shows the room image, a scrolling title, the description, the user limit,
 * the joined count and a stack of overlapping user avatars. add, addLoadingFooter and
 * removeLoadingFooter change the given list in place and notify RecyclerView. While isLoadingAdded
 * is set, getItemViewType types the last position as the progress row. Clicks anywhere on a room
 * row go to the ItemClickListener with that row's position.
 */
package com.dalrerio.network.adapters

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
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.R
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.ItemClickListener
import com.dalrerio.network.model.ResponseModel
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.math.roundToInt

class RoomsListAdapter(
    private var requireContext: Context,
    private var mRoomItemList: ArrayList<ResponseModel.RoomChat>,
    private var itemClickListener: ItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True from addLoadingFooter until removeLoadingFooter. While it is set, the last entry is a
     * placeholder RoomChat that is drawn as the progress row.
     */
    private var isLoadingAdded = false
    /**
     * View-type codes. Inside the inner ViewHolder, the name itemView refers to the constructor's
     * View parameter, not to this Int.
     */
    private var itemView = 0
    private var loadingView = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        var viewHolder: RecyclerView.ViewHolder? = null
        if (viewType == itemView) {
            val v1 = inflater.inflate(R.layout.rv_room_chat_item_layout, parent, false)
            viewHolder = ViewHolder(v1)
        } else if (viewType == loadingView) {
            val v1 = inflater.inflate(R.layout.item_progress, parent, false)
            viewHolder = LoadingVH(v1)
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == itemView) {
            val holder = holder as ViewHolder
            // Loads the room image at 100 by 100 pixels, with light gray shown both while loading
            // and on failure.
            Glide.with(requireContext)
                .load(mRoomItemList[position].image)
                .override(100, 100)
                .placeholder(R.color.lightgray)
                .error(R.color.lightgray)
                .into(holder.imgRoomChat)
            holder.txtRoomChatTitle.text = mRoomItemList[position].name
            // A TextView only scrolls a MARQUEE ellipsis while it is selected, so the title is
            // marked selected.
            holder.txtRoomChatTitle.isSelected = true
            holder.txtRoomChatTitle.ellipsize = TextUtils.TruncateAt.MARQUEE
            holder.txtRoomChatText.text = mRoomItemList[position].description

            // total_user is put into the limit string, and the result is parsed as HTML, so markup
            // in the resource string is rendered.
            holder.txtLimitCount.text = HtmlCompat.fromHtml(
                requireContext.getString(
                    R.string.limit,
                    mRoomItemList[position].total_user.toString()
                ), HtmlCompat.FROM_HTML_MODE_COMPACT
            )

            // user_count is compared as text, so only a count of 0 hides the label. INVISIBLE
            // keeps the label's space in the layout.
            val remainUser = mRoomItemList[position].user_count.toString()
            holder.remainUser.visibility = if (remainUser == "0") View.INVISIBLE else View.VISIBLE
            holder.remainUser.text = requireContext.getString(R.string.join_user, remainUser)

            holder.txtLimitCount.visibility =
                if (mRoomItemList[position].total_user == 0) View.INVISIBLE else View.VISIBLE


            // Recycled holders still carry the avatars of an earlier room, so they are removed
            // before new ones are added.
            holder.llUsersImage.removeAllViews()
            // A null or empty users list hides the avatar container but keeps its space.
            if (mRoomItemList[position].users != null && mRoomItemList[position].users!!.size != 0) {
                holder.llUsersImage.visibility = View.VISIBLE

                // Overlap user avatars, shifting each one by a fixed step
                for ((index, url) in mRoomItemList[position].users!!.withIndex()) {
                    val view: View = LayoutInflater.from(requireContext).inflate(
                        R.layout.user_imsge_view,
                        holder.llUsersImage,
                        false
                    )
                    val params = view.layoutParams as ViewGroup.MarginLayoutParams


                    // Each avatar is offset from the start by its index times the _16sdp
                    // dimension. For example, if that dimension is 32 px, the avatar at index 2
                    // starts 64 px in. Older platforms lack marginStart, so leftMargin is used
                    // there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        params.marginStart =
                            (requireContext.resources.getDimension(R.dimen._16sdp) * index).roundToInt()
                    } else {
                        params.leftMargin =
                            (requireContext.resources.getDimension(R.dimen._16sdp) * index).roundToInt()
                    }
                    // Setting the params again makes the changed margin take effect.
                    view.layoutParams = params
                    val imgUserProfile: CircleImageView =
                        view.findViewById(R.id.imgUserProfile)

                    Debug.e("====", url)
                    Glide.with(requireContext)
                        .load(url)
                        .override(100, 100)
                        .placeholder(R.color.lightgray)
                        .error(R.color.lightgray)
                        .into(imgUserProfile)
                    // FrameLayout draws children in the order they are added, so each later avatar
                    // overlaps the one before it.
                    holder.llUsersImage.addView(view)
                }

            } else {
                holder.llUsersImage.visibility = View.INVISIBLE
            }
        }
    }

    override fun getItemCount(): Int {
        return mRoomItemList.size
    }

    /**
     * Only the row container viewRoomItem listens for clicks, so taps anywhere on it report the
     * container view.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        val imgRoomChat: CircleImageView = itemView.findViewById(R.id.imgRoomChat)
        val txtRoomChatTitle: CustomTextView = itemView.findViewById(R.id.txtRoomChatTitle)
        val txtRoomChatText: CustomTextView = itemView.findViewById(R.id.txtRoomChatText)
        val txtLimitCount: CustomTextView = itemView.findViewById(R.id.txtLimitCount)
        val remainUser: CustomTextView = itemView.findViewById(R.id.remainUser)
        val llUsersImage: FrameLayout = itemView.findViewById(R.id.llUsersImage)
        private val viewRoomItem: RelativeLayout = itemView.findViewById(R.id.viewRoomItem)

        init {
            viewRoomItem.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            itemClickListener.onItemClick(v, layoutPosition)
        }
    }

    override fun getItemViewType(position: Int): Int {

        // For example, with 5 rooms and the footer added, position 4 is loadingView and positions
        // 0 to 3 are itemView.
        return if (position == mRoomItemList.size - 1 && isLoadingAdded) loadingView else itemView
    }

    /**
     * Appends to the shared list and notifies one insertion at the new last index. A null item
     * throws at the !!.
     */
    fun add(item: ResponseModel.RoomChat?) {
        mRoomItemList.add(item!!)
        notifyItemInserted(mRoomItemList.size - 1)
    }

    /**
     * The placeholder is built from zeroes, empty strings and a null. It is never bound as a room
     * because the flag is set first, so its position is typed loadingView.
     */
    fun addLoadingFooter() {
        isLoadingAdded = true
        add(
            ResponseModel.RoomChat(
                0,
                "",
                "",
                "",
                "",
                0,
                0,
                0,
                0,
                0,
                0,
                0,
                null,
                0
            )
        )
    }

    /**
     * Clears the flag and removes the last entry whether or not it is the placeholder. The
     * position check skips an empty list.
     */
    fun removeLoadingFooter() {
        isLoadingAdded = false
        val position: Int = mRoomItemList.size - 1
        if (position >= 0) {
            mRoomItemList.removeAt(position)
            notifyItemRemoved(position)
        }

    }

    private class LoadingVH(itemView: View?) : RecyclerView.ViewHolder(itemView!!)


}
