/*
 * Shows a fixed per-hour rate text and a seek bar that only displays progress from 0 to 1000. The
 * fragment registers itself with MainActivity.runTimer while creating its view, and calculateEagle
 * copies MainActivity.App.txtValue into the bar.
 */
package com.dalrerio.network.ui.user

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import com.dalrerio.network.MainActivity
import com.dalrerio.network.R
import com.midavel.widgets.CustomTextView

class WitnessClubFragment : Fragment() {
    private var mTxtEaglePerHour: CustomTextView? = null
    private var mSeekBar: SeekBar? = null
    private var mContext: Context? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fActivity = requireActivity() as MainActivity
        // Registration happens before the view exists, so calculateEagle can run while mSeekBar is
        // still null; the null check there turns such a call into a no-op.
        fActivity.runTimer(witnessClubFragment = this)
        return inflater.inflate(R.layout.fragment_witness_club, container, false)
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)

        mTxtEaglePerHour!!.text =
            mContext?.resources?.getString(R.string._1000_eagle_hr)

        // The seek bar only displays progress; swallow all touches
        mSeekBar!!.setOnTouchListener { _, _ -> true }
    }

    private fun initView(view: View) {
        mTxtEaglePerHour = view.findViewById(R.id.txtEaglePerHour)
        mSeekBar = view.findViewById(R.id.seekBar)
        mSeekBar!!.max = 1000
    }

    fun calculateEagle(fActivity: MainActivity) {
        if (null != mSeekBar) {
            // ProgressBar clamps progress to its range, so a value of 1500 shows as a full bar at
            // 1000.
            mSeekBar!!.progress = MainActivity.App.txtValue.toInt()
        }
    }
}
