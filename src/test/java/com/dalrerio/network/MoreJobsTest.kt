/*
 * Checks the first-run guide, joining a chat room, support chat, a web page title and the empty
 * push history. main() signs up a user and starts the main screen; other screens are built
 * directly with Robolectric after that user exists. The find extension searches the decor view for
 * the guide's ShowcaseView, which has no id to look up. The guide test dispatches real touch
 * events at the start button's centre to show that taps reach it through the overlay.
 */
package com.dalrerio.network

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.network.ui.user.ChatRoomsFragment
import com.dalrerio.network.ui.user.LogoutDialogFragment
import com.github.amlcurran.showcaseview.ShowcaseView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.midavel.widgets.CustomEditText
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MoreJobsTest {
    @get:Rule
    val standIn = StandInServerRule()

    private lateinit var token: String

    private fun main(): MainActivity {
        token = standIn.server.signUp("Tia", "tia_miner", "tia@example.com")
        return startSignedIn(token)
    }

    /**
     * Depth-first: each child is tested before the search descends into it. The first match is
     * returned, or null if none is found.
     */
    private fun <T : View> android.view.ViewGroup.find(type: Class<T>): T? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child)) return type.cast(child)
            if (child is android.view.ViewGroup) child.find(type)?.let { return it }
        }
        return null
    }

    @Test
    fun aNewUserIsShownTheGuideAndStartsMiningThroughIt() {
        val main = main()
        // The guide may attach after start, so the wait repeats the search until a showing
        // ShowcaseView is found.
        waitUntil { (main.window.decorView as android.view.ViewGroup).find(ShowcaseView::class.java)?.isShowing == true }
        val step = (main.window.decorView as android.view.ViewGroup).find(ShowcaseView::class.java)!!
        assertEquals("Tap here to start a 24 hour mining session.", step.contentText.toString())
        // A tap on the step's target, the start button, goes through to it.
        layOut(main)
        val start = main.findViewById<View>(R.id.clickStartMining)
        // These are the screen coordinates of the button's top-left corner, and the tap aims at
        // its centre. For example, a 200x100 button at (40, 900) is tapped at (140, 950).
        val at = IntArray(2).also { start.getLocationOnScreen(it) }
        val x = at[0] + start.width / 2f
        val y = at[1] + start.height / 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down then up at the same point forms a tap. Sending it to the decor view makes it
            // pass through the overlay, as a real finger would.
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        // miningStart stays 0 until the server records a session.
        waitUntil { standIn.server.userByToken(token)!!.miningStart != 0L }
    }

    @Test
    fun joiningARoomOpensItsConversation() {
        val main = main()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        waitUntil { main.findViewById<View>(R.id.constraintProfileLayout)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.constraintChatting).performClick()
        val rooms = follow(main, ChatRoomActivity::class.java)
        val list = rooms.findViewById<RecyclerView>(R.id.chattingRoomList)
        waitUntil { list.count() >= 3 }
        layOut(rooms)
        // The click goes to the item's viewRoomItem, not to the row itself.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.viewRoomItem).performClick()
        val page = rooms.supportFragmentManager.fragments.filterIsInstance<ChatRoomsFragment>().first()
        // The join confirm may sit in the page fragment's child manager or in the activity's, so
        // both are searched.
        waitUntil { page.childFragmentManager.fragments.filterIsInstance<LogoutDialogFragment>().isNotEmpty() ||
            rooms.supportFragmentManager.fragments.filterIsInstance<LogoutDialogFragment>().isNotEmpty() }
        (page.childFragmentManager.fragments + rooms.supportFragmentManager.fragments)
            .filterIsInstance<LogoutDialogFragment>().first().linearDialogOk!!.performClick()
        follow(rooms, UserChattingActivity::class.java)
    }

    @Test
    fun supportChatSendsAndTheMessageArrivesFromTheDatabase() {
        main()
        val chat = Robolectric.buildActivity(SupportChatActivity::class.java).setup().get()
        val list = chat.findViewById<RecyclerView>(R.id.messageList)
        // The empty history has answered (it opens the live list).
        waitUntil { chat.isChatOpen }
        chat.findViewById<CustomEditText>(R.id.msgEditText).setText("Help please")
        chat.findViewById<View>(R.id.clickSendMsg).performClick()
        // The server must hold one support message before the list is checked for its single row.
        waitUntil { standIn.server.userByToken(token)!!.support.size == 1 }
        waitUntil { list.count() == 1 }
    }

    @Test
    fun aWebPageShowsItsTitle() {
        val page = Robolectric.buildActivity(LoadAboutUsDataActivity::class.java,
            Intent().putExtra("actionTitle", "Roles").putExtra("urlData", "https://mining-app.example/roles")).setup().get()
        assertEquals("Roles", page.findViewById<TextView>(R.id.actionBarTitle).text.toString())
    }

    @Test
    fun pushHistoryShowsTheEmptyTextWhenThereAreNone() {
        main()
        val push = Robolectric.buildActivity(PushNotificationActivity::class.java).setup().get()
        // The empty text is matched by content because the request answers after setup returns.
        waitUntil { push.findViewById<TextView>(R.id.noNotification).text.toString() == "No push notifications yet" }
        assertEquals(View.VISIBLE, push.findViewById<TextView>(R.id.noNotification).visibility)
    }
}
