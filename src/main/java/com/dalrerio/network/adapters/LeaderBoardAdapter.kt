/*
 * Shows a ranked leaderboard with rank, name, formatted balance, profile picture and a medal image
 * for each row. The list is shared with the caller and changed in place. addLoadingFooter appends
 * a placeholder row that getItemViewType turns into a progress row while isLoadingAdded is set,
 * and removeLoadingFooter drops the last row again. The stored language, read once at
 * construction, decides whether the medal image is mirrored.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.R
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.LeaderBoardData

import de.hdodenhof.circleimageview.CircleImageView

import java.util.ArrayList

class LeaderBoardAdapter(private val applicationContext: Context?, private val mLeaderList: ArrayList<LeaderBoardData>?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These are view-type ids returned by getItemViewType and matched in onCreateViewHolder: 0 is
     * a leaderboard row and 1 is the progress footer.
     */
    private var itemViewType = 0
    private var loaderViewType = 1
    private var isLoadingAdded = false
    private var isAr = false

    init {
        val sharedPreferences = applicationContext?.getSharedPreferences("myPrf", Context.MODE_PRIVATE)
        // The language is read only here, so a later change of language does not affect an adapter
        // that already exists.
        isAr = UserSharePreferences(sharedPreferences).getString("my-language") == "ar"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null

        if (viewType == itemViewType) {
            val view = inflater.inflate(R.layout.item_leader_board, parent, false)
            viewHolder = ViewHolder(view)
        } else if (viewType == loaderViewType) {
            val view = inflater.inflate(R.layout.item_progress_for_history, parent, false)
            viewHolder = LoadingView(view)
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Footer rows bind nothing, so the placeholder's empty name and zero balance are never
        // shown.
        if (getItemViewType(position) == itemViewType) {
            val viewHolder = holder as ViewHolder
            viewHolder.leaderEagle.text = MyUtils.prettyCount(mLeaderList?.get(position)?.balance)
            viewHolder.leaderName.text = mLeaderList?.get(position)?.name
            // The rank comes from the adapter position plus one, not from the data, so position 0
            // reads "1".
            viewHolder.leaderNo.text = (position + 1).toString()
            applicationContext?.let { Glide.with(it).load(mLeaderList?.get(position)?.profile_img).into(viewHolder.leaderImage) }

            // A 180-degree rotation followed by a 180-degree flip about the X axis gives a
            // left-right mirror image. Both branches set both values because holders are recycled
            // and must not keep an earlier rotation.
            if (isAr) {
                viewHolder.imgWinner.rotation = 180.0f
                viewHolder.imgWinner.rotationX = 180.0f
            } else {
                viewHolder.imgWinner.rotation = 0.0f
                viewHolder.imgWinner.rotationX = 0.0f
            }

            // Positions 0, 1 and 2 get their own medal drawables, and every later row shares
            // img_winners. A null applicationContext makes the resources assertion throw.
            when (position) {
                0 -> {
                    viewHolder.imgWinner.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            applicationContext?.resources!!,
                            R.drawable.img_winner_1, null
                        )
                    )
                }
                1 -> {
                    viewHolder.imgWinner.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            applicationContext?.resources!!,
                            R.drawable.img_winner_2, null
                        )
                    )
                }
                2 -> {
                    viewHolder.imgWinner.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            applicationContext?.resources!!,
                            R.drawable.img_winner_3, null
                        )
                    )
                }
                else -> {
                    viewHolder.imgWinner.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            applicationContext?.resources!!,
                            R.drawable.img_winners, null
                        )
                    )
                }
            }
        }
    }
    override fun getItemViewType(position: Int): Int {
        // The footer is known only by being the last row while isLoadingAdded is true. For
        // example, with 5 entries and the flag set, position 4 is the loader. A null list makes
        // this assertion throw, and the same happens in getItemCount.
        return if (position == mLeaderList?.size!! - 1 && isLoadingAdded)
            loaderViewType
        else
            itemViewType
    }
    override fun getItemCount(): Int {
        return mLeaderList?.size!!
    }

    fun removeLoadingFooter() {
        isLoadingAdded = false
        // Removes whatever row is last. For an empty list the position is -1, getOrNull returns
        // null, and nothing is removed.
        val position = mLeaderList?.size!! - 1
        val item = mLeaderList.getOrNull(position)
        if (item != null) {
            mLeaderList.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun addLoadingFooter() {
        isLoadingAdded = true
        // The placeholder joins the shared list, so getItemCount includes it.
        mLeaderList?.add(LeaderBoardData(0.0, "", ""))
        notifyItemInserted(mLeaderList?.size!! - 1)
    }

    class LoadingView(itemView: View) : RecyclerView.ViewHolder(itemView)

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val leaderImage: CircleImageView = itemView.findViewById(R.id.leaderImage)
        val leaderNo: CustomTextView = itemView.findViewById(R.id.leaderNo)
        val leaderName: CustomTextView = itemView.findViewById(R.id.leaderName)
        val leaderEagle: CustomTextView = itemView.findViewById(R.id.leaderEagle)
        val imgWinner: ImageView = itemView.findViewById(R.id.imgWinner)
    }
}
