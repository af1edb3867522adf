/*
 * Collects stateless Android helpers in one companion object: soft-keyboard control, alert dialogs
 * and toasts, network and locale setup, number-to-text formatting, email checks, image compression
 * and asset reading. The helpers keep no state of their own; only showAppCloseDialog touches
 * shared data, by clearing the stored user data through MainActivity.App.usp. The dialog helpers
 * each build and show an AlertDialog at once with the AlertDialogTheme style, and differ in title,
 * cancelability and what the buttons do. The count formatters are separate routines, each with its
 * own rounding, decimals and suffix rules. compressImage chains several steps: a bounds-only
 * decode, a target size, calculateInSampleSize for a smaller decode, centred scaling, EXIF
 * rotation, then a JPEG written to a file named by getFilename.
 */
package com.dalrerio.network.helper

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.net.ConnectivityManager
import android.net.Uri
import android.text.TextUtils
import android.util.Patterns
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.ContentFrameLayout
import androidx.core.text.HtmlCompat
import androidx.exifinterface.media.ExifInterface
import com.midavel.widgets.CustomEditText
import com.dalrerio.network.MainActivity
import com.dalrerio.network.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Has no instance members; every helper lives in the companion object and is called as
 * MyUtils.name.
 */
class MyUtils {

    companion object {

        /**
         * Focus is requested at once, and the posted show request runs after it on a later pass of the
         * UI thread.
         */
        fun showKeyboard(et: CustomEditText, context: Context) {
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
                et.post {
                    showSoftInput(et, InputMethodManager.SHOW_FORCED)
                }
                et.requestFocus()
            }
        }

        /**
         * Hides the soft keyboard using the window token of the activity's content view. Any
         * exception, including a failed cast when that view is not a ContentFrameLayout, is only
         * logged.
         */
        fun hideKeyboard(context: Activity) {
            try {
                val view: ContentFrameLayout? = context.findViewById(android.R.id.content)
                if (view != null) {
                    val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            } catch (e: Exception) {
                e.message?.let { Debug.e(">>>", it) }
            }
        }

        /**
         * length is passed straight to Toast, so it should be Toast.LENGTH_SHORT or
         * Toast.LENGTH_LONG.
         */
        fun showToast(context: Context?, errorMsg: String, length: Int) {
            Toast.makeText(context, errorMsg, length).show()
        }

        /**
         * The alert cannot be closed by back or an outside touch. OK first clears the stored user
         * data if usp is set, then finishAffinity closes this activity and those below it in the
         * task that share its affinity.
         */
        fun showAppCloseDialog(context: Activity, strMessage: String) {

            val builder1 = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder1.setTitle(context.getString(R.string.title_alert))
            builder1.setMessage(strMessage)
            builder1.setCancelable(false)

            builder1.setPositiveButton(context.getString(R.string.ok)) { _, _ ->
                MainActivity.App.usp?.clearUserData()
                context.finishAffinity()
            }
            builder1.show()

        }

        /**
         * Same non-cancelable alert as showAppCloseDialog, but OK finishes only this activity and
         * leaves user data alone.
         */
        fun showActivityCloseDialog(context: Activity, strMessage: String) {

            val builder1 = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder1.setTitle(context.getString(R.string.title_alert))
            builder1.setMessage(strMessage)
            builder1.setCancelable(false)

            builder1.setPositiveButton(context.getString(R.string.ok)) { _, _ ->
                context.finish()
            }
            builder1.show()

        }

        /**
         * The title is parsed as HTML in compact mode, so tags such as <b> render as styling,
         * while the message stays plain text; OK only dismisses.
         */
        fun showActivityDialog(context: Context, strTitle: String, strMessage: String) {
            val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)

            alertDialog.setTitle(
                HtmlCompat.fromHtml(
                    strTitle, HtmlCompat.FROM_HTML_MODE_COMPACT
                )
            )

            alertDialog.setMessage(strMessage)
            alertDialog.setCancelable(false)
            alertDialog.setPositiveButton(context.getString(R.string.ok)) { _, _ -> }
            alertDialog.show()
        }

