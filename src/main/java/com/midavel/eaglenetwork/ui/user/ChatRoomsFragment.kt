/*
 * Shows a paged list of chat rooms loaded from "api/get-rooms" and handles taps on a room. A
 * suspended room (room_status 0) or a blocked user gets an info dialog, a joined room opens
 * UserChattingActivity, and any other room first asks for confirmation and posts to
 * "api/join-room". onAttach keeps the context and preferences wrapper, onViewCreated finds the
 * views, and onActivityCreated builds the adapter, the scroll listener and the first request; it
 * dereferences those views with !!, so they must already be found. roomsList backs the adapter,
 * while page and isLoadMore control loading further pages on scroll.
 */
package com.midavel.eaglenetwork.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.midavel.eaglenetwork.MainActivity
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.SplashScreenActivity
import com.midavel.eaglenetwork.UserChattingActivity
import com.midavel.eaglenetwork.adapters.RoomsListAdapter
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.ItemClickListener
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.helper.UserSharePreferences
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.google.gson.Gson

import java.io.Serializable
import java.util.HashMap

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val TAG = "ChatRoomsFragment"

class ChatRoomsFragment : Fragment() {

    private lateinit var mContext: Context
    private var param1: String? = null
    private var param2: String? = null
    private var roomsListAdapter: RoomsListAdapter? = null
    var usp: UserSharePreferences? = null
    /**
     * The same list object is handed to RoomsListAdapter, so the adds, clears and item edits made
     * here only show up on screen after notifyDataSetChanged is called.
     */
    private var roomsList: ArrayList<ResponseModel.RoomChat> = arrayListOf()
    /**
     * The current page number. It starts at 1, is raised before each load-more request and is
     * lowered again in callGetChatRooms' onError.
     */
    private var page: Int = 1
    /**
     * Only set by onSuccess in callGetChatRooms. It is true when the last page returned at least
     * 10 rooms, and the scroll listener loads nothing more while it is false.
     */
    private var isLoadMore: Boolean = false
    /**
     * Empty-state view. It is shown when the accumulated list is empty and also on any get-rooms
     * error.
     */
    private var llNoRoomDataView: LinearLayout? = null

    /**
     * Kept as a field so the dialog's own clickListener and the join callbacks can reach its
     * progress view and buttons and dismiss it. Each tap on an unjoined room replaces it with a
     * new dialog.
     */
    var joinRoomDialog: LogoutDialogFragment? = null

    private var chattingRoomList:RecyclerView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys "param1"/"param2" are the same literals newInstance writes, so these values
        // come from that factory.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_chat_romms, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both lookups must happen here because onActivityCreated uses these fields with !!.
        chattingRoomList = view.findViewById(R.id.chattingRoomList)
        llNoRoomDataView = view.findViewById(R.id.llNoRoomDataView)


    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stored for later use as the context of toasts and intents in the network callbacks.
        mContext = context
        val mSharedPreferences = context.getSharedPreferences("myPrf", Context.MODE_PRIVATE)
        // Wraps the private "myPrf" preferences. After a successful join, usp's "my-profile" value
        // is added to the room's users list.
        usp = UserSharePreferences(mSharedPreferences)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The scroll listener below casts this manager to LinearLayoutManager, so it has to stay a
        // LinearLayoutManager.
        chattingRoomList!!.layoutManager = LinearLayoutManager(lifecycleActivity)

