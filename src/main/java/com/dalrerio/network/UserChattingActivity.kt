/*
 * Shows a chat with one user or with a room: it works out the chat target from the launching
 * intent, pages message history in over HTTP, posts new messages, and receives new ones live from
 * a Pusher channel. onCreate binds the views and wires the listeners first. It then resolves the
 * target, which sets channel and exactly one of userRoom, userData or userChatData, and only then
 * loads page 1, because the request parameters read those fields. The shared messages list backs
 * the adapter, with history pages added at its front and live events at its end. onResume opens
 * the Pusher connection once channel is known, and onDestroy unbinds and disconnects it.
 */
package com.dalrerio.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
import com.dalrerio.network.adapters.ChattingMsgAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.Message
import com.dalrerio.network.model.OwnProfileResponse
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson
import com.pusher.client.Pusher
import com.pusher.client.PusherOptions
import com.pusher.client.channel.ChannelEventListener
import com.pusher.client.channel.PresenceChannelEventListener
import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import com.pusher.client.channel.User
import com.pusher.client.connection.ConnectionEventListener
import com.pusher.client.connection.ConnectionState
import com.pusher.client.connection.ConnectionStateChange
import com.pusher.client.util.HttpAuthorizer
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Implements SubscriptionEventListener so that the activity itself can be bound to
 * "new-chat-event" on the chat channel, and its onEvent receives live messages.
 */
class UserChattingActivity : AppCompatActivity(), SubscriptionEventListener {

    /**
     * Pusher channel name taken from the chat target in setUserChatInfo; while it is null,
     * onResume never creates a Pusher connection.
     */
    private var channel: String? = null

    private var loadUserMoreMessage: ProgressBar? = null
    private var chatProfile: CircleImageView? = null
    private var txtUserChatSubTitle: CustomTextView? = null
    private var txtUserChatTitle: CustomTextView? = null
    private var txtUserNoDataList: CustomTextView? = null
    private var clickUserChatBack: ImageView? = null
    private var clickUserSendMsg: ImageView? = null
    private var userMsgEditText: CustomEditText? = null
    private var userChatHeader: RelativeLayout? = null
    private var chattingUserMsg: LinearLayout? = null
    private var userMessageList: RecyclerView? = null
    lateinit var mActivity: UserChattingActivity
    lateinit var adapter: ChattingMsgAdapter
    lateinit var usp: UserSharePreferences
    /**
     * Created on the first onResume that has a channel, reconnected on later resumes, and
     * disconnected and set back to null in onDestroy.
     */
    private var pusher: Pusher? = null
    /**
     * Exactly one of these three fields is set per launch by setUserChatInfo, and which one is set
     * decides the endpoint and the id parameter used for loading and sending.
     */
    private var userData: OwnProfileResponse.Data? = null
    private var userChatData: ResponseModel.UserChat? = null
    private var userRoom: ResponseModel.RoomChat? = null

    /**
     * Messages ordered oldest first; the same instance is handed to every adapter created in
     * loadUserChatData, so changes here show after notifyDataSetChanged.
     */
    private val messages = ArrayList<Message.ChatsMsg>()
    /**
     * True only when the last history page came back with exactly 10 items; the scroll listener
     * needs it before requesting an older page.
     */
    private var isLoadMore = false
    /**
     * One-based page number sent as currentPage; only the scroll listener increases it, and only
     * page 1 scrolls the list to the newest message.
     */
    private var page = 1
    /**
     * Set when either request reports flag 0.
     */
    private var isChatOpen = false


