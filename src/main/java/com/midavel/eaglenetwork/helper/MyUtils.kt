/*
 * Static helpers, reached through the companion object, for the soft keyboard, toasts, alert
 * dialogs, a date-based key, a connectivity check and locale changes. Three of the dialogs share
 * one theme and title and differ only in what OK does: clear user data and close the task's
 * activities, close the current activity, or just dismiss. Both language helpers change the given
 * context's resource configuration in place, but only setLanguage also changes the JVM default
 * locale.
 */
package com.midavel.eaglenetwork.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.appcompat.widget.ContentFrameLayout
import com.midavel.eaglenetwork.MainActivity
import com.midavel.eaglenetwork.R
import com.midavel.widgets.CustomEditText
import android.net.ConnectivityManager
import android.view.inputmethod.InputMethodManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class MyUtils {
    companion object {

        /**
         * The show request is posted, so it runs on a later loop pass after requestFocus below. It
         * leaves the keyboard showing if the keyboard is already visible.
         */
        fun showKeyboard(et: CustomEditText, context: Context) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            et.post(Runnable {
                imm.showSoftInput(et, InputMethodManager.SHOW_FORCED)
            })
            et.requestFocus()
        }

        fun hideKeyboard(context: Activity) {
            // Hiding needs the content view's window token; if that view is not found, nothing
            // happens.
            val view = context.findViewById<ContentFrameLayout>(android.R.id.content)
            if (view != null) {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        /**
         * length is passed straight to Toast, so it should be Toast.LENGTH_SHORT or
         * Toast.LENGTH_LONG.
         */
        fun showToast(context: Context?, errorMsg: String, length: Int) {
            Toast.makeText(context, errorMsg, length).show()
        }

        fun showAppCloseDialog(context: Activity, strMessage: String) {
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder.setTitle(context.getString(R.string.title_alert))
            builder.setMessage(strMessage)
            // Not cancelable, so back or an outside tap can't dismiss the dialog and OK is the
            // only way out; the next two dialogs do the same.
            builder.setCancelable(false)
            // The safe call skips clearing when usp is null; finishAffinity then finishes this
            // activity and those below it in the task that share its affinity.
            builder.setPositiveButton(context.getString(R.string.ok)) { dialog, which ->
                MainActivity.App.usp?.clearUserData()
                context.finishAffinity()
            }
            builder.show()
        }

        fun showActivityCloseDialog(context: Activity, strMessage: String) {
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder.setTitle(context.getString(R.string.title_alert))
            builder.setMessage(strMessage)
            builder.setCancelable(false)
            builder.setPositiveButton(context.getString(R.string.ok)) { dialog, which ->
                context.finish()
            }
            builder.show()
        }

        fun showActivityDialog(context: Activity, strMessage: String) {
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder.setTitle(context.getString(R.string.title_alert))
            builder.setMessage(strMessage)
            builder.setCancelable(false)
            // The handler is empty, so the button only dismisses the dialog.
            builder.setPositiveButton(context.getString(R.string.ok)) { dialog, which ->

            }
            builder.show()
        }



        /**
         * The title is set only when strTitle is non-empty, and unlike the dialogs above, this one
         * stays cancelable.
         */
        fun showAlertDialogForLoginDetail(context: Activity,strTitle:String,strMessage:String) {
            val builder = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            if (strTitle != "") {
                builder.setTitle(strTitle)
            }
            builder.setMessage(strMessage)
            builder.setPositiveButton("Ok") { dialog, which ->

            }
            builder.show()
        }

        /**
         * Returns the two-digit day, two-digit month and four-digit year joined by underscores, in
         * the default locale and time zone. The time of day is dropped, so all calls within one
         * local day return the same key.
         */
        fun dateTimeKey():String{

            val cDate: Date = Calendar.getInstance().getTime()
            println("Current time => $cDate")

            val df = SimpleDateFormat("dd_MM_yyyy", Locale.getDefault())
            return  df.format(cDate)
        }

        fun isNetworkConnected(context: Context): Boolean {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Returns false when there is no active network; otherwise returns whether that
            // network is connected.
            return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
        }

        fun setLanguage(language:String, context: Context){
            Debug.d("SplashActivity.java","language: $language")
            val locale = Locale(language)
            Locale.setDefault(locale)
            val config = context.resources.configuration
            config.locale = locale
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
        }

        fun setApplicationLanguage(language: String?,context: Context){
            val activityRes = context.resources;
            val activityConf = activityRes.configuration;
            // A null language throws here, before the configuration is touched.
            val newLocale = Locale(language!!);
            // From API 17 on, setLocale is used; older versions set the locale field directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                activityConf.setLocale(newLocale);
            } else {
                activityConf.locale = newLocale;
            }
            activityRes.updateConfiguration(activityConf, activityRes.getDisplayMetrics());
        }

    }
}
