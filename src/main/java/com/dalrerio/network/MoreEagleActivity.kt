/*
 * Fetches a list of game ads from "api/get-game", shows them in a list and opens a tapped item's
 * link in another app. onCreate binds the views, wires the back button and then starts the
 * request. On success, the callback hides the progress bar, shows the empty-state text when the
 * list is empty, and installs an adapter. That adapter's item clicks pass the item's
 * android_game_url to openPlayStore.
 */
package com.dalrerio.network

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.adapters.GameAdsListAdapter
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.model.GameAdsItem
import com.dalrerio.network.model.GameAdsModel
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson
import java.util.ArrayList

class MoreEagleActivity : AppCompatActivity() {
    var mActivity: Activity? = null
    var imgBack:ImageView?=null
    var listMoreGameAds: RecyclerView? = null
    var gameList: ArrayList<GameAdsItem>? = null
    var loadList:ProgressBar?=null
    var txtNoGames:CustomTextView?=null
   override fun onCreate(savedInstanceState: Bundle?) {
       super.onCreate(savedInstanceState)
       setContentView(R.layout.activity_more_eagle)
       // mActivity must be set before callGetGameAds, which sends no request while it is null.
       mActivity = this@MoreEagleActivity

        // Views are looked up first because clickEvent attaches the back listener only when
        // imgBack was found.
        initView()
        clickEvent()
        callGetGameAds()
    }

    private fun clickEvent() {
        if (imgBack!=null)
        {
            imgBack!!.setOnClickListener { mActivity?.finish() }
        }
    }

   private fun initView() {
       imgBack=findViewById(R.id.imgBack)
       listMoreGameAds=findViewById(R.id.listMoreGameAds)
       loadList=findViewById(R.id.loadList)
       txtNoGames=findViewById(R.id.txtNoGames)

    }

    private fun callGetGameAds() {
        if (mActivity!=null)
        {
            EagleResetClient.callGet(mActivity!!, "api/get-game", object :
                EagleResponseHelper(mActivity!!) {
                override fun onError(flag: Int, errorMsg: String) {
                    // Flag 13 opens the force-download dialog and leaves the progress bar showing;
                    // any other flag shows a toast and swaps the progress bar for the no-games
                    // text.
                    if (flag == 13) {

                        MyUtils.showForceDownloadDialog(mActivity,errorMsg)

                    } else {
                        MyUtils.showToast(mActivity, errorMsg, Toast.LENGTH_SHORT)
                        loadList?.visibility=View.GONE
                        txtNoGames?.visibility=View.VISIBLE
                    }
                }

                override fun onSuccess(response: String) {
                val gameData = Gson().fromJson(response, GameAdsModel::class.java)
                // The parsed list is kept in gameList because the item click handler reads the
                // entry at the clicked position from it.
                gameList = gameData.data as ArrayList<GameAdsItem>?

                    loadList?.visibility=View.GONE
                    // For example, an empty data array gives size 0, so the no-games text is shown
                    // above an empty list.
                    txtNoGames?.visibility=if (gameList!!.size==0) View.VISIBLE else View.GONE

                    listMoreGameAds?.layoutManager = LinearLayoutManager(mActivity)
                    listMoreGameAds?.adapter = mActivity?.let { activity ->
                        gameList?.let { list ->
                            GameAdsListAdapter(activity, list, itemClickListener = { view, position ->
                                openPlayStore(gameList!![position].android_game_url)
                            })
                        }
                    }
                }
            })
        }
    }

    fun openPlayStore(androidGameUrl: String?) {
        val uri = Uri.parse(androidGameUrl)
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        // The three task flags are added only on Lollipop and later, the level at which
        // FLAG_ACTIVITY_NEW_DOCUMENT is available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            myAppLinkToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY
                        or Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                        or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
        }
        // resolveActivity returns null when no installed app can handle the intent, so
        // startActivity is only reached for a resolvable link.
        if (myAppLinkToMarket.resolveActivity(mActivity?.packageManager!!) != null) {
            startActivity(myAppLinkToMarket)
        } else {
            // Retry with a plain view intent, without the task flags
            val myAppLinkToMarket1 =
                Intent(Intent.ACTION_VIEW, Uri.parse(androidGameUrl))
            // If this flagless intent does not resolve either, a long toast is shown instead of
            // starting an activity.
            if (myAppLinkToMarket1.resolveActivity(mActivity?.packageManager!!) != null) {
                startActivity(myAppLinkToMarket1)
            } else {
                Toast.makeText(
                    mActivity,
                    "No play store or browser app",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
