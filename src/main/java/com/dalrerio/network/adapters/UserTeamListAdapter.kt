/*
 * Lists team members with name, username, active status, avatar and a ping button. A status of 1
 * counts as active, and any other value as inactive. For a member who is inactive and not yet
 * pinged, the button opens a confirmation dialog. Confirming it posts the member's id to
 * api/ping-user. On success the item is marked pinged and rebound, so its button switches to the
 * "on" icon and stops being clickable. mContext must be an AppCompatActivity, because the dialog
 * is shown through its supportFragmentManager.
 */
package com.dalrerio.network.adapters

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
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.R
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.model.UserTeamItem
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.dalrerio.network.ui.user.LogoutDialogFragment
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Log tag for errors reported by requestForPing.
 */
private const val TAG = "UserTeamListAdapter"

class UserTeamListAdapter(
    private val mContext: Context,
    private val mLoadTeamList: ArrayList<UserTeamItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Looks up the row's views once per holder so binding does not search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgUserThumb: RoundedImageView = itemView.findViewById(R.id.imgUserThumb)
        val txtName: CustomTextView = itemView.findViewById(R.id.txtName)
        val txtUsername: CustomTextView = itemView.findViewById(R.id.txtUsername)
        val txtReferredYou: CustomTextView = itemView.findViewById(R.id.txtReferredYou)
        val txtActiveStatus: CustomTextView = itemView.findViewById(R.id.txtActiveStatus)
        val imgPing: ImageView = itemView.findViewById(R.id.imgPing)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        parent.run {
            ViewHolder(
                LayoutInflater.from(context)
                    .inflate(R.layout.rv_team_user_item_layout, parent, false)
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).apply {
            txtName.text = mLoadTeamList[position].name
            // The username is inserted into the team_name format string.
            txtUsername.text = mContext.getString(R.string.team_name, mLoadTeamList[position].username)
            txtActiveStatus.text = when (mLoadTeamList[position].status) {
                1 -> mContext.getString(R.string.active)
                else -> mContext.getString(R.string.inactive)
            }

            /** for active user : green dot, else red dot **/
            val drawableActive: Drawable? = ResourcesCompat.getDrawable(mContext.resources, R.drawable.dote_green_oval1, null)
            val drawableInactive: Drawable? = ResourcesCompat.getDrawable(mContext.resources, R.drawable.dote_red_oval1, null)
            // Relative compound drawables exist from API 17 and put the dot on the start side for
            // both left-to-right and right-to-left layouts. Older versions fall back to the left
            // side.
            if (Build.VERSION.SDK_INT >= 17) {
                txtActiveStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    when (mLoadTeamList[position].status){
                        1 -> drawableActive
                        else -> drawableInactive},
                    null, null, null)
            } else {
                txtActiveStatus.setCompoundDrawablesWithIntrinsicBounds(
                    when (mLoadTeamList[position].status){
                        1 -> drawableActive
                        else -> drawableInactive},
                    null, null, null)
            }

            // The text colour follows the same status rule as the dot, green for 1 and red
            // otherwise.
            txtActiveStatus.setTextColor(
                ResourcesCompat.getColor(
                    mContext.resources,
                    when(mLoadTeamList[position].status) {
                        1 -> R.color.color_green
                        else -> R.color.color_red},
                    null)
            )

            // Shows the lightgray colour until profileImg has loaded into the thumbnail.
            Glide.with(mContext)
                .load(mLoadTeamList[position].profileImg)
                .placeholder(R.color.lightgray)
                .into(imgUserThumb)

            // Both branches set the icon and the clickability, because a recycled holder may still
            // carry the state of another row.
            when {
                // user pinged or user is active then not show the notify alert dialog
                mLoadTeamList[position].isPinged || mLoadTeamList[position].status == 1 -> {
                    imgPing.setImageResource(R.drawable.ic_ping_on)
                    imgPing.isClickable = false
                }

                else -> {
                    imgPing.setImageResource(R.drawable.ic_ping_off)
                    imgPing.isClickable = true
                    imgPing.setOnClickListener {
                        // The position captured at bind time is the index that the dialog and the
                        // ping request later use.
                        showNotifyAlertDialog(position)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int = mLoadTeamList.size

    fun add(item: UserTeamItem?) {
        mLoadTeamList.add(item!!)
        notifyItemInserted(mLoadTeamList.size - 1)
    }

    /**
     * Kept as a field so the dialog's positive callback can dismiss it.
     */
    private var pingUserDialog : LogoutDialogFragment? = null
    private fun showNotifyAlertDialog(position: Int) {
        // Throws ClassCastException if mContext is not an AppCompatActivity.
        val manager = (mContext as AppCompatActivity).supportFragmentManager
        pingUserDialog = LogoutDialogFragment(
            context = mContext,
            message = mContext.getString(R.string.notify_alery_inactive_user_ping),
            btnNegativeText = mContext.getString(R.string.cancel),
            btnPositiveText = mContext.getString(R.string.ok),
            onItemClick = { matchingFlag ->
                if (matchingFlag == 1) {
                    // Only flag 1 sends the ping and dismisses the dialog; any other flag does
                    // nothing in this callback.
                    requestForPing(position)
                    pingUserDialog?.dismiss()
                }
            }
        )
        // With cancelable off, back presses and outside taps do not close the dialog, so it has to
        // be closed through its buttons.
        pingUserDialog!!.isCancelable = false
        pingUserDialog!!.show(manager, "logout_dialog")
    }

    private fun requestForPing(position: Int) {
        val params: MutableMap<String?, String?> = HashMap()
        // The member id is sent as a string form field.
        params["user_id"] = mLoadTeamList[position].userId.toString()

        EagleResetClient.cllPost(
            mContext, "api/ping-user", params,
            object : EagleResponseHelper(mContext) {
                override fun onError(flag: Int, errorMsg: String) {
                    Debug.e(TAG, errorMsg)
                    // 13 -> app-force-version_update error
                    if (flag == 13)
                        // Any other flag shows the error message as a short toast instead.
                        MyUtils.showForceDownloadDialog(mContext, errorMsg)
                    else
                        MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                }

                override fun onSuccess(response: String) {
                    // Parses the response as ResponseModel.Request and shows its msg to the user.
                    val model: ResponseModel.Request =
                        Gson().fromJson(response, ResponseModel.Request::class.java)

                    MyUtils.showToast(mContext, model.msg, Toast.LENGTH_SHORT)

                    // Setting isPinged and rebinding takes the row down the first branch in
                    // onBindViewHolder, which shows ic_ping_on and turns clicking off.
                    mLoadTeamList[position].isPinged = true
                    notifyItemChanged(position)
                }
            }
        )
    }
}