        /**
         * Unlike the other alerts this one stays cancelable, and an empty title leaves the dialog
         * with no title at all.
         */
        fun showAlertDialogForLoginDetail(
            context: Activity, strTitle: String, strMessage: String
        ) {
            val alertDialog = AlertDialog.Builder(context, R.style.AlertDialogTheme)

            if (strTitle != "") {
                alertDialog.setTitle(strTitle)
            }

            alertDialog.setMessage(strMessage)
            alertDialog.setPositiveButton(context.getString(R.string.ok)) { _, _ -> }
            alertDialog.show()
        }

        /**
         * Formats the current date as day_month_year with a four-digit year, so every call on the
         * same calendar day in the default time zone returns the same string; the println only
         * echoes the time to standard output.
         */
        fun dateTimeKey(): String? {
            val c = Calendar.getInstance().time
            println("Current time => $c")

            val df = SimpleDateFormat("dd_MM_yyyy", Locale.getDefault())
            return df.format(c)
        }

        /**
         * Returns false when there is no active network, when it is not connected, or when any
         * exception occurs, such as a null ConnectivityManager hitting the !! operator.
         */
        fun isNetworkConnected(context: Context): Boolean {
            var connected = false
            try {
                val cm =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                connected = cm!!.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
            } catch (e: Exception) {
                e.message?.let { Debug.e(">>>", it) }
            }
            return connected
        }

        /**
         * Changes both the JVM default locale and this context's resource configuration, so later
         * lookups through these resources use the given language code, for example en.
         */
        fun setLanguage(language: String, context: Context) {

            Debug.d("SplashActivity.java", "language: $language")
            val locale = Locale(language)
            Locale.setDefault(locale)
            val config = context.resources.configuration
            config.locale = locale
            context.resources
                .updateConfiguration(config, context.resources.displayMetrics)

        }

        /**
         * Updates only the resources' locale and leaves Locale.getDefault as it was; a null
         * language throws at the !! before anything changes.
         */
        fun setApplicationLanguage(language: String?, context: Context) {
            val res = context.resources
            val dm = res.displayMetrics
            val conf = res.configuration
            conf.setLocale(Locale(language!!))
            res.updateConfiguration(conf, dm)
        }


        /**
         * Decimal and grouping marks follow the default locale; the examples below assume an
         * English one.
         */
        fun prettyCountText(number: Long): String? {
            val c = charArrayOf(' ', 'K', 'M', 'B', 'T', 'P', 'E')
            val numValue = number.toDouble()
            // The floor of log10 gives the power of ten: 1234567 yields 6, base 2, so 1.234567 is
            // formatted with no decimals, rounding half-even, to 1M. For 0, log10 is negative
            // infinity and for negatives it is NaN, so both skip the suffix branch.
            val value = floor(log10(numValue)).toInt()
            val base = value / 3
            // For any positive Long, value is at most 18, so base stays at most 6, the E suffix.
            return if (value >= 3 && base < c.size) {
                DecimalFormat("#0").format(numValue / 10.0.pow((base * 3).toDouble())) + c[base]
            } else if (number > 0) {
                DecimalFormat("#0.0000").format(number)
            } else if (number.toInt() == 0) {
                DecimalFormat("#0.0000").format(number)
            } else {
                DecimalFormat().format(number)
            }
        }

        /**
         * Each range picks the divisor that calculateFraction reduces to one decimal: 999 stays
         * 999, 1050 gives 1.1K and 2500000 gives 2.5M. Values not matched by any range fall
         * through to the T branch.
         */
        fun truncateNumber(floatNumber: Long): String? {
            if (floatNumber in 0..999) {
                return floatNumber.toString()
            } else if (floatNumber in 1000..999999) {
                return calculateFraction(floatNumber, 1000) + "K"
            } else if (floatNumber in 1000000..999999999) {
                return calculateFraction(floatNumber, 1000000) + "M"
            } else if (floatNumber in 1000000000..999999999999) {
                return calculateFraction(floatNumber, 1000000000) + "B"
            }
            return calculateFraction(floatNumber, 1000000000000) + "T"
        }

