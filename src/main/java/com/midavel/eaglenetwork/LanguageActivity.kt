/*
 * Lets the user pick the app language from a fixed list of eleven entries, sorted by display name
 * and shown as single-choice rows with flag images. A row is drawn checked when its code equals
 * the "my-language" value stored in the "myPrf" preferences. Tapping a row stores that code and
 * its flag drawable, applies the language through MyUtils, and finishes with RESULT_OK. The back
 * image finishes with RESULT_CANCELED.
 */
package com.midavel.eaglenetwork

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.ListView

import androidx.appcompat.app.AppCompatActivity

import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.helper.UserSharePreferences
import com.midavel.eaglenetwork.model.Language
import com.bumptech.glide.Glide

class LanguageActivity : AppCompatActivity() {

    private lateinit var languageList: ListView
    private lateinit var usp: UserSharePreferences
    private lateinit var imgBack: ImageView
    private lateinit var mActivity: AppCompatActivity
    private val language = ArrayList<Language>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_language)
        mActivity = this
        languageList = findViewById(R.id.languageList)
        imgBack = findViewById(R.id.imgBack)
        val pref = getSharedPreferences("myPrf", Context.MODE_PRIVATE)
        usp = UserSharePreferences(pref)

        language.add(Language("English", "en", R.drawable.ic_flag_en))
        language.add(Language("Chinese", "zh", R.drawable.ic_flag_zh))
        language.add(Language("French", "fr", R.drawable.ic_flag_fr))
        language.add(Language("Spanish", "es", R.drawable.ic_flag_es))
        language.add(Language("Hindi", "hi", R.drawable.ic_flag_hi))
        language.add(Language("Arabic", "ar", R.drawable.ic_flag_ar))
        language.add(Language("Bengali", "bn", R.drawable.ic_flag_bn))
        language.add(Language("Indonesia", "in", R.drawable.ic_flag_in))
        language.add(Language("Russian", "ru", R.drawable.ic_flag_ru))
        language.add(Language("Filipino", "fil", R.drawable.ic_flag_fil))
        language.add(Language("Portuguese", "pt", R.drawable.ic_flag_pt))

        // The list always holds eleven entries, so this sort always runs, putting Arabic first and
        // Spanish last.
        if (language.size > 1) {
            language.sortBy { it.country.toString() }
        }

        imgBack.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            onBackPressed()
        }

        // Lets the stock binding fill text1, then sets the text, flag image, padding and checked
        // state for each position.
        val adapter: ArrayAdapter<Language> = object : ArrayAdapter<Language>(mActivity, R.layout.layout_languages_item_list, R.id.text1, language) {

                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val view = super.getView(position, convertView, parent)
                    val textView = view.findViewById<CheckedTextView>(R.id.text1)
                    val img = view.findViewById<ImageView>(R.id.imgCountry)
                    Glide.with(this@LanguageActivity).load(language[position].cntIcon).into(img)
                    // Stops the checkable text from taking focus, so taps reach the list's item
                    // click listener rather than the row's child view.
                    textView.isFocusable = false
                    textView.text = language[position].country
                    // Uses 26sdp padding on the left and right and 8sdp on the top and bottom.
                    textView.setPadding(resources.getDimension(R.dimen._26sdp).toInt(), resources.getDimension(R.dimen._8sdp).toInt(), resources.getDimension(R.dimen._26sdp).toInt(), resources.getDimension(R.dimen._8sdp).toInt())
                    // Read on every bind, so after notifyDataSetChanged the rows show the newly
                    // saved language.
                    val curr: String? = usp.getString("my-language")
                    val isSelect = curr == language[position].cntCode
                    textView.isChecked = isSelect
                    return view
                }
            }

        languageList.adapter = adapter
        languageList.choiceMode = ListView.CHOICE_MODE_SINGLE
        languageList.onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
                val checkedTextView = view.findViewById<CheckedTextView>(R.id.text1)
                checkedTextView.isChecked = true
                usp.saveString("my-language", language[i].cntCode)
                // The non-null assertion throws if an entry has no icon; all entries built above
                // have one.
                usp.saveInt("my-language-icon", language[i].cntIcon!!)

                // MyUtils is called only when the entry has a code; the code and icon are saved
                // either way.
                if (language[i].cntCode != null) {
                    MyUtils.setApplicationLanguage(language[i].cntCode.toString(), mActivity)
                }
                adapter.notifyDataSetChanged()
                // Tells the caller that a language was chosen, as opposed to RESULT_CANCELED from
                // the back image.
                setResult(Activity.RESULT_OK)
                mActivity.finish()
            }
    }
}
