/*
 * Central store of shared values grouped into nested objects: string keys, relative API paths,
 * integer codes, timing values, ad and reward keys, and outside links. Every member is read
 * statically, as AppConstant.AppUrl.GetFAQ, with no instance needed. Most members are compile-time
 * const and get inlined into callers. AppValue and AppScreen instead hold var fields with one
 * shared copy per process, so a write from anywhere is seen by every later read.
 */
package com.midavel.eaglenetwork.helper

class AppConstant {

    object Event {
        const val E_NEW_CHAT = "new-chat-event"
    }

    object ShareContent {
        const val OPEN_SUPPORT_CHAT = "support-chat"
        const val OPEN_ROOM_CHAT = "room-chat"
        const val OPEN_USER_CHAT = "user-chat"
        const val OPEN_CHAT = "open-chat"
        const val USER_VERIFY_ID = "user-verify-id"
        const val USER_VERIFY_EMAIL = "user-verify-email"
        const val USER_VERIFY_PHONE = "user-verify-phone"
        const val USER_VERIFY_GOOGLE = "user-verify-google"
        const val USER_VERIFY_FB = "user-verify-facebook"
        const val powerUpLink = "https://app.sample.example/news/power-up-and-earn-more-coins"
        const val VIDEO_URL = "video_eagle"
        const val shareOnTelegram = "tg://resolve?domain=SampleApp"
        const val shareOnTelegram1 = "http://www.telegram.me/SampleApp"
        const val shareOnTelegramSupport = "tg://resolve?domain=SampleApp"
        const val shareOnTelegramSupport1 = "http://www.telegram.me/SampleApp"
        const val shareOnFbPage = "https://www.facebook.com/SampleApp"
        const val shareOnFbPage1 = "fb://page/000000000000000"
        const val shareOnTwitter = "https://twitter.com/SampleApp"
        const val shareOnYoutube = "https://www.youtube.com/channel/YOUR_CHANNEL_ID"
        const val shareOnInstagram = "https://www.instagram.com/sampleapp/"

    }


    /**
     * Only REQ_GOOGLE_LOGIN is const; the other fields are var and merely start at these values,
     * so they can be changed at runtime and the change is shared process-wide. The products are
     * worked out in Int and then widened to Long: 30 * 60 * 1000 gives 1,800,000, well inside Int
     * range, but a product above Int.MAX_VALUE would wrap before widening unless one factor gets
     * an L suffix.
     */
    object AppValue {
        const val REQ_GOOGLE_LOGIN = 565
        var OTP_RESEND: Long = 60 * 1000
        var EMAIL_OTP_RESEND: Long = 30 * 60 * 1000
        var COUNTDOWN: Long = 1000
        var SLEEP: Long = 100
        var NOTIFICATION_COUNT_REQUEST_CODE = 257
        var SPINNER_REQ = 237
        var CHANGE_LANGUAGE = 0
    }

    object AppScreen {
        /**
         * Both start at 100 and stay there until code assigns them, so any read before that
         * assignment gets 100.
         */
        var SCREEN_WIDTH = 100
        var SCREEN_HEIGHT = 100
    }

    object AppUrl {
        /**
         * Ends with a slash while every path below starts without one, so plain string joining
         * gives exactly one slash between host and path, as with BaseUrl + GetFAQ.
         */
        const val BaseUrl = "https://app.sample.example/"
        const val GetNotifications = "api/get-notifications"
        const val GetPushNotifications = "api/get-push-notification"
        const val GetSplash = "api/get-splash"
        const val CreateAccount = "api/create-user-account"
        const val GetFAQ = "api/get-faq"
        const val EaglePlan = "api/eagle-plan"
        const val SpinnerData = "api/spin-data"
        const val SpinWheel = "api/spin-wheel"
        const val GoogleLogin = "api/login-google"
        const val MobileLogin = "api/login-mobile"
        const val EmailLogin = "api/login-email"
        const val FacebookLogin = "api/login-facebook"
        const val UerDashboard = "api/get-dashboard"
        const val UerGide = "api/user-guide"
        const val AddMobile = "api/add-mobile"
        const val AddEmail = "api/add-email"
        const val GetRooms = "api/get-rooms"
        const val JoinRoom = "api/join-room"
        const val GetUserChat = "api/get-user-chats"
        const val GetRoomChat = "api/get-room-chats"
        const val GetSupport = "api/get-support-chats"
        const val AddUserChat = "api/add-user-chat"
        const val AddRoomChat = "api/add-room-chat"
        const val AddFacebook = "api/add-facebook"
        const val AddGoogle = "api/add-google"
        const val SupportChat = "api/add-support-chat"
        const val MobileOtp = "api/verify-login-otp"
        const val VerifyOtpAddMobile = "api/verify-otp-add-mobile"
        const val VerifyOtpAddEmail = "api/verify-otp-add-email"
        const val UserProfile = "api/get-profile"
        const val GetUserProfile = "api/get-user-profile"
        const val OwnUserProfile = "api/get-own-profile"
        const val UserFeed = "api/user-feed"
        const val NewsFeed = "api/news-feed"
        const val GetUserChatList = "api/get-user-chat-list"
        const val GetMining = "api/get-mining"
        const val UpdateDeviceToken = "api/update-device-token"
        const val UserLogout = "api/logout"
        const val PurchasePlan = "api/purchase-plan"
        const val AckUpdateToServer = "api/ack-update-to-server"
        const val TeamDetail = "api/get-team-detail"
        const val TeamDetailFilter = "api/get-team-detail-filter"
        const val TransactionHistory = "api/get-transaction-history"
        const val SearchUser = "api/search"
        const val MiningStart = "api/start-mining"
        const val FollowUser = "api/follow-user"
        const val UnfollowUser = "api/unfollow-user"
        const val PingUser = "api/ping-user"
        const val PingInactiveUser = "api/ping-all-user"
    }

