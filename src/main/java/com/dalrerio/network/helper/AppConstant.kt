/*
 * Groups the app's fixed strings, numbers and endpoint paths into nested objects under one outer
 * class, so callers reach them by qualified names such as AppConstant.AppUrl.GetMining without
 * creating an instance. Most members are const val, and Kotlin copies their values into every
 * reading site at compile time. Editing one therefore takes effect only after everything that
 * reads it is rebuilt. AppScreen and AppValue instead hold var fields, which act as shared state
 * across the process: any writer changes what every later reader sees, and the code applies no
 * synchronization. The nested object AppConstant repeats the outer class's name, so its members
 * need the doubled prefix AppConstant.AppConstant.
 */
package com.dalrerio.network.helper

/**
 * Declares no members of its own and only namespaces the nested objects. Each nested object is a
 * singleton, initialized on first access.
 */
class AppConstant {
    object Event {
        const val E_NEW_CHAT = "new-chat-event"
    }

    /**
     * Both dimensions start at 100 and keep that value until some code assigns them. A reader that
     * runs before that assignment gets 100 rather than a measured size.
     */
    object AppScreen {
        var SCREEN_WIDTH = 100
        var SCREEN_HEIGHT = 100
    }

    /**
     * These values are mutable, so code may overwrite them at run time, and every later reader
     * sees the new value. EMAIL_OTP_RESEND folds to 30 × 60000 = 1,800,000, thirty times
     * OTP_RESEND. The product is computed in Int and stays far below Int.MAX_VALUE, so nothing
     * overflows before it is stored as Long.
     */
    object AppValue {
        var OTP_RESEND: Long = 60000
        var EMAIL_OTP_RESEND: Long = 30 * 60000
        var COUNTDOWN: Long = 1000
        var SLEEP: Long = 100
        var NOTIFICATION_COUNT_REQUEST_CODE = 257
        var VIDEO_ADS_STATUS = 1
        var CHANGE_LANGUAGE = 0
    }

    object ShareContent {
        const val VIDEO_URL = "video_eagle"
        const val USER_VERIFY_PHONE = "user-verify-phone"
        const val USER_VERIFY_EMAIL = "user-verify-email"
        const val USER_VERIFY_FB = "user-verify-facebook"
        const val USER_VERIFY_GOOGLE = "user-verify-google"
        const val USER_VERIFY_ID = "user-verify-id"
        const val USER_EMAIL = "user-email"
        const val OPEN_USER_CHAT = "user-chat"
        const val OPEN_ROOM_CHAT = "room-chat"
        const val OPEN_CHAT = "open-chat"
        const val shareOnFbPage = "https://www.facebook.com/ExampleMiningApp"
        const val shareOnFbPage1 = "fb://page/123456789012345"
        const val shareOnInstagram = "https://www.instagram.com/examplemininga/"
        const val shareOnTelegram1 = "http://www.telegram.me/ExampleMiningApp"
        const val shareOnTelegramSupport = "tg://resolve?domain=ExampleMiningApp"
        const val shareOnTelegramSupport1 = "http://www.telegram.me/ExampleMiningApp"
        const val shareOnTwitter = "https://twitter.com/ExampleMiningApp"
        const val shareOnYoutube = "https://www.youtube.com/channel/UCexampleChannelId00000"
    }

    /**
     * Shares its name with the enclosing class, so inside this file an unqualified AppConstant can
     * mean either, and outside code must write AppConstant.AppConstant.NAME.
     */
    object AppConstant {
        /**
         * The hours field pads with spaces to two characters, while minutes and seconds pad with
         * zeros. Hours 1, minutes 5 and seconds 9 format as " 1:05:09", and hours 12 format as
         * "12:05:09".
         */
        const val STRING_FORMAT = "%2d:%02d:%02d"
        /**
         * Rounds to four decimal places, so 1.23456 becomes "1.2346" and 2.0 becomes "2.0000".
         * Formatting with String.format without a Locale uses the default locale, which may print
         * a comma as the decimal separator.
         */
        const val EAGLE_DECIMAL_FORMAT = "%.4f"

        /**
         * Each key below is a distinct string, so a value stored under one key never collides with
         * another. The string, not the constant name, is the key itself: renaming a constant is
         * harmless, but editing its string changes the key.
         */
        const val MY_TOKEN = "token"
        const val MY_NAME = "name"
        const val MY_USER_NAME = "user_name"
        const val MY_ID = "my-id"
        const val MY_EMAIL_RWD = "email-rwd"
        const val MY_MOBILE_RWD = "mobile-rwd"
        const val MY_FACEBOOK_RWD = "facebook-rwd"
        const val MY_GOOGLE_RWD = "google-rwd"
        const val MY_PROFILE = "my-profile"
        const val MY_PRF = "myPrf"

