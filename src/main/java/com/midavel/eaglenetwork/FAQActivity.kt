/*
 * Shows a list of frequently asked questions fetched from the server, where each question can be
 * expanded to show its answer. onCreate binds the views and posts an empty parameter map to
 * "api/get-faq" through EagleResetClient, with a progress bar visible until the nested
 * ResponseListenerFAQ answers. On success, the JSON is parsed with Gson and one inflated card per
 * item is appended to mLinearFaqList, so each card's child index matches its list index. Clicking
 * a question expands its answer, collapses the card recorded in lastOpenedFAQPosition and scrolls
 * the new card into view. On error, the flag value chooses between a toast, a logout to the splash
 * screen or an app-close dialog.
 */
package com.midavel.eaglenetwork

import android.content.Context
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

import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.helper.checkApiVersionBelow21
import com.midavel.eaglenetwork.model.FAQResponse
import com.midavel.eaglenetwork.model.FaqDataItem
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.google.gson.Gson

private const val TAG = "FAQActivity"
class FAQActivity : AppCompatActivity() {

    /**
     * Set to this activity in onCreate and used as the Context for the API call, dialogs and
     * toasts; it is null before that.
     */
    var mFAQActivity: FAQActivity? = null
    private var mImgBack: ImageView? = null
    var mLinearFaqList: LinearLayout? = null
    var mProgressFAQ: ProgressBar? = null
    var mFAQList: ArrayList<FaqDataItem> = ArrayList()
    /**
     * Index of the last expanded card in mLinearFaqList, or -1 before any card has been opened; it
     * is not reset when that card is collapsed by its own click.
     */
    var lastOpenedFAQPosition = -1
    var faqScrollview: ScrollView? = null
    private val responseListenerFAQ: ResponseListenerFAQ =
        ResponseListenerFAQ(this, mFAQActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_f_a_q)
        // Must run before loadFAQData, which dereferences mFAQActivity with !!.
        mFAQActivity = this
        initView()
        loadFAQData()
    }

    /**
     * Scrolls so that the top edge of toView lines up with the top of the ScrollView. The scroll
     * is posted to the main looper, so it runs after the current click handler has finished
     * changing visibility rather than inside it.
     */
    fun ScrollView.focusOnView(toView: View) {
        Handler(Looper.getMainLooper()).post {
            this@focusOnView.smoothScrollTo(0, toView.top)
        }
    }

    // Initialize all views --------------------------------
    private fun initView() {

        mImgBack = findViewById(R.id.imgBack)
        mLinearFaqList = findViewById(R.id.linearFaqList)
        mProgressFAQ = findViewById(R.id.progressFAQ)
        faqScrollview = findViewById(R.id.faqScrollview)

        // Back button click listener ------------------------------------------
        mImgBack!!.setOnClickListener {
            onBackPressed()
        }


    }

    // Api call --------------------------------------------
    private fun loadFAQData() {
        // Both onError and onSuccess hide this again.
        mProgressFAQ!!.visibility = View.VISIBLE
        EagleResetClient.cllPost(
            mFAQActivity!!, "api/get-faq", HashMap<String, String>(),
            responseListenerFAQ
        )
    }

    // Api response listener -----------------------
    private class ResponseListenerFAQ(private val activity: FAQActivity, context: Context?) :
        EagleResponseHelper(context) {

        override fun onError(flag: Int, errorMsg: String) {
            activity.mProgressFAQ!!.visibility = View.GONE
            // Flag -1 only gets logged, flags 8 and 5 get the handling below, and any other flag
            // shows errorMsg as a toast.
            if (flag == -1 || flag == 8 || flag == 5) {
                if (flag == 8) {
                    val app = MainActivity.App
                    val usp = app.usp
                    // Navigation happens only when clearUserData returns true; otherwise the
                    // screen stays as it is, with the progress bar hidden.
                    if (usp?.clearUserData() == true) {
                        MyUtils.showToast(activity, errorMsg, Toast.LENGTH_SHORT)
                        val intent = Intent(activity, SplashScreenActivity::class.java)
                        // CLEAR_TOP plus NEW_TASK, followed by finishAffinity, leaves the splash
                        // screen as the only activity in the task.
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        activity.startActivity(intent)
                        activity.finishAffinity()
                    }

                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(activity.mFAQActivity!!, errorMsg)
                }
            } else {
                MyUtils.showToast(activity.mFAQActivity, errorMsg, Toast.LENGTH_SHORT)
            }
            Debug.e(TAG, errorMsg)
        }

        override fun onSuccess(response: String) {

            val responseBody = Gson().fromJson(response, FAQResponse::class.java)
            // A null body, or a data field that is not an ArrayList, throws here, before the
            // progress bar is hidden.
            activity.mFAQList = (responseBody!!.data as? ArrayList<FaqDataItem>)!!
            activity.mProgressFAQ!!.visibility = View.GONE


            // Set animations ---------------------------------------------------------------------
            val animSlideDown =
                AnimationUtils.loadAnimation(activity.applicationContext, R.anim.slide_down)
            // Both animations are loaded once and shared by every card's click listener.
            val animSlideUp =
                AnimationUtils.loadAnimation(activity.applicationContext, R.anim.slide_up)
            activity.resources.getDimension(R.dimen._minus2sdp)


            // Set api data to TextView and CardView -------------------------------
            for (i in 0 until activity.mFAQList.size) {

                val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                val customView = inflater.inflate(R.layout.custom_faq_view, null)
                val constraintQuestion = customView.findViewById<ConstraintLayout>(R.id.constraintQuestion)
                val constraintAnswer = customView.findViewById<ConstraintLayout>(R.id.constraintAnswer)
                val txtFAQQuestion = customView.findViewById<TextView>(R.id.txtFAQQuestion)
                val txtFAQAnswer = customView.findViewById<TextView>(R.id.txtFAQAnswer)
                val imgCollapse = customView.findViewById<ImageView>(R.id.imgCollapse)
                val cardfAQ = customView.findViewById<CardView>(R.id.cardFAQ)

                    txtFAQQuestion.text = activity.mFAQList[i].question
                    txtFAQAnswer.text = activity.mFAQList[i].answer


                // Set margin according to API version  --------------
                if (checkApiVersionBelow21()) {
                    val cardParams = cardfAQ.layoutParams as ViewGroup.MarginLayoutParams
                    cardParams.setMargins(
                        activity.resources.getDimension(R.dimen._5sdp).toInt(),
                        activity.resources.getDimension(R.dimen._1sdp).toInt(),
                        activity.resources.getDimension(R.dimen._5sdp).toInt(),
                        activity.resources.getDimension(R.dimen._1sdp).toInt()
                    )
                    cardfAQ.requestLayout()
                }
                // Collapse or expand the answer when the question is clicked ---------------------------------------------------
                constraintQuestion.setOnClickListener {
                    if (constraintAnswer.visibility == View.GONE) {
                        // Below code is used to close the other opened FAQ card
                        if (activity.lastOpenedFAQPosition != -1) {
                            val openedCardView: View =
                                activity.mLinearFaqList!!.getChildAt(activity.lastOpenedFAQPosition)
                            val dynamicAnswerLayout =
                                openedCardView.findViewById<ConstraintLayout>(R.id.constraintAnswer)
                            // This check skips a card that its own click has already collapsed, so
                            // it is not animated closed a second time.
                            if (dynamicAnswerLayout.visibility == View.VISIBLE) {
                                val animator =
                                    openedCardView.findViewById<ImageView>(R.id.imgCollapse).animate()
                                        .rotation(0f)
                                animator.duration = 200
                                openedCardView.findViewById<ConstraintLayout>(R.id.constraintAnswer).visibility =
                                    View.GONE
                                dynamicAnswerLayout.startAnimation(animSlideUp)


                            }
                        }

                        // Here to open currently clicked card to bottom
                        val animator = imgCollapse.animate().rotation(180f)
                        animator.duration = 200
                        constraintAnswer.visibility = View.VISIBLE
                        constraintAnswer.startAnimation(animSlideDown)
                        // Each loop iteration captures its own i, so each listener records the
                        // index of its own card.
                        activity.lastOpenedFAQPosition = i
                        with(activity) {
                            // The scroll target is looked up by index in mLinearFaqList, which
                            // matches this card because of the append order.
                            faqScrollview!!.focusOnView(mLinearFaqList!!.getChildAt(lastOpenedFAQPosition))
                        }

                    } else {
                        val animator = imgCollapse.animate().rotation(0f)
                        animator.duration = 200
                        constraintAnswer.visibility = View.GONE
                        constraintAnswer.startAnimation(animSlideUp)

                    }
                }
                // The card is attached only after its text and listener are set, so it is complete
                // when it appears.
                activity.mLinearFaqList!!.addView(customView)
            }


        }
    }
}
