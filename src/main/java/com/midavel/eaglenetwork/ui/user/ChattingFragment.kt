/*
 * Shows the signed-in user's chat list as a paged RecyclerView and opens a chat when a row is
 * tapped. onAttach stores the context, onViewCreated looks up the list and empty-state views, and
 * onActivityCreated builds the adapter, the scroll listener and the first request.
 * callGetUserChats posts the current page number, appends the returned chats to the list shared
 * with the adapter and shows or hides the empty view. Further pages are requested only while the
 * last response held at least 10 items.
 */
package com.midavel.eaglenetwork.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.midavel.eaglenetwork.MainActivity
import com.midavel.eaglenetwork.R
import com.midavel.eaglenetwork.SplashScreenActivity
import com.midavel.eaglenetwork.UserChattingActivity
import com.midavel.eaglenetwork.adapters.UsersChatListAdapter
import com.midavel.eaglenetwork.helper.Debug
import com.midavel.eaglenetwork.helper.ItemClickListener
import com.midavel.eaglenetwork.helper.MyUtils
import com.midavel.eaglenetwork.helper.UserSharePreferences
import com.midavel.eaglenetwork.model.ResponseModel
import com.midavel.eaglenetwork.networking.EagleResetClient
import com.midavel.eaglenetwork.networking.EagleResponseHelper
import com.google.gson.Gson

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
private const val TAG = "ChattingFragment"

class ChattingFragment : Fragment() {

    private var chattingUserList : RecyclerView?=null
    private var llNoDataView : LinearLayout?=null
    private var param1: String? = null
    private var param2: String? = null
    private var usp: UserSharePreferences? = null
    private var userChatListAdapter: UsersChatListAdapter? = null
    /**
     * The same list instance is handed to the adapter, so appending to it and then calling
     * notifyDataSetChanged is enough to show new rows.
     */
    private var userChatList = ArrayList<ResponseModel.UserChat>()
    /**
     * Gates scroll-triggered paging. It is set only from the size of the last response and cleared
     * on any error.
     */
    private var isLoadMore = false

    private var mContext: Context? = null
    /**
     * One-based page sent as currentPage. It is incremented before each follow-up request and
     * never reset.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_chatting, container, false)
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the shared preferences lookup, toasts and intents in the callbacks.
        mContext = context
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These views must be set here because onActivityCreated and the network callbacks
        // dereference them with !!.
        chattingUserList = view.findViewById(R.id.chattingUserList)
        llNoDataView = view.findViewById(R.id.llNoDataView)

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val sp: SharedPreferences = mContext!!.getSharedPreferences("myPrf", Activity.MODE_PRIVATE)
        usp = UserSharePreferences(sp)

        chattingUserList!!.layoutManager = LinearLayoutManager(lifecycleActivity)
        // Zeroing unread_count on the shared list entry before opening the chat lets onResume's
        // refresh redraw the row without its unread badge.
        userChatListAdapter = UsersChatListAdapter(requireActivity(),userChatList,object : ItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                when(view!!.id){
                    R.id.viewUserChatItem -> {
                        userChatList[position].unread_count = 0
                        startActivity(Intent(lifecycleActivity, UserChattingActivity::class.java)
                                .putExtra("open-chat","user-chat")
                                .putExtra("user-chat", userChatList[position]))
                    }
                }
            }
        })
        chattingUserList!!.adapter = userChatListAdapter
        // Loads the next page only when scrolling stops with the last row fully visible. For
        // example, with 10 rows, the last visible index 9 equals 10 - 1, so page 2 is requested if
        // isLoadMore is true.
        chattingUserList!!.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val layoutManager = chattingUserList!!.layoutManager as LinearLayoutManager
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == userChatList.size - 1) {
                        if (isLoadMore) {
                            page++
                            callGetUserChats()
                        }
                    }
                }
            }
        })
        // First request, for page 1.
        callGetUserChats()
    }
    private fun callGetUserChats(){
        // A loading footer is shown for the duration of the call. Both the success and error
        // callbacks remove it.
        userChatListAdapter!!.addLoadingFooter()

        val hashMap = HashMap<String,String>()
        hashMap["currentPage"] = page.toString()

        EagleResetClient.cllPost(requireActivity(), "api/get-user-chat-list", hashMap, object : EagleResponseHelper(requireActivity()) {
            override fun onSuccess(response: String) {
                val userChatModel = Gson().fromJson(response,ResponseModel.UserChatModel::class.java)
                // Treats a page of 10 or more items as a sign that more may follow. For example,
                // 10 items gives true, while 7 gives false and stops paging.
                isLoadMore = userChatModel.data!!.size >= 10
                userChatListAdapter!!.removeLoadingFooter()
                userChatList.addAll(userChatModel.data)

                // Checks the total across all loaded pages, so the empty view appears only when
                // nothing has loaded at all.
                if (userChatList.size == 0){
                    llNoDataView!!.visibility = View.VISIBLE
                }else{
                    llNoDataView!!.visibility = View.GONE
                }
                chattingUserList!!.adapter!!.notifyDataSetChanged()
            }

            override fun onError(flag: Int, errorMsg: String) {
                // Skips all handling once the fragment is no longer attached to an activity.
                if (lifecycleActivity == null) return
                // 8: invalid session, 5: app must close
                if (flag != -1 && flag != 8 && flag != 5 && flag != 0) {
                    // Flags -1 and 0 produce no toast and fall through to the shared cleanup
                    // below.
                    MyUtils.showToast(mContext, errorMsg,0)
                } else if (flag == 8) {
                    // The user is sent back to the splash screen only when clearing the stored
                    // user data reports success.
                    if (MainActivity.App.usp != null && MainActivity.App.usp!!.clearUserData()) {
                        MyUtils.showToast(requireContext(),errorMsg,0)
                        val intent = Intent(mContext, SplashScreenActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        // The OR keeps FLAG_ACTIVITY_CLEAR_TOP from the previous assignment while
                        // adding FLAG_ACTIVITY_NEW_TASK.
                        intent.flags = intent.flags or Intent.FLAG_ACTIVITY_NEW_TASK
                        requireActivity().startActivity(intent)
                        requireActivity().finishAffinity()
                    }
                } else if (flag == 5) {
                    MyUtils.showAppCloseDialog(lifecycleActivity!!, errorMsg!!)
                }
                // On later pages the empty view stays hidden, so rows already loaded remain
                // visible.
                if (page == 1) {
                    llNoDataView!!.visibility = View.VISIBLE
                }
                // After any error, scrolling no longer requests more pages.
                isLoadMore = false
                userChatListAdapter!!.removeLoadingFooter()
                chattingUserList!!.adapter!!.notifyDataSetChanged()
                Debug.e(TAG,errorMsg!!)
            }
        })
    }
    /**
     * Redraws rows when returning from a chat, reflecting unread counts cleared by the click
     * handler.
     */
    override fun onResume() {
        super.onResume()
        if (chattingUserList != null) {
            if (chattingUserList!!.adapter != null)
                chattingUserList!!.adapter!!.notifyDataSetChanged()
        }
    }
    companion object {
        
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ChattingFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                ChattingFragment().apply {
                    // Stores the parameters as arguments so that onCreate can read them back.
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
    }
}
