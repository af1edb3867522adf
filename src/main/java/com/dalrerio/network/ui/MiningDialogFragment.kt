/*
 * Shows the news pop-up from a ResponseModel.NewsPopup passed to the constructor, which keeps it
 * in a field rather than in the arguments. A dialog the system recreates through the empty
 * constructor has no news, and onViewCreated closes it.
 */
package com.dalrerio.network.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import com.dalrerio.network.R
import com.dalrerio.network.model.ResponseModel
import com.midavel.widgets.CustomTextView

/** The news pop-up shown when a mining session starts: its image, text and link. */
class MiningDialogFragment() : DialogFragment() {
    private var newsPopup: ResponseModel.NewsPopup? = null

    constructor(newsPopup: ResponseModel.NewsPopup) : this() {
        this.newsPopup = newsPopup
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_mining, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dismiss() returns Unit, so this line closes a dialog without news and ends the method in
        // one step.
        val news = newsPopup ?: return dismiss()
        view.findViewById<CustomTextView>(R.id.txt_eagle_description).text = news.message_text
        // The link's text is the raw marketing_url, the same URL that the click opens.
        view.findViewById<CustomTextView>(R.id.txt_eagle_click_link).text = news.marketing_url
        // Glide.with(this) ties the image load to the fragment's lifecycle, so it stops when the
        // dialog goes away.
        Glide.with(this).load(news.marketing_image).into(view.findViewById<ImageView>(R.id.img_news))
        view.findViewById<View>(R.id.click_open_news).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(news.marketing_url)))
        }
        view.findViewById<View>(R.id.closeDialog).setOnClickListener { dismiss() }
    }
}
