/*
 * Lets the user pick an app language from a fixed, alphabetised list of eleven entries. Each row
 * shows a flag loaded with Glide and a CheckedTextView that is ticked when its code matches the
 * stored "my-language" preference. Tapping a row saves the code and icon, applies the language
 * through MyUtils, returns RESULT_OK and closes the screen. The back arrow returns RESULT_CANCELED
 * instead, so the caller can tell a choice from a cancel.
 */
package com.dalrerio.network

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.Language

class LanguageActivity : AppCompatActivity() {
    /**
     * Wraps the same "myPrf" preferences file that MainActivity uses, so the language saved here
     * is visible there.
     */
    var usp: UserSharePreferences? = null
    /**
     * Filled once in onCreate and read by position in both getView and the click listener, so its
     * order must match what the adapter shows.
     */
    val language = ArrayList<Language>()
    private var languageList: ListView?=null
    private var imgBack: ImageView? = null
    private var mActivity: AppCompatActivity? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        mActivity=this
        languageList = findViewById(R.id.languageList)
        imgBack = findViewById(R.id.imgBack)
        usp = UserSharePreferences((getSharedPreferences("myPrf", Context.MODE_PRIVATE)))

        language.add(Language("English","en", R.drawable.ic_flag_en))
        language.add(Language("Chinese", "zh", R.drawable.ic_flag_zh))
        language.add(Language("French", "fr", R.drawable.ic_flag_fr))
        language.add(Language("Spanish", "es", R.drawable.ic_flag_es))
        language.add(Language("Hindi", "hi", R.drawable.ic_flag_hi))
        language.add(Language("Arabic", "ar", R.drawable.ic_flag_ar))
        language.add(Language("Bengali", "bn", R.drawable.ic_flag_bn))
        language.add(Language("Indonesia", "in", R.drawable.ic_flag_in))
        language.add(Language("Russian","ru",R.drawable.ic_flag_ru ))
        language.add(Language("Filipino", "fil", R.drawable.ic_flag_fil))
        language.add(Language("Portuguese","pt",R.drawable.ic_flag_pt ))

        // Sorting by display name gives Arabic, Bengali, Chinese, English, Filipino, French,
        // Hindi, Indonesia, Portuguese, Russian, Spanish, and position 0 is then Arabic rather
        // than English.
        if (language.size > 1)
            language.sortBy { it.country.toString() }

        imgBack!!.setOnClickListener {
            setResult(RESULT_CANCELED)
            onBackPressed()
        }
        // The adapter shares the sorted list, so adapter positions and indexes into language refer
        // to the same entry.
        val adapter = object : ArrayAdapter<Language>(
            this,
            R.layout.layout_languages_item_list,
            R.id.text1,
            language
        ) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                // super.getView inflates or reuses the row and fills text1 from the item's
                // toString; the lines below then overwrite that text with the country name.
                val view = super.getView(position, convertView, parent)
                val text = view.findViewById<CheckedTextView>(R.id.text1)
                val img = view.findViewById<ImageView>(R.id.imgCountry)
                Glide.with(this@LanguageActivity).load(language[position].cntIcon).into(img)
                // A focusable child inside a ListView row takes the touch, and the row's item
                // click would then not fire.
                text.isFocusable = false
                text.text = language[position].country
                text.setPadding((resources.getDimension(R.dimen._26sdp)).toInt(),(resources.getDimension(R.dimen._8sdp)).toInt(),
                    (resources.getDimension(R.dimen._26sdp)).toInt(),(resources.getDimension(R.dimen._8sdp)).toInt())
                // The tick is recomputed on every bind from the saved code, so a recycled row
                // never keeps a stale check mark.
                text.isChecked = usp!!.getString("my-language") == language[position].cntCode
                return view
            }
        }
        languageList!!.adapter = adapter
        languageList!!.choiceMode = AbsListView.CHOICE_MODE_SINGLE
        languageList!!.setOnItemClickListener { _, v, position, _ ->
            val textView = v.findViewById<CheckedTextView>(R.id.text1)
            textView.isChecked = true
            // cntIcon is forced non-null here, so an entry without an icon would throw before the
            // language is applied.
            usp!!.saveString("my-language",language[position].cntCode)
            usp!!.saveInt("my-language-icon", language[position].cntIcon!!)
            // When cntCode is null the language is not applied, but the activity still finishes
            // with RESULT_OK.
            language[position].cntCode?.let { MyUtils.setApplicationLanguage(it, mActivity!!) }
            adapter.notifyDataSetChanged()
            setResult(RESULT_OK)
            mActivity!!.finish()
        }
    }
}
