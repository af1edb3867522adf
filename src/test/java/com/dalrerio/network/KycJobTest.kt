/*
 * Robolectric test of the KYC flow from the profile tab. It grants the needed permissions, feeds a
 * photo through the camera round trip, fills the form, and checks what the rule's server stored
 * and serves. The spinners run under DeviceLikeSpinnerShadow, so their selection listeners fire
 * only on layout, as on a device.
 */
package com.dalrerio.network

import android.Manifest
import android.app.Activity
import android.view.View
import android.widget.Spinner
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midavel.widgets.CustomEditText
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceLikeSpinnerShadow::class])
class KycJobTest {
    @get:Rule
    val standIn = StandInServerRule()

    @Test
    fun aPhotoAndTheFormAreUploadedAndTheStatusIsPending() {
        val token = standIn.server.signUp("Sam", "sam_miner", "sam@example.com")
        val main = startSignedIn(token)
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        waitUntil { main.findViewById<View>(R.id.constraintLayoutKYC)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.constraintLayoutKYC).performClick()
        val kyc = follow(main, KYCDetailsActivity::class.java)
        // The form shows once the status (none yet) has loaded.
        waitUntil { kyc.findViewById<View>(R.id.progressKyc).visibility == View.GONE }

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        kyc.findViewById<View>(R.id.lyUploadProof).performClick()
        // Item 0 of the source dialog is taken as the camera, since a camera activity is expected
        // next.
        ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(0) }
        val camera = shadowOf(kyc).nextStartedActivityForResult
        // The camera app writes its photo into the file the screen handed it.
        val photo = kyc.getExternalFilesDir("Eagle")!!.listFiles()!!.first { it.name.startsWith("kyc_photo") }
        photo.writeBytes(javaClass.getResourceAsStream("/kyc.jpg")!!.readBytes())
        shadowOf(kyc).receiveResult(camera.intent, Activity.RESULT_OK, null)
        waitUntil { kyc.findViewById<View>(R.id.imgProof).visibility == View.VISIBLE }

        // With the device-like spinner, these selections reach their listeners only at layOut
        // below.
        kyc.findViewById<Spinner>(R.id.spProofType).setSelection(1)
        kyc.findViewById<Spinner>(R.id.countryList).setSelection(3)
        layOut(kyc)
        waitUntil { true }
        kyc.findViewById<CustomEditText>(R.id.etProofNumber).setText("P1234567")
        kyc.findViewById<CustomEditText>(R.id.etNameOnIdProof).setText("Sam Miner")
        kyc.findViewById<View>(R.id.lyUpload).performClick()
        // Status 2 is the pending state the test name refers to.
        waitUntil { standIn.server.userByToken(token)!!.kyc?.get("kyc_status") == 2 }
        val kycData = standIn.server.userByToken(token)!!.kyc!!
        assertEquals("P1234567", kycData["id_proof"])
        // The server serves the uploaded (compressed) photo, a JPEG, at the address it gives.
        val served = java.net.URL(kycData["kyc_image"] as String).readBytes()
        // 0xFF 0xD8 is the JPEG start-of-image marker, so only the first two bytes are compared.
        assertArrayEquals(byteArrayOf(0xFF.toByte(), 0xD8.toByte()), served.copyOf(2))
        waitUntil { kyc.findViewById<View>(R.id.lyStatus).visibility == View.VISIBLE }

        // The status screen opened again shows the photo the server keeps.
        kyc.finish()
        // Opening the screen again makes it load the status from the server, not from the form
        // just sent.
        main.findViewById<View>(R.id.constraintLayoutKYC).performClick()
        val status = follow(main, KYCDetailsActivity::class.java)
        waitUntil { status.findViewById<View>(R.id.lyStatus).visibility == View.VISIBLE }
        // The photo loads after the status view shows, so this waits for the image on its own.
        waitUntil { status.findViewById<android.widget.ImageView>(R.id.imgProof).drawable != null }
    }
}