        private fun calculateFraction(number: Long, divisor: Long): String? {
            // Adding half the divisor before integer division rounds to the nearest tenth with
            // halves going up: 1049 with divisor 1000 gives 10990 / 1000 = 10, or 1.0, while 1050
            // gives 11, or 1.1.
            val truncate = (number * 10 + divisor / 2) / divisor
            val truncateValue = truncate / 10.0

            val truncateString = truncateValue.toString()
            // Dividing by 10.0 keeps one tenth: 13 gives "1.3", and 123456 gives 1235, then
            // "123.5K".
            return truncateString.toFloat().toString() + ""
        }

        /**
         * Same scheme as prettyCountText but on a Double with two decimals, so 1234567.0 gives
         * 1.23M. A null number throws at the !!.
         */
        fun calculateCount(number: Double?): String? {
            val c = charArrayOf(' ', 'K', 'M', 'B', 'T', 'P', 'E')
            val value = floor(log10(number!!)).toInt()
            val base = value / 3
            // The base check matters here because a Double can pass the E range: 1e21 gives base 7
            // and is printed in full with two decimals.
            return if (value >= 3 && base < c.size) {
                DecimalFormat("#0.00").format(number / 10.0.pow((base * 3).toDouble())) + c[base]
            } else if (number > 0) {
                DecimalFormat("#0.00").format(number)
            } else if (number.toInt() == 0) {
                DecimalFormat("#0.00").format(number)
            } else {
                DecimalFormat().format(number)
            }
        }

        /**
         * Works on the absolute value, so the sign is dropped and -42 gives 42. No rounding is
         * done: the quotient is cut to two decimals before formatting.
         */
        fun calculateScript(number: Long): String? {
            var calculatedValue = ""
            val formatter = DecimalFormat("#0.00")
            val bnt = Math.abs(number)

            if (bnt >= 1e9) {
                val truncateValue = Math.abs(number).toDouble() / 1e9
                val result = truncateValue.toString() + "00"
                // Appending 00 guarantees two digits after the point, and the cut keeps the
                // integer part plus the point and two digits: 1239000 gives 1.239, then 1.23900,
                // cut to 1.23, so 1.23M; 1000 gives 1.000, cut to 1.00K.
                val truncateString = result.substring(0, result.split(".")[0].length + 3)
                calculatedValue = formatter.format(truncateString.toFloat()) + "B"
            } else if (Math.abs(number) >= 1e6) {
                val truncateValue = Math.abs(number).toDouble() / 1e6
                val result = truncateValue.toString() + "00"
                val truncateString = result.substring(0, result.split(".")[0].length + 3)
                calculatedValue = formatter.format(truncateString.toFloat()) + "M"
            } else if (Math.abs(number) >= 1e3) {
                val truncateValue = Math.abs(number).toDouble() / 1e3
                val result = truncateValue.toString() + "00"
                val truncateString = result.substring(0, result.split(".")[0].length + 3)
                calculatedValue = formatter.format(truncateString.toFloat()) + "K"
            } else {
                calculatedValue = Math.abs(number).toString()
            }

            return calculatedValue
        }

