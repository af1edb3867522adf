/*
 * Shows the result screen after a spin. The second constructor turns the user profile into JSON
 * and stores it, with the won amount, in the fragment arguments. onCreate parses both back, and
 * onViewCreated binds the views, fills in the amount text and loads the profile image with Glide.
 * Both tappable texts set RESULT_OK on the host and finish it, so the host must be a
 * SpinnerActivity, which onAttach casts before any click can happen.
 */
package com.dalrerio.network.ui.user

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.dalrerio.network.R
import com.dalrerio.network.SpinnerActivity
import com.dalrerio.network.model.UserProfileResponse
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import de.hdodenhof.circleimageview.CircleImageView

class SpinWonFragment : Fragment {

    /**
     * Read from the arguments in onCreate; Bundle.getInt gives 0 if the key is missing.
     */
    private var winningValue: Int = 0
    /**
     * Set in onAttach; the cast throws ClassCastException if the host activity is not a
     * SpinnerActivity.
     */
    private lateinit var mActivity: SpinnerActivity
    private var mImgUserProfile: CircleImageView? = null
    private var mTxtWinEagle: CustomTextView? = null
    /**
     * Parsed in onCreate from the JSON string kept under "userData".
     */
    private lateinit var mUserData: UserProfileResponse
    private var txtWinBack: CustomTextView? = null

    /**
     * Used when the system recreates the fragment; onCreate still needs arguments, because
     * requireArguments throws IllegalStateException when there are none.
     */
    constructor()
    constructor(responseModel: UserProfileResponse, winningValue: Int) {
        // Kept in the arguments, which a fragment the system recreates gets back.
        arguments = Bundle().apply {
            putString("userData", Gson().toJson(responseModel))
            putInt("winningValue", winningValue)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mUserData = Gson().fromJson(requireArguments().getString("userData"), UserProfileResponse::class.java)
        winningValue = requireArguments().getInt("winningValue")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // FLAG_LAYOUT_NO_LIMITS lets the host window draw under the status bar; it is set again
        // each time the view is created.
        makeTransparentStatusBar()
        return inflater.inflate(R.layout.fragment_spin_won, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
        loadWonData()

        // Both texts close the screen the same way, reporting RESULT_OK to whoever started the
        // activity.
        mTxtWinEagle!!.setOnClickListener {
            mActivity.setResult(Activity.RESULT_OK)
            mActivity.finish()
        }

        txtWinBack!!.setOnClickListener {
            mActivity.setResult(Activity.RESULT_OK)
            mActivity.finish()
        }


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = requireActivity() as SpinnerActivity
    }

    private fun initView(view: View) {
        mImgUserProfile = view.findViewById(R.id.imgUserProfile)
        mTxtWinEagle = view.findViewById(R.id.txtWinEagle)
        txtWinBack = view.findViewById(R.id.txtWinBack)
    }

    private fun loadWonData() {
        // plan_eagle is formatted with the amount as text, so a winningValue of 50 fills its
        // placeholder with "50".
        mTxtWinEagle!!.text = resources.getString(R.string.plan_eagle, winningValue.toString())

        // Glide's load is tied to the activity lifecycle; a missing data or profileImg throws
        // NullPointerException here.
        Glide.with(requireActivity())
            .load(mUserData.data!!.profileImg!!)
            .into(mImgUserProfile!!)
    }

    private fun makeTransparentStatusBar() {
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }
}