        const val MY_TOTAL_MINING = "total-mining"
        const val MY_MINING = "mining-rate"
        const val IS_KYC_VERIFIED = "is_kyc_verified"
        const val IS_DISPLAY_KYC = "is_kyc_display"
        const val IS_DISPLAY_STACK = "is_stack_display"
        const val IS_DISPLAY_LIQUIDITY = "is_display_liquidity"
        const val IS_DISPLAY_GOOGLE_UPGRADEID = "is_display_google_upgradeid"
        const val IS_DISPLAY_REDEEM = "is_redeem_display"

        /**
         * The KYC, liquidity and Google upgrade groups each use 0 to 3 in the same order: upload,
         * approve, pending, rejected. They are plain Int values, so the compiler does not stop a
         * value from one group being compared with another group's constant.
         */
        const val KYC_NOT_UPLOAD = 0
        const val KYC_APPROVE = 1
        const val KYC_PENDING = 2
        const val KYC_REJECTED = 3

        const val LIQUIDITY_UPLOAD = 0
        const val LIQUIDITY_APPROVE = 1
        const val LIQUIDITY_PENDING = 2
        const val LIQUIDITY_REJECTED = 3
        const val My_LANGUAGE = "my-language"
        const val My_LANGUAGE_ICON = "my-language-icon"

        const val GOOGLE_UPGRADE_UPLOAD = 0
        const val GOOGLE_UPGRADE_APPROVE = 1
        const val GOOGLE_UPGRADE_PENDING = 2
        const val GOOGLE_UPGRADE_REJECTED = 3

        const val AFTER_NOTIFICATION_ID = "notification_id"

        /**
         * Ends in a slash, so a value appended directly becomes the final path segment.
         */
        const val BSCSCAN_URL = "https://bscscan.com/address/"

        const val email_link_reward = "email_link_reward"
        const val mobile_link_reward = "mobile_link_reward"
        const val facebook_link_reward = "facebook_link_reward"
        const val google_link_reward = "google_link_reward"

        /**
         * This second KYC scale has two values. Its 0 and 1 equal KYC_NOT_UPLOAD and KYC_APPROVE
         * numerically, so an Int alone cannot show which scale it came from.
         */
        const val KYC_Not_Verified = 0
        const val KYC_Verified = 1

        const val Mining_Button = "mining_button"
        const val Earning_Button = "earning_button"

        const val GOOGLE_ADS = "google_ads"
        const val UNITY_ADS = "unity_ads"
        const val FACEBOOK_ADS = "facebook_ads"

        const val GOOGLE_ADS_PRIORITY = "google_ads_priority"
        const val UNITY_ADS_PRIORITY = "unity_ads_priority"
        const val FACEBOOK_ADS_PRIORITY = "facebook_ads_priority"

        const val CUSTOM_ADS = "custom_ads"
        const val CUSTOM_ADS_LIST = "custom_ads_list"
        const val CUSTOM_ADS_LIST_COUNT = "custom_ads_list_count"
        const val CUSTOM_ADS_PRIORITY = "custom_ads_priority"

        const val PREVIOUS_CUSTOM_AD_COUNT = "previous_custom_ad_count"
        const val PREVIOUS_AD_PRIORITY = "previous_ad_priority"
        const val PREVIOUS_AD_PRIORITY_FOR_NEWS_BANNER = "previous_ad_priority_news_for_banner"
        const val PREVIOUS_AD_PRIORITY_FOR_SPIN = "previous_ad_priority_news_for_spin"
        const val PREVIOUS_AD_PRIORITY_FOR_ABOUT_US = "previous_ad_priority_news_for_about_us"
        const val PREVIOUS_AD_PRIORITY_FOR_SEARCH = "previous_ad_priority_news_for_search"
        const val PREVIOUS_AD_PRIORITY_FOR_TEAM_BANNER = "previous_ad_priority_team_for_banner"
        const val PREVIOUS_AD_PRIORITY_FOR_SPINNER = "previous_ad_priority_spinner"
        const val PREVIOUS_AD_PRIORITY_FOR_HISTORY = "previous_ad_priority_history"
        const val PREVIOUS_AD_PRIORITY_FOR_HISTORY_BANNER = "previous_ad_priority_history_for_banner"

        const val PREVIOUS_AD_PRIORITY_FOR_STAKE_HISTORY =
            "previous_ad_priority_for_stake_history"
        const val PREVIOUS_AD_PRIORITY_FOR_STAKE_HISTORY_BANNER =
            "previous_ad_priority_stake_history_for_banner"

        const val PREVIOUS_AD_PRIORITY_FOR_REDEEM_HISTORY =
            "previous_ad_priority_for_redeem_history"
        const val PREVIOUS_AD_PRIORITY_FOR_REDEEM_HISTORY_BANNER =
            "previous_ad_priority_redeem_history_for_banner"

