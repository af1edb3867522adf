/*
 * Shows a paged list of user chats in a RecyclerView, loaded from the "api/get-user-chat-list"
 * endpoint through EagleResetClient. onViewCreated binds the views, then onActivityCreated builds
 * the adapter, adds an idle-scroll listener and requests page 1. Each request adds a loading
 * footer, and both callbacks remove it. Successful pages are appended to userChatList, the list
 * the adapter is built over, and isLoadMore decides whether reaching the last row requests another
 * page. Tapping a row zeroes its unread count and opens UserChattingActivity with that chat.
 */
package com.dalrerio.network.ui.user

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

import com.dalrerio.network.MainActivity.App
import com.dalrerio.network.R
import com.dalrerio.network.SplashScreenActivity
import com.dalrerio.network.UserChattingActivity
import com.dalrerio.network.adapters.UsersChatListAdapter
import com.dalrerio.network.helper.Debug
import com.dalrerio.network.helper.ItemClickListener
import com.dalrerio.network.helper.MyUtils
import com.dalrerio.network.helper.UserSharePreferences
import com.dalrerio.network.model.ResponseModel.UserChat
import com.dalrerio.network.model.ResponseModel.UserChatModel
import com.dalrerio.network.networking.EagleResetClient
import com.dalrerio.network.networking.EagleResponseHelper
import com.google.gson.Gson

import java.util.HashMap

import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

private const val TAG = "ChattingFragment"

class ChattingFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    var chattingUserList: RecyclerView?=null
    var llNoDataView: LinearLayout?=null
    var mContext:Context?=null
    private var usp: UserSharePreferences? = null
    /**
     * One-based page number, sent as "currentPage". It is incremented before each follow-up
     * request, and nothing here resets it.
     */
    var page = 1
    /**
     * Passed to the adapter at construction and indexed by row position in the click handler, so
     * both must see the same order of rows.
     */
    var userChatList = arrayListOf<UserChat>()
    var userChatListAdapter: UsersChatListAdapter? = null
    /**
     * Set true only after a success that returned at least 10 entries. Any error sets it false,
     * which stops scroll-triggered paging.
     */
    var isLoadMore=false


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
        return inflater.inflate(R.layout.fragment_chatting, container, false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext=context
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chattingUserList=view.findViewById(R.id.chattingUserList)
        llNoDataView=view.findViewById(R.id.llNoDataView)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Relies on mContext from onAttach and on the views bound in onViewCreated, both of which
        // run before this callback.
        val sp = mContext!!.getSharedPreferences("myPrf", Context.MODE_PRIVATE)
        usp = UserSharePreferences(sp)
        chattingUserList!!.layoutManager = LinearLayoutManager(activity)
        userChatListAdapter = UsersChatListAdapter(requireActivity(), userChatList, ItemClickListener { view, pos ->
            if (view.id == R.id.viewUserChatItem) {
                // The unread count is cleared on the local item, and the redraw in onResume shows
                // it when the user comes back.
                userChatList[pos].unread_count=0
                startActivity(
                    Intent(
                        activity,
                        UserChattingActivity::class.java
                    ).putExtra("open-chat", "user-chat")
                        .putExtra("user-chat", userChatList[pos])
                )
            }
        })
        chattingUserList!!.adapter = userChatListAdapter
        chattingUserList!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 10 chats loaded and the last page full, a scroll that stops
                    // with position 9 fully visible moves page to 2 and fetches again.
                    if ((chattingUserList!!.layoutManager as LinearLayoutManager?)!!.findLastCompletelyVisibleItemPosition() == userChatList.size - 1 && isLoadMore) {
                        page++
                        callGetUserChats()
                    }
                }
            }

        })
        callGetUserChats()
    }

    private fun callGetUserChats() {
        // Added before the request, and removed in both onError and onSuccess, so the footer does
        // not stay after a response.
        userChatListAdapter!!.addLoadingFooter()
        val map = HashMap<String, String>()
        map["currentPage"] = page.toString()

        EagleResetClient.cllPost(
            requireActivity(),
            "api/get-user-chat-list",
            map,
            object : EagleResponseHelper(requireActivity()) {
                override fun onError(flag: Int, errorMsg: String) {
                    // The response can arrive after the fragment has detached, and requireActivity
                    // or requireContext would throw in that case.
                    if (activity == null) {
                        return
                    }
                    // Error routing by flag: 13 shows the force-download dialog, and 8 clears the
                    // stored user data and restarts at SplashScreenActivity in a cleared task. 5
                    // shows the app-close dialog, -1 and 0 show nothing, and any other flag shows
                    // a toast.
                    if (flag == 13) {
                        MyUtils.showForceDownloadDialog(mContext, errorMsg)
                    } else if (flag == -1 || flag == 8 || flag == 5 || flag == 0) {
                        if (flag == 8) {
                            if (App.usp != null && App.usp!!.clearUserData()) {
                                MyUtils.showToast(requireContext(), errorMsg, Toast.LENGTH_SHORT)
                                val intent = Intent(mContext, SplashScreenActivity::class.java)
                                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                                requireActivity().startActivity(intent)
                                requireActivity().finishAffinity()
                            }
                        } else if (flag == 5) {
                            MyUtils.showAppCloseDialog(activity!!, errorMsg)
                        }

                    } else {
                        MyUtils.showToast(mContext, errorMsg, Toast.LENGTH_SHORT)
                    }
                    // Only a failure on the first page shows the empty view, so rows already
                    // loaded stay visible when a later page fails.
                    if (page == 1) {
                        llNoDataView!!.visibility = View.VISIBLE
                    }
                    isLoadMore=false
                    userChatListAdapter!!.removeLoadingFooter()
                    chattingUserList!!.adapter!!.notifyDataSetChanged()
                    Debug.e(TAG, errorMsg)
                }

                override fun onSuccess(response: String) {
                    val userChatModel =Gson().fromJson(response, UserChatModel::class.java)

                    // A page with fewer than 10 items counts as the last one. For example, 7 items
                    // set isLoadMore to false. The !! throws if the response has no data array.
                    isLoadMore=userChatModel.data!!.size>=10

                    userChatListAdapter!!.removeLoadingFooter()
                    userChatList.addAll(userChatModel.data!!)
                    // Checked after appending, so the empty view appears only when nothing at all
                    // has loaded. For example, page 1 returning 0 items shows it.
                    if (userChatList.size==0){
                        llNoDataView!!.visibility = View.VISIBLE
                    }else{
                        llNoDataView!!.visibility = View.GONE
                    }
                    chattingUserList!!.adapter!!.notifyDataSetChanged()


                }

            })
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): ChattingFragment =
            ChattingFragment().apply {
                // Values stored in the arguments bundle are read back in onCreate, including when
                // the fragment is recreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Redraws the list so changes made while away, such as a cleared unread count, become
        // visible. The guards skip this if the list or its adapter is not set yet.
        if (chattingUserList!=null){
            if (chattingUserList!!.adapter!=null){

                chattingUserList!!.adapter!!.notifyDataSetChanged()
            }
        }

    }

}