    /**
     * Order matters: initView must run before any view is dereferenced with !!, and
     * setUserChatInfo must run before loadUserChatData, whose parameters read the chat target
     * fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_chatting)
        mActivity = this
        usp = UserSharePreferences(getSharedPreferences("myPrf", Context.MODE_PRIVATE))
        initView()
        clickListener()
        setUserChatInfo()
        loadUserChatData()
    }

    /**
     * A "room-chat" extra wins. Otherwise a "user-chat" extra of type OwnProfileResponse.Data or
     * ResponseModel.UserChat is used, and failing both, a UserChat is assembled from separate
     * extras. Each branch fills the header title, subtitle and avatar and sets channel.
     */
    private fun setUserChatInfo() {
        if (intent.hasExtra("room-chat")) {
            userRoom = intent.getSerializableExtra("room-chat") as ResponseModel.RoomChat?
            txtUserChatTitle?.text = userRoom!!.name
            txtUserChatSubTitle?.text = userRoom!!.description
            if (chatProfile != null && mActivity != null) {
                Glide.with(mActivity).load(userRoom!!.image).into(chatProfile!!)
            }
            channel = userRoom!!.channel_id
        } else {
            // If "user-chat" is absent, getSerializableExtra gives null, both type checks fail,
            // and control reaches the branch that reads individual extras.
            if (intent.getSerializableExtra("user-chat") is OwnProfileResponse.Data) {
                userData = intent.getSerializableExtra("user-chat") as OwnProfileResponse.Data?
                txtUserChatTitle?.text = userData!!.name
                txtUserChatSubTitle?.text = getString(R.string.team_name, userData!!.username)
                if (chatProfile != null && mActivity != null) {
                    Glide.with(mActivity).load(userData!!.profileImg).into(chatProfile!!)
                }
                channel = userData!!.channel_id.toString()
            } else if (intent.getSerializableExtra("user-chat") is ResponseModel.UserChat) {
                userChatData = intent.getSerializableExtra("user-chat") as ResponseModel.UserChat?
                txtUserChatTitle?.text = userChatData!!.name
                txtUserChatSubTitle?.text =
                    getString(R.string.team_name, userChatData!!.username)
                if (chatProfile != null && mActivity != null) {
                    Glide.with(mActivity).load(userChatData!!.profile_img).into(chatProfile!!)
                }
                channel = userChatData!!.channel_id
            }else {

                // Otherwise the chat is built from the individual intent extras

                userChatData = ResponseModel.UserChat(
                    intent.extras!!.get("user_id").toString().toInt(),
                    intent.extras!!.get("name").toString(),
                    intent.extras!!.get("username").toString(),
                    intent.extras!!.get("text").toString(),
                    intent.extras!!.get("profile_img").toString(),
                    intent.extras!!.get("timestamp").toString().toLong(),
                    intent.extras!!.get("unread_count").toString().toInt(),
                    intent.extras!!.get("channel_id").toString()
                )

                // In the UserChat built above, a missing extra becomes the text "null" through
                // toString, so a missing user_id, timestamp or unread_count makes the numeric
                // conversion throw.
                txtUserChatTitle?.text = userChatData!!.name
                txtUserChatSubTitle?.text =
                    getString(R.string.team_name, userChatData!!.username)
                if (chatProfile != null && mActivity != null) {
                    Glide.with(mActivity).load(userChatData!!.profile_img).into(chatProfile!!)
                }
                channel = userChatData!!.channel_id
            }
        }
    }