        /**
         * Chooses decimals by how many characters come before the point in Double.toString, a
         * minus sign included: up to four keeps four decimals, five gives three, six two, seven
         * one, and eight or more returns that text alone, such as -1234567 for -1234567.5.
         */
        fun prettyCount(number: Double?): String? {
            Debug.i("Number=>", number.toString() + "")
            val numValue = number.toString()
            // Double.toString writes values of 10^7 and above, and below 10^-3, in exponent form
            // such as 1.2345678E7, so s is then one digit and the full value is formatted with
            // four decimals, 12345678.0000.
            val i = numValue.indexOf('.')
            if (i >= 0) {
                val s = numValue.substring(0, i)
                return if (s.length < 3) {
                    DecimalFormat("#0.0000").format(number)
                } else if (s.length == 3) {
                    DecimalFormat("#0.0000").format(number)
                } else if (s.length == 4) {
                    DecimalFormat("#0.0000").format(number)
                } else if (s.length == 5) {
                    DecimalFormat("#0.000").format(number)
                } else if (s.length == 6) {
                    DecimalFormat("#0.00").format(number)
                } else if (s.length == 7) {
                    DecimalFormat("#0.0").format(number)
                } else if (s.length == 8) {
                    s
                } else if (s.length == 9) {
                    s
                } else {
                    s
                }
            }
            // Reached only when the text has no point, as for null, NaN or Infinity, which come
            // back as that text.
            return number.toString() + ""
        }

        /**
         * Null or empty input is false without running the pattern; otherwise the whole text must
         * match Android's EMAIL_ADDRESS pattern, not merely contain an address.
         */
        fun isValidEmail(target: CharSequence?): Boolean {
            return if (TextUtils.isEmpty(target)) false else Patterns.EMAIL_ADDRESS.matcher(target)
                .matches()
        }

        /**
         * context must be a non-null Activity: the !! and the casts throw otherwise. The dialog
         * cannot be cancelled; Update opens the store page through ACTION_VIEW while the activity
         * stays, and Cancel finishes the activity unless it is already finishing.
         */
        fun showForceDownloadDialog(context: Context?, msg: String?) {

            val builder1 =
                androidx.appcompat.app.AlertDialog.Builder(context!!, R.style.AlertDialogTheme)
            builder1.setCancelable(false)

            builder1.setTitle(context.getString(R.string.app_name))
            builder1.setMessage(msg)
            builder1.setPositiveButton(context.getString(R.string.new_version_btn_update)) { _, _ ->
                val `in` = Intent(Intent.ACTION_VIEW)
                `in`.data =
                    Uri.parse("https://play.google.com/store/apps/details?id=com.dalrerio.network")
                context.startActivity(`in`)
            }
            builder1.setNegativeButton(context.getString(R.string.cancel)) { d, _ ->
                val activity = context as Activity
                if (!activity.isFinishing) {
                    d?.dismiss()
                    activity.finish()
                }
            }
            val activity = context as Activity
            // Nothing is shown over an activity that is already finishing.
            if (!activity.isFinishing) builder1.show()
        }

        /**
         * A non-cancelable warning whose single OK only dismisses; create followed by show does
         * the same as Builder.show.
         */
        fun showAlertDialog(context: Context?, strMessage: String) {
            val builder1 = AlertDialog.Builder(context, R.style.AlertDialogTheme)
            builder1.setTitle(context!!.getString(R.string.warning))
            builder1.setMessage(strMessage)
            builder1.setCancelable(false)
            builder1.setPositiveButton(
                context.getString(R.string.ok)
            ) { _: DialogInterface?, _: Int -> }
            val alertDialog = builder1.create()
            alertDialog.show()
        }

