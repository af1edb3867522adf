/*
 * Shows a paged chat history and sends new messages through two POST calls, keeping every loaded
 * message in one list that a RecyclerView adapter displays. The first history page loads once the
 * activity is created. Each older page is requested when scrolling stops at the top and the
 * previous page came back full. Fetched pages are reversed and placed ahead of what is shown,
 * while a sent message is built locally and appended at the end once the server accepts it. Views
 * are bound in onViewCreated, and onActivityCreated then wires the listeners and starts loading.
 */
package com.dalrerio.network.ui.googleupgradeid

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.R
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.adapters.GoogleChatAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.GoogleChatMessage
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson
import com.pusher.client.Pusher

import de.hdodenhof.circleimageview.CircleImageView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Observable
import java.util.Observer
import java.util.TimeZone

private const val TAG = "GoogleChatFragment"

class GoogleChatFragment : Fragment(), Observer {
    /**
     * Single store of every message on screen, oldest first; the history callback rebuilds it in
     * place, the send callback appends to it, and each adapter made in loadUserChatData is handed
     * this same list.
     */
    private val messages = ArrayList<GoogleChatMessage.ChatsMsg>()

    private var chattingUserMsg: LinearLayout? = null
    private var userChatHeader: RelativeLayout? = null
    private var clickUserChatBack: ImageView? = null
    private var chatProfile: CircleImageView? = null
    private var txtUserChatSubTitle: CustomTextView? = null
    private var txtUserNoDataList: CustomTextView? = null
    private var userMessageList: RecyclerView? = null
    private var loadUserMoreMessage: ProgressBar? = null
    private var userMsgEditText: CustomEditText? = null
    private var clickUserSendMsg: ImageView? = null

    private var pusher: Pusher? = null
    private var channel: String? = null
    private var usp: UserSharePreferences? = null

    /**
     * 1-based number of the history page to request; the scroll listener raises it, and a failed
     * request for any page above 1 lowers it back.
     */
    private var page = 1
    /**
     * True only while the most recent history page came back full, which is what lets a scroll to
     * the top ask for another page.
     */
    private var isLoadMore = false
    private var adapter: GoogleChatAdapter? = null

    /**
     * Set in onActivityCreated and read with !! by every helper below, so none of them may run
     * before that callback.
     */
    private var mContext: Context? = null

    /**
     * Observer hook: any notification only hides the soft keyboard, which needs the context to be
     * an Activity.
     */
    override fun update(observable: Observable?, data: Any?) {
        MyUtils.hideKeyboard(mContext!! as Activity)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binds the views that clickListener and loadUserChatData dereference with !!; this runs
        // before onActivityCreated, which is why those calls can be made there.
        userChatHeader = view.findViewById(R.id.userChatHeader)
        clickUserChatBack = view.findViewById(R.id.clickUserChatBack)
        chatProfile = view.findViewById(R.id.chatProfile)
        txtUserChatSubTitle = view.findViewById(R.id.txtUserChatSubTitle)
        txtUserNoDataList = view.findViewById(R.id.txtUserNoDataList)
        userMessageList = view.findViewById(R.id.userMessageList)
        loadUserMoreMessage = view.findViewById(R.id.loadUserMoreMessage)
        chattingUserMsg = view.findViewById(R.id.chattingUserMsg)
        userMsgEditText = view.findViewById(R.id.userMsgEditText)
        clickUserSendMsg = view.findViewById(R.id.clickUserSendMsg)


    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mContext = context!!
        // Preferences used for the stored "my-id" when a sent message is echoed and for clearing
        // user data on error flag 8.
        usp = UserSharePreferences(mContext!!.getSharedPreferences("myPrf", Context.MODE_PRIVATE))


        clickListener()
        // Starts the history chain at page 1; later pages come only from the scroll listener
        // below.
        loadUserChatData()


    }

