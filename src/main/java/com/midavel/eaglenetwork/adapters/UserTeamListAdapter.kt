/*
 * Shows a list of team members in a RecyclerView. Each row is filled from a UserTeamItem with a
 * name, a username, an active or inactive label with a colored dot, and a profile image loaded
 * through Glide. A ping icon is clickable only when the member is neither active nor already
 * pinged. Tapping it opens a confirmation dialog that can't be cancelled, and confirming posts a
 * ping request for that member's user id. On success the adapter shows the server message, flags
 * the item as pinged and rebinds the row, which switches the icon to its on state. The adapter
 * works directly on the list it is given, and add() extends that list in place.
 */
package com.midavel.eaglenetwork.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.eaglenetwork.model.UserTeamItem
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.eaglenetwork.ui.user.LogoutDialogFragment
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView

import java.util.ArrayList
import java.util.HashMap

private const val TAG = "UserTeamListAdapter"

/**
 * mContext is used for resources, Glide, toasts, the network call and the dialog.
 * showNotifyAlertDialog needs it to be an AppCompatActivity, or the cast there throws.
 */
class UserTeamListAdapter(private var mContext: Context, private var mLoadTeamList: ArrayList<UserTeamItem>): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the dialog being shown so the button callback can dismiss it. A new dialog replaces it
     * each time a ping is offered.
     */
    private var pingUserDialog: LogoutDialogFragment? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.rv_team_user_item_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder as ViewHolder
        item.txtName!!.text = mLoadTeamList[position].name
        item.txtUsername!!.text = mContext.getString(R.string.team_name, mLoadTeamList[position].username)

        // A null status counts as inactive, as does any value other than 1. The same test picks
        // the dot and the text color below.
        item.txtActiveStatus!!.text = if (mLoadTeamList[position].status != null && mLoadTeamList[position].status == 1) mContext.getString(R.string.active) else mContext.getString(R.string.inactive)

        val green = ResourcesCompat.getDrawable(mContext.resources, R.drawable.dote_green_oval1, null)
        val red = ResourcesCompat.getDrawable(mContext.resources, R.drawable.dote_red_oval1, null)
        // From API 17 the dot is set as a start drawable, so it comes before the text in both
        // left-to-right and right-to-left layouts. Older versions put it on the left.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            item.txtActiveStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(if (mLoadTeamList[position].status != null && mLoadTeamList[position].status == 1) green else red, null, null, null)
        } else {
            item.txtActiveStatus.setCompoundDrawablesWithIntrinsicBounds(if (mLoadTeamList[position].status != null && mLoadTeamList[position].status == 1) green else red, null, null, null)
        }

        item.txtActiveStatus.setTextColor(ResourcesCompat.getColor(mContext.resources, if (mLoadTeamList[position].status != null && mLoadTeamList[position].status == 1) R.color.color_green else R.color.color_red, null))

        Glide.with(mContext)
                .load(mLoadTeamList[position].profileImg)
                .placeholder(R.color.lightgray)
                .into(item.imgUserThumb!!)

        // && binds tighter than ||, so the icon is on when the item was pinged or its status is 1.
        // For example, isPinged false with a null status gives the off icon and a working ping
        // button.
        if (mLoadTeamList[position].isPinged || mLoadTeamList[position].status != null && mLoadTeamList[position].status == 1) {
            item.imgPing!!.setImageResource(R.drawable.ic_ping_on)
            // setOnClickListener makes a view clickable. Clearing clickable here stops a listener
            // left from an earlier off-state bind of a recycled holder from firing.
            item.imgPing.isClickable = false
        } else {
            item.imgPing!!.setImageResource(R.drawable.ic_ping_off)
            item.imgPing.isClickable = true
            item.imgPing.setOnClickListener {
                showNotifyAlertDialog(position)
            }
        }
    }

    override fun getItemCount(): Int {
        return mLoadTeamList.size
    }

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val imgUserThumb: RoundedImageView? = view.findViewById(R.id.imgUserThumb)
        val txtName: CustomTextView? = view.findViewById(R.id.txtName)
        val txtUsername: CustomTextView? = view.findViewById(R.id.txtUsername)
        val txtReferredYou: CustomTextView? = view.findViewById(R.id.txtReferredYou)
        val txtActiveStatus: CustomTextView? = view.findViewById(R.id.txtActiveStatus)
        val imgPing: ImageView? = view.findViewById(R.id.imgPing)
    }

    fun add(item: UserTeamItem?) {
        // A null item throws here. The new row is announced at size - 1, its index as the last
        // entry.
        mLoadTeamList.add(item!!)
        notifyItemInserted(mLoadTeamList.size - 1)
    }


    private fun showNotifyAlertDialog(position: Int) {
        val fragmentManager = (mContext as AppCompatActivity).supportFragmentManager
        pingUserDialog = LogoutDialogFragment(
                mContext,
                mContext.getString(R.string.notify_alery_inactive_user_ping),
                mContext.getString(R.string.cancel),
                mContext.getString(R.string.ok)
        ) { btnNumber ->
            if (btnNumber == 1) {
                requestForPing(position)
                pingUserDialog?.dismiss()
            }
        }
        // The dialog can't be dismissed by back press or an outside touch, so the user has to
        // answer with a button.
        pingUserDialog!!.isCancelable = false
        pingUserDialog!!.show(fragmentManager, "logout_dialog")
    }

    private fun requestForPing(position: Int?) {
        val params: MutableMap<String, String> = HashMap()
        params["user_id"] = mLoadTeamList[position!!].userId.toString()
        // The callbacks below use the position passed in from the row's click listener to find and
        // update the item.
        EagleResetClient.cllPost(mContext, "api/ping-user", params, object : EagleResponseHelper(mContext) {
            override fun onSuccess(response: String) {
                // The response is parsed as a ResponseModel.Request only to read its msg for the
                // toast.
                val model: ResponseModel.Request = Gson().fromJson(response, ResponseModel.Request::class.java)
                MyUtils.showToast(mContext, model.msg, Toast.LENGTH_SHORT)
                // Setting isPinged and rebinding the row makes onBindViewHolder show the on icon
                // and disable the ping button.
                mLoadTeamList[position].isPinged = true
                notifyItemChanged(position)
            }

            // On failure the item stays unpinged, so the user can try again from the same row.
            override fun onError(flag: Int, errorMsg: String) {
                MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                Debug.e(TAG, errorMsg)
            }
        })
    }
}