        /**
         * Returns the new JPEG path, null if decoding or writing fails, or "" when the image size cannot be
         * read. The output fits within 612x816 and keeps the aspect ratio.
         */
        fun compressImage(context: Context?, filePath: String): String? {
            Debug.i(">>>", "compressImage: $filePath")
            var scaledBitmap: Bitmap?
            val options = BitmapFactory.Options()

            // by setting this field as true, the actual bitmap pixels are not loaded in the memory. Just the bounds are loaded. If
            // you try the use the bitmap here, you will get null.
            options.inJustDecodeBounds = true
            var bmp = BitmapFactory.decodeFile(filePath, options)
            var actualHeight = options.outHeight
            var actualWidth = options.outWidth
            Debug.i(
                ">>>",
                "compressImage: $actualHeight $actualWidth"
            )
            //      max Width and max Height values of the compressed image is taken as 816x612

            if (actualHeight != 0 && actualWidth != 0) {
                val maxHeight = 816.0f
                val maxWidth = 612.0f
                // The width-to-height ratio, compared with maxRatio 0.75: 3000 wide by 4000 high
                // gives 0.75, and 4000 by 3000 gives 1.33.
                var imgRatio = actualWidth.toFloat() / actualHeight
                val maxRatio = maxWidth / maxHeight

                //      width and height values are set maintaining the aspect ratio of the image
                if (actualHeight > maxHeight || actualWidth > maxWidth) {
                    // A ratio below 0.75 means a shape taller than the box, so height is pinned to
                    // 816 and width scaled: 1000 by 3264 becomes 250 by 816. Above 0.75 width is
                    // pinned: 1632 by 1224 becomes 612 by 459. An equal ratio takes 612 by 816
                    // directly, and images within both limits keep their size.
                    if (imgRatio < maxRatio) {
                        imgRatio = maxHeight / actualHeight
                        actualWidth = (imgRatio * actualWidth).toInt()
                        actualHeight = maxHeight.toInt()
                    } else if (imgRatio > maxRatio) {
                        imgRatio = maxWidth / actualWidth
                        actualHeight = (imgRatio * actualHeight).toInt()
                        actualWidth = maxWidth.toInt()
                    } else {
                        actualHeight = maxHeight.toInt()
                        actualWidth = maxWidth.toInt()
                    }
                }

                //      setting inSampleSize value allows to load a scaled down version of the original image
                options.inSampleSize =
                    calculateInSampleSize(options, actualWidth, actualHeight)

                //      inJustDecodeBounds set to false to load the actual bitmap
                options.inJustDecodeBounds = false

                //      this options allow android to claim the bitmap memory if it runs low on memory
                options.inPurgeable = true
                options.inInputShareable = true
                // A 16 KB scratch buffer that the decoder uses while reading.
                options.inTempStorage = ByteArray(16 * 1024)
                // An OutOfMemoryError while decoding returns null, so no blank file is written.
                try {
                    // After this decode, options.outWidth and outHeight describe the sampled
                    // bitmap, and the ratios below are taken against that size.
                    bmp = BitmapFactory.decodeFile(filePath, options)
                } catch (exception: OutOfMemoryError) {
                    return null
                }
                scaledBitmap = try {
                    Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
                } catch (exception: OutOfMemoryError) {
                    null
                }
                // These stretch the sampled bitmap to exactly the target size: if decoding yields
                // an 816-wide bitmap for a 612 target, ratioX is 612 / 816 = 0.75.
                val ratioX = actualWidth.toFloat() / options.outWidth
                val ratioY = actualHeight.toFloat() / options.outHeight
                val middleX = actualWidth / 2.0f
                val middleY = actualHeight / 2.0f
                val scaleMatrix = Matrix()
                // Scaling about the canvas centre while drawing the bitmap centred on that same
                // point makes it fill the canvas exactly, whatever its decoded size.
                scaleMatrix.setScale(ratioX, ratioY, middleX, middleY)
                if (scaledBitmap != null && bmp != null) {
                    val canvas = Canvas(scaledBitmap)
                    canvas.setMatrix(scaleMatrix)
                    canvas.drawBitmap(
                        bmp,
                        middleX - bmp.width / 2.0f,
                        middleY - bmp.height / 2.0f,
                        Paint(Paint.FILTER_BITMAP_FLAG)
                    )
                }
                val ei: ExifInterface?
                try {
                    ei = ExifInterface(filePath)
                    val orientation = ei.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED
                    )
                    Debug.d("EXIF", "Exif: $orientation")
                    val matrix = Matrix()
                    // Only EXIF orientations 6, 3 and 8 rotate; any other value leaves the matrix
                    // as identity.
                    when (orientation) {
                        6 -> {
                            matrix.postRotate(90F)
                            Debug.d("EXIF", "Exif: $orientation")
                        }
                        3 -> {
                            matrix.postRotate(180F)
                            Debug.d("EXIF", "Exif: $orientation")
                        }
                        8 -> {
                            matrix.postRotate(270F)
                            Debug.d("EXIF", "Exif: $orientation")
                        }
                    }
                    if (scaledBitmap != null) {
                        // The final true filters while rotating; a 90 or 270 degree turn swaps the
                        // dimensions, so 612 by 459 comes out 459 by 612.
                        scaledBitmap =
                            Bitmap.createBitmap(
                                scaledBitmap,
                                0,
                                0,
                                scaledBitmap.width,
                                scaledBitmap.height,
                                matrix,
                                true
                            )
                    }
                } catch (e: IOException) {
                    // A failed EXIF read is only printed, and the unrotated bitmap is still saved
                    // below.
                    e.printStackTrace()
                }
                val out: FileOutputStream?
                try {
                    // With a null context filename is null and FileOutputStream throws, which the
                    // catch below turns into a null result.
                    val filename: String? =
                        if (context != null) {
                            getFilename(context)
                        } else {
                            null
                        }
                    out = FileOutputStream(filename)

//          write the compressed bitmap at the destination specified by filename.
                    out.use { scaledBitmap?.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                    return filename
                } catch (e: java.lang.Exception) {
                    return null
                }
            } else {
                Debug.i(">>>", "compressImage: 0:0")
                return ""
            }
        }