    /**
     * The strings are the names that values are filed under, so if one is used to store data,
     * changing its text leaves values saved under the old text unreachable.
     */
    object AppConstant_2 {
        const val MY_ROLES_URL = "roles-url"
        const val MY_ABOUT_US_URL = "about-us-url"
        const val MY_WHITE_PAPER_URL = "white-paper-url"
        const val MY_TOKEN = "token"
        const val MY_NAME = "name"
        const val MY_USER_NAME = "user_name"
        const val MY_PROFILE = "my-profile"
        const val MY_PRF = "myPrf"
        const val MY_PLAN = "mining-plan"
        const val MY_GRAPH = "mining-graph"
        const val MY_STATUS = "mining-status"
        const val MY_START = "mining-start"
        const val MY_STOP = "mining-stop"
        const val MY_TIME = "mining-time"
        const val MY_PLAN_RATE = "mining-plan-rate"
        const val MY_TOTAL_MINING = "total-mining"
        const val MY_MINING = "mining-rate"
        const val MY_ID = "my-id"
        const val MY_LOGIN = "my-login"
        const val My_LANGUAGE = "my-language"
        const val My_LANGUAGE_ICON = "my-language-icon"
        const val MY_DEVICE_TOKEN_FIREBASE = "device-token-firebase"
        const val MY_TIME_ZONE = "mining-time-zone"
        const val MY_SCHEDULE_SET = "isMiningScheduleSet"

        const val WEBVIEW_KEY_URL_DATA = "urlData"
        const val WEBVIEW_KEY_ACTION_TITLE = "actionTitle"
        const val DASHBOARD_OBJ = "dashboard"

        const val GUIDE_OBJ = "user_guide"
        /**
         * Hours, minutes and seconds: the first field is space-padded to width 2 and the others
         * are zero-padded, so format(1, 5, 9) yields " 1:05:09" and format(12, 0, 30) yields
         * "12:00:30".
         */
        const val STRING_FORMAT = "%2d:%02d:%02d"
        /**
         * Rounds to four decimals, so 2.718281 becomes 2.7183; the decimal mark follows whatever
         * locale the formatting call uses.
         */
        const val EAGLE_DECIMAL_FORMAT = "%.4f"
        /**
         * The codes 100, 200 and 300 here sit alongside 565, 257 and 237 in AppValue; all six
         * differ, which matters if any two reach the same result callback.
         */
        const val REQ_ID_CHAT = 200
        const val REQ_VERIFY_ID = 300

        const val AFTER_NOTIFICATION_ID = "notification_id"
        const val VIDEO_LIST = "VIDEO_LIST"

        const val REQ_ID = 100
        const val START_AD_INTERVAL = "start_ad_interval"
        const val AD_SHOW_INTERVAL = "ad_show_interval"
        const val ADS_SHOW_COUNT = "ads_show_count"
        const val ADS_SHOW_COUNT_IN_HISTORY = "ads_show_count_in_history"
        const val PREVIOUS_CUSTOM_AD_COUNT = "previous_custom_ad_count"
        const val ADVERTISE_PER_DAY = "advertise_per_day"
        const val ADVERTISE_PER_DAY_IN_HISTORY = "advertise_per_day_in_history"
        const val PREVIOUS_AD_PRIORITY = "previous_ad_priority"
        const val GOOGLE_ADS = "google_ads"
        const val FACEBOOK_ADS = "facebook_ads"
        const val CUSTOM_ADS = "custom_ads"
        const val CUSTOM_ADS_LIST = "custom_ads_list"
        const val CUSTOM_ADS_LIST_COUNT = "custom_ads_list_count"
        const val GOOGLE_ADS_PRIORITY = "google_ads_priority"
        const val FACEBOOK_ADS_PRIORITY = "facebook_ads_priority"
        const val CUSTOM_ADS_PRIORITY = "custom_ads_priority"

        /**
         * These underscore-style keys are separate from the hyphenated *-rwd keys below; the two
         * sets are different strings and never match each other.
         */
        const val google_link_reward = "google_link_reward"
        const val facebook_link_reward = "facebook_link_reward"
        const val email_link_reward = "email_link_reward"
        const val mobile_link_reward = "mobile_link_reward"

        const val Earning_Button = "earning_button"
        const val Mining_Button = "mining_button"

        const val MY_MOBILE_RWD = "mobile-rwd"
        const val MY_EMAIL_RWD = "email-rwd"
        const val MY_FACEBOOK_RWD = "facebook-rwd"
        const val MY_GOOGLE_RWD = "google-rwd"

    }

}
