/*
 * Shows team members from OwnProfileResponse as rows in a RecyclerView. Each row holds the name, a
 * username formatted through the team_name string, a balance fixed to four decimals, and a profile
 * image loaded by Glide. Items can be appended later through add, which notifies the adapter of
 * just the new row.
 */
package com.midavel.eaglenetwork.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.model.OwnProfileResponse
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide

import java.util.Locale

class MyProfileTeamListAdapter(
    private val mContext: Context,
    private val mTeamItemList: ArrayList<OwnProfileResponse.TeamItem>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.rv_team_list_item, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Narrows the generic holder to this adapter's ViewHolder, which onCreateViewHolder always
        // creates.
        val holder = holder as ViewHolder
        holder.txtTeamProfileName!!.text = mTeamItemList[position].name
        holder.txtTeamProfileUsername!!.text = mContext.getString(R.string.team_name, mTeamItemList[position].username)
       // A null or non-numeric balance throws inside this block. The error is only logged, and the
       // balance view is cleared.
       try {
            val txtTeamProfileBalance = holder.txtTeamProfileBalance!!
            val balance = mTeamItemList[position].balance
            // Locale.US keeps a period as the decimal separator whatever the device locale. For
            // example, "12.5" becomes "12.5000".
            val setPrice = String.format(
                Locale.US,
                "%.4f",
                balance!!.toFloat()
            )
            txtTeamProfileBalance.text = setPrice
        } catch (e: Exception) {
            e.printStackTrace()
            holder.txtTeamProfileBalance?.text = ""
        }
        // The light gray color is shown while the image loads.
        Glide.with(mContext).load(mTeamItemList[position].profileImg).placeholder(R.color.lightgray)
            .into(holder.imgTeamProfile!!)
    }


    override fun getItemCount(): Int {
        return mTeamItemList.size
    }

    fun add(item: OwnProfileResponse.TeamItem?) {
        // A null item throws here before the list changes.
        mTeamItemList.add(item!!)
        // Notifies only the appended slot, e.g. a list that grows to 3 items reports insertion at
        // index 2.
        this.notifyItemInserted(mTeamItemList.size - 1)
    }


    /**
     * The views are nullable because findViewById returns null for ids missing from the layout.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgTeamProfile: ImageView? = itemView.findViewById(R.id.imgTeamProfile)
        val txtTeamProfileName: CustomTextView? = itemView.findViewById(R.id.txtTeamProfileName)
        val txtTeamProfileUsername: CustomTextView? = itemView.findViewById(R.id.txtTeamProfileUsername)
        val txtTeamProfileBalance: CustomTextView? = itemView.findViewById(R.id.txtTeamProfileBalance)
    }
}