        /**
         * createTempFile adds random characters after the millisecond prefix, so two calls in the
         * same millisecond still get distinct files, and it creates the empty file at once; if
         * getExternalFilesDir returns null, the default temporary directory is used.
         */
        private fun getFilename(context: Context): String? {
            val mediaStorageDir = context.getExternalFilesDir("Eagle")
            val mImageName = System.currentTimeMillis().toString()
            return File.createTempFile(mImageName, ".jpg", mediaStorageDir).absolutePath
        }

        /**
         * Reads the source size left in options by the bounds-only decode, so it must be called
         * before the full decode. For a 1632 by 1224 source and a 612 by 459 target, both ratios
         * round 2.67 to 3; 1997568 pixels over 9 is 221952, under the cap of 561816, so 3 is
         * returned.
         */
        private fun calculateInSampleSize(
            options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int
        ): Int {
            // Raw height and width of image
            val height = options.outHeight
            val width = options.outWidth
            var inSampleSize = 1
            if (height > reqHeight || width > reqWidth) {

                // Calculate ratios of height and width to requested height and width
                val heightRatio = (height.toFloat() / reqHeight.toFloat()).roundToInt()
                val widthRatio = (width.toFloat() / reqWidth.toFloat()).roundToInt()

                // Choose the smallest ratio as inSampleSize value, this will guarantee
                // a final image with both dimensions larger than or equal to the
                // requested height and width.
                inSampleSize = heightRatio.coerceAtMost(widthRatio)
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into the memory allocated to our
            // app, so we'll keep increasing the inSampleSize until it fits.
            val totalPixels = (width * height).toFloat()

            // Anything more than 2x the requested pixels we'll sample down further
            val totalReqPixelsCap = (reqWidth * reqHeight * 2).toFloat()
            // The loop only raises inSampleSize, never lowers the value chosen above, and ends
            // because the quotient shrinks as the sample grows.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++
            }
            return inSampleSize
        }

        /**
         * Setting the calendar to a new Date and reading timeInMillis gives the epoch milliseconds
         * of this instant, with no time-zone offset applied.
         */
        fun getCurrentTimeInMillis(): Long {
            val calendar = Calendar.getInstance()
            calendar.time = Date()
            return calendar.timeInMillis
        }

        /**
         * The buffer is sized by available() and filled by a single read, then decoded as UTF-8.
         * An IOException, such as a missing asset, returns null, while a null file name throws at
         * the !! instead.
         */
        fun loadJSONFromAsset(activity: Activity, file: String?): String? {
            var json: String? = null
            json = try {
                val inputStream = activity.assets.open(file!!)
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                inputStream.close()
                String(buffer, StandardCharsets.UTF_8)
            } catch (e: IOException) {
                e.printStackTrace()
                return null
            }
            return json
        }

    }
}
