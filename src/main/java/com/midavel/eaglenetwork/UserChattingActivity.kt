/*
 * Shows one conversation, either a room chat or a direct chat with one user, chosen from the
 * intent extras, and keeps it live over Pusher. onCreate binds the views, wires the listeners and
 * reads the conversation and its channel id from the intent, then posts for the first page of
 * history. Scrolling to the top fetches an older page while the last reply held ten items, and
 * each page is placed in front of the shared messages list that the adapter shows. Sending posts
 * the text and clears the field only on success, while incoming "new-chat-event" events are
 * appended through onEvent. The Pusher client is built on the first onResume with a known channel,
 * reconnected on later resumes when disconnected, and disconnected in onDestroy.
 */
package com.midavel.eaglenetwork

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.eaglenetwork.adapters.ChattingMsgAdapter
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.helper.UserSharePreferences
import com.midavel.eaglenetwork.model.Message
import com.midavel.eaglenetwork.model.OwnProfileResponse
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.bumptech.glide.Glide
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
 * Implements SubscriptionEventListener so the activity itself can be bound as the handler for
 * "new-chat-event" in subscribePusherChanel.
 */
class UserChattingActivity : AppCompatActivity() , SubscriptionEventListener {
    private var userChatHeader: RelativeLayout? = null
    private var clickUserChatBack: ImageView? = null
    private var chatProfile: CircleImageView? = null
    private var txtUserChatTitle: CustomTextView? = null
    private var txtUserChatSubTitle: CustomTextView? = null
    private var txtUserNoDataList: CustomTextView? = null
    private var userMessageList: RecyclerView? = null
    private var loadUserMoreMessage: ProgressBar? = null
    private var chattingUserMsg: LinearLayout? = null
    private var userMsgEditText: CustomEditText? = null
    private var clickUserSendMsg: ImageView? = null

    /**
     * Set to this in onCreate and used as the Context inside network callbacks and Glide loads.
     */
    private var mActivity: UserChattingActivity? = null
    /**
     * At most one of userRoom, userData and userChatData is set by setUserChatInfo, and that one
     * decides the request parameters in loadUserChatData and sendMessage.
     */
    private var userRoom: ResponseModel.RoomChat? = null
    private var userData : OwnProfileResponse.Data? = null
    private var userChatData : ResponseModel.UserChat? = null

    private var adapter: ChattingMsgAdapter? = null
    /**
     * The one list the adapter reads by reference. Older pages go in front of it and live events
     * go after it, so the newest message sits at the last index.
     */
    private val messages = ArrayList<Message.ChatsMsg>()
    /**
     * True only when the last page reply held exactly ten items. The scroll listener clears it
     * before asking for the next page, so one scroll sends one request.
     */
    private var isLoadMore = false
    /**
     * Sent as currentPage. It starts at 1 and only the scroll listener increments it; only page 1
     * scrolls the list to its end.
     */
    private var page = 1
    private var isChatOpen = false
    private var usp: UserSharePreferences? = null

