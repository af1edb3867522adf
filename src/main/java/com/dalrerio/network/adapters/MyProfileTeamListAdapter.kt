/*
 * Binds a team member list with one row type: name, username formatted through the team_name
 * string resource, balance to four decimal places, and a profile image loaded by Glide. add
 * appends to the list that was passed in and notifies the new last position.
 */
package com.dalrerio.network.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.R
import com.dalrerio.network.model.OwnProfileResponse.TeamItem

import java.util.ArrayList
import java.util.Locale

class MyProfileTeamListAdapter(private var mContext: Context, private var mTeamItemList: ArrayList<TeamItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_team_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every row is created as ViewHolder in onCreateViewHolder, so this cast always holds.
        holder as ViewHolder
        holder.txtTeamProfileName!!.text = mTeamItemList[position].name
        // The username is passed as the format argument of team_name, so the resource decides the
        // text around it.
        holder.txtTeamProfileUsername!!.text = mContext.getString(R.string.team_name,mTeamItemList[position].username)
        try {
            // Locale.US keeps "." as the decimal separator, e.g. 12.5 becomes "12.5000". A null or
            // unparseable balance is caught, and the view's text is cleared. Double keeps about
            // 15 significant digits.
            holder.txtTeamProfileBalance!!.text  =  String.format(Locale.US,"%.4f",mTeamItemList[position].balance!!.toDouble())
        } catch (e: Exception) {
            // printStackTrace writes the exception to standard error, and the row still binds its
            // image after this.
            e.printStackTrace()
            holder.txtTeamProfileBalance?.text = ""
        }

        // The light gray colour fills the image while Glide loads the picture.
        Glide.with(mContext).load(mTeamItemList[position].profileImg).placeholder(R.color.lightgray).into(holder.imgTeamProfile!!)
    }

    override fun getItemCount(): Int {
        return mTeamItemList.size
    }

    fun add(item: TeamItem?) {
        mTeamItemList.add(item!!)
        // With 3 members, the new one sits at index 3, which is the position passed to
        // notifyItemInserted.
        notifyItemInserted(mTeamItemList.size - 1)
    }

    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val imgTeamProfile: ImageView? = itemView.findViewById(R.id.imgTeamProfile)
        val txtTeamProfileName: CustomTextView? = itemView.findViewById(R.id.txtTeamProfileName)
        val txtTeamProfileUsername: CustomTextView? = itemView.findViewById(R.id.txtTeamProfileUsername)
        val txtTeamProfileBalance: CustomTextView? = itemView.findViewById(R.id.txtTeamProfileBalance)

    }

}
