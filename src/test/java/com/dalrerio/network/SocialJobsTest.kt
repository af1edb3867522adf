package com.dalrerio.network

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrerio.network.service.MyFCMService
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.messaging.RemoteMessage
import com.midavel.widgets.CustomEditText
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SocialJobsTest {
    @get:Rule
    val standIn = StandInServerRule()

    /**
     * Signs Gus up and switches to the profile tab, then waits until the news entry is in the view
     * tree, so callers can click the profile's entries at once.
     */
    private fun profileTab(): MainActivity {
        val main = startSignedIn(standIn.server.signUp("Gus", "gus_miner", "gus@example.com"))
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        waitUntil { main.findViewById<View>(R.id.constraintNews) != null }
        return main
    }

    @Test
    fun newsListsTheFirstPage() {
        val main = profileTab()
        main.findViewById<View>(R.id.constraintNews).performClick()
        val news = follow(main, NewsListActivity::class.java)
        // Passing needs at least ten rows from the first page's reply; the exact page size is not
        // checked.
        waitUntil { news.findViewById<RecyclerView>(R.id.recyclerNewsList).count() >= 10 }
    }

    @Test
    fun searchFindsUsersFromThreeCharacters() {
        // Hal is signed up before the app starts, so the search has another user whose name begins
        // with "hal".
        standIn.server.signUp("Hal Jordan", "hal_miner", "hal@example.com")
        val main = profileTab()
        main.findViewById<View>(R.id.constraintSearch).performClick()
        val search = follow(main, SearchActivity::class.java)
        val field = search.findViewById<CustomEditText>(R.id.edtSearch)
        val list = search.findViewById<RecyclerView>(R.id.recyclerSearch)
        field.setText("ha")
        // Moving the looper's clock three seconds forward lets any delayed search work run, so an
        // empty list here shows that two characters returned no rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, list.count())
        // Three characters that trim to two send nothing and leave no spinner behind.
        field.setText("ha ")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(View.GONE, search.findViewById<View>(R.id.progressSearch).visibility)
        field.setText("hal")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // "hal" still has three characters after trimming, so a search runs and Hal's row is
        // expected back.
        waitUntil { list.count() >= 1 }
    }

    @Test
    fun aboutUsOpensTheStoredWhitePaperLink() {
        val main = profileTab()
        main.findViewById<View>(R.id.constraintAboutUs).performClick()
        val about = follow(main, AboutUsActivity::class.java)
        about.findViewById<View>(R.id.constraintWhitePaper).performClick()
        val page = follow(about, LoadAboutUsDataActivity::class.java)
        assertEquals("https://mining-app.example/white-paper", page.intent.getStringExtra("urlData"))
    }

    @Test
    fun theUserChatListOpensAConversationAndClearsItsUnreadCount() {
        val gus = standIn.server.signUp("Gus", "gus_miner", "gus@example.com")
        val joe = standIn.server.signUp("Joe", "joe_miner", "joe@example.com")
        // Joe writes to Gus before Gus opens the app, so the room list holds one room with an
        // unread message; to_user=2 is Gus, because the first user signed up gets id 2 (as the
        // push test's user(3) check for the second user shows).
        standIn.post(joe, "api/add-user-chat", "to_user=2&msg=Hi+Gus")
        val main = startSignedIn(gus)
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_profile
        // This waits on the profile layout being visible rather than on constraintNews as
        // profileTab does.
        waitUntil { main.findViewById<View>(R.id.constraintProfileLayout)?.visibility == View.VISIBLE }
        main.findViewById<View>(R.id.constraintChatting).performClick()
        val rooms = follow(main, ChatRoomActivity::class.java)
        val list = rooms.findViewById<RecyclerView>(R.id.chattingUserList)
        waitUntil { list.count() == 1 }
        // A layout pass makes the RecyclerView create and bind its row, which
        // findViewHolderForAdapterPosition(0) needs to return a holder.
        layOut(rooms)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.viewUserChatItem).performClick()
        val chat = follow(rooms, UserChattingActivity::class.java)
        waitUntil { chat.findViewById<RecyclerView>(R.id.userMessageList).count() == 1 }
        // The row's badge is cleared, and the server no longer counts the message as unread.
        assertEquals(0, rooms.supportFragmentManager.fragments.filterIsInstance<com.dalrerio.network.ui.user.ChattingFragment>()
            .first().userChatList[0].unread_count)
        // The server's reply is matched as raw JSON text, so any entry with "unread_count":0
        // satisfies it.
        assertTrue(standIn.post(gus, "api/get-user-chat-list", "currentPage=1").contains("\"unread_count\":0"))
    }

    @Test
    fun faqShowsEachQuestion() {
        val main = profileTab()
        main.findViewById<View>(R.id.constraintAboutUs).performClick()
        val about = follow(main, AboutUsActivity::class.java)
        about.findViewById<View>(R.id.constraintFAQ).performClick()
        val faq = follow(about, FAQActivity::class.java)
        waitUntil { faq.findViewById<LinearLayout>(R.id.linearFaqList).childCount == 2 }
    }

    @Test
    fun aChatPushOpensTheConversationAndNewMessagesArriveLive() {
        val ivy = standIn.server.signUp("Ivy", "ivy_miner", "ivy@example.com")
        val joe = standIn.server.signUp("Joe", "joe_miner", "joe@example.com")
        val app = RuntimeEnvironment.getApplication()
        // Ivy's token and id 2 go straight into "myPrf" without the splash, so the notification
        // tap alone must bring up the chat screen.
        app.getSharedPreferences("myPrf", 0).edit().putString("token", ivy).putInt("my-id", 2).commit()
        standIn.post(joe, "api/add-user-chat", "to_user=2&msg=Hello+Ivy")

        // The push for Joe's message, as Firebase hands it to the service.
        val service = Robolectric.setupService(MyFCMService::class.java)
        // The bundle holds the fields of Joe's chat push; channel_id "chat-2-3" is the Pusher
        // channel that the opened chat must later subscribe to.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("user_id", "3"); putString("name", "Joe"); putString("username", "joe_miner")
            putString("text", "Hello Ivy"); putString("profile_img", ""); putString("timestamp", "1")
            putString("unread_count", "1"); putString("channel_id", "chat-2-3")
        }))
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless exactly one notification was posted; the saved Intent of its
        // content PendingIntent is what a tap would launch.
        val tap = shadowOf(shadowOf(manager).allNotifications.single().contentIntent).savedIntent
        val chat = Robolectric.buildActivity(UserChattingActivity::class.java, tap).setup().get()
        val list = chat.findViewById<RecyclerView>(R.id.userMessageList)
        waitUntil { list.count() == 1 }
        // Once the chat has subscribed, Joe's next message can reach the screen over Pusher
        // without a reload.
        waitUntil { standIn.pusher.subscriberCount("chat-2-3") == 1 }

        val field = chat.findViewById<CustomEditText>(R.id.userMsgEditText)
        field.setText("Hi Joe")
        chat.findViewById<View>(R.id.clickUserSendMsg).performClick()
        // A sent reply counts as done once it shows as a second row and the input field has been
        // emptied.
        waitUntil { list.count() == 2 && field.text.isNullOrEmpty() }
        // Joe's next message arrives while a reply is being typed, and the draft stays.
        field.setText("Fine")
        standIn.post(joe, "api/add-user-chat", "to_user=2&msg=How+are+you")
        // Joe's third message arrives over the channel while "Fine" is in the field, and the next
        // check requires the draft to be kept.
        waitUntil { list.count() == 3 }
        assertEquals("Fine", field.text.toString())
        // Confirms that user 3 on the server is Joe, matching the "user_id" of "3" in the push.
        assertTrue(standIn.server.user(3)!!.name == "Joe")
    }
}
