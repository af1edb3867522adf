/*
 * Shows a list of questions and answers fetched from the server as expandable rows. onCreate binds
 * the views, then posts an empty request to api/get-faq. The response listener either handles an
 * error code or parses the JSON and inflates one row per item into mLinearFaqList. Tapping a
 * question toggles its answer with a slide animation and an arrow rotation. lastOpenedFAQPosition
 * is shared by every row's listener, so opening one answer collapses the previously opened one and
 * scrolls to the new row. initView must run before loadFAQData, because the request and its
 * callbacks dereference the bound views with !!.
 */
package com.dalrerio.network

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.checkApiVersionBelow21
import com.dalrerio.network.model.FAQResponse
import com.dalrerio.network.model.FaqDataItem
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

class FAQActivity : AppCompatActivity() {

    private var mImgBack: ImageView? = null
    var mProgressFAQ: ProgressBar? = null
    var mLinearFaqList: LinearLayout? = null
    var mFAQActivity:FAQActivity?=null
    var faqScrollview:ScrollView? = null

    var mFAQList = ArrayList<FaqDataItem>()

    /**
     * Child index in mLinearFaqList of the most recently opened row, or -1 before any row has been
     * opened. It is not reset when that row is closed by its own tap.
     */
    var lastOpenedFAQPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_f_a_q)
        // Set before loadFAQData, which passes mFAQActivity!! to the request.
        mFAQActivity = this
        initView()
        loadFAQData()
    }

    /**
     * Posting defers the scroll to a later main-thread message, after the click handler has
     * finished changing visibilities. toView.top is measured relative to the view's own parent.
     */
    fun ScrollView.focusOnView(toView: View) {
        Handler(Looper.getMainLooper()).post {
            smoothScrollTo(0, toView.top)
        }
    }
    private fun initView() {
        mImgBack = findViewById(R.id.imgBack)
        mLinearFaqList = findViewById(R.id.linearFaqList)
        mProgressFAQ = findViewById(R.id.progressFAQ)
        faqScrollview = findViewById(R.id.faqScrollview)

        mImgBack!!.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadFAQData() {
        mProgressFAQ!!.visibility = View.VISIBLE
        // The request carries no parameters, and the reply arrives in responseListenerFAQ.
        val mRequestObject = HashMap<String?, String?>()
        EagleResetClient.cllPost(
            mFAQActivity!!,
            "api/get-faq",
            mRequestObject,
            responseListenerFAQ
        )
    }

    /**
     * Receives the get-faq reply. onError hides the progress bar and reacts to the error code, and
     * onSuccess builds one row per item.
     */
    private val responseListenerFAQ: EagleResponseHelper = object : EagleResponseHelper(
        mFAQActivity
    ) {
        override fun onError(flag: Int, errorMsg: String) {
            mProgressFAQ!!.visibility = View.GONE
            // 13 forces an update; -1, 8 and 5 get their own handling instead of a toast
            if (flag == 13) {
                MyUtils.showForceDownloadDialog(mFAQActivity, errorMsg)
            } else if (flag == -1 || flag == 8 || (flag == 5)) {
                // Code 8 clears stored user data. Only if that reports success does it restart at
                // the splash screen in a new task and finish every activity in this affinity. Code
                // -1 is only logged.
                if (flag == 8) {
                    val uspp = MainActivity.App.usp
                    if (uspp?.clearUserData() == true) {
                        MyUtils.showToast(this@FAQActivity, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(this@FAQActivity, SplashScreenActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(
                        mFAQActivity!!,
                        errorMsg
                    )
                }
            } else MyUtils.showToast(mFAQActivity, errorMsg, Toast.LENGTH_SHORT)
            // Every error is logged, whichever branch ran above.
            Debug.e("FAQActivity", errorMsg)
        }

        override fun onSuccess(response: String) {
            val gson = Gson()
            val mFAQResponse = gson.fromJson(response, FAQResponse::class.java)
            // The cast succeeds only when Gson produced an ArrayList for data.
            mFAQList = mFAQResponse.data as ArrayList<FaqDataItem>
            mProgressFAQ!!.visibility = View.GONE

            // Both animations are loaded once and shared by every row's click listener.
            val slideDown = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_down)
            val slideUp = AnimationUtils.loadAnimation(applicationContext, R.anim.slide_up)


            for (i in mFAQList.indices) {
                val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
                // The row is inflated with no parent, so it takes default layout params when it is
                // added to mLinearFaqList.
                val view = inflater.inflate(R.layout.custom_faq_view, null)

                val constraintQuestionLayout =
                    view.findViewById<ConstraintLayout>(R.id.constraintQuestion)
                val constraintAnswerLayout =
                    view.findViewById<ConstraintLayout>(R.id.constraintAnswer)

                val txtQuestion = view.findViewById<TextView>(R.id.txtFAQQuestion)
                val txtAnswer = view.findViewById<TextView>(R.id.txtFAQAnswer)
                val imgCollapse = view.findViewById<ImageView>(R.id.imgCollapse)
                val cardForceUpdate = view.findViewById<CardView>(R.id.cardFAQ)

                txtQuestion.text = mFAQList[i].question
                txtAnswer.text = mFAQList[i].answer

                // When checkApiVersionBelow21 returns true, the card gets 5sdp side margins and
                // 1sdp top and bottom margins, and requestLayout applies them.
                if (checkApiVersionBelow21()) {
                    val params = cardForceUpdate.layoutParams as ViewGroup.MarginLayoutParams
                    params.setMargins(
                        resources.getDimension(R.dimen._5sdp).toInt(),
                        resources.getDimension(R.dimen._1sdp).toInt(),
                        resources.getDimension(R.dimen._5sdp).toInt(),
                        resources.getDimension(R.dimen._1sdp).toInt()
                    )

                    cardForceUpdate.requestLayout()
                }

                // A row's list index equals its child index in mLinearFaqList because rows are
                // appended in list order, and the close-previous logic below relies on that.
                val positionFinal = i
                constraintQuestionLayout.setOnClickListener {
                    if (constraintAnswerLayout.visibility == View.GONE) {
                        // The previous row may already have been closed by its own tap, or may be
                        // this same row, so its visibility is checked first. Example: open row 2
                        // (last=2), then tap row 2 to close it (last stays 2), then tap row 5. Row
                        // 2 is already GONE, so it is skipped, row 5 opens, and last becomes 5.
                        if (lastOpenedFAQPosition != -1) {
                            // Close the last opened FAQ question/answer
                            val lastOpenedView = mLinearFaqList!!.getChildAt(lastOpenedFAQPosition)
                            val lastConstraintAnswerLayout =
                                lastOpenedView.findViewById<ConstraintLayout>(R.id.constraintAnswer)
                            if (lastConstraintAnswerLayout.visibility == View.VISIBLE) {
                                lastOpenedView.findViewById<ImageView>(R.id.imgCollapse)
                                    .animate().rotation(0f).setDuration(200)
                                lastConstraintAnswerLayout.visibility = View.GONE
                                lastConstraintAnswerLayout.startAnimation(slideUp)
                            }
                        }

                        // Show the answer and rotate imgCollapse by 180 degrees
                        imgCollapse.animate().rotation(180f).setDuration(200)
                        constraintAnswerLayout.visibility = View.VISIBLE
                        constraintAnswerLayout.startAnimation(slideDown)
                        lastOpenedFAQPosition = positionFinal

                        // Scroll to the opened FAQ
                        faqScrollview!!.focusOnView(mLinearFaqList!!.getChildAt(lastOpenedFAQPosition))
                    } else {
                        // Hide the answer and rotate imgCollapse back to its original position
                        imgCollapse.animate().rotation(0f).setDuration(200)
                        // Closing a row leaves lastOpenedFAQPosition pointing at it.
                        constraintAnswerLayout.visibility = View.GONE
                        constraintAnswerLayout.startAnimation(slideUp)
                    }
                }


                mLinearFaqList!!.addView(view)

            }

        }
    }

}