        const val LAST_TIME_STAKE_AD_SHOW = "last_time_ad_show_stack_history"
        const val LAST_TIME_REDEEM_AD_SHOW = "last_time_ad_show_redeem_history"

        const val ADS_SHOW_COUNT = "ads_show_count"
        const val START_AD_INTERVAL = "start_ad_interval"
        const val AD_SHOW_INTERVAL = "ad_show_interval"

        const val ADS_SHOW_COUNT_IN_HISTORY = "ads_show_count_in_history"
        const val AD_SHOW_INTERVAL_FOR_HISTORY = "ad_show_interval_for_history"

        const val START_AD_INTERVAL_FOR_SPINNER = "start_ad_interval_spinner"
        const val AD_SHOW_INTERVAL_FOR_SPINNER = "ad_show_interval_spinner"

        /**
         * Fixed at compile time. Because const values are inlined, changing this flag requires
         * recompiling every reader, not just this file.
         */
        const val EnablePerPlacementLoad = false

        const val PlacementInterstitial = "Interstitial_Android"
        const val PlacementReward = "Rewarded_Android"
        const val PlacementBanner = "Banner_Android"

        /**
         * Like EnablePerPlacementLoad, this is a compile-time false, and a new value reaches
         * readers only after they are rebuilt.
         */
        const val TestMode = false

        const val ADVERTISE_PER_DAY = "advertise_per_day"
        const val VIDEO_LIST = "VIDEO_LIST"
        const val VIDEO_REWORD = "video-reword"

        const val USER_PROFILE_NAME = "kyc_photo"
        /**
         * These labels, like CHOOSE_GALLERY, TAKE_PHOTO, CANCEL_DIALOG and TITLE_SELECT_IMAGE, are
         * English literals in code rather than localized resources, so they stay the same in every
         * locale.
         */
        const val TITLE_ADD_PHOTO = "Select Option"

        const val DASHBOARD_OBJ = "dashboard"
        const val GUIDE_OBJ = "user_guide"

        /**
         * Includes the leading dot, so it can be appended straight to a base name: "photo" +
         * FILE_FORMAT gives "photo.jpg".
         */
        const val FILE_FORMAT = ".jpg"
        const val CHOOSE_GALLERY = "Choose Gallery"
        const val TAKE_PHOTO = "Capture Photo"
        const val CANCEL_DIALOG = "Cancel"

        const val MY_LOGIN = "my-login"
        const val MY_GRAPH = "mining-graph"
        const val MY_PLAN = "mining-plan"
        const val MY_PLAN_RATE = "mining-plan-rate"
        const val MY_START = "mining-start"
        const val MY_STOP = "mining-stop"
        const val MY_TIME = "mining-time"
        const val MY_TIME_ZONE = "mining-time-zone"
        const val MY_SCHEDULE_SET = "isMiningScheduleSet"
        const val MY_STATUS = "mining-status"

        const val MY_DEVICE_TOKEN_FIREBASE = "device-token-firebase"

        const val REDEEM = "redeem"
        const val REDEEM_PHASE_2 = "redeem-phase-2"
        /**
         * Redeem states start at 1, so a value of 0 matches none of them.
         */
        const val Redeem_Paid = 1
        const val Redeem_Pending = 2
        const val Redeem_Rejected = 3

        const val STAKE_AD_HOURS = "stake_adds_hours"
        const val REDEEM_AD_HOURS = "redeem_ads"

        const val DISPLAY_TAB = 1

        const val REQ_ID = 2514

        /**
         * A value passed under one of these keys can be read back only with the same exact string,
         * so the sender and the receiver must both use these constants.
         */
        const val WEB_VIEW_KEY_URL_DATA = "urlData"
        const val WEB_VIEW_KEY_ACTION_TITLE = "actionTitle"

        const val TITLE_SELECT_IMAGE = "Choose an image"
        const val FOLDER_NAME = "Eagle"

        const val MY_ABOUT_US_URL = "about-us-url"
        const val MY_ROLES_URL = "roles-url"
        const val MY_WHITE_PAPER_URL = "white-paper-url"
    }

    object AppUrl {
        /**
         * BaseUrl ends with a slash and every api/ path below starts without one, so BaseUrl +
         * GetMining joins them with exactly one slash. Adding a leading slash to a path would
         * produce a double slash.
         */
        const val BaseUrl = "https://mining-app.example/"

