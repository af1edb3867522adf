/*
 * Shows a support chat for the signed-in user by merging two sources into one list. Older history
 * comes from api/get-support-chats in pages, and each page is put before what is already shown. A
 * Firebase Realtime Database listener on message/<user_name>/chat-msg adds live messages at the
 * end. Sending posts the text to api/add-support-chat and, on success, writes it to that Firebase
 * path, so it reaches the list through the listener once the chat is open. onStart and onStop
 * write the user's online flag and timestamp under message/<user_name>/status, and onDestroy
 * removes the listener.
 */
package com.dalrerio.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.widgets.CustomEditText
import com.midavel.widgets.CustomTextView
import com.dalrerio.network.adapters.SupportMsgAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.Message.DataMsg
import com.dalrerio.network.model.Message.Response
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.gson.Gson

private const val TAG = "ChattingActivity"

class SupportChatActivity : AppCompatActivity() {
    private var clickChatBack: ImageView? = null
    private var imgSupportTeam: FrameLayout? = null
    private var txtChatTitle: CustomTextView? = null
    private var txtChatSubTitle: CustomTextView? = null
    var txtNoDataList: CustomTextView? = null
    var messageList: RecyclerView? = null
    var msgEditText: CustomEditText? = null
    private var clickSendMsg: ImageView? = null
    var loadMoreMessage: ProgressBar? = null
    var usp: UserSharePreferences? = null
    var adapter: SupportMsgAdapter? = null
    /**
     * Holds this same instance and is set first in onCreate, so the null checks on it pass from
     * then on.
     */
    var mActivity: SupportChatActivity? = null
    /**
     * First segment of every Firebase path used here: messages sit under
     * message/<user_name>/chat-msg and status values under message/<user_name>/status.
     */
    val pathString = "message"
    val chatting = "chat-msg"
    /**
     * Passed as the second DataMsg argument when a sent message is pushed to Firebase.
     */
    val user = "0"
    /**
     * Size of the Firebase query window: with limitToLast(1) only the newest child is kept, so the
     * listener first reports the current last message and then each new one.
     */
    private var limit = 1
    /**
     * Page number sent to api/get-support-chats; it starts at 1 and grows by one for each
     * scroll-to-top load.
     */
    var page = 1
    /**
     * Backing list shared with the adapter, oldest first: history pages are put in front and live
     * messages are added at the end.
     */
    val messages = ArrayList<DataMsg>()
    /**
     * Counts messages sent while this activity lives and is written to status/userCount after each
     * send; a new activity starts again from 0, so its third send writes 3.
     */
    var userMsgCount = 0
    private var isOnline = true
    private val online = "online"
    private val timestamp = "timestamp"
    var isLoadMore = false
    /**
     * Gates onChildAdded: while false, the first child reported by the listener is skipped and the
     * flag turns true; a code 0 reply to the history request also sets it.
     */
    var isChatOpen = false
    /**
     * Kept so onDestroy can remove exactly the listener registered on this query.
     */
    private var chatQuery: Query? = null
    private var chatListener: ChildEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_chatting)
        mActivity = this
        // Must run first, since clickListener, the adapter setup and both loads dereference with
        // !! the views and preferences it assigns.
        initView()
        clickListener()
        adapter = SupportMsgAdapter(mActivity!!, messages)
        val layoutManager = LinearLayoutManager(mActivity)
        messageList!!.layoutManager = layoutManager
        messageList!!.adapter = adapter
        // The live listener and the first history page start together; page is still 1, so that
        // reply scrolls to the newest entry.
        loadData()
        loadMoreData()
        messageList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = messageList!!.layoutManager as LinearLayoutManager
                // Index 0 fully visible means the oldest loaded message is on screen.
                val first = layoutManager.findFirstCompletelyVisibleItemPosition()
                Debug.d(TAG, first.toString())
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //ScrollToTop
                    if (first == 0) {
                        // isLoadMore is true only while the last page came back full and no page
                        // request is pending, so scrolling to the top stops asking once the oldest
                        // page is in.
                        if (isLoadMore) {
                            // Cleared before the request so further idle scrolls at the top cannot
                            // ask for the same page again; if that request fails, the flag stays
                            // false and no more pages are requested.
                            isLoadMore = false
                            // Advanced before the call: after page 1 comes page 2, and its reply
                            // is placed above the current list.
                            page++
                            loadMoreData()
                        }
                    }
                }
            }
        })
    }

    /**
     * Requests the current page and shows the progress bar until either callback hides it. Error
     * codes split as follows: 13 opens the force-download dialog. 8 clears stored user data and,
     * if that returns true, restarts at SplashScreenActivity and closes this task's activities via
     * finishAffinity. 5 opens the app-close dialog, and -1 is only logged.
     */
    private fun loadMoreData() {
        loadMoreMessage!!.visibility = View.VISIBLE
        val param: MutableMap<String, String?> = HashMap()
        param["currentPage"] = page.toString()
        mActivity?.let {
            EagleResetClient.cllPost(it, "api/get-support-chats", param,
                    object : EagleResponseHelper(it) {
                        override fun onError(code: Int, msg: String) {
                            loadMoreMessage!!.visibility = View.GONE
                            if (code == 13) {
                                MyUtils.showForceDownloadDialog(mActivity, msg)
                            } else if (code == -1 || code == 8 || code == 5) {
                                if (code == 8) {
                                    if (usp?.clearUserData() == true) {
                                        MyUtils.showToast(mActivity, "Unauthorized Token", Toast.LENGTH_SHORT)
                                        val intent = Intent(mActivity, SplashScreenActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        mActivity!!.startActivity(intent)
                                        mActivity!!.finishAffinity()
                                    }
                                } else if (code == 5) {
                                    MyUtils.showAppCloseDialog(mActivity!!, msg)
                                }
                            } else if (code == 0) {
                                isChatOpen = true
                                txtNoDataList?.visibility = View.VISIBLE
                            } else {
                                txtNoDataList?.visibility = View.GONE
                                MyUtils.showToast(mActivity, msg, Toast.LENGTH_SHORT)
                            }
                            Debug.e(TAG, msg)
                        }

                        override fun onSuccess(data: String) {
                            loadMoreMessage!!.visibility = View.GONE
                            txtNoDataList?.visibility = View.GONE
                            val response = Gson().fromJson(data, Response::class.java)
                            // A full page of 10 means more may exist. A 10-row reply sets
                            // isLoadMore, so a scroll to the top asks for the next page, while a
                            // 7-row reply clears it and ends paging.
                            isLoadMore = response.data.size == 10
                            // the loaded page goes before the messages already shown
                            val myMsg = ArrayList<DataMsg>()
                            // The shown messages are copied out, the list is refilled with the new
                            // page and then the copy is appended, so page [a,b] and shown [c,d]
                            // become [a,b,c,d]; every position shifts, hence the full
                            // notifyDataSetChanged.
                            myMsg.addAll(messages)
                            messages.clear()
                            messages.addAll(response.data)
                            messages.addAll(myMsg)
                            adapter!!.notifyDataSetChanged()
                            // Only the first page scrolls to the newest entry; later pages leave
                            // the scroll position as it is.
                            if (page == 1) {
                                val lastPos = messages.size - 1
                                messageList!!.scrollToPosition(lastPos)
                            }
                        }
                    })
        }
    }

    /**
     * Subscribes to the newest child of message/<user_name>/chat-msg, with user_name read from
     * stored preferences. The adapter and layout manager set here replace the ones from onCreate
     * but wrap the same messages list.
     */
    private fun loadData() {
        val database = FirebaseDatabase.getInstance()
        val ref = database.reference
        adapter = SupportMsgAdapter(mActivity!!, messages)
        messageList!!.layoutManager = LinearLayoutManager(mActivity)
        messageList!!.adapter = adapter
        //Add limit on call the database
        chatQuery = ref.child(pathString)
                .child(usp!!.getString("user_name")).child(chatting)
                .limitToLast(limit)
        // The returned listener is kept so it can be detached in onDestroy.
        chatListener = chatQuery!!
                .addChildEventListener(object : ChildEventListener {
                    override fun onChildAdded(dataSnapshot: DataSnapshot, previousChildName: String?) {
                        // Each message node must be a map whose text, userType, timestamp and
                        // readMsg values are all strings; a missing key or another type makes the
                        // cast throw.
                        if (dataSnapshot.value != null && isChatOpen) {
                            val map = dataSnapshot.value as HashMap<String, Any>
                            val msg = map["text"] as String
                            val userType = map["userType"] as String
                            val timestamp = map["timestamp"] as String
                            val readMsg = map["readMsg"] as String
                            val dataMsg = DataMsg(msg, userType, timestamp, readMsg)
                            messages.add(dataMsg)
                            adapter!!.notifyDataSetChanged()
                            // After each append the list scrolls to its new last index, for
                            // example 11 once twelve messages are shown.
                            val lastPos = messages.size - 1
                            messageList!!.scrollToPosition(lastPos)
                        } else
                            // the first callback only marks the chat as open
                            isChatOpen = true
                    }

                    // The one-child query reports changes only for the newest Firebase message,
                    // and this code writes it over the list's last entry; with an empty list the
                    // change is dropped.
                    override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
                        Log.d(TAG, "CallRealTimeDatabase onChildChanged:" + dataSnapshot.key)
                        if (dataSnapshot.value != null) {
                            val map = dataSnapshot.value as HashMap<String, Any>
                            val msg = map["text"] as String
                            val userType = map["userType"] as String
                            val timestamp = map["timestamp"] as String
                            val readMsg = map["readMsg"] as String
                            val dataMsg = DataMsg(msg, userType, timestamp, readMsg)
                            val lastIndex = messages.size - 1
                            if (lastIndex >= 0) {
                                messages[lastIndex] = dataMsg
                                adapter!!.notifyItemChanged(lastIndex)
                            }
                        }
                    }

                    // Removals and moves are only logged, and the list is left unchanged.
                    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
                        Log.d(TAG, "CallRealTimeDatabase onChildRemoved:" + dataSnapshot.key)
                    }

                    override fun onChildMoved(dataSnapshot: DataSnapshot, s: String?) {
                        Log.d(TAG, "CallRealTimeDatabase onChildMoved:" + dataSnapshot.key)
                    }

                    // A cancelled listener is only logged, and nothing here registers it again.
                    override fun onCancelled(databaseError: DatabaseError) {
                        Log.d(TAG, "CallRealTimeDatabase postComments:onCancelled" + databaseError.toException())
                    }
                })
    }

    /**
     * Wires the back button to finish the screen and the send button to the two-step send.
     */
    private fun clickListener() {
        clickChatBack!!.setOnClickListener {
            if (mActivity != null) {
                mActivity!!.finish()
            }
        }
        clickSendMsg!!.setOnClickListener(View.OnClickListener { v ->
            v.isClickable = false
            // The button stays unclickable from the tap until a reply arrives or the input turns
            // out blank, which blocks repeat taps while a request is pending; whitespace-only text
            // just re-enables it.
            val setEdtMsg = msgEditText?.text.toString().trim()
            if (setEdtMsg.isNotEmpty()) {
                val param: MutableMap<String, String?> = HashMap()
                param["msg"] = setEdtMsg
                if (mActivity != null) {
                    // Error codes are handled as in loadMoreData, except that code 0 has no
                    // special case and ends in a toast.
                    EagleResetClient.cllPost(mActivity!!, "api/add-support-chat",
                            param, object : EagleResponseHelper(mActivity) {
                        override fun onError(code: Int, msg: String) {
                            if (code == 13) {
                                MyUtils.showForceDownloadDialog(mActivity, msg)
                            } else if (code == -1 || code == 8 || code == 5) {
                                if (code == 8) {
                                    if (usp?.clearUserData() == true) {
                                        MyUtils.showToast(mActivity, "Unauthorized Token", Toast.LENGTH_SHORT)
                                        val intent = Intent(mActivity, SplashScreenActivity::class.java)
                                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                        mActivity!!.startActivity(intent)
                                        mActivity!!.finishAffinity()
                                    }
                                } else if (code == 5) {
                                    MyUtils.showAppCloseDialog(mActivity!!, msg)
                                }
                            } else {
                                MyUtils.showToast(mActivity, msg, Toast.LENGTH_SHORT)
                            }
                            v.isClickable = true
                            Debug.e(TAG, msg)
                        }

                        override fun onSuccess(data: String) {
                            // Firebase is written only after the server accepts the message.
                            // push() adds a child with a generated key under chat-msg, which the
                            // listener then appends while the chat is open, and userCount gets the
                            // running number of sends.
                            userMsgCount++
                            msgEditText?.setText("")
                            val database = FirebaseDatabase.getInstance()
                            val ref = database.reference.child(pathString)
                            ref.child(usp!!.getString("user_name"))
                                    .child(chatting)
                                    .push().setValue(DataMsg(setEdtMsg, user, System.currentTimeMillis().toString()))
                            ref.child(usp!!.getString("user_name") + "/status")
                                    .child("userCount").setValue(userMsgCount)
                            v.isClickable = true
                        }
                    })
                }
            } else {
                v.isClickable = true
            }
        })
    }

    /**
     * usp reads the myPrf preferences file, which supplies user_name for every Firebase path used
     * here.
     */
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
        usp = UserSharePreferences(getSharedPreferences("myPrf", Context.MODE_PRIVATE))
    }

    /**
     * Sets status/online to false on each stop when a user name is stored; unlike onStart, it does
     * not check the network first.
     */
    override fun onStop() {
        super.onStop()
        isOnline = false
        if (usp!!.getString("user_name") != "") {
            FirebaseDatabase.getInstance().reference.child(pathString).child(usp!!.getString("user_name") + "/status").child(online).setValue(isOnline)
        }
    }

    override fun onDestroy() {
        // Detaches the chat listener before the activity is destroyed, so Firebase stops calling
        // into it.
        chatListener?.let { chatQuery?.removeEventListener(it) }
        super.onDestroy()
    }

    /**
     * On each start with a network connection and a stored user name, status/online is set true
     * and status/timestamp gets the current time in milliseconds; onStop later sets online back to
     * false.
     */
    override fun onStart() {
        super.onStart()
        if (mActivity != null) {
            if (MyUtils.isNetworkConnected(mActivity!!)) {
                val setMobileNo = usp!!.getString("user_name")
                val child = "$setMobileNo/status"
                if (setMobileNo != "") {
                    FirebaseDatabase.getInstance().reference.child(pathString).child(child).child(online).setValue(true)
                    FirebaseDatabase.getInstance().reference.child(pathString).child(child).child(timestamp).setValue(System.currentTimeMillis())
                }
            }
        }
    }
}