    private fun clickListener() {
        clickUserSendMsg!!.setOnClickListener { sendMessage() }

        userMessageList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val linearLayoutManager = userMessageList!!.layoutManager as LinearLayoutManager
                val firstItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (firstItem == 0) {
                        // A load fires only when scrolling has stopped, the first item is fully
                        // visible and the last page was full. Example: page 1 returns 10 items, so
                        // the flag is true; the user stops at the top, the flag drops to false and
                        // page becomes 2 before the request, so further idle scrolls cannot fire a
                        // second request until a response sets the flag again.
                        if (isLoadMore) {
                            isLoadMore = false
                            page++
                            loadUserChatData()
                        }

                    }
                }
            }
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_google_chat, container, false)
    }

    /**
     * Shows the spinner, gives the list a new adapter and layout manager over the shared messages
     * list, then posts the current page number; the result is handled by GetGoogleChatHistory.
     */
    private fun loadUserChatData() {
        loadUserMoreMessage!!.visibility = View.VISIBLE
        adapter = GoogleChatAdapter(mContext!!, messages)
        userMessageList!!.setLayoutManager(LinearLayoutManager(mContext!!))
        userMessageList!!.setAdapter(adapter)

        val params = HashMap<String, String>()
        params["currentPage"] = page.toString()
        EagleResetClient.cllPost(
            mContext!!,
            "api/get-chat-history",
            params,
            GetGoogleChatHistory(mContext!!)
        )

    }

    /**
     * Callback for one history request; as an inner class it reads and changes page, isLoadMore
     * and messages directly, and both branches hide the spinner first.
     */
    inner class GetGoogleChatHistory(context: Context) : EagleResponseHelper(context) {
        override fun onError(flag: Int, errorMsg: String) {
            loadUserMoreMessage!!.visibility = View.GONE
            // Rolls back the page the scroll listener advanced and re-arms loading, so the next
            // idle scroll at the top asks for the same page again; a failed page 1 leaves page at
            // 1 and loading off.
            if (page > 1) {
                page--
                isLoadMore = true
            }
            // Flag 13 gets the force-download dialog; every other error is shown only as a short
            // toast.
            if (flag == 13) {
                MyUtils.showForceDownloadDialog(mContext, errorMsg)
            } else {
                MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
            }

        }

        override fun onSuccess(response: String) {
            loadUserMoreMessage!!.visibility = View.GONE

            val model =
                Gson().fromJson<GoogleChatMessage.ChatMessageModel>(
                    response,
                    GoogleChatMessage.ChatMessageModel::class.java
                )

            // A full page of 10 means older messages may still follow
            isLoadMore = model.data!!.size == 10

            // Old messages are set aside and the list cleared so the new page can be written
            // first. Example: messages is [k, l] and the page returns [j, i]; inserting each at
            // index 0 gives [i, j], and appending the old ones gives [i, j, k, l].
            val list = ArrayList<GoogleChatMessage.ChatsMsg>()
            list.addAll(messages)
            messages.clear()


            // The fetched page goes in reversed, ahead of the messages already shown
            for (msg in model.data!!) {
                messages.add(0, msg)
            }

            messages.addAll(list)
            // The empty-state text follows the combined list, so it shows only when nothing at all
            // is loaded.
            txtUserNoDataList?.visibility = if (messages.isEmpty()) View.VISIBLE else View.GONE
            adapter!!.notifyDataSetChanged()

            // Only the first page jumps to the newest message at the bottom; for older pages no
            // scroll call is made here.
            if (page == 1) {
                val indexOfLastItem = messages.size - 1
                userMessageList!!.scrollToPosition(indexOfLastItem)
            }

        }


    }

    /**
     * Sends the typed text, then echoes it into the list without refetching history. The send
     * button is disabled for the duration of the request and both callbacks enable it again, so a
     * tap during the request does nothing.
     */
    private fun sendMessage() {
        // Only an empty field is skipped; text made of spaces passes and is posted trimmed.
        if (userMsgEditText!!.text!!.isNotEmpty()) {
            clickUserSendMsg?.isEnabled = false
            loadUserMoreMessage!!.visibility = View.VISIBLE
            val params = HashMap<String, String>()
            val sentText = userMsgEditText!!.text.toString()
            params["message"] = sentText.trim()

            EagleResetClient.cllPost(
                mContext!!, "api/google-chat",
                params,
                object : EagleResponseHelper(mContext) {
                    override fun onError(flag: Int, errorMsg: String) {
                        clickUserSendMsg?.isEnabled = true
                        loadUserMoreMessage!!.visibility = View.GONE
                        // Error flags: 13 gets the force-download dialog, 8 clears stored user
                        // data and, only if that succeeds, toasts and restarts at
                        // SplashScreenActivity, 5 shows the app-close dialog, -1 gets no message
                        // on screen, and any other flag becomes a toast.
                        if (flag == 13) {
                            MyUtils.showForceDownloadDialog(mContext, errorMsg)
                        } else if (flag == -1 || flag == 8 || flag == 5) {
                            if (flag == 8) {
                                if (usp != null) {
                                    if (usp!!.clearUserData()) {
                                        MyUtils.showToast(
                                            mContext,
                                            "Unauthorized Token",
                                            Toast.LENGTH_SHORT
                                        )
                                        val intent = Intent(
                                            mContext,
                                            SplashScreenActivity::class.java
                                        )
                                        // FLAG_ACTIVITY_CLEAR_TOP makes Android close the
                                        // activities above an existing SplashScreenActivity in the
                                        // task instead of stacking a new one on top of them.
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        mContext!!.startActivity(intent)
                                    }
                                }
                            } else if (flag == 5) {
                                MyUtils.showAppCloseDialog(
                                    mContext!! as Activity,
                                    errorMsg
                                )
                            }
                        } else {
                            MyUtils.showToast(
                                mContext,
                                errorMsg,
                                Toast.LENGTH_SHORT
                            )
                        }

                        // Every error, including the -1 case that shows nothing, is still logged.
                        Debug.e(TAG, errorMsg)

                    }

                    override fun onSuccess(response: String) {
                        clickUserSendMsg?.isEnabled = true
                        loadUserMoreMessage!!.visibility = View.GONE

                        // The echoed message's timestamp is the device's current time written in
                        // UTC with a literal Z suffix.
                        val date = Date()
                        val simpleDate =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault())
                        simpleDate.timeZone = TimeZone.getTimeZone("UTC")
                        var createdAt = ""

                        try {
                            createdAt = simpleDate.format(date)
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                        // The sent message is built locally from the untrimmed edit text taken at
                        // send time and the stored "my-id". It is read before the text is cleared below.
                        val model = GoogleChatMessage.ChatsMsg(
                            0, usp!!.getInt("my-id")!!,
                            sentText,
                            0,
                            0,
                            createdAt
                        )

                        // Appended at the end, matching the oldest-first order the history
                        // callback builds.
                        messages.add(model)

                        // The field is cleared only after a successful send; on error the text
                        // stays for another try.
                        userMsgEditText?.setText("")
                        adapter!!.notifyDataSetChanged()
                        // Scrolls to the new last index; for example, 11 messages after the append
                        // gives position 10.
                        val indexOfLastItem = messages.size - 1
                        userMessageList!!.scrollToPosition(indexOfLastItem)

                    }
                }
            )
        }
    }
}