        const val CreateAccount = "api/create-user-account"
        const val EmailLogin = "api/login-email"
        const val FacebookLogin = "api/login-facebook"
        const val GoogleLogin = "api/login-google"
        const val MobileLogin = "api/login-mobile"
        const val MobileOtp = "api/verify-login-otp"
        const val OTPVerified = "api/otp-verified"
        const val EmailVerified = "api/email-verified"
        const val UserProfile = "api/get-profile"
        const val GetMining = "api/get-mining"
        const val MiningStart = "api/start-mining"
        const val GetKycUploadDocuments = "api/get-kyc-upload-documents"
        const val KycUploadDocuments = "api/kyc-upload-documents"
        const val GetPushNotifications = "api/get-push-notification"
        const val RedeemEagleReq = "api/redeem-eagle"
        const val RedeemEagleReqPhase2 = "api/redeem-eagle_phase2"
        const val GetGoogleUpgradeId = "api/get-google-upgrade-id"
        const val PingUser = "api/ping-user"
        const val AckUpdateToServer = "api/ack-update-to-server"
        const val UpdateDeviceToken = "api/update-device-token"
        const val GetRoomChat = "api/get-room-chats"
        const val GetRooms = "api/get-rooms"
        const val JoinRoom = "api/join-room"
        const val AddRoomChat = "api/add-room-chat"
        const val GetUserChatList = "api/get-user-chat-list"
        const val AddUserChat = "api/add-user-chat"
        const val GetUserChat = "api/get-user-chats"
        const val AddGoogleUpgradeId = "api/add-google-upgradeid"
        const val AddEmail = "api/add-email"
        const val VerifyOtpAddEmail = "api/verify-otp-add-email"
        const val AddFacebook = "api/add-facebook"
        const val AddGoogle = "api/add-google"
        const val AddMobile = "api/add-mobile"
        const val VerifyOtpAddMobile = "api/verify-otp-add-mobile"
        const val GetLiquidity = "api/get-liquidity"
        const val AddLiquidity = "api/add-liquidity"
        const val GoggleChatSendMsg = "api/google-chat"
        const val GetGoogleChatHistory = "api/get-chat-history"
        const val GetNotifications = "api/get-notifications"
        const val EagleHistory = "api/get-redeem-eagle-history"
        const val EagleHistoryPhase2 = "api/get-redeem-eagle-history_phase2"
        const val GetWallet = "api/get-wallet"
        const val TransactionHistory = "api/get-transaction-history"
        const val LeaderBoard = "api/eagle-statistics"
        const val EarnEagleWatchAds = "api/earn-eagle-watch-video"
        const val GetSplash = "api/get-splash"
        const val UerDashboard = "api/get-dashboard"
        const val GetStakeEagleHistory = "api/get-stake-eagle-history"
        const val GetWitnessStakeList = "api/get-witness-stake-list"
        const val AddStakeMyEagle = "api/add-stake-my-eagle"
        const val UerGide = "api/user-guide"
        const val TeamDetail = "api/get-team-detail"
        const val TeamDetailFilter = "api/get-team-detail-filter"
        const val UserLogout = "api/logout"
        const val GetSupport = "api/get-support-chats"
        const val SupportChat = "api/add-support-chat"
        /**
         * This entry and the other full https addresses in this object are complete links, not
         * paths relative to BaseUrl, so they must not be prefixed with it.
         */
        const val LiquidityLinkOnClickHere = "https://dex.egonswap.io/#/add/0x55d398326f99059fF775485246999027B3197955/0x2630decf35abb509777601af3f8476e76d11bbac"
        const val Egon_Swap = "https://dex.egonswap.io/#/add/0xf711D680DD3e987B6bd24253931E5495C954b557/0x05995a068bdac17c582eC75AB46bb8e7394be1d9"
        const val How_To_See_Your_Token = "https://mining-app.example/news/how-to-see-your-token"
        const val Youtube_See_Your_Token = "https://www.youtube.com/watch?v=exampleVid01"
        const val Video_Steps = "https://mining-app.example/news/step-by-step-videos"
        const val EGON_Withdrawal = "https://www.youtube.com/watch?v=exampleVid02"
        const val UserFeed = "api/user-feed"
        const val NewsFeed = "api/news-feed"

        const val EaglePlan = "api/eagle-plan"
        const val PurchasePlan = "api/purchase-plan"
        const val GetFAQ = "api/get-faq"
        /**
         * A full link in short form, so the BaseUrl rule above applies to it as well.
         */
        const val Withdraw_Eagle_Video = "https://youtu.be/exampleVid03"

        /**
         * GetUserProfile, OwnUserProfile and UserProfile point to three different paths, so the
         * constant chosen decides which endpoint is called.
         */
        const val GetUserProfile = "api/get-user-profile"
        const val OwnUserProfile = "api/get-own-profile"
        const val FollowUser = "api/follow-user"
        const val UnfollowUser = "api/unfollow-user"
        const val SearchUser = "api/search"
        const val PingInactiveUser = "api/ping-all-user"

        /**
         * SpinnerData and SpinWheel are separate paths under the same api/ prefix.
         */
        const val SpinnerData = "api/spin-data"
        const val SpinWheel = "api/spin-wheel"

        const val GetGameAds = "api/get-game"

    }
}
