/*
 * Shows team members with a profile photo, a name and an active or inactive badge, and opens a
 * profile screen for the tapped member. Rows are bound straight from the backing list, which add()
 * extends one item at a time while notifying the list of the insertion.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.MyProfileActivity
import com.dalrerio.network.R
import com.dalrerio.network.model.ResponseModel

class TeamListAdapter(
    private var requireContext: Context,
    private var mNewsItemList: ArrayList<ResponseModel.UserData>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgTeamProfile: ImageView
        val txtProfileName: CustomTextView
        val isActive: CustomTextView

        init {
            imgTeamProfile = itemView.findViewById(R.id.imgTeamProfile)
            txtProfileName = itemView.findViewById(R.id.txtProfileName)
            isActive = itemView.findViewById(R.id.isActive)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        val view = inflater.inflate(R.layout.rv_team_item_view, parent, false)
        viewHolder = ViewHolder(view)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val teamListView = holder as ViewHolder
        // Glide fetches profile_img and resizes it to 400 by 400 pixels before placing it in the
        // row's image.
        Glide.with(requireContext)
            .load(mNewsItemList[position].profile_img)
            .override(400, 400)
            .into(teamListView.imgTeamProfile)
        teamListView.txtProfileName.text = mNewsItemList[position].name
        // Only a status of exactly 1 counts as active; any other value, including 0, gives the
        // inactive text, the red oval and the red color.
        teamListView.isActive.text =
            if (mNewsItemList[position].status == 1) requireContext.getString(R.string.active) else requireContext.getString(
                R.string.inactive
            )
        val okDrawable =
            ResourcesCompat.getDrawable(requireContext.resources, R.drawable.dote_green_oval, null)
        val errorDrawable =
            ResourcesCompat.getDrawable(requireContext.resources, R.drawable.bg_red_oval, null)
        teamListView.isActive.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (mNewsItemList[position].status == 1) okDrawable else errorDrawable,
            null,
            null,
            null
        )
        teamListView.isActive.setTextColor(
            ResourcesCompat.getColor(
                requireContext.resources,
                if (mNewsItemList[position].status == 1) R.color.color_green else R.color.color_red,
                null
            )
        )

        // The listener reads the list at the position captured when the row was bound, and passes
        // user_id as a string under the "user_name" extra.
        teamListView.itemView.setOnClickListener { view ->
            val intent = Intent(requireContext, MyProfileActivity::class.java)
            intent.putExtra("user_name", mNewsItemList[position].user_id.toString())
            requireContext.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return mNewsItemList.size
    }


    /*
 * Helpers
 * */
    fun add(item: ResponseModel.UserData?) {
        // A null item throws here; otherwise the item goes to the end, e.g. a list of 3 grows to 4
        // and index 3 is reported as inserted.
        mNewsItemList.add(item!!)
        notifyItemInserted(mNewsItemList.size - 1)
    }
}
