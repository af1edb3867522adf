/*
 * Shows a support chat screen that combines paged history from the app's REST API with a live feed
 * from Firebase Realtime Database, both feeding one shared messages list that the adapter
 * displays. onCreate binds views and click handlers, attaches the Firebase child listener in
 * loadData, then requests page 1 of the history in loadMoreData. Scrolling to the top requests the
 * next page, which is put in front of what is already shown. Sending posts the text to the server
 * first and, only on success, pushes it to Firebase and updates a counter under the user's status
 * node. onStart and onStop write presence data under that status node, and onDestroy detaches the
 * listener.
 */
package com.midavel.eaglenetwork

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.eaglenetwork.adapters.SupportMsgAdapter
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.helper.UserSharePreferences
import com.midavel.eaglenetwork.model.Message
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.gson.Gson

class SupportChatActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener exists; the network and Firebase callbacks
     * dereference it with !!, so they rely on onCreate having run.
     */
    private var mActivity: SupportChatActivity? = null
    private var clickChatBack: ImageView? = null
    private var imgSupportTeam: FrameLayout? = null
    private var txtChatTitle: CustomTextView? = null
    private var txtChatSubTitle: CustomTextView? = null
    private var txtNoDataList: CustomTextView? = null
    private var messageList: RecyclerView? = null
    private var msgEditText: CustomEditText? = null
    private var clickSendMsg: ImageView? = null
    private var loadMoreMessage: ProgressBar? = null
    private var usp: UserSharePreferences? = null

    /**
     * Root node in Firebase; each user's chat and status live under it at message/<user_name>.
     */
    private val pathString = "message"

    /**
     * Child holding the message entries; user and admin below are the userType values, and only
     * user is written by this screen.
     */
    private val chatting = "chat-msg"
    private val user = "0"
    private val admin = "1"

    private var adapter: SupportMsgAdapter? = null
    /**
     * Used with limitToLast, so the listener first receives the single newest stored message and
     * then each new one.
     */
    private var limit = 1
    /**
     * Server page number sent as currentPage; only the scroll listener increments it.
     */
    private var page = 1
    /**
     * True only when the last page held exactly 10 items; cleared before each further request so
     * one scroll triggers one load.
     */
    private var isLoadMore = false
    /**
     * Gates onChildAdded; set by the first Firebase callback or by an error with flag 0.
     */
    private var isChatOpen = false
    /**
     * Counts messages sent during this activity instance only, starting from 0, and is written as
     * the user's userCount after each send.
     */
    internal var userMsgCount = 0
    private val messages: ArrayList<Message.DataMsg> = ArrayList()
    private var chatQuery: Query? = null
    private var chatListener: ChildEventListener? = null

    private val online = "online"
    private val timestamp = "timestamp"
    private val userCount = "userCount"

    private var isOnline: Boolean = true

    private var update = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_chatting)
        mActivity = this
        initView()
        clickListener()

        // loadData builds a second adapter over the same messages list and sets it on the
        // RecyclerView in place of this one.
        adapter = SupportMsgAdapter(mActivity!!, messages)
        messageList!!.layoutManager = LinearLayoutManager(mActivity)
        messageList!!.adapter = adapter
        // The live listener is attached before the first history page is requested.
        loadData()
        loadMoreData()

        // Load the previous page once the list is scrolled to its top
        messageList!!.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = messageList!!.layoutManager as LinearLayoutManager
                val firstPos = layoutManager.findFirstCompletelyVisibleItemPosition()
                Debug.d("ChattingActivity", firstPos.toString())
                // Loads only when scrolling has stopped, item 0 is fully visible and the previous
                // page was full; for example, page 1 returning 10 items allows a request for page
                // 2.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && firstPos == 0 && isLoadMore) {
                    isLoadMore = false
                    page += 1
                    loadMoreData()
                }
            }
        })
    }

    private fun loadMoreData() {
        loadMoreMessage!!.visibility = View.VISIBLE
        // The page number is passed to cllPost in a String map under currentPage.
        val headerParams: HashMap<String, String> = HashMap()
        headerParams["currentPage"] = page.toString()
        mActivity?.let { activity ->
            EagleResetClient.cllPost(
                activity,
                "api/get-support-chats",
                headerParams,
                object : EagleResponseHelper(activity) {
                    override fun onError(flag: Int, errorMsg: String) {
                        loadMoreMessage!!.visibility = View.GONE

                        // Flag 0 means no history: the empty text is shown and isChatOpen is set,
                        // so the newest Firebase message is appended if its callback comes later.
                        // Flag 8 clears stored user data and restarts at the splash screen, flag 5
                        // shows the app-close dialog, and flag -1 is only logged.
                        if (flag != -1 && flag != 8 && flag != 5) {
                            if (flag == 0) {
                                isChatOpen = true
                                txtNoDataList?.visibility = View.VISIBLE
                            } else {
                                txtNoDataList?.visibility = View.GONE
                                MyUtils.showToast(mActivity, errorMsg, 0)
                            }
                        } else {

                            // If clearUserData does not return true, nothing further happens here
                            // besides the log line.
                            if (flag == 8) {
                                if (usp?.clearUserData() == true) {
                                    MyUtils.showToast(mActivity, "Unauthorized Token", 0)
                                    val intent = Intent(mActivity, SplashScreenActivity::class.java)
                                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    mActivity!!.startActivity(intent)
                                    mActivity!!.finishAffinity()
                                }
                            } else if (flag == 5) {
                                MyUtils.showAppCloseDialog(mActivity!!, errorMsg)
                            }
                        }
                        Debug.e("ChattingActivity", errorMsg)
                    }

                    override fun onSuccess(response: String) {

                        loadMoreMessage!!.visibility = View.GONE
                        txtNoDataList?.visibility = View.GONE
                        val dataResponse = Gson().fromJson(response, Message.Response::class.java)
                        // Any count other than 10 stops further paging.
                        isLoadMore = dataResponse.data.size == 10
                        // Older messages go in front of the ones already shown
                        val previousMessages: ArrayList<Message.DataMsg> = ArrayList()
                        previousMessages.addAll(messages)
                        messages.clear()
                        messages.addAll(dataResponse.data)
                        messages.addAll(previousMessages)
                        adapter!!.notifyDataSetChanged()
                        // Only the first page jumps to the newest message; later pages do not
                        // scroll.
                        if (page == 1) {
                            val msgPos = messages.size - 1
                            messageList!!.scrollToPosition(msgPos)
                        }
                    }
                })
        }
    }

    private fun loadData() {

        val mRootRef = FirebaseDatabase.getInstance().reference
        adapter = SupportMsgAdapter(mActivity!!, messages)
        messageList!!.layoutManager = LinearLayoutManager(mActivity)
        messageList!!.adapter = adapter
        // Watches message/<user_name>/chat-msg, limited to the last limit children.
        chatQuery = mRootRef.child(pathString).child(usp!!.getString("user_name")).child(chatting).limitToLast(limit)
        chatListener = chatQuery!!.addChildEventListener(object : ChildEventListener {
            override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                // The first callback only marks the chat as open; later ones are new messages
                if (dataSnapshot.value != null && isChatOpen) {
                    // These casts throw if the value is not a map or any of the four fields is
                    // missing or not a String.
                    val map = dataSnapshot.value as HashMap<Any, Any>
                    val text = map["text"] as String
                    val userType = map["userType"] as String
                    val timestamp = map["timestamp"] as String
                    val readMsg = map["readMsg"] as String
                    val data = Message.DataMsg(text,userType,timestamp,readMsg)
                    messages.add(data)
                    adapter!!.notifyDataSetChanged()
                    val msgPos = messages.size - 1
                    messageList!!.scrollToPosition(msgPos)
                } else {
                    isChatOpen = true
                }
            }

            override fun onChildChanged(dataSnapshot: DataSnapshot, previousChildName: String?) {
                Log.d("ChattingActivity","CallRealTimeDatabase onChildChanged:"+dataSnapshot.key)
                if (dataSnapshot.value != null) {
                    val map = dataSnapshot.value as HashMap<Any, Any>
                    val text = map["text"] as String
                    val userType = map["userType"] as String
                    val timestamp = map["timestamp"] as String
                    val readMsg = map["readMsg"] as String
                    val data = Message.DataMsg(text,userType,timestamp,readMsg)
                    // Whichever child changed, its data replaces the last item in the list; an
                    // empty list is left alone.
                    val msgPos = messages.size - 1
                    if (msgPos >= 0) {
                        messages[msgPos] = data
                        adapter!!.notifyItemChanged(msgPos)
                    }
                }
            }

            override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                Log.d("ChattingActivity","CallRealTimeDatabase onChildRemoved:"+dataSnapshot.key)
            }

            override fun onChildMoved(dataSnapshot: DataSnapshot, previousChildName: String?) {
                Log.d("ChattingActivity","CallRealTimeDatabase onChildMoved:"+dataSnapshot.key)
            }

            override fun onCancelled(databaseError: DatabaseError) {
                Log.d("ChattingActivity","CallRealTimeDatabase postComments:onCancelled" + databaseError.toException())
            }
        })
    }

    private fun clickListener() {

        clickChatBack!!.setOnClickListener {
            mActivity?.finish()
        }

        clickSendMsg!!.setOnClickListener {
            // Disabled until the send finishes; it is re-enabled on error, on success and when the
            // text is empty.
            it.isClickable = false
            // Trimmed, so whitespace-only input counts as empty and nothing is sent.
            val msgTxt = msgEditText?.text.toString().trim()
            if(msgTxt.isNotEmpty()){
                val headerParams: HashMap<String, String> = HashMap()
                headerParams["msg"] = msgTxt
                mActivity?.let { activity ->
                    EagleResetClient.cllPost(activity, "api/add-support-chat", headerParams, object : EagleResponseHelper(activity) {

                        override fun onError(flag: Int, errorMsg: String) {

                            if (flag != -1 && flag != 8 && flag != 5) {
                                MyUtils.showToast(mActivity, errorMsg, 0)
                            } else {
                                if (flag == 8) {
                                    if (usp?.clearUserData() == true) {
                                        MyUtils.showToast(mActivity, "Unauthorized Token", 0)
                                        val intent = Intent(mActivity, SplashScreenActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        mActivity!!.startActivity(intent)
                                        mActivity!!.finishAffinity()
                                    }
                                } else if (flag == 5) {
                                    MyUtils.showAppCloseDialog(mActivity!!, errorMsg)
                                }
                            }
                            it.isClickable = true
                            Debug.e("ChattingActivity", errorMsg)
                        }

                        override fun onSuccess(response: String) {

                            // Runs only after the server accepted the message.
                            userMsgCount += 1
                            msgEditText?.setText("")

                            val mRootRef = FirebaseDatabase.getInstance().reference.child(pathString)
                            // push() adds a new child under chat-msg with userType "0" and the
                            // send time in milliseconds as a string; the listener then appends it,
                            // so the sent message appears through onChildAdded rather than a local
                            // add.
                            mRootRef.child(usp!!.getString("user_name")).child(chatting).push().setValue(Message.DataMsg(msgTxt, user, System.currentTimeMillis().toString()))

                            val userString = "${usp!!.getString("user_name")}/status"
                            val mRootUserRef = FirebaseDatabase.getInstance().reference.child(pathString)
                            // Overwrites message/<user_name>/status/userCount with this screen's
                            // running count.
                            mRootUserRef.child(userString).child(userCount).setValue(userMsgCount)

                            it.isClickable = true
                        }
                    })
                }
            }else{
                it.isClickable = true
            }
        }
    }

    private fun initView() {
        clickChatBack = findViewById(R.id.clickChatBack)
        imgSupportTeam = findViewById(R.id.imgSupportTeam)
        txtChatTitle = findViewById(R.id.txtChatTitle)
        txtChatSubTitle = findViewById(R.id.txtChatSubTitle)
        txtNoDataList = findViewById(R.id.txtNoDataList)
        messageList = findViewById(R.id.messageList)
        msgEditText = findViewById(R.id.msgEditText)
        clickSendMsg = findViewById(R.id.clickSendMsg)
        loadMoreMessage = findViewById(R.id.loadMoreMessage)
        usp = UserSharePreferences(getSharedPreferences("myPrf",Context.MODE_PRIVATE))
    }

    override fun onDestroy() {
        // Detaching stops Firebase callbacks from touching this activity's views and list after it
        // is destroyed.
        chatListener?.let { chatQuery?.removeEventListener(it) }
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
        isOnline = false
        // Unlike onStart, this write is not conditioned on connectivity or a non-empty user name.
        val userString = "${usp!!.getString("user_name")}/status"
        val mRootUserRef = FirebaseDatabase.getInstance().reference
        mRootUserRef.child(pathString).child(userString).child(online).setValue(isOnline)
    }

    override fun onStart() {
        super.onStart()
        val activity = mActivity
        // Presence is written only with a network connection and a non-empty stored user name.
        if(activity != null && MyUtils.isNetworkConnected(activity)) {
            val userName = usp!!.getString("user_name")
            val userString = "$userName/status"

            if (userName != "") {
                val mRootUserRef = FirebaseDatabase.getInstance().reference
                mRootUserRef.child(pathString).child(userString).child(online).setValue(true)

                val mRootTimeStampRef = FirebaseDatabase.getInstance().reference
                // The timestamp is stored as a number here, while message timestamps are stored as
                // strings.
                mRootTimeStampRef.child(pathString).child(userString).child(timestamp).setValue(System.currentTimeMillis())
            }
        }
    }
}