        roomsListAdapter =
            RoomsListAdapter(requireActivity(), roomsList, object : ItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    val id: Int = view.id
                    // Only clicks reported with the viewRoomItem id are handled; a click from any
                    // other view id does nothing.
                    if (id == R.id.viewRoomItem) {

                        // This check runs first, so a suspended room shows this dialog even when
                        // the user has joined it.
                        if (roomsList[position].room_status == 0) {
                            MyUtils.showActivityDialog(
                                requireActivity(),
                                "This chat room has been suspended for chat. If there is a query, please contact to support."
                            )
                            return
                        }

                        // Case table: is_join 1 with is_block 0 opens the chat; is_block 0 with
                        // any other is_join shows the join dialog; any non-zero is_block falls to
                        // the blocked dialog.
                        if (roomsList[position].is_join == 1 && roomsList[position].is_block == 0) {

                            // The room object is passed as Serializable under "room-chat", and
                            // "open-chat" set to "room-chat" tells the activity which kind of chat
                            // it is.
                            startActivity(
                                Intent(
                                    lifecycleActivity,
                                    UserChattingActivity::class.java
                                ).putExtra("open-chat", "room-chat")
                                    .putExtra("room-chat", roomsList[position] as Serializable)
                            )

                        } else if (roomsList[position].is_block == 0) {

                            // The dialog reports a button value to clickListener. A value of 1
                            // sends the join request; any other value only dismisses the dialog.
                            joinRoomDialog = LogoutDialogFragment(lifecycleActivity,
                                getString(
                                    R.string.confirm_room_chat_join,
                                    roomsList[position].name
                                ),
                                getString(R.string.cancel),
                                getString(R.string.join),
                                clickListener = {
                                    if (it == 1) {
                                        // Showing progress and disabling both buttons stops the
                                        // user from sending a second join or cancelling while the
                                        // request is pending. isCancelable is set false after show
                                        // for the same reason.
                                        joinRoomDialog?.progressLogoutDialog?.visibility =
                                            View.VISIBLE
                                        joinRoomDialog?.linearDialogOk?.isEnabled = false
                                        joinRoomDialog?.txtDialogCancel?.isEnabled = false

                                        val data: MutableMap<String, String> = HashMap()
                                        // The room id goes to the server as a string form field.
                                        data["room_id"] = roomsList[position].id.toString()

                                        EagleResetClient.cllPost(
                                            requireActivity(),
                                            "api/join-room",
                                            data,
                                            object :
                                                EagleResponseHelper(requireActivity()) {
                                                override fun onError(flag: Int, errorMsg: String) {

                                                    // When lifecycleActivity is null the callback
                                                    // returns before any UI work, so the dialog is not
                                                    // dismissed on this path.
                                                    if (lifecycleActivity == null) {
                                                        return
                                                    }
                                                    // Flag 8 clears user data and restarts at the splash
                                                    // screen, flag 5 shows the app-close dialog, flag -1
                                                    // shows nothing, and every other flag is shown as a
                                                    // toast.
                                                    if (flag == -1 || flag == 8 || flag == 5) {
                                                        if (flag == 8) {
                                                            // The toast and restart only happen when
                                                            // clearUserData returns true; a false or null result
                                                            // leaves the screen as it is.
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

                                                                // The second assignment ORs in NEW_TASK, so the
                                                                // intent carries both CLEAR_TOP and NEW_TASK.
                                                                intent.flags = intent.flags or
                                                                    Intent.FLAG_ACTIVITY_NEW_TASK

                                                                requireActivity().startActivity(intent)
                                                                // finishAffinity closes this activity and the ones
                                                                // below it in the same task, so back navigation
                                                                // cannot return to the signed-out screens.
                                                                requireActivity().finishAffinity()
                                                            }
                                                        } else if (flag == 5) {
                                                            MyUtils.showAppCloseDialog(
                                                                lifecycleActivity!!, errorMsg
                                                            )
                                                        }

                                                    } else {
                                                        MyUtils.showToast(
                                                            mContext,
                                                            errorMsg,
                                                            Toast.LENGTH_SHORT
                                                        )

                                                    }

                                                    // Reached on every error branch except the early
                                                    // return above, so the dialog closes once the error
                                                    // has been handled.
                                                    joinRoomDialog!!.dismiss()
                                                    Debug.e(
                                                        "ChatRoomsFragment",
                                                        errorMsg
                                                    )
                                                }

                                                override fun onSuccess(responseModel: String) {

                                                    if (lifecycleActivity == null) {
                                                        return
                                                    }

                                                    // Only msg from the parsed response is used, as the
                                                    // toast text.
                                                    val request =
                                                        Gson().fromJson(
                                                            responseModel,
                                                            ResponseModel.Request::class.java
                                                        )

                                                    MyUtils.showToast(
                                                        requireActivity(),
                                                        request.msg,
                                                        Toast.LENGTH_SHORT
                                                    )

                                                    // Marking the room joined locally means later taps
                                                    // open the chat directly without a server round
                                                    // trip.
                                                    roomsList[position].is_join = 1

                                                    // With more than two users, the first entry equal to
                                                    // the one at index 2 is removed, then the profile is
                                                    // appended. For example [a,b,c,d] becomes
                                                    // [a,b,d,me].
                                                    if (roomsList[position].users != null && roomsList[position].users!!.size > 2) {
                                                        roomsList[position].users!!.remove(
                                                            roomsList[position].users!![2]
                                                        )

                                                        usp?.let {

                                                            roomsList[position].users!!.add(
                                                                it.getString(
                                                                    "my-profile"
                                                                )
                                                            )

                                                        }
                                                    } else if (roomsList[position].users != null) {
                                                        usp?.let {

                                                            roomsList[position].users!!.add(
                                                                it.getString(
                                                                    "my-profile"
                                                                )
                                                            )

                                                        }

                                                    } else {
                                                        // A room with no users list gets a new empty list,
                                                        // so the profile can be added as its only entry.
                                                        roomsList[position].users = arrayListOf()
                                                        usp?.let {

                                                            roomsList[position].users!!.add(
                                                                it.getString(
                                                                    "my-profile"
                                                                )
                                                            )

                                                        }


                                                    }

                                                    // The dialog is dismissed before the chat opens,
                                                    // using the same extras as a room that was already
                                                    // joined.
                                                    joinRoomDialog!!.dismiss()

                                                    startActivity(
                                                        Intent(
                                                            lifecycleActivity,
                                                            UserChattingActivity::class.java
                                                        ).putExtra("open-chat", "room-chat")
                                                            .putExtra(
                                                                "room-chat",
                                                                roomsList[position] as Serializable
                                                            )
                                                    )

                                                }

                                            })

                                    } else {
                                        joinRoomDialog!!.dismiss()
                                    }

                                })

                            // The confirmation text also serves as the fragment tag.
                            joinRoomDialog!!.show(
                                childFragmentManager,
                                getString(
                                    R.string.confirm_room_chat_join,
                                    roomsList[position].name
                                )
                            )
                            joinRoomDialog!!.isCancelable = false

                        } else {

                            MyUtils.showActivityDialog(
                                requireActivity(),
                                "You are blocked for this chat room. If there is a query, please contact to support."
                            )
                        }
                    }
                }

            })

        chattingRoomList!!.adapter = roomsListAdapter

        // Loads the next page when scrolling stops with the last row fully visible and the
        // previous page was full.
        chattingRoomList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val linearLayoutManager: LinearLayoutManager =
                    chattingRoomList!!.layoutManager as LinearLayoutManager
                val lastVisible: Int =
                    linearLayoutManager.findLastCompletelyVisibleItemPosition()

                // Example: after page 1 returns 10 rooms, scrolling to rest with index 9 fully
                // visible (size 10 minus 1) raises page to 2 and requests it. If page 1 had
                // returned 7 rooms, isLoadMore would be false and nothing loads.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisible == roomsList.size - 1) {

                    if (isLoadMore) {
                        page += 1
                        callGetChatRooms()
                    }
                }
            }
        })

        // Clearing the list and resetting page makes every run of onActivityCreated start again
        // from page 1 instead of appending to earlier results.
        roomsList.clear()
        page = 1
        callGetChatRooms()


    }

    /**
     * Requests the current page and appends its rooms to roomsList. Callers must set page before
     * calling, and roomsListAdapter must already exist because it is used with !!.
     */
    private fun callGetChatRooms() {

        // The loading footer is added before the request and removed in both onSuccess and
        // onError.
        roomsListAdapter!!.addLoadingFooter()
        val data: MutableMap<String, String> = HashMap()
        data["currentPage"] = page.toString()

        EagleResetClient.cllPost(
            requireActivity(),
            "api/get-rooms",
            data,
            object :
                EagleResponseHelper(requireActivity()) {
                override fun onError(flag: Int, errorMsg: String) {

                    // Rolls back the increment from the scroll listener, so the next load-more
                    // retries the same page. For example, a failed page 3 leaves page at 2, and
                    // the next scroll asks for 3 again. Page 1 is never lowered.
                    if (page > 1) {
                        page -= 1
                    }

                    // The rollback above runs before this check, so it still happens when
                    // lifecycleActivity is null.
                    if (lifecycleActivity == null) {
                        return
                    }
                    // Same routing as the join error, except flag 0 is also in the silent group
                    // here, so it produces no toast.
                    if (flag == -1 || flag == 8 || flag == 5 || flag == 0) {
                        if (flag == 8) {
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
                                lifecycleActivity!!, errorMsg
                            )
                        }

                    } else {
                        MyUtils.showToast(
                            mContext,
                            errorMsg,
                            Toast.LENGTH_SHORT
                        )

                    }

                    // The empty-state view is shown after any error, even when rooms from earlier
                    // pages are already listed.
                    llNoRoomDataView!!.visibility = View.VISIBLE
                    roomsListAdapter!!.removeLoadingFooter()
                    chattingRoomList!!.adapter!!.notifyDataSetChanged()
                    Debug.e("ChatRoomsFragment", errorMsg)
                }

                override fun onSuccess(responseModel: String) {

                    val result =
                        Gson().fromJson(
                            responseModel,
                            ResponseModel.RoomChatModel::class.java
                        )

                    // Compares the count of this response only. For example, a page of 10 keeps
                    // load-more on, and a page of 9 turns it off.
                    isLoadMore = result.data!!.size >= 10
                    roomsListAdapter!!.removeLoadingFooter()
                    roomsList.addAll(result.data!!)
                    // This checks the accumulated list, so an empty later page keeps the
                    // empty-state view hidden while earlier rooms exist.
                    if (roomsList.size == 0) {
                        llNoRoomDataView!!.visibility = View.VISIBLE
                    } else {
                        llNoRoomDataView!!.visibility = View.GONE
                    }
                    chattingRoomList!!.adapter!!.notifyDataSetChanged()

                }

            })


    }

    companion object {

        /**
         * Builds the fragment with both strings stored in its arguments, which onCreate reads back
         * under the same keys.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChatRoomsFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onResume() {
        super.onResume()

        // On returning to this screen, the list is redrawn so that item edits such as is_join set
        // during a join show up. Both null checks let this run before the view and adapter exist.
        if (chattingRoomList != null) {
            if (chattingRoomList!!.adapter != null) {
                chattingRoomList!!.adapter!!.notifyDataSetChanged()
            }
        }
    }
}
