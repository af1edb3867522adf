/*
 * Shows the user's identity-verification state and lets them submit an ID document with a photo.
 * onCreate wires two spinners, two text fields and the submit button, then callGetStatusAPI asks
 * the server for the current state, and GetKycUploadDocuments.onSuccess switches the layout
 * between an empty form and a read-only summary with a pending, rejected or approve label. A photo
 * comes from either the camera or the gallery; the result callbacks compress it and store its path
 * in finalPicUri, which the enable checks, validation and callUploadAPI all read. The lyUpload tag
 * carries shared state: when it equals the rejected string a click only resets the form, otherwise
 * a click validates and uploads, then reloads the status when the reply's flag is 1.
 */
package com.dalrerio.network

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.StringRequestListener
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.CountryModel
import com.dalrerio.network.model.GetKycUploadDocumentsResponse
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.util.HashMap

class KYCDetailsActivity : AppCompatActivity() {
    /**
     * Holds this same activity, set in onCreate; it is passed wherever an Activity or Context is
     * needed, including from listeners and dialogs.
     */
    private var mKYCDetailsActivity: KYCDetailsActivity? = null
    /**
     * Assigned in onCreate before any use; reading it earlier would throw because it is lateinit.
     */
    private lateinit var mContext: Context
    /**
     * Path of the compressed photo parsed as a Uri, set only by the camera or gallery callbacks;
     * null until then, and the enable checks and validation all require it to be non-null.
     */
    private var finalPicUri: Uri? = null
    /**
     * Absolute path of the file the camera writes into, saved before the capture starts because
     * captureImage gets no path back from the camera.
     */
    private var imageUriPath: String? = null

    /**
     * Text of the selected proof-type entry, null until the spinner reports a selection; it is
     * sent as proof_type.
     */
    private var txtProofType: String? = null
    private var spProofType: Spinner? = null
    /**
     * Text of the selected country entry, null until the spinner reports a selection; it is sent
     * as country.
     */
    private var txtCountry: String? = null
    /**
     * The country Spinner; onCreate declares a local list with the same name, so the spinner is
     * reached there through this or this@KYCDetailsActivity.
     */
    private var countryList: Spinner? = null

    /**
     * These four read-only fields are filled from the server record when a document already
     * exists.
     */
    private var txtNameOnIdProof: CustomTextView? = null
    private var txtIdProofType: CustomTextView? = null
    private var txtIdProofNumber: CustomTextView? = null
    private var txtNameOfCountry: CustomTextView? = null

