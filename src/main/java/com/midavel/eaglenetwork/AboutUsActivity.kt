/*
 * Shows an about screen with four tappable rows. Two rows open LoadAboutUsDataActivity with a
 * title and a URL read from preferences, one opens FAQActivity and one starts an email draft. The
 * activity is the single click listener for all four rows and tells them apart by view id in
 * onClick. onCreate must create the preferences wrapper and find the views before it attaches the
 * listeners, since onClick reads usp and the setup steps dereference views with !!.
 */
package com.midavel.eaglenetwork

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout

import com.midavel.eaglenetwork.helper.UserSharePreferences

class AboutUsActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned first in onCreate and used as the Intent context; as a lateinit, reading it before
     * that would throw.
     */
    private lateinit var mAboutUsActivity: AboutUsActivity
    private var mConstraintWhitePaper: ConstraintLayout? = null
    private var mConstraintFAQ: ConstraintLayout? = null
    private var mConstraintRoles: ConstraintLayout? = null
    private var mConstraintContactUs: ConstraintLayout? = null
    private var usp: UserSharePreferences? = null


    private var mImgBack: ImageView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_us)

        mAboutUsActivity = this

        // The white paper and roles URLs are looked up through this wrapper when a row is tapped,
        // by the keys white-paper-url and roles-url.
        usp = UserSharePreferences(
            this.applicationContext.getSharedPreferences(
                "myPrf", Context.MODE_PRIVATE
            )
        )

        initView()

        // Must run after initView, because it attaches this activity as listener to the rows that
        // initView found.
        initViewAction()
    }

    private fun initView() {
        mConstraintWhitePaper = findViewById(R.id.constraintWhitePaper)
        mConstraintFAQ = findViewById(R.id.constraintFAQ)
        mConstraintRoles = findViewById(R.id.constraintRoles)
        mConstraintContactUs=findViewById(R.id.constraintContactUs)

        mImgBack = findViewById(R.id.imgBack)
        mImgBack!!.setOnClickListener { v: View? -> onBackPressed() }
    }

    private fun initViewAction() {
        mConstraintWhitePaper!!.setOnClickListener(this)
        mConstraintFAQ!!.setOnClickListener(this)
        mConstraintRoles!!.setOnClickListener(this)
        mConstraintContactUs!!.setOnClickListener(this)
    }


    override fun onClick(v: View?) {
        // Any other id falls through the when and does nothing.
        when (v!!.id) {
            R.id.constraintWhitePaper -> {
                val newActivity =
                    Intent(mAboutUsActivity, LoadAboutUsDataActivity::class.java)
                newActivity.putExtra(
                    "actionTitle",
                    getString(R.string.about_white_paper)
                )
                // If usp is null, the safe call yields null, and LoadAboutUsDataActivity receives
                // a null urlData extra.
                newActivity.putExtra(
                    "urlData",
                    usp?.getString("white-paper-url")
                )
                startActivity(newActivity)
            }
            R.id.constraintFAQ -> {
                val mFAQActivity =
                    Intent(mAboutUsActivity, FAQActivity::class.java)
                startActivity(mFAQActivity)
            }
            R.id.constraintRoles -> {
                val newActivity =
                    Intent(mAboutUsActivity, LoadAboutUsDataActivity::class.java)
                newActivity.putExtra(
                    "actionTitle",
                    getString(R.string.about_roles)
                )
                newActivity.putExtra(
                    "urlData",
                    usp?.getString("roles-url")
                )
                startActivity(newActivity)
            }
            // The address and subject come from string resources; the single address is wrapped in
            // an array because EXTRA_EMAIL takes a String array.
            R.id.constraintContactUs ->
                composeEmail(
                    arrayOf(resources.getString(R.string.eagle_email_id)),
                    resources.getString(R.string.share_content_subject1)
                )
        }
    }


    /**
     * Builds a SENDTO intent with a bare mailto: URI and puts the recipients and subject in
     * extras.
     */
    private fun composeEmail(addresses: Array<String>, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        // When no installed app can handle the intent, resolveActivity returns null and the tap
        // does nothing, where startActivity would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }
}
