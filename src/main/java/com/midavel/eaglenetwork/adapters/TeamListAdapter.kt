/*
 * Lists team members, each row with a profile image, a name and a coloured active or inactive
 * label, and opens a profile screen on tap. Each bind reads the UserData at its position. A status
 * of 1 gives the green dot, green text and the active string; any other value gives the red
 * versions. A tap sets MainActivity.App's open-profile flag and then starts MyProfileActivity with
 * the member's user_id. add appends to the same list the adapter reads.
 */
package com.midavel.eaglenetwork.adapters

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.MainActivity
import com.midavel.eaglenetwork.MyProfileActivity
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide

class TeamListAdapter(
    private var requireContext: Context,
    private var mNewsItemList: ArrayList<ResponseModel.UserData>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_team_item_view, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder returns only this ViewHolder type; any other
        // type would throw ClassCastException.
        val newsHolder = holder as ViewHolder
        // Glide loads profile_img resized to 400 by 400 pixels.
        Glide.with(requireContext)
            .load(mNewsItemList[position].profile_img)
            .override(400, 400)
            .into(newsHolder.imgTeamProfile)

        newsHolder.txtProfileName.text = mNewsItemList[position].name
        newsHolder.isActive.text =  requireContext.getString(if (mNewsItemList[position].status == 1)  R.string.active else R.string.inactive)

        // Both drawables are loaded on every bind and the status picks one.
        val activeImg = ResourcesCompat.getDrawable(
            requireContext.resources,
            R.drawable.dote_green_oval,
            null
        )
        val inActiveImg = ResourcesCompat.getDrawable(
            requireContext.resources,
            R.drawable.bg_red_oval,
            null)
        // The relative call puts the dot at the start side, which follows RTL layouts. Before API
        // 17 it always goes on the left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            newsHolder.isActive.setCompoundDrawablesRelativeWithIntrinsicBounds(if (mNewsItemList[position].status == 1) {
              activeImg
            } else {
                inActiveImg
            }, null, null, null)
        }else{
            newsHolder.isActive.setCompoundDrawablesWithIntrinsicBounds(if (mNewsItemList[position].status == 1) {
                activeImg
            } else {
                inActiveImg
            }, null, null, null)
        }
        newsHolder.isActive.setTextColor(ResourcesCompat.getColor(
            requireContext.resources, if (mNewsItemList[position].status == 1) {
                R.color.color_green
            } else {
                R.color.color_red
            },
            null))

        // The flag is set before the activity starts. The numeric user_id is sent as a string
        // under the key "user_name".
        newsHolder.itemView.setOnClickListener {
            val myProfile = Intent(requireContext, MyProfileActivity::class.java)
            MainActivity.App.setOpenProfile(true)
            myProfile.putExtra("user_name", mNewsItemList[position].user_id.toString())
            requireContext.startActivity(myProfile)
        }
    }

    override fun getItemCount(): Int {
        return mNewsItemList.size
    }

    /**
     * A null item throws at !! before the list changes. Only the new last index is notified, so
     * existing rows are not rebound.
     */
    fun add(item: ResponseModel.UserData?) {
        mNewsItemList.add(item!!)
        notifyItemInserted(mNewsItemList.size - 1)
    }

    /**
     * The fields are non-null, so a missing id fails with NullPointerException when the holder is
     * built.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgTeamProfile: ImageView = itemView.findViewById(R.id.imgTeamProfile)
        val txtProfileName: CustomTextView = itemView.findViewById(R.id.txtProfileName)
        val isActive: CustomTextView = itemView.findViewById(R.id.isActive)
    }
}