    private var txtDocName: CustomTextView? = null
    private var imgSpinner: ImageView? = null
    private var txtStatus: CustomTextView? = null
    private var txtRejectionNotes: CustomTextView? = null
    private var imgProof: ImageView? = null
    private var btnUpload: CustomTextView? = null
    private var imgBack: ImageView? = null
    private var lyUploadProofIdentity: LinearLayout? = null
    private var lyUploadProof: LinearLayout? = null
    /**
     * Acts as the submit button; its tag is compared with the rejected string to choose between
     * resetting the form and uploading.
     */
    private var lyUpload: RelativeLayout? = null
    private var lyStatus: LinearLayout? = null
    private var lyRejection: LinearLayout? = null
    /**
     * Loading indicator shown while the status request runs; both GetKycUploadDocuments callbacks
     * hide it.
     */
    private var progressKyc: LinearLayout? = null
    private var lyContent: LinearLayout? = null
    private var lyKycDetails: LinearLayout? = null
    private var imgStatus: ImageView? = null
    private var progressProofImg: ProgressBar? = null
    /**
     * Progress bar shown only while the upload request runs.
     */
    private var processUpload: ProgressBar? = null
    private var etProofNumber: CustomEditText? = null
    private var etNameOnIdProof: CustomEditText? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_kycdetails)

        mKYCDetailsActivity = this
        mContext = this

        // initView must come after setContentView and before everything below, because every view
        // field is null until it runs and the code below dereferences them with !!.
        initView()

        // Index 0 is a prompt, not a real choice; the listener, validationRunTime and validation
        // compare txtProofType with this same string to tell that nothing has been chosen.
        val proofType = arrayOf(
            getString(R.string.select_proof),
            getString(R.string.sp_passport),
            getString(R.string.sp_driving_license),
            getString(R.string.sp_nation_id_card),
            getString(R.string.sp_other_id)
        )

        // The adapter only passes the default drop-down row through, cast to TextView, so a row
        // layout whose root is not a TextView would throw ClassCastException.
        val arrayAdapter = object :
            ArrayAdapter<String?>(mKYCDetailsActivity!!, R.layout.simple_spinner_item_proof_type, proofType) {

            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                val itemView: View = super.getDropDownView(position, convertView, parent)

                return (itemView as TextView)
            }
        }

        spProofType!!.adapter = arrayAdapter
        // Starting at index 0 leaves the prompt showing until the user picks an entry.
        spProofType!!.setSelection(0)

        spProofType!!.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {

                // Gray for the prompt row, black for a real choice; child 0 of the spinner is the
                // view showing the current selection, and the font is loaded from assets again on
                // each selection.
                val colorCode = if (position == 0) R.color.txt_color_gray else R.color.txt_color_black

                (parent.getChildAt(0) as TextView).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        colorCode,
                        null
                    )
                )
                (parent.getChildAt(0) as TextView).typeface =
                    Typeface.createFromAsset(mKYCDetailsActivity!!.assets, "rubik_regular.ttf")

                // position indexes the same array the adapter was built from, so for example
                // position 1 gives the passport string.
                txtProofType = proofType[position]
                spProofType!!.setSelection(position)

                // Same four conditions as validationRunTime: a photo, a proof type other than the
                // prompt, and non-empty number and name. The country is not checked here, so
                // choosing a proof type while the country still shows its prompt can enable the
                // button; validation then stops the upload with the country alert.
                if (finalPicUri != null && !txtProofType.equals(getString(R.string.select_proof)) && etProofNumber?.text.toString().length > 0 && etNameOnIdProof?.text.toString().length > 0) {

                    lyUpload?.alpha = 1F
                    lyUpload?.isEnabled = true

                } else {
                    lyUpload?.alpha = 0.7F
                    lyUpload?.isEnabled = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Country names come from the bundled country.json asset parsed into CountryModel; the !!
        // on the list size throws if the parsed model has no countryList.
        val gson = Gson()
        val countryModel = gson.fromJson(
            MyUtils.loadJSONFromAsset(
                mKYCDetailsActivity!! as Activity,
                "country.json"
            ), CountryModel::class.java
        )
        // This local list shadows the countryList spinner field. Index 0 is the select-country
        // prompt, so real countries start at index 1.
        val countryList: MutableList<String?> = ArrayList()
        countryList.add(getString(R.string.select_country))
        if (countryModel.countryList?.size!! > 0) {
            for (currency in countryModel.countryList!!) {
                // Entries with a null name are skipped, so a list position need not match the
                // entry's place in the JSON.
                currency.name?.let { countryList.add(it) }
            }
        }

        this.countryList?.adapter =
            object :
                ArrayAdapter<String?>(mKYCDetailsActivity!!, R.layout.simple_spinner_item_proof_type, countryList) {
                override fun getDropDownView(
                    position: Int,
                    convertView: View?,
                    parent: ViewGroup
                ): View {
                    val itemView: View = super.getDropDownView(position, convertView, parent)

                    return (itemView as TextView)
                }
            }

        this.countryList!!.setSelection(0)
        this.countryList!!.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {


                val colorCode = if (position == 0) R.color.txt_color_gray else R.color.txt_color_black

                (parent.getChildAt(0) as TextView).setTextColor(
                    ResourcesCompat.getColor(
                        resources,
                        colorCode,
                        null
                    )
                )
                (parent.getChildAt(0) as TextView).typeface =
                    Typeface.createFromAsset(mKYCDetailsActivity!!.assets, "rubik_regular.ttf")

                // countryList here is the local name list, so position maps straight to the
                // displayed name; the spinner itself needs the qualified this@KYCDetailsActivity
                // on the next line.
                txtCountry = countryList[position]
                this@KYCDetailsActivity.countryList!!.setSelection(position)

                // This check also requires a country other than the prompt, which the proof-type
                // listener and the text watchers do not, so the button state reflects whichever of
                // these ran last.
                if (finalPicUri != null && !txtProofType.equals(getString(R.string.select_proof)) && !txtCountry.equals(
                        getString(R.string.select_country)
                    )
                    && etProofNumber?.text.toString().length > 0 && etNameOnIdProof?.text.toString().length > 0
                ) {
                    lyUpload?.alpha = 1F
                    lyUpload?.isEnabled = true
                } else {

                    lyUpload?.alpha = 0.7F
                    lyUpload?.isEnabled = false
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        // The button starts dimmed, disabled and with an empty tag until the status reply decides
        // which layout to show.
        processUpload?.visibility = View.GONE
        lyUpload!!.tag = ""
        lyUpload?.alpha = 0.7F
        lyUpload?.isEnabled = false
        // The reply, handled by GetKycUploadDocuments, may turn the form into a summary or set the
        // rejected tag on lyUpload.
        callGetStatusAPI()

        lyUpload?.setOnClickListener {

            // A rejected KYC resets the form so a new document can be uploaded
            if (lyUpload!!.tag.equals(getString(R.string.rejected))) {

                // progressKyc is shown and then hidden within the same click, so the reset happens
                // at once with no loader visible.
                progressKyc?.visibility = View.VISIBLE
                imgProof?.visibility = View.GONE
                lyUploadProofIdentity?.visibility = View.VISIBLE
                lyStatus?.visibility = View.GONE
                lyRejection?.visibility = View.GONE
                lyUpload?.visibility = View.VISIBLE

                progressKyc?.visibility = View.GONE
                btnUpload!!.text = getString(R.string.upload)
                // Clearing the tag makes the next click go through validation and upload instead
                // of this reset; the button stays disabled until an enable check sees all fields
                // filled.
                lyUpload!!.tag = ""
                lyUploadProof!!.visibility = View.VISIBLE
                lyUpload!!.isEnabled = false
                lyUpload!!.alpha = 0.7F

            } else {


                // validation shows an alert for the first missing field, so only a complete form
                // reaches the keyboard hiding and the upload.
                if (validation()) {
                    MyUtils.hideKeyboard(mKYCDetailsActivity!! as Activity)
                    callUploadAPI()
                }
            }

        }

        // Both text watchers re-run the enable check after every edit, so typing the last missing
        // field enables the button without touching a spinner.
        etProofNumber?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {

                validationRunTime()
            }
        })

        etNameOnIdProof?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {

                validationRunTime()
            }
        })

    }


    /**
     * Hides the content, shows the loader and disables the preview, then posts with an empty
     * parameter map; the reply goes to GetKycUploadDocuments, whose onSuccess and onError hide the
     * loader again.
     */
    private fun callGetStatusAPI() {
        lyContent?.visibility = View.GONE
        progressKyc?.visibility = View.VISIBLE
        imgProof?.isEnabled = false
        val param: MutableMap<String, Any?> = HashMap()
        EagleResetClient.cllPost(mContext, "api/get-kyc-upload-documents", param, GetKycUploadDocuments(mContext))
    }

    /**
     * Enables the submit button only when a photo exists, the proof type differs from the prompt
     * and both text fields are non-empty; any miss dims it to 0.7 alpha and disables clicks. A
     * null txtProofType counts as chosen here, because equals called on a null String? returns
     * false for a non-null argument.
     */
    private fun validationRunTime() {
        if (finalPicUri != null && !txtProofType.equals(getString(R.string.select_proof)) && etProofNumber?.text.toString().length > 0 && etNameOnIdProof?.text.toString().length > 0) {

            lyUpload?.alpha = 1F
            lyUpload?.isEnabled = true

        } else {
            lyUpload?.alpha = 0.7F
            lyUpload?.isEnabled = false
        }

    }

    /**
     * Binds every view field by id and sets the photo and back clicks; a field stays null if its
     * id is absent from the layout, and later !! uses would then throw.
     */
    private fun initView() {
        imgBack = findViewById(R.id.imgBack)
        txtDocName = findViewById(R.id.txtDocName)
        imgProof = findViewById(R.id.imgProof)
        btnUpload = findViewById(R.id.btnUpload)
        lyUploadProofIdentity = findViewById(R.id.lyUploadProofIdentity)
        lyUploadProof = findViewById(R.id.lyUploadProof)
        lyUpload = findViewById(R.id.lyUpload)
        lyStatus = findViewById(R.id.lyStatus)
        lyRejection = findViewById(R.id.lyRejection)
        progressKyc = findViewById(R.id.progressKyc)
        imgStatus = findViewById(R.id.imgStatus)
        txtStatus = findViewById(R.id.txtStatus)
        lyContent = findViewById(R.id.lyContent)
        txtRejectionNotes = findViewById(R.id.txtRejectionNotes)
        progressProofImg = findViewById(R.id.progressProofImg)
        processUpload = findViewById(R.id.processUpload)
        spProofType = findViewById(R.id.spProofType)
        countryList = findViewById(R.id.countryList)
        lyKycDetails = findViewById(R.id.lykycDetails)
        etProofNumber = findViewById(R.id.etProofNumber)
        etNameOnIdProof = findViewById(R.id.etNameOnIdProof)

        txtNameOnIdProof = findViewById(R.id.txtNameOnIdProof)
        txtIdProofType = findViewById(R.id.txtIdProofType)
        txtIdProofNumber = findViewById(R.id.txtIdProofNumber)
        txtNameOfCountry = findViewById(R.id.txtNameOfCountry)
        imgSpinner = findViewById(R.id.imgSpinner)

        // Select photo show popup
        lyUploadProof!!.setOnClickListener {
            // The picker opens only when all three permissions are already held; otherwise a
            // request starts and onRequestPermissionsResult opens the picker once every requested
            // permission is granted.
            if (checkRequestPermissions()) {
                dialogForSelectImage()
            }
        }

        // Tapping the preview runs the same permission check and picker as the empty upload box.
        imgProof!!.setOnClickListener {
            lyUploadProof!!.performClick()
        }

        imgBack!!.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Loads the stored document image named by the server into imgProof with Glide, showing
     * progressProofImg until the load ends. Both listener methods return true, which tells Glide
     * the event is handled, so the success path sets the drawable on imgProof itself and both
     * paths hide the progress bar.
     */
    private fun setKycImage(strKycImage: String?) {

        progressProofImg!!.visibility = View.VISIBLE
        Glide.with(applicationContext).load(strKycImage)
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    progressProofImg!!.visibility = View.GONE

                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    progressProofImg!!.visibility = View.GONE

                    imgProof?.setImageDrawable(resource)
                    return true
                }
            }).error(R.drawable.ic_profile).into(imgProof!!)
    }

    /**
     * Sends the four form values and, when the photo file exists, the image under kyc_image. For
     * example a chosen proof type, a typed number and name and a chosen country give four string
     * parts plus one file. The progress bar shows and the identity form is disabled until either
     * callback runs.
     */
    private fun callUploadAPI() {

        processUpload?.visibility = View.VISIBLE
        lyUploadProofIdentity!!.isEnabled = false

        val param: MutableMap<String, String> = HashMap()
        // If a spinner never reported a selection, toString on the null value sends the four
        // letters null.
        param["proof_type"] = txtProofType.toString()
        param["id_proof"] = etProofNumber!!.text.toString()
        param["id_name"] = etNameOnIdProof!!.text.toString()
        param["country"] = txtCountry.toString()

        val fileParam: MutableMap<String, File> = HashMap()
        // finalPicUri.path gives back the compressed file path; if that file no longer exists the
        // request goes out with no image part rather than failing here.
        if (finalPicUri != null && File(finalPicUri!!.path!!).exists()) {
            fileParam["kyc_image"] = File(finalPicUri!!.path!!)
        }

        EagleResetClient.cllPostUpload(applicationContext, "api/kyc-upload-documents", param, object : StringRequestListener {
            override fun onResponse(responce: String?) {
                Debug.e(
                    "KYCDetailsActivity",
                    responce.toString()
                )

                processUpload?.visibility = View.GONE
                lyUploadProofIdentity!!.isEnabled = true
                // The reply is parsed as JSON with msg and flag fields; a null body or a missing
                // field throws inside this callback.
                val jsonObject = JSONObject(responce!!)

                // The msg is toasted for every flag; flag 1 then reloads the status so the layout
                // follows the new server state, flag 2 also shows it in an alert, flag 13 opens
                // the force-download dialog, and any other flag does nothing more.
                MyUtils.showToast(mContext, jsonObject.getString("msg"), Toast.LENGTH_SHORT)
                if (jsonObject.getString("flag") == "1") {
                    callGetStatusAPI()
                } else if (jsonObject.getString("flag") == "2") {
                    MyUtils.showAlertDialog(mKYCDetailsActivity as Context?, jsonObject.getString("msg"))
                } else if (jsonObject.getString("flag") == "13") {
                    MyUtils.showForceDownloadDialog(mContext, jsonObject.getString("msg"))
                }
            }

            // Undoes the busy state exactly as onResponse does, then shows the error's message, or
            // its whole text when the message is null.
            override fun onError(anError: ANError?) {
                Debug.e("KYCDetailsActivity", anError.toString())
                processUpload?.visibility = View.GONE
                lyUploadProofIdentity!!.isEnabled = true
                MyUtils.showAlertDialog(
                    mKYCDetailsActivity as Context?,
                    anError?.message ?: anError.toString()
                )
            }
        }, fileParam)
    }

    /**
     * Collects read storage, write storage and camera when not yet granted. If any is missing it
     * requests just those with code 2023 and returns false, so the caller must wait for
     * onRequestPermissionsResult; it returns true only when all three are held.
     */
    private fun checkRequestPermissions(): Boolean {
        val result = ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val result1 = ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
        val result2 = ContextCompat.checkSelfPermission(
            mContext,
            Manifest.permission.CAMERA
        )

        val listPermissionsNeeded: MutableList<String> = ArrayList()
        if (result != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        if (result1 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        if (result2 != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.CAMERA)
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(
                mKYCDetailsActivity!! as Activity,
                listPermissionsNeeded.toTypedArray(),
                2023
            )

            return false
        }

        return true
    }

    /**
     * For code 2023 it counts denied entries, and zero denials opens the picker; an empty result
     * array, which Android delivers when the request is interrupted, also counts as zero.
     * Otherwise only the first result decides the follow-up: if it was denied and the system would
     * still show a rationale, a yes/no dialog offers to ask again, else the settings dialog
     * appears. For example if storage is granted and only camera is denied, with all three asked,
     * index 0 is granted and no dialog appears. Other request codes go to the superclass.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        var permissionCheck = 0
        if (requestCode == 2023) {

            for (permission in grantResults) {
                permissionCheck += if (permission != PackageManager.PERMISSION_GRANTED) 1 else 0
            }
            if (permissionCheck <= 0) {


                dialogForSelectImage()
            } else if (grantResults[0] == PackageManager.PERMISSION_DENIED && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val showRationale = shouldShowRequestPermissionRationale(permissions[0])
                if (showRationale) {
                    dialogForDenyConfirmation()
                } else {
                    showDialogPermission()
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Shown when the system will no longer ask for the permission; OK opens this app's details
     * page in Settings, built from the package name, and Cancel closes the activity.
     */
    private fun showDialogPermission() {
        val builder = AlertDialog.Builder(mKYCDetailsActivity as Context, R.style.MyDialog)
        builder.setTitle("Access needed")
        builder.setMessage("Glimora would like permission to access your camera and external storage data.")
        builder.setPositiveButton(android.R.string.ok) { dialog, which ->
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            )
            startActivity(intent)
        }
        builder.setNegativeButton(android.R.string.cancel) { dialog, which ->
            dialog.dismiss()
            finish()
        }
        builder.show()
    }

    /**
     * Yes re-runs checkRequestPermissions, which requests only the permissions still missing; No
     * just closes the dialog.
     */
    private fun dialogForDenyConfirmation() {
        val builder = AlertDialog.Builder(mKYCDetailsActivity as Context)
        builder.setTitle(R.string.warning)
        builder.setMessage(R.string.permission_request)
        builder.setPositiveButton(R.string.yes) { dialog, which -> checkRequestPermissions() }
        builder.setNegativeButton(R.string.no) { dialog, which -> dialog.dismiss() }
        builder.show()
    }

    /**
     * Options are matched by their label text, so changing a label in the array requires changing
     * the matching comparison below. The dialog is built only while mKYCDetailsActivity is set,
     * which onCreate guarantees.
     */
    private fun dialogForSelectImage() {
        val options =
            arrayOf<CharSequence>("Capture Photo", "Choose Gallery", "Cancel")

        if (mKYCDetailsActivity != null) {
            val builder = AlertDialog.Builder(
                mKYCDetailsActivity!! as Context
            )
            builder.setTitle("Select Option")
            builder.setItems(options) { dialog, item ->
                if (options[item] == "Capture Photo") {

                    val intent =
                        Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    // The output file is created before the camera opens, and its path is kept in
                    // imageUriPath because the capture result carries no path.
                    val file: File = createImageFile()
                    try {

                        // EXTRA_OUTPUT needs the content URI; finalPicUri is set only by
                        // captureImage on a successful capture, to the compressed file path.
                        val outputUri = FileProvider.getUriForFile(
                            mContext, this@KYCDetailsActivity.packageName + ".provider", file
                        )

                        intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri)
                        // On API 21 and below the content URI is also attached as ClipData with
                        // read and write grants so the camera app gets access to the file.
                        if (Build.VERSION.SDK_INT <= 21) {
                            intent.clipData = ClipData.newRawUri("", outputUri)
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                        imageUriPath = file.absolutePath.toString()
                        captureImage.launch(intent)
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                } else if (options[item] == "Choose Gallery") {
                    // Any image app can answer through the chooser; the result arrives in
                    // selectImage.
                    val pickIntent = Intent(Intent.ACTION_PICK)
                    pickIntent.type = "image/*"
                    selectImage.launch(
                        Intent.createChooser(
                            pickIntent,
                            "Choose an image"
                        )
                    )
                } else if (options[item] == "Cancel") {
                    dialog.dismiss()
                }
            }
            builder.show()
        }
    }

    /**
     * Creates an empty .jpg in the app's external files directory Eagle; createTempFile inserts a
     * random part between prefix and suffix, so repeated captures do not overwrite each other.
     */
    private fun createImageFile(): File {
        return File.createTempFile("kyc_photo", ".jpg", getExternalFilesDir("Eagle"))
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires; a result code other than RESULT_OK leaves finalPicUri and the preview
     * unchanged, so an earlier photo stays selected.
     */
    private val captureImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // The camera wrote into the file at imageUriPath, so the compressed path returned here
            // becomes finalPicUri. Uri.parse of a plain path
            // such as "/a/b.jpg" gives a URI whose path is "/a/b.jpg", which callUploadAPI turns
            // back into a File.
            finalPicUri = Uri.parse(MyUtils.compressImage(mKYCDetailsActivity, imageUriPath!!))
            imgProof!!.setImageURI(finalPicUri)
            // The empty upload box is swapped for the preview, and the preview is re-enabled so
            // tapping it picks a new photo.
            lyUploadProof!!.visibility = View.GONE
            imgProof!!.visibility = View.VISIBLE
            imgProof?.isEnabled = true
            validationRunTime()
        }
    }

    /**
     * Looks up the file path of a content URI through the MediaStore DATA column. When the query
     * returns no cursor, no row or a null value, it falls back to the URI's own string;
     * getColumnIndexOrThrow throws if the provider lacks that column.
     */
    private fun imagePath(selectedImage: Uri?): String {
        var picturePath = selectedImage.toString()
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(selectedImage!!, filePathColumn, null, null, null)
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0])
                cursor.getString(columnIndex)?.let { picturePath = it }
            }
            cursor.close()
        }
        return picturePath
    }

    /**
     * Content URIs go through imagePath and file URIs through their path, and in both cases
     * compressImage produces the path displayImage stores; any other scheme, or a result with no
     * data, does nothing.
     */
    private val selectImage = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            val selectedImage: Uri? = result.data?.data
            if ("content".equals(selectedImage?.scheme, ignoreCase = true)) {
                displayImage(MyUtils.compressImage(mKYCDetailsActivity, imagePath(selectedImage)))
            } else if ("file".equals(selectedImage?.scheme, ignoreCase = true)) {
                displayImage(MyUtils.compressImage(mKYCDetailsActivity, selectedImage?.path!!))
            }
        }
    }

    /**
     * A null path shows a toast and leaves the previous photo in place; otherwise it updates the
     * same state and views as the camera callback.
     */
    private fun displayImage(picturePath: String?) {

        if (picturePath != null) {
            finalPicUri = Uri.parse(picturePath)
            imgProof!!.setImageURI(finalPicUri)
            lyUploadProof!!.visibility = View.GONE
            imgProof!!.visibility = View.VISIBLE
            imgProof?.isEnabled = true
            validationRunTime()
        } else {
            Toast.makeText(this, "Failed to get image", Toast.LENGTH_SHORT).show()
        }


    }

    /**
     * Checks run in form order and stop at the first failure, showing one alert. The country is
     * checked last.
     */
    private fun validation(): Boolean {

        if (finalPicUri == null) {
            showAlertDialog(getString(R.string.please_upload_proof_identity))

            return false
        } else if (txtProofType.equals(getString(R.string.select_proof))) {
            showAlertDialog(getString(R.string.select_proof))

            return false
        } else if (etProofNumber?.text.toString().length == 0) {
            showAlertDialog(getString(R.string.enter_id_proof_number))

            return false
        } else if (etNameOnIdProof?.text.toString().length == 0) {
            showAlertDialog(getString(R.string.enter_name_on_id_proof))

            return false
        } else if (txtCountry.equals(getString(R.string.select_country))) {
            showAlertDialog(getString(R.string.select_country))

            return false
        }

        return true
    }

    /**
     * Non-cancelable warning with one OK button; its handler is empty because a dialog button
     * press dismisses the dialog itself.
     */
    private fun showAlertDialog(strMessage: String) {

        val alertDialog =
            AlertDialog.Builder(mKYCDetailsActivity as Context?, R.style.AlertDialogTheme)
        alertDialog.setTitle(getString(R.string.warning))
        alertDialog.setMessage(strMessage)
        alertDialog.setCancelable(false)
        alertDialog.setPositiveButton(
            getString(R.string.ok)
        ) { dialog, which -> }
        val dialog = alertDialog.create()
        dialog.show()
    }

    /**
     * Inner class so its callbacks can reach the activity's views and fields; the status reply
     * arrives through its onSuccess and onError overrides.
     */
    @SuppressLint("SetTextI18n")
    inner class GetKycUploadDocuments(context: Context) :
        EagleResponseHelper(context) {
        /**
         * Hides the loader, parses the body with Gson and picks a layout from kyc_status: 0 shows
         * the empty form with a cleared tag, 2 the summary with the pending label and no button, 3
         * the summary with notes, the rejected label and a button tagged rejected and labelled for
         * a new upload, 1 the summary with notes and the approve label. A null or other status
         * only shows the content with the preview hidden.
         */
        override fun onSuccess(responce: String) {
            progressKyc?.visibility = View.GONE
            lyContent?.visibility = View.VISIBLE
            imgProof!!.visibility = View.GONE
            val getKycUploadDocumentsResponse =
                Gson().fromJson<GetKycUploadDocumentsResponse>(
                    responce,
                    GetKycUploadDocumentsResponse::class.java
                )
            // Statuses 1, 2 and 3 all dereference data with !!, so such a reply without data
            // throws.
            val kycStatus = getKycUploadDocumentsResponse.kyc_status

            if (kycStatus != null && kycStatus == 0) {
                imgProof?.visibility = View.GONE
                lyUploadProofIdentity?.visibility = View.VISIBLE
                lyStatus?.visibility = View.GONE
                lyRejection?.visibility = View.GONE
                lyUpload?.visibility = View.VISIBLE
                lyUpload!!.tag = ""

            } else if (kycStatus != null && kycStatus == 2) {
                imgProof?.visibility = View.VISIBLE
                lyUploadProofIdentity?.visibility = View.GONE
                lyStatus?.visibility = View.VISIBLE
                lyRejection?.visibility = View.GONE
                lyUpload?.visibility = View.GONE
                // Status 2 leaves imgStatus with whatever drawable it already had, since only
                // statuses 1 and 3 set it.
                lyKycDetails!!.setBackgroundResource(R.drawable.bg_kyc_pending)
                txtStatus!!.text = getString(R.string.pending)
                txtStatus!!.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorlightYellow
                    )
                )
                setKycImage(getKycUploadDocumentsResponse.data!!.kyc_image)

                txtNameOnIdProof!!.text = getKycUploadDocumentsResponse.data!!.id_name
                txtIdProofType!!.text = getKycUploadDocumentsResponse.data!!.proof_type
                txtIdProofNumber!!.text = getKycUploadDocumentsResponse.data!!.id_proof
                txtNameOfCountry!!.text = getKycUploadDocumentsResponse.data!!.country


            } else if (kycStatus != null && kycStatus == 3) {
                imgProof?.visibility = View.VISIBLE
                lyUploadProofIdentity?.visibility = View.GONE
                lyStatus?.visibility = View.VISIBLE
                lyRejection?.visibility = View.VISIBLE
                lyUpload?.visibility = View.VISIBLE
                // The button is enabled here directly, not through validationRunTime, because with
                // the rejected tag its click only resets the form.
                lyUpload!!.isEnabled = true
                lyUpload!!.alpha = 1F

                imgStatus?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_rejected,
                        null
                    )
                )
                lyKycDetails!!.setBackgroundResource(R.drawable.bg_kyc_rejected)
                txtStatus!!.text = getString(R.string.rejected)
                txtStatus!!.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorRed
                    )
                )

                // This tag makes the next lyUpload click reset the form instead of validating and
                // uploading.
                lyUpload!!.tag = getString(R.string.rejected)

                txtRejectionNotes!!.text = getKycUploadDocumentsResponse.data!!.notes
                setKycImage(getKycUploadDocumentsResponse.data!!.kyc_image)

                txtNameOnIdProof!!.text = getKycUploadDocumentsResponse.data!!.id_name
                txtIdProofType!!.text = getKycUploadDocumentsResponse.data!!.proof_type
                txtIdProofNumber!!.text = getKycUploadDocumentsResponse.data!!.id_proof
                txtNameOfCountry!!.text = getKycUploadDocumentsResponse.data!!.country

                btnUpload!!.text = getString(R.string.upoload_new)

            } else if (kycStatus != null && kycStatus == 1) {
                imgProof?.visibility = View.VISIBLE
                lyUploadProofIdentity?.visibility = View.GONE
                lyStatus?.visibility = View.VISIBLE
                lyRejection?.visibility = View.VISIBLE
                lyUpload?.visibility = View.GONE
                imgStatus?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_approve,
                        null
                    )
                )
                txtRejectionNotes!!.text = getKycUploadDocumentsResponse.data!!.notes
                lyKycDetails!!.setBackgroundResource(R.drawable.bg_kyc_approve)
                txtStatus!!.text = getString(R.string.approve)
                txtStatus!!.setBackgroundColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorGreen
                    )
                )
                setKycImage(getKycUploadDocumentsResponse.data!!.kyc_image)

                txtNameOnIdProof!!.text = getKycUploadDocumentsResponse.data!!.id_name
                txtIdProofType!!.text = getKycUploadDocumentsResponse.data!!.proof_type
                txtIdProofNumber!!.text = getKycUploadDocumentsResponse.data!!.id_proof
                txtNameOfCountry!!.text = getKycUploadDocumentsResponse.data!!.country

            }
        }

        /**
         * Hides the loader but leaves lyContent hidden as callGetStatusAPI set it; flag 13 opens
         * the force-download dialog and any other flag shows a toast.
         */
        override fun onError(flag: Int, errorMsg: String) {
            progressKyc?.visibility = View.GONE

            if (flag == 13) {
                MyUtils.showForceDownloadDialog(mContext, errorMsg)
            } else {
                MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
            }
        }
    }
}