    private var pusher: Pusher? = null
    /**
     * Taken from the chosen conversation. While it is null, onResume never creates a Pusher
     * client.
     */
    private var channel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_chatting)
        mActivity = this
        // usp is used by the error handlers to clear stored user data when a request fails with
        // flag 8.
        usp = UserSharePreferences(getSharedPreferences("myPrf", Context.MODE_PRIVATE))
        // initView must run first, since the next three calls dereference the bound views with !!,
        // and setUserChatInfo must run before loadUserChatData, which reads the fields it sets.
        initView()
        clickListener()
        setUserChatInfo()
        loadUserChatData()
    }

    /**
     * Checks the extras in a fixed order: "room-chat", then "user-chat" holding an
     * OwnProfileResponse.Data, then "user-chat" holding a ResponseModel.UserChat, and otherwise
     * the separate plain extras. The first match fills the header and sets channel.
     */
    private fun setUserChatInfo() {
        if (intent.hasExtra("room-chat"))
        {
            userRoom = intent.getSerializableExtra("room-chat") as ResponseModel.RoomChat
            txtUserChatTitle?.text = userRoom?.name
            txtUserChatSubTitle?.text = userRoom?.description
            chatProfile?.let {
                mActivity?.let { it1 ->
                    Glide.with(it1).load(userRoom?.image)
                        .into(it)
                }
            }
            channel = userRoom?.channel_id
        }else if (intent.getSerializableExtra("user-chat") is OwnProfileResponse.Data)
        {
            userData = intent.getSerializableExtra("user-chat") as OwnProfileResponse.Data
            txtUserChatTitle?.text = userData?.name
            // The subtitle is the team_name string formatted with the username. The room branch
            // shows the room description instead.
            txtUserChatSubTitle?.text = getString(R.string.team_name, userData?.username)
            chatProfile?.let {
                mActivity?.let { it1 ->
                    Glide.with(it1).load(userData?.profileImg)
                        .into(it)
                }
            }
            // A null channel_id leaves channel null, so onResume does not subscribe.
            channel = userData?.channel_id?.toString()
        }else if (intent.getSerializableExtra("user-chat") is ResponseModel.UserChat)
        {
            userChatData = intent.getSerializableExtra("user-chat") as ResponseModel.UserChat
            txtUserChatTitle?.text = userChatData?.name
            txtUserChatSubTitle?.text = getString(R.string.team_name, userChatData?.username)
            chatProfile?.let {
                mActivity?.let { it1 ->
                    Glide.with(it1).load(userChatData?.profile_img)
                        .into(it)
                }
            }
            channel = userChatData?.channel_id
        }else {
            // Build the chat from the plain intent extras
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
            txtUserChatTitle?.text = userChatData?.name
            txtUserChatSubTitle?.text = getString(R.string.team_name, userChatData?.username)
            chatProfile?.let {
                mActivity?.let { it1 ->
                    Glide.with(it1).load(userChatData?.profile_img)
                        .into(it)
                }
            }
            channel = userChatData?.channel_id
        }
    }

    /**
     * Each call, paged ones included, builds a new adapter over the same messages list and
     * reattaches it. The loaded items survive the call, but the adapter object is replaced.
     */
    private fun loadUserChatData() {
        loadUserMoreMessage!!.visibility = View.VISIBLE
        adapter = ChattingMsgAdapter(mActivity!!, messages)
        userMessageList!!.layoutManager = LinearLayoutManager(mActivity)
        userMessageList!!.adapter = adapter

        // The direct-chat endpoint is the default, and only the room branch swaps it, adding
        // room_id in place of to_user.
        var url = "api/get-user-chats"
        val params = HashMap<String, String>()
        if (intent.hasExtra("room-chat")) {
            params["room_id"] = userRoom!!.id.toString()
            params["currentPage"] = page.toString()
            url = "api/get-room-chats"
        } else if (intent.hasExtra("user-chat")){
            // A "user-chat" extra may carry either type, so to_user comes from userData.id or from
            // userChatData.user_id, whichever was set.
            if (userData != null) params["to_user"] = userData?.id.toString()
            else if (userChatData != null) params["to_user"] = userChatData?.user_id.toString()
            params["currentPage"] = page.toString()
        } else {
            if (userChatData == null) return
            params["to_user"] = userChatData?.user_id.toString()
            params["currentPage"] = page.toString()
        }
        mActivity?.let {
            EagleResetClient.cllPost(it, url, params,
                object : EagleResponseHelper(it) {
                    // Every error hides the spinner and is logged. Flags 5, -1 and 8 show no
                    // toast. Flag 8 clears stored user data and, only if clearing returns true,
                    // restarts at SplashScreenActivity and finishes the task's activities. Flag 5
                    // shows the app close dialog. Flag -1 is only logged.
                    override fun onError(flag: Int, errorMsg: String) {
                        loadUserMoreMessage!!.visibility = View.GONE
                        if (flag == 5 || flag == -1 || flag == 8) {
                            if (flag == 8) {
                                if (usp?.clearUserData() == true) {
                                    MyUtils.showToast(mActivity, "Unauthorized Token", 0)
                                    val intent = Intent(mActivity, SplashScreenActivity::class.java)
                                    intent.flags =  Intent.FLAG_ACTIVITY_CLEAR_TOP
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
                            MyUtils.showToast(mActivity, errorMsg, 0)
                        }
                        Debug.e("UserChattingActivity", errorMsg)
                    }

                    override fun onSuccess(response: String) {
                        loadUserMoreMessage!!.visibility = View.GONE
                        txtUserNoDataList?.visibility = View.GONE
                        val model = Gson().fromJson(response, Message.ChatMessageModel::class.java)
                        // A full page means more may exist. For example, ten items keep paging on,
                        // while seven stop it. model.data!! throws if the reply has no data array.
                        isLoadMore = model.data!!.size == 10
                        // Puts the new page in front of what is already loaded. For example, with
                        // m11..m20 loaded, page 2 returning m1..m10 gives m1..m20, so each reply
                        // must be in the same order as the list.
                        val list = ArrayList<Message.ChatsMsg>()
                        list.addAll(messages)
                        messages.clear()
                        messages.addAll(model.data)
                        messages.addAll(list)
                        adapter!!.notifyDataSetChanged()
                        // Only the first load jumps to the newest message. Older pages are added
                        // without scrolling.
                        if (page == 1) {
                            val size: Int = messages.size - 1
                            userMessageList!!.scrollToPosition(size)
                        }
                    }
                })
        }
    }

    private fun clickListener() {
        clickUserChatBack!!.setOnClickListener {
            mActivity?.finish()
        }
        clickUserSendMsg!!.setOnClickListener {
            sendMessage()
        }
        // The paging trigger checks the state only when scrolling stops, not on every scroll
        // offset.
        userMessageList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val myLayoutManager = userMessageList!!.layoutManager as LinearLayoutManager
                val pos = myLayoutManager.findFirstCompletelyVisibleItemPosition()
                // All three conditions must hold: the list is idle, item 0 is fully visible, and
                // the last page was full.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pos == 0 && isLoadMore) {
                    // Cleared before the request so repeated idle states at the top do not fire
                    // duplicate loads. onSuccess sets it again from the new page size.
                    isLoadMore = false
                    ++page
                    loadUserChatData()
                }
            }
        })
    }

    private fun sendMessage() {
        // The field is cleared once the send request succeeds.
        if (userMsgEditText!!.text!!.isNotEmpty()) {
            // The send button stays disabled while the request is in flight. Both onError and
            // onSuccess enable it again.
            clickUserSendMsg?.isEnabled = false
            loadUserMoreMessage!!.visibility = View.VISIBLE
            val params = HashMap<String, String>()
            var url = "api/add-user-chat"
            if (intent.hasExtra("room-chat")) {
                params["room_id"] = userRoom!!.id.toString()
                // The text is trimmed only for the request. The emptiness check above uses the
                // untrimmed text.
                params["msg"] = userMsgEditText!!.text.toString().trim()
                url = "api/add-room-chat"
            } else if (intent.hasExtra("user-chat")){
                if (userData != null) params["to_user"] = userData?.id.toString()
                else if (userChatData != null) params["to_user"] = userChatData?.user_id.toString()
                params["msg"] = userMsgEditText!!.text.toString().trim()
            } else {
                if (userChatData == null) return
                params["to_user"] = userChatData?.user_id.toString()
                params["msg"] = userMsgEditText!!.text.toString().trim()
            }
            mActivity?.let {
                EagleResetClient.cllPost(it, url, params,
                    object : EagleResponseHelper(it) {
                        override fun onError(flag: Int, errorMsg: String) {
                            clickUserSendMsg?.isEnabled = true
                            loadUserMoreMessage!!.visibility = View.GONE
                            // Handles flags the same way as loadUserChatData, except that flag 0
                            // also shows the activity close dialog with the server message.
                            if (flag == 5 || flag == -1 || flag == 8) {
                                if (flag == 8) {
                                    if (usp?.clearUserData() == true) {
                                        MyUtils.showToast(mActivity, "Unauthorized Token", 0)
                                        val intent = Intent(mActivity, SplashScreenActivity::class.java)
                                        intent.flags =  Intent.FLAG_ACTIVITY_CLEAR_TOP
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
                                MyUtils.showToast(mActivity, errorMsg, 0)
                                txtUserNoDataList?.visibility = View.GONE
                            }
                            Debug.e("UserChattingActivity", errorMsg)
                        }

                        // The sent text is not added to messages here. Only the realtime onEvent
                        // appends new items.
                        override fun onSuccess(response: String) {
                            clickUserSendMsg?.isEnabled = true
                            loadUserMoreMessage!!.visibility = View.GONE
                            userMsgEditText?.setText("")
                        }
                    })
            }
        }
    }


    // Bind Views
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

        // A MARQUEE ellipsize only scrolls while the TextView is selected, so both settings are
        // needed for a long title to move.
        txtUserChatTitle!!.isSelected = true
        txtUserChatTitle!!.ellipsize = TextUtils.TruncateAt.MARQUEE

    }

    /**
     * Listener for the plain channel subscription. Both callbacks only log.
     */
    private val eventListeners: ChannelEventListener = object : ChannelEventListener {
        override fun onEvent(event: PusherEvent?) {
            Debug.e("UserChattingActivity", "onSubscriptionSucceeded: onEvent ${event?.eventName}")
        }

        override fun onSubscriptionSucceeded(channelName: String?) {
            Debug.e("UserChattingActivity", "onSubscriptionSucceeded: onSubscription $channelName")
        }
    }

    /**
     * Listener for the presence channel, which is subscribed only for OwnProfileResponse.Data
     * conversations. Every callback only logs.
     */
    private val eventChannel = object : PresenceChannelEventListener{
        override fun onAuthenticationFailure(message: String?, e: Exception?) {
            Debug.i("UserChattingActivity", "onAuthenticationFailure: $message")
        }

        override fun onSubscriptionSucceeded(channelName: String?) {
            Debug.i("UserChattingActivity", "onSubscriptionSucceeded >>>: $channelName")
        }

        override fun onUsersInformationReceived(channelName: String?, users: MutableSet<User>?) {
            for(user in users!!){
                Debug.i("UserChattingActivity", "onUsersInformationReceived: $user")
            }
        }

        override fun userSubscribed(channelName: String?, user: User?) {
            Debug.i("UserChattingActivity", "onUnsubscribed: $channelName ${user?.id}")
        }

        override fun userUnsubscribed(channelName: String?, user: User?) {
            Debug.i("UserChattingActivity", "onUnsubscribed: $channelName ${user?.id}")
        }

        override fun onEvent(event: PusherEvent?) {
            Debug.i("UserChattingActivity", "onUsersInformationReceived: ${event?.eventName}")
        }

    }

    /**
     * Pusher calls this on its own background thread, so the list change and scroll are posted to
     * the UI thread. Event data is parsed as one ChatsMsg, appended at the end, and the list
     * scrolls to it.
     */
    override fun onEvent(event: PusherEvent?) {
        runOnUiThread {
            if (event?.eventName == "new-chat-event"){
                val msg = Gson().fromJson(event.data, Message.ChatsMsg::class.java)
                messages.add(msg)
                adapter!!.notifyDataSetChanged()
                val size = messages.size - 1
                userMessageList!!.scrollToPosition(size)
            }
        }
    }

    /**
     * onCreate has already set channel by now. The first resume with a channel builds and
     * subscribes the client, and later resumes only reconnect it when its state is DISCONNECTED.
     */
    override fun onResume() {
        super.onResume()
        if (channel == null) return
        if (pusher == null){
            subscribePusherChanel()
        }else{
            if (pusher!!.connection!!.state == ConnectionState.DISCONNECTED) pusher!!.connect()
        }
    }

    /**
     * Builds a TLS client from the key and cluster string resources and connects with a listener
     * that only logs. It then subscribes the plain channel and binds "new-chat-event" to this
     * activity.
     */
    private fun subscribePusherChanel() {
        val options = PusherOptions()
        // An authorizer is set only for OwnProfileResponse.Data conversations, because only they
        // subscribe a presence channel, and Pusher requires presence channels to be authorized.
        if (userData != null) {
            val authURL = "https://app.example/pusher/auth/test/${userData!!.id}"
            val authorizer = HttpAuthorizer(authURL)
            options.setAuthorizer(authorizer)
        }
        options.apply {
            setUseTLS(true)
            setCluster(getString(R.string.pusher_cluster))
        }

        pusher = Pusher(getString(R.string.pusher_key), options)
        pusher!!.connect(object : ConnectionEventListener {
            override fun onConnectionStateChange(change: ConnectionStateChange?) {
                Debug.i("UserChattingActivity", "onConnectionStateChange: ${ change?.currentState}")
            }

            override fun onError(message: String?, code: String?, e: Exception?) {
                Debug.i("UserChattingActivity", "onError: $message $code")
            }
        })
        if (userData != null) {
            // Pusher treats only names starting with "presence-" as presence channels, so the
            // prefix is added to the same channel id.
            val channel2 = "presence-${channel}"
            Debug.e("UserChattingActivity", channel2)
            pusher!!.subscribePresence(channel2, eventChannel, "test")
        }
        pusher!!.subscribe(channel, eventListeners)
            .bind("new-chat-event", this)

    }

    /**
     * pusher is null if no channel was ever known, and the safe call then skips the disconnect.
     */
    override fun onDestroy() {
        pusher?.disconnect()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
}
