/*
 * Shows a paged list of chat rooms and lets the user open or join one. onAttach stores the context
 * and a UserSharePreferences wrapper, and onViewCreated binds the views. onActivityCreated then
 * wires the adapter, the click listener and the scroll listener before it requests page 1.
 * callGetChatRooms posts the current page to api/get-rooms and appends each result to roomsList,
 * the list the adapter was built with; a page of ten or more rooms lets the next page load when
 * scrolling stops at the end. Tapping a room opens UserChattingActivity, shows an alert for a
 * suspended or blocked room, or asks for confirmation and posts to api/join-room before opening
 * the chat.
 */
package com.dalrerio.network.ui.user

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.network.R
import com.dalrerio.network.UserChattingActivity
import com.dalrerio.network.adapters.RoomsListAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.ItemClickListener
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.MainActivity
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.model.ResponseModel
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.dalrerio.network.isChatRoomFragmentVisible
import com.google.gson.Gson

/**
 * Bundle keys under which newInstance stores its two strings and onCreate reads them back into
 * param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Log tag passed to Debug.e whenever a request reports an error.
 */
private const val TAG = "ChatRoomsFragment"

class ChatRoomsFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Kept as a field so the dialog's own callback and the join request's handlers can reach its
     * progress view and buttons, and can dismiss it.
     */
    var joinRoomDialog: LogoutDialogFragment? = null
    /**
     * Built in onAttach from the "myPrf" preferences and read for "my-profile" when a joined
     * room's member list is updated; while it is null the usp?.let blocks add nothing.
     */
    var usp: UserSharePreferences? = null

    lateinit var chattingRoomList: RecyclerView
    lateinit var llNoRoomDataView: LinearLayout
    private lateinit var roomsListAdapter: RoomsListAdapter
    var mContext: Context? = null
    /**
     * Rows shown by the list; handed to RoomsListAdapter at creation, extended by each loaded page
     * and cleared only when onActivityCreated starts a fresh load. Click positions index straight
     * into it.
     */
    val roomsList = ArrayList<ResponseModel.RoomChat>()
    /**
     * True when the last loaded page held at least ten rooms, which the scroll listener takes as
     * the cue that another page may exist.
     */
    var isLoadMore = false
    /**
     * One-based page number sent as "currentPage"; raised before each further load and lowered
     * again if that load fails.
     */
    private var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chat_romms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The non-null assertions make a missing view id fail here, before onActivityCreated uses
        // these lateinit fields.
        chattingRoomList = view.findViewById(R.id.chattingRoomList)!!
        llNoRoomDataView = view.findViewById(R.id.llNoRoomDataView)!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before the view exists, so usp and mContext are ready for every later callback,
        // including the request handlers.
        val sp: SharedPreferences = context.getSharedPreferences("myPrf", Context.MODE_PRIVATE)
        usp = UserSharePreferences(sp)
        mContext = context
    }

    override fun onStart() {
        super.onStart()
        // Shared flag checked by the click listener; the join dialog is shown only while this
        // fragment is between onStart and onStop.
        isChatRoomFragmentVisible = true
    }

    override fun onStop() {
        super.onStop()
        isChatRoomFragmentVisible = false
    }

    /**
     * Runs after onViewCreated, so chattingRoomList is already bound when the layout manager and
     * adapter are set here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        chattingRoomList.layoutManager = LinearLayoutManager(activity)

        val listener = object : ItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                when (v.id) {
                    R.id.viewRoomItem -> {
                        // Checks run in order: a suspended room (room_status 0) stops here; a
                        // joined, unblocked room opens the chat; an unjoined, unblocked one asks
                        // to join; anything left is blocked. Example: is_join 1 with is_block 1
                        // fails both later tests and gets the blocked alert.
                        if (roomsList[position].room_status == 0) {
                            MyUtils.showAlertDialog(
                                requireActivity(),
                                "This chat room has been suspended for chat. If there is a query, please contact to support."
                            )
                            return
                        }
                        if (roomsList[position].is_join == 1 && roomsList[position].is_block == 0) {
                            // The room object itself travels as the "room-chat" extra, with
                            // "open-chat" telling the chat screen which kind of chat to open.
                            startActivity(
                                Intent(activity, UserChattingActivity::class.java)
                                    .putExtra("open-chat", "room-chat")
                                    .putExtra("room-chat", roomsList[position])
                            )
                        } else if (roomsList[position].is_block == 0) {
                            // Buttons are Cancel then Join; the callback receives an int, and only
                            // 1 starts the join request, while any other value just dismisses.
                            joinRoomDialog = LogoutDialogFragment(
                                activity,
                                getString(R.string.confirm_room_chat_join, roomsList[position].name),
                                getString(R.string.cancel), getString(R.string.join)
                            ) { v ->
                                if (v == 1) {
                                    // Progress is shown and both buttons are disabled so a second
                                    // tap can't post another join or close the dialog mid-request.
                                    joinRoomDialog?.progressLogoutDialog?.visibility = View.VISIBLE
                                    joinRoomDialog?.linearDialogOk?.isEnabled = false
                                    joinRoomDialog?.txtDialogCancel?.isEnabled = false
                                    val map = HashMap<String, String>()
                                    map["room_id"] = roomsList[position].id.toString()
                                    EagleResetClient.cllPost(
                                        requireActivity(), "api/join-room",
                                        map,
                                        object : EagleResponseHelper(requireActivity()) {
                                            override fun onError(flag: Int, errorMsg: String) {
                                                // The response can arrive after the fragment is
                                                // detached, when requireActivity and requireContext
                                                // below would throw.
                                                if (activity == null) return
                                                // Flag 13 shows the force-download dialog, 8 clears
                                                // stored user data and restarts at the splash
                                                // screen, 5 shows the app-close dialog, and -1 shows
                                                // nothing; every other flag, 0 included, becomes a
                                                // toast. The dialog is dismissed after each of
                                                // these.
                                                if (flag == 13) {
                                                    MyUtils.showForceDownloadDialog(
                                                        mContext,
                                                        errorMsg
                                                    )
                                                } else if (flag == -1 || flag == 8 || flag == 5) {
                                                    if (flag == 8) {
                                                        // The restart happens only if clearUserData reports
                                                        // true; otherwise this error just ends with the
                                                        // dialog dismissed.
                                                        if (MainActivity.App.usp?.clearUserData() == true) {
                                                            MyUtils.showToast(
                                                                requireContext(),
                                                                errorMsg,
                                                                Toast.LENGTH_SHORT
                                                            )
                                                            val intent = Intent(
                                                                mContext,
                                                                SplashScreenActivity::class.java
                                                            )
                                                            // CLEAR_TOP plus NEW_TASK, followed by
                                                            // finishAffinity, leaves the splash screen as the
                                                            // only screen open.
                                                            intent.flags =
                                                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                            intent.flags = intent.flags or
                                                                Intent.FLAG_ACTIVITY_NEW_TASK
                                                            requireActivity().startActivity(intent)
                                                            requireActivity().finishAffinity()
                                                        }
                                                    } else if (flag == 5) {
                                                        MyUtils.showAppCloseDialog(
                                                            requireActivity(),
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
                                                joinRoomDialog!!.dismiss()
                                                Debug.e(TAG, errorMsg)
                                            }

                                            override fun onSuccess(response: String) {
                                                if (activity == null) return
                                                // The reply is parsed only to show its msg as a
                                                // toast before the local row is updated.
                                                val data = Gson().fromJson(
                                                    response,
                                                    ResponseModel.Request::class.java
                                                )
                                                MyUtils.showToast(
                                                    requireActivity(),
                                                    data.msg,
                                                    Toast.LENGTH_SHORT
                                                )
                                                // Updated in place before the chat opens; the
                                                // refresh in onResume redraws the row as joined when
                                                // the user comes back.
                                                roomsList[position].is_join = 1
                                                // Keep at most three member avatars, the current user's last
                                                if (roomsList[position].users != null && roomsList[position].users!!.size > 2) {
                                                    // With more than two avatars, the one at index 2 is
                                                    // removed and the user's own profile is appended,
                                                    // e.g. [a, b, c] becomes [a, b, me]. Shorter lists
                                                    // just gain the profile, and a null list is created
                                                    // first.
                                                    roomsList[position].users!!.remove(
                                                        roomsList[position].users!![2]
                                                    )
                                                    usp?.let {
                                                        roomsList[position].users!!.add(it.getString(
                                                            "my-profile"
                                                        )
                                                        )
                                                    }
                                                } else if (roomsList[position].users != null) {
                                                    usp?.let {
                                                        roomsList[position].users!!.add(it.getString(
                                                            "my-profile"
                                                        )
                                                        )
                                                    }
                                                } else {
                                                    roomsList[position].users = ArrayList()
                                                    usp?.let {
                                                        roomsList[position].users!!.add(it.getString(
                                                            "my-profile"
                                                        )
                                                        )
                                                    }
                                                }

                                                joinRoomDialog!!.dismiss()
                                                startActivity(
                                                    Intent(
                                                        activity,
                                                        UserChattingActivity::class.java
                                                    )
                                                        .putExtra("open-chat", "room-chat")
                                                        .putExtra("room-chat", roomsList[position])
                                                )
                                            }
                                        })
                                } else {
                                    joinRoomDialog!!.dismiss()
                                }
                            }
                            // Shown only while the fragment is visible, the activity is not
                            // finishing and the shared flag is set; otherwise the tap does
                            // nothing.
                            if (isVisible &&
                                !requireActivity().isFinishing &&
                                isChatRoomFragmentVisible
                            ) {
                                joinRoomDialog!!.show(
                                    childFragmentManager,
                                    getString(R.string.confirm_room_chat_join, roomsList[position].name)
                                )
                                // Not cancelable, so back presses and outside taps can't close it;
                                // only its buttons or the request handlers dismiss it.
                                joinRoomDialog!!.isCancelable = false
                            }
                        } else {
                            MyUtils.showAlertDialog(
                                requireActivity(),
                                "You are blocked for this chat room. If there is a query, please contact to support."
                            )
                        }
                    }
                }
            }

        }
        roomsListAdapter = RoomsListAdapter(requireActivity(), roomsList, listener)
        chattingRoomList.adapter = roomsListAdapter

        chattingRoomList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Checked only when the scroll state changes, not on every scrolled pixel, so each
                // stop at the end triggers at most one load.
                val layoutManager = chattingRoomList.layoutManager as LinearLayoutManager
                val pos: Int = layoutManager.findLastCompletelyVisibleItemPosition()

                // Load the next page once the list comes to rest on its last item
                if (newState == 0 &&
                    pos == roomsList.size - 1 &&
                    isLoadMore
                ) {
                    // Incremented before the request; onError in callGetChatRooms steps it back,
                    // so a failed page is tried again on the next scroll to the end.
                    page++
                    callGetChatRooms()
                }
            }
        })
        // Clearing and resetting here means a rerun of onActivityCreated reloads from page 1
        // instead of adding page 1 again after the rows still held in the field.
        roomsList.clear()
        page = 1
        callGetChatRooms()
    }

    private fun callGetChatRooms() {
        // A footer row shows while the request runs; both handlers remove it before notifying the
        // adapter.
        roomsListAdapter.addLoadingFooter()
        val map = HashMap<String, String>()
        map["currentPage"] = page.toString()
        EagleResetClient.cllPost(
            requireActivity(), "api/get-rooms",
            map,
            object : EagleResponseHelper(requireActivity()) {
                override fun onError(flag: Int, errorMsg: String) {
                    // Rolled back before the detach check, so the page number stays right even
                    // when the fragment is gone. Example: page 3 fails, page returns to 2, and the
                    // next scroll requests 3 again.
                    if (page > 1) page--
                    if(activity==null)return
                    if (flag == 13) {
                        MyUtils.showForceDownloadDialog(mContext, errorMsg)
                    } else if (flag == -1 || flag == 8 || flag == 5 || flag == 0) {
                        if (flag == 8) {
                            // Same restart as the join request's flag 8 branch: it happens only
                            // when clearUserData reports true.
                            if (MainActivity.App.usp?.clearUserData() == true) {
                                MyUtils.showToast(
                                    requireContext(),
                                    errorMsg,
                                    Toast.LENGTH_SHORT
                                )
                                val intent = Intent(
                                    mContext,
                                    SplashScreenActivity::class.java
                                )
                                intent.flags =
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                                intent.flags = intent.flags or
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                requireActivity().startActivity(intent)
                                requireActivity().finishAffinity()
                            }
                        } else if (flag == 5) {
                            MyUtils.showAppCloseDialog(
                                requireActivity(),
                                errorMsg
                            )
                        }
                    } else {
                        MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                    }
                    // After any error the no-room view is shown if the list holds no rooms.
                    if (roomsList.size == 0) llNoRoomDataView.visibility = View.VISIBLE
                    // The footer is removed whatever the flag, so a failed load never leaves the
                    // spinner row behind.
                    roomsListAdapter.removeLoadingFooter()
                    chattingRoomList.adapter!!.notifyDataSetChanged()
                    Debug.e(TAG, errorMsg)
                }

                override fun onSuccess(response: String) {
                    val data = Gson().fromJson(
                        response,
                        ResponseModel.RoomChatModel::class.java
                    )
                    // Fewer than ten rooms marks the end: a page of 7 sets isLoadMore false and
                    // the scroll listener stops loading. Exactly 10 keeps it true, so one more
                    // request may come back empty.
                    isLoadMore = data.data!!.size >= 10
                    roomsListAdapter.removeLoadingFooter()
                    // Appended rather than replaced, so each page lands below the ones loaded
                    // before it.
                    roomsList.addAll(data.data!!)
                    // Recomputed on every successful load, so the empty view hides once any page
                    // brings rooms.
                    if (roomsList.size == 0) {
                        llNoRoomDataView.visibility = View.VISIBLE
                    }else{
                        llNoRoomDataView.visibility = View.GONE
                    }
                    chattingRoomList.adapter!!.notifyDataSetChanged()

                }

            })
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check guards the lateinit field; when set, this redraws rows changed
        // while away, such as is_join and users set by a join.
        if (::chattingRoomList.isInitialized && chattingRoomList.adapter != null) chattingRoomList.adapter!!.notifyDataSetChanged()
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ChatRoomsFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String): ChatRoomsFragment {
            // newInstance puts its strings into arguments so they are kept with the fragment and
            // read again in onCreate.
            return ChatRoomsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
        }
    }
}