    /**
     * A new adapter and layout manager are attached on every call, including each older page, and
     * all of them wrap the same messages list. Room chats post room_id to api/get-room-chats. User
     * chats post to_user to api/get-user-chats, taking userData.id before userChatData.user_id.
     * With neither extra and no userChatData, the method returns before any request.
     */
    private fun loadUserChatData() {
        loadUserMoreMessage!!.visibility = View.VISIBLE
        adapter = ChattingMsgAdapter(mActivity, messages)
        userMessageList!!.layoutManager = LinearLayoutManager(mActivity)
        userMessageList!!.adapter = adapter

        val param = HashMap<String, String>()
        var chatUrl = "api/get-user-chats"

        if (intent.hasExtra("room-chat")) {
            param["room_id"] = userRoom!!.id.toString()
            param["currentPage"] = page.toString()
            chatUrl = "api/get-room-chats"
        } else if (intent.hasExtra("user-chat")) {
            if (userData != null) {
                param["to_user"] = userData!!.id.toString()
            } else {
                if (userChatData != null) {
                    param["to_user"] = userChatData!!.user_id.toString()
                }
            }
            param["currentPage"] = page.toString()
        } else {
            if (userChatData != null) {
                param["to_user"] = userChatData!!.user_id.toString()
            } else {
                return
            }
            param["currentPage"] = page.toString()
        }
        if (mActivity != null) {
            EagleResetClient.cllPost(mActivity, chatUrl, param, object :
                EagleResponseHelper(mActivity) {
                // Flag 13 opens the force-download dialog. Flag 8 clears the stored user data and,
                // only if that succeeds, restarts at SplashScreenActivity and closes the task's
                // activities. Flag 5 opens the app-close dialog, and flag -1 only hides the
                // progress bar and logs. Flag 0 shows the no-data text, and any other flag shows
                // the message as a toast. Every error is logged.
                override fun onError(flag: Int, errorMsg: String) {
                    loadUserMoreMessage!!.visibility = View.GONE
                    if (flag == 13) {
                        MyUtils.showForceDownloadDialog(mActivity, errorMsg)
                    } else if (flag in arrayOf(-1, 8, 5)) {
                        if (flag == 8) {
                            // logout if unauthorized user
                            if (usp.clearUserData()) {
                                MyUtils.showToast(
                                    mActivity,
                                    "Unauthorized Token",
                                    Toast.LENGTH_SHORT
                                )
                                val intent = Intent(mActivity, SplashScreenActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                mActivity!!.startActivity(intent)
                                mActivity!!.finishAffinity()
                            }
                        } else if (flag == 5) {
                            MyUtils.showAppCloseDialog(mActivity!!, errorMsg)
                        }
                    } else if (flag == 0) {
                        isChatOpen = true
                        txtUserNoDataList?.visibility = View.VISIBLE
                    } else {
                        txtUserNoDataList?.visibility = View.GONE
                        MyUtils.showToast(mActivity, errorMsg, Toast.LENGTH_SHORT)
                    }
                    Debug.e("UserChattingActivity", errorMsg)
                }

                // The new page is put in front of the existing messages. Example: the list holds
                // [a, b] and page 2 returns ten older items x1 to x10, so the list becomes [x1 …
                // x10, a, b].
                override fun onSuccess(response: String) {
                    loadUserMoreMessage!!.visibility = View.GONE
                    txtUserNoDataList?.visibility = View.GONE
                    val data = Gson().fromJson(
                        response,
                        Message.ChatMessageModel::class.java
                    )
                    // A page of exactly 10 means more may exist. For example, 10 items leave
                    // paging on, while 7 items turn it off for good on this screen.
                    isLoadMore = data.data!!.size == 10
                    val oldList = ArrayList<Message.ChatsMsg>()
                    oldList.addAll(messages)
                    messages.clear()
                    messages.addAll(data.data)
                    messages.addAll(oldList)

                    adapter.notifyDataSetChanged()

                    // Only the first load jumps to the newest message; later pages do not scroll.
                    if (page == 1) {
                        val lastPosition = messages.size - 1
                        userMessageList!!.scrollToPosition(lastPosition)
                    }
                }
            })
        }
    }

    /**
     * Back finishes the activity, and send goes through sendMessage. The scroll listener loads
     * older history when the user drags to the top of the list.
     */
    private fun clickListener() {
        clickUserChatBack!!.setOnClickListener { if (mActivity != null) mActivity!!.finish() }
        clickUserSendMsg!!.setOnClickListener {
            sendMessage()
        }

        userMessageList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = userMessageList!!.layoutManager as LinearLayoutManager?
                val firstCompletelyVisibleItemPositions: Int =
                    layoutManager!!.findFirstCompletelyVisibleItemPosition()
                // The check runs only once scrolling has settled, and position 0 fully visible
                // means the oldest loaded message is on screen.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // on below line we are checking if recycler view is scrolled to top.
                    if (firstCompletelyVisibleItemPositions == 0) {
                        if (isLoadMore) {
                            // The flag is cleared before the request, so further idle events at
                            // the top cannot start duplicate requests; only a successful response
                            // of 10 items turns it back on.
                            isLoadMore = false
                            page += 1
                            loadUserChatData()
                        }
                    }
                }
            }
        })
    }

    /**
     * Empty text does nothing. Text of only spaces passes this check and is sent trimmed, as an
     * empty msg.
     */
    private fun sendMessage() {
        val msg = userMsgEditText!!.text!!
        if (msg.isNotEmpty()) {
            // The send button stays disabled while the request runs so that one tap is one post;
            // both callbacks enable it again.
            clickUserSendMsg?.isEnabled = false
            loadUserMoreMessage!!.visibility = View.VISIBLE
            val param = HashMap<String, String>()
            // Endpoint and id follow the same rules as in loadUserChatData: room_id goes to
            // api/add-room-chat, and to_user goes to api/add-user-chat.
            var chatUrl = "api/add-user-chat"

            if (intent.hasExtra("room-chat")) {
                param["room_id"] = userRoom!!.id.toString()
                param["msg"] = userMsgEditText!!.text.toString().trim()
                chatUrl = "api/add-room-chat"
            } else if (intent.hasExtra("user-chat")) {
                if (userData != null) {
                    param["to_user"] = userData!!.id.toString()
                } else {
                    if (userChatData != null) {
                        param["to_user"] = userChatData!!.user_id.toString()
                    }
                }
                param["msg"] = userMsgEditText!!.text.toString().trim()
            } else {
                if (userChatData != null) {
                    param["to_user"] = userChatData!!.user_id.toString()
                } else {
                    return
                }
                param["msg"] = userMsgEditText!!.text.toString().trim()
            }
            if (mActivity != null) {
                EagleResetClient.cllPost(mActivity, chatUrl, param, object :
                    EagleResponseHelper(mActivity) {
                    // The flags are handled as in loadUserChatData, except that flag 0 also opens
                    // the activity-close dialog, and for other flags the toast is shown before the
                    // no-data text is hidden.
                    override fun onError(flag: Int, errorMsg: String) {
                        clickUserSendMsg?.isEnabled = true
                        loadUserMoreMessage!!.visibility = View.GONE
                        if (flag == 13) {
                            MyUtils.showForceDownloadDialog(mActivity, errorMsg)
                        } else if (flag in arrayOf(-1, 8, 5)) {
                            if (flag == 8) {
                                // logout if unauthorized user
                                if (usp.clearUserData()) {
                                    MyUtils.showToast(
                                        mActivity,
                                        "Unauthorized Token",
                                        Toast.LENGTH_SHORT
                                    )
                                    val intent = Intent(mActivity, SplashScreenActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    mActivity!!.startActivity(intent)
                                    mActivity!!.finishAffinity()
                                }
                            } else if (flag == 5) {
                                MyUtils.showAppCloseDialog(mActivity!!, errorMsg)
                            }
                        } else if (flag == 0) {
                            isChatOpen = true
                            txtUserNoDataList?.visibility = View.VISIBLE
                            MyUtils.showActivityCloseDialog(mActivity!!, errorMsg)
                        } else {
                            MyUtils.showToast(mActivity, errorMsg, Toast.LENGTH_SHORT)
                            txtUserNoDataList?.visibility = View.GONE
                        }
                        Debug.e("UserChattingActivity", errorMsg)
                    }

                    // Success clears the field. The message is added only when the matching
                    // "new-chat-event" arrives in onEvent.
                    override fun onSuccess(response: String) {
                        clickUserSendMsg?.isEnabled = true
                        loadUserMoreMessage!!.visibility = View.GONE
                        userMsgEditText?.setText("")
                    }
                })
            }
        }
    }

    /**
     * Every view field used elsewhere with !! is bound here.
     */
    private fun initView() {
        userChatHeader = findViewById(R.id.userChatHeader)
        clickUserChatBack = findViewById(R.id.clickUserChatBack)
        chatProfile = findViewById(R.id.chatProfile)
        txtUserChatTitle = findViewById(R.id.txtUserChatTitle)
        txtUserChatSubTitle = findViewById(R.id.txtUserChatSubTitle)
        txtUserNoDataList = findViewById(R.id.txtUserNoDataList)

        userMessageList = findViewById(R.id.userMessageList)
        loadUserMoreMessage = findViewById(R.id.loadUserMoreMessage)
        chattingUserMsg = findViewById(R.id.chattingUserMsg)
        userMsgEditText = findViewById(R.id.userMsgEditText)
        clickUserSendMsg = findViewById(R.id.clickUserSendMsg)

        // A marquee only scrolls while its view is selected, so long chat titles run across the
        // header instead of staying cut off.
        txtUserChatTitle!!.isSelected = true
        txtUserChatTitle!!.ellipsize = TextUtils.TruncateAt.MARQUEE

    }


    ///// Pusher

    override fun onEvent(event: PusherEvent?) {
        // Pusher delivers events on its own thread, and the list and adapter must be changed on
        // the UI thread. Only "new-chat-event" is handled: its JSON is parsed as one ChatsMsg,
        // added at the end, and the list jumps to it.
        this.runOnUiThread {
            if (event?.eventName == "new-chat-event") {
                val data = Gson().fromJson(
                    event.data,
                    Message.ChatsMsg::class.java
                )
                messages.add(data)
                // Refreshing data in recyclerviews
                adapter.notifyDataSetChanged()
                val lastPosition = messages.size - 1
                userMessageList!!.scrollToPosition(lastPosition)
            }
        }
    }

    /**
     * Listener passed when subscribing to the public channel. It only logs subscription success
     * and events, while the messages themselves arrive through the separate bind to this activity.
     */
    private val eventListeners: ChannelEventListener = object : ChannelEventListener {
        override fun onEvent(event: PusherEvent?) {
            Debug.e(
                "UserChattingActivity",
                "onSubscriptionSucceeded: onEvent ${event?.eventName}"
            )
        }

        override fun onSubscriptionSucceeded(channelName: String?) {
            Debug.e(
                "UserChattingActivity",
                "onSubscriptionSucceeded: onSubscription ${channelName}"
            )
        }
    }


    /**
     * Listener for the presence channel, which is subscribed only for chats opened with
     * OwnProfileResponse.Data. All of its callbacks only log.
     */
    private val eventChannel: PresenceChannelEventListener =
        object : PresenceChannelEventListener {
            override fun onEvent(event: PusherEvent?) {
                Debug.i(
                    "UserChattingActivity",
                    "onUsersInformationReceived: ${event?.eventName}"
                )
            }

            override fun onSubscriptionSucceeded(channelName: String?) {
                Debug.i(
                    "UserChattingActivity",
                    "onSubscriptionSucceeded >>>: $channelName"
                )
            }

            override fun onAuthenticationFailure(message: String?, e: java.lang.Exception?) {
                Debug.i(
                    "UserChattingActivity",
                    "onAuthenticationFailure: $message"
                )
            }

            override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {
                users!!.forEach {
                    Debug.i(
                        "UserChattingActivity",
                        "onUsersInformationReceived: $it"
                    )
                }
            }

            override fun userSubscribed(channelName: String?, user: User?) {
                Debug.i(
                    "UserChattingActivity",
                    "onUnsubscribed: $channelName ${user?.id}"
                )
            }

            override fun userUnsubscribed(channelName: String?, user: User?) {
                Debug.i(
                    "UserChattingActivity",
                    "onUnsubscribed: $channelName ${user?.id}"
                )
            }
        }

    /**
     * Nothing happens until a channel is known. The first resume builds the client and subscribes,
     * and later resumes reconnect only from DISCONNECTED, leaving states such as CONNECTING alone.
     */
    override fun onResume() {
        super.onResume()
        if (channel == null) {
            return
        }
        if (pusher == null) {
            subscribePusherChanel()
        } else {
            pusher!!.connection.let {
                if (it.state == ConnectionState.DISCONNECTED) {
                    pusher!!.connect()
                }
            }
        }
    }

    /**
     * The activity is unbound from "new-chat-event" before disconnecting, which matches the bind
     * in subscribePusherChanel, and the field is cleared so that no later call reaches a dead
     * client.
     */
    override fun onDestroy() {
        pusher?.let {
            it.getChannel(channel)?.unbind("new-chat-event", this)
            it.disconnect()
        }
        pusher = null
        super.onDestroy()
    }


    /**
     * The options are built first, with TLS and the cluster from resources. The client is then
     * connected with a listener that only logs state changes and errors, and after that the
     * channels are subscribed.
     */
    private fun subscribePusherChanel() {
        val options = PusherOptions()
        // An authorizer is set only when userData is present, matching the only case in which a
        // presence channel, which needs authorization, is subscribed. Its endpoint path ends with
        // userData.id.
        if (userData != null) {
            options.setAuthorizer(
                HttpAuthorizer(
                    "https://chat.example/pusher/auth/test/" + userData!!.id
                )
            )
        }
        options.setUseTLS(true)
        options.setCluster(getString(R.string.pusher_cluster))
        // A Pusher server on this machine, when the settings name one, takes the cluster's place.
        System.getProperty("pusher.host")?.let { host ->
            options.setHost(host).setWsPort(System.getProperty("pusher.port")!!.toInt()).setUseTLS(false)
        }

        // The local value is stored in the field so that onResume and onDestroy can reach the same
        // client.
        val pusher = Pusher(getString(R.string.pusher_key), options)
        this.pusher = pusher

        pusher.connect(object : ConnectionEventListener {
            override fun onConnectionStateChange(change: ConnectionStateChange?) {
                Debug.i(
                    "UserChattingActivity",
                    "onConnectionStateChange: ${change?.currentState}"
                )
            }

            override fun onError(message: String?, code: String?, e: java.lang.Exception?) {
                Debug.i("UserChattingActivity", "onError: $message $code")
            }
        })
        // The presence channel name is the chat channel with a prefix. For example, channel "abc"
        // gives the presence channel "presence-abc" next to the public "abc". The listener is
        // bound there to the event name "test".
        if (userData != null) {
            val presenceChannelName = "presence-$channel"
            Debug.e("UserChattingActivity", presenceChannelName)

            pusher.subscribePresence(
                presenceChannelName, eventChannel, "test"
            )
        }

        // subscribe returns the channel, and bind routes its "new-chat-event" to this activity's
        // onEvent, which is the same pair that onDestroy unbinds.
        pusher.subscribe(channel, eventListeners)
            .bind("new-chat-event", this)
    }

}
