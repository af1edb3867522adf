/*
 * Stand-in for the app's server, which can't be had: a small working replacement that keeps its
 * state in memory and answers each api path the app posts, in the {flag, msg, data} envelope the
 * app reads (flag 1 success; 0 an error with a message; 2 a list of validation messages; 8 an
 * unknown token). Form fields or multipart parts in, JSON out. The login token it issues is
 * required on every call but the splash and the login ones. One-time codes are written to its
 * log (standard output), for a person to type in. Room and user chat messages are also sent as
 * the Pusher event "new-chat-event" on the chat's channel through PusherServer.
 */
package standin

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.Executors
import kotlin.random.Random

class StandInServer(port: Int = 0, private val pusher: PusherServer? = null) {
    class User(val id: Int) {
        var name = ""
        var username = ""
        var email = ""
        var mobile = ""
        var countryCode = ""
        var googleId = ""
        var facebookId = ""
        var referralBy: Int? = null
        var hasAccount = false
        var balance = 0.0
        var planId = 1
        var miningStart = 0L
        var miningExpire = 0L
        var deviceToken = ""
        var stake = 0.0
        var lastStaking = 0L
        var lastSpin = 0L
        var lastPing = 0L
        var notificationsRead = 0
        var kyc: MutableMap<String, Any?>? = null
        var googleUpgrade: MutableMap<String, Any?>? = null
        var liquidity: MutableMap<String, Any?>? = null
        val redeems = arrayOf(mutableListOf<Map<String, Any?>>(), mutableListOf())
        val lastRedeem = longArrayOf(0L, 0L)
        val transactions = mutableListOf<Map<String, Any?>>()
        val stakes = mutableListOf<Map<String, Any?>>()
        val notifications = mutableListOf<Map<String, Any?>>()
        val following = mutableSetOf<Int>()
        val joinedRooms = mutableSetOf<Int>()
        val support = mutableListOf<Map<String, Any?>>()
        val googleChat = mutableListOf<Map<String, Any?>>()
    }

    class Room(val id: Int, val name: String, val description: String, val status: Int, val limit: Int) {
        val channel = "room-$id"
        val members = mutableSetOf<Int>()
        val messages = mutableListOf<Map<String, Any?>>()
    }

    private val gson = Gson()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val users = mutableMapOf<Int, User>()
    private val tokens = mutableMapOf<String, Int>()
    private val codes = mutableMapOf<String, String>()
    private val userChats = mutableMapOf<String, MutableList<Map<String, Any?>>>()
    private val unread = mutableMapOf<String, Int>()
    private val acknowledged = mutableSetOf<String>()
    // Uploaded files by the path that serves them (uploads/...).
    private val uploads = java.util.concurrent.ConcurrentHashMap<String, ByteArray>()
    private val rooms = listOf(
        Room(1, "Miners lounge", "Talk about mining", 1, 0),
        Room(2, "Traders", "Markets and prices", 1, 50),
        Room(3, "Archive", "Closed for now", 0, 0)
    )
    private val plans = listOf(
        mapOf("id" to 1, "name" to "Basic", "image" to "", "value" to "0", "eagle_value" to 0, "earning_rate" to 0.25,
            "validity" to 0, "validity_text" to "Always", "android_subscription_id" to ""),
        mapOf("id" to 2, "name" to "Silver", "image" to "", "value" to "5", "eagle_value" to 100, "earning_rate" to 0.5,
            "validity" to 30, "validity_text" to "30 days", "android_subscription_id" to "plan_silver"),
        mapOf("id" to 3, "name" to "Gold", "image" to "", "value" to "20", "eagle_value" to 500, "earning_rate" to 1.0,
            "validity" to 30, "validity_text" to "30 days", "android_subscription_id" to "plan_gold")
    )
    private val spinSlots = listOf(1, 5, 2, 10, 1, 20, 3, 50)
    private val news = (1..12).map {
        mapOf("id" to it, "title" to "News $it", "image" to "", "content" to "<p>Story number $it.</p>",
            "created_at" to "2026-12-%02d 10:00:00".format(it), "news_url" to "https://mining-app.example/news/$it",
            "shareable_news_url" to "https://mining-app.example/n/$it")
    }
    private var nextUserId = 1

    /** Apps older than this version code get flag 13 (a forced update) from get-splash. */
    var minimumAppVersion = 0

    /** A session lasts this long; tests may shorten it. */
    var sessionMillis = 24 * 3600 * 1000L

    val port: Int get() = http.address.port

    init {
        // The founding account, whose user name new users give as their referral code when no
        // one invited them.
        newUser().apply { name = "Zephyrix"; username = "zephyrix"; email = "team@mining-app.example"; hasAccount = true }
        http.executor = Executors.newFixedThreadPool(4)
        http.createContext("/") { exchange -> handle(exchange) }
    }

    fun start(): StandInServer = apply { http.start() }

    fun stop() = http.stop(0)

    /** The last one-time code sent to a mobile number or e-mail address. */
    @Synchronized
    fun codeFor(address: String): String? = codes[address]

    @Synchronized
    fun user(id: Int): User? = users[id]

    @Synchronized
    fun userByToken(token: String): User? = tokens[token]?.let { users[it] }

    /** An account made as the sign-up screens make it, already logged in: returns its token. */
    @Synchronized
    fun signUp(name: String, username: String, email: String, referrer: Int? = 1): String {
        val u = newUser().also { it.name = name; it.username = username; it.email = email; it.referralBy = referrer; it.hasAccount = true }
        return UUID.randomUUID().toString().also { tokens[it] = u.id }
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trimStart('/')
        uploads[path]?.let { file ->
            exchange.sendResponseHeaders(200, file.size.toLong())
            exchange.responseBody.use { it.write(file) }
            return
        }
        val reply = try {
            val fields = readFields(exchange)
            val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.trim() ?: ""
            val address = "http://" + (exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:$port") + "/"
            synchronized(this) { route(path, fields, token, address) }
        } catch (e: Exception) {
            e.printStackTrace()
            fail(0, "Server error: ${e.message}")
        }
        val body = gson.toJson(reply).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    // address: this server as the app reaches it, for the addresses of uploaded files.
    private fun route(path: String, f: Map<String, String>, token: String, address: String): Map<String, Any?> {
        when (path) {
            "api/get-splash" -> return splash(f)
            "api/login-mobile" -> return sendCode(f, mobile = true)
            "api/login-email" -> return sendCode(f, mobile = false)
            "api/verify-login-otp" -> return verifyLogin(f)
            "api/login-google" -> return socialLogin(f["google_token"], google = true)
            "api/login-facebook" -> return socialLogin(f["facebook_token"], google = false)
        }
        val u = tokens[token]?.let { users[it] } ?: return fail(8, "Unauthorized Token")
        settleMining(u)
        return when (path) {
            "api/create-user-account" -> createAccount(u, f, token)
            "api/logout" -> { tokens.remove(token); ok(null, "Logged out") }
            "api/update-device-token" -> { u.deviceToken = f["device_token"] ?: ""; ok(null) }
            "api/get-profile" -> ok(profile(u))
            "api/get-own-profile" -> ok(ownProfile(u))
            "api/get-user-profile" -> users[f["user_id"]?.toIntOrNull()]?.let { ok(ownProfile(it, "chat-" + pairKey(u, it))) } ?: fail(0, "No such user")
            "api/add-email" -> sendCode(f, mobile = false, user = u)
            "api/add-mobile" -> sendCode(f, mobile = true, user = u)
            "api/verify-otp-add-email" -> addVerified(u, f, mobile = false)
            "api/verify-otp-add-mobile" -> addVerified(u, f, mobile = true)
            "api/add-google" -> linkSocial(u, f["google_token"], google = true)
            "api/add-facebook" -> linkSocial(u, f["facebook_token"], google = false)
            "api/email-verified" -> sendCode(mapOf("email" to (f["email"] ?: "")), mobile = false, user = u)
            "api/otp-verified" -> editProfile(u, f)
            "api/get-dashboard" -> ok(dashboard(u))
            "api/start-mining" -> startMining(u)
            "api/get-mining" -> ok(miningBreakdown(u))
            "api/get-witness-stake-list" -> ok(witnessStake(u))
            "api/add-stake-my-eagle" -> addStake(u)
            "api/get-stake-eagle-history" -> ok(mapOf("historydata" to page(u.stakes, f)))
            "api/redeem-eagle" -> redeem(u, f, 0)
            "api/redeem-eagle_phase2" -> redeem(u, f, 1)
            "api/get-redeem-eagle-history" -> ok(mapOf("redeemhistorydata" to page(u.redeems[0], f)))
            "api/get-redeem-eagle-history_phase2" -> ok(mapOf("redeemhistorydata" to page(u.redeems[1], f)))
            "api/get-wallet" -> ok(listOf(
                mapOf("id" to 1, "wallet_name" to "Trust Wallet", "wallet_icon" to "", "wallet_url" to "https://trustwallet.com", "created_at" to now()),
                mapOf("id" to 2, "wallet_name" to "MetaMask", "wallet_icon" to "", "wallet_url" to "https://metamask.io", "created_at" to now())))
            "api/get-transaction-history" -> ok(mapOf("transactions" to page(u.transactions, f)))
            "api/get-team-detail" -> ok(teamDetail(u, f))
            "api/get-team-detail-filter" -> ok(teamDetail(users[f["user_id"]?.toIntOrNull()] ?: u, f))
            "api/ping-user" -> ping(u, listOfNotNull(users[f["user_id"]?.toIntOrNull()]))
            "api/ping-all-user" -> ping(u, team(u).filter { !mining(it) })
            "api/earn-eagle-watch-video" -> earnVideo(u)
            "api/spin-data" -> ok(spinData(u))
            "api/spin-wheel" -> spin(u)
            "api/eagle-plan" -> ok(mapOf("plan" to plans, "current_plan_id" to u.planId,
                "payment_method" to listOf(mapOf("id" to "1", "name" to "Bank transfer"), mapOf("id" to "2", "name" to "Google Play"))))
            "api/purchase-plan" -> purchase(u, f)
            "api/ack-update-to-server" -> { acknowledged.add(f["purchaseToken"] ?: ""); ok(null) }
            "api/eagle-statistics" -> statistics(f)
            "api/get-game" -> ok(games())
            "api/user-guide" -> ok(guide())
            "api/news-feed" -> ok(page(news, f))
            "api/user-feed" -> ok(page(u.transactions.mapIndexed { i, t ->
                mapOf("id" to i + 1, "date" to t["date"], "time" to t["time"], "comment" to "<b>${t["name"]}</b> ${t["sign"]}${t["eagle_coin"]}")
            }, f))
            "api/search" -> search(u, f)
            "api/follow-user" -> follow(u, f, true)
            "api/unfollow-user" -> follow(u, f, false)
            "api/get-notifications" -> page(u.notifications, f).let {
                u.notificationsRead = u.notifications.size
                if (it.isEmpty()) fail(0, "No notifications found") else ok(mapOf("notifications" to it))
            }
            "api/get-push-notification" -> page(u.notifications.mapIndexed { i, n ->
                mapOf("id" to i + 1, "time" to n["noti_time"], "message" to n["message"])
            }, f).let { if (it.isEmpty()) fail(0, "No push notifications yet") else ok(it) }
            "api/get-faq" -> ok(listOf(
                mapOf("question" to "How do I mine?", "answer" to "Tap the mining button once a day."),
                mapOf("question" to "How do I earn more?", "answer" to "Invite friends with your referral code.")))
            "api/get-rooms" -> ok(page(rooms.map { room(u, it) }, f))
            "api/join-room" -> joinRoom(u, f)
            "api/get-room-chats" -> rooms.find { it.id == f["room_id"]?.toIntOrNull() }?.let { chatPage(it.messages, f) }
                ?: fail(0, "No such room")
            "api/add-room-chat" -> addRoomChat(u, f)
            "api/get-user-chat-list" -> ok(page(chatList(u), f))
            "api/get-user-chats" -> users[f["to_user"]?.toIntOrNull()]?.let { other ->
                unread.remove("${u.id}<${other.id}")
                chatPage(userChats[pairKey(u, other)] ?: mutableListOf(), f)
            } ?: fail(0, "No such user")
            "api/add-user-chat" -> addUserChat(u, f)
            "api/get-support-chats" -> if (u.support.isEmpty()) fail(0, "No messages yet") else ok(newestPage(u.support, f))
            "api/add-support-chat" -> addSupport(u, f)
            "api/get-kyc-upload-documents" -> status(u.kyc, "kyc_status")
            "api/kyc-upload-documents" -> uploadKyc(u, f, address)
            "api/get-google-upgrade-id" -> status(u.googleUpgrade, "google_upgrade_status")
            "api/add-google-upgradeid" -> request(u, f, "google_upgrade_id") { u.googleUpgrade = it }
            "api/get-liquidity" -> status(u.liquidity, "liquidity_status")
            "api/add-liquidity" -> request(u, f, "liquidity_address") { u.liquidity = it }
            "api/google-chat" -> if (f["message"].isNullOrBlank()) fail(0, "Message required") else {
                u.googleChat.add(mapOf("id" to u.googleChat.size + 1, "user_id" to u.id, "message" to f["message"],
                    "read_status" to 0, "is_admin_send" to 0, "created_at" to isoNow()))
                ok(null, "Sent")
            }
            "api/get-chat-history" -> ok(page(u.googleChat.reversed(), f))
            else -> fail(0, "Unknown path $path")
        }
    }

    // ---- envelope, fields and paging ----

    private fun ok(data: Any?, msg: String = "Success") = mapOf("flag" to 1, "msg" to msg, "data" to data)

    private fun fail(flag: Int, msg: String) = mapOf("flag" to flag, "msg" to msg, "data" to null)

    private fun invalid(vararg messages: String) = mapOf("flag" to 2, "msg" to messages.joinToString(", "), "data" to messages.toList())

    private fun <T> page(all: List<T>, f: Map<String, String>): List<T> {
        val page = (f["currentPage"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
        return all.drop((page - 1) * 10).take(10)
    }

    // Page 1 is the newest ten, each page in time order.
    private fun <T> newestPage(all: List<T>, f: Map<String, String>): List<T> = page(all.reversed(), f).reversed()

    private fun readFields(exchange: HttpExchange): Map<String, String> {
        val fields = mutableMapOf<String, String>()
        exchange.requestURI.rawQuery?.let { parseForm(it, fields) }
        val body = exchange.requestBody.readBytes()
        val type = exchange.requestHeaders.getFirst("Content-Type") ?: ""
        if (type.startsWith("multipart/form-data")) {
            val boundary = "--" + type.substringAfter("boundary=")
            val text = String(body, Charsets.ISO_8859_1)
            for (part in text.split(boundary).drop(1)) {
                if (part.startsWith("--")) break
                val head = part.substringBefore("\r\n\r\n")
                val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: continue
                val value = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
                val file = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1)
                // A file is kept and the field names the path that serves it.
                fields[name] = if (file == null) String(value.toByteArray(Charsets.ISO_8859_1))
                else "uploads/${UUID.randomUUID()}-$file".also { uploads[it] = value.toByteArray(Charsets.ISO_8859_1) }
            }
        } else if (body.isNotEmpty()) {
            parseForm(String(body), fields)
        }
        return fields
    }

    private fun parseForm(text: String, into: MutableMap<String, String>) {
        for (pair in text.split('&')) {
            if (pair.isEmpty()) continue
            val key = URLDecoder.decode(pair.substringBefore('='), "UTF-8")
            into[key] = URLDecoder.decode(pair.substringAfter('=', ""), "UTF-8")
        }
    }

    // ---- time ----

    private fun fmt(pattern: String) = SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

    private fun time(millis: Long): String = fmt("yyyy-MM-dd HH:mm:ss").format(Date(millis))

    private fun now() = time(System.currentTimeMillis())

    private fun isoNow(): String = fmt("yyyy-MM-dd'T'HH:mm:ss.SSS'000Z'").format(Date())

    private fun record(u: User, name: String, sign: String, coins: Double) {
        val millis = System.currentTimeMillis()
        u.transactions.add(0, mapOf("name" to name, "sign" to sign, "eagle_coin" to coins,
            "date" to fmt("dd MMM yyyy").format(Date(millis)), "time" to fmt("hh:mm a").format(Date(millis))))
    }

    // ---- accounts ----

    private fun splash(f: Map<String, String>): Map<String, Any?> {
        val version = f["app_version"]?.toIntOrNull()
        if (version != null && version < minimumAppVersion) return fail(13, "Please update the app to go on.")
        return ok(mapOf(
            "user_guide" to guide(), "facebook" to "1", "mobile" to "1", "email" to "1", "google" to "1",
            "ads" to mapOf("google_ads" to "1", "facebook_ads" to "1", "custom_ads" to "0", "unity_ads" to "1",
                "advertise_per_day" to "10", "reward_advertise_per_day" to "10", "advertise_interval" to "0"),
            "adsPriority" to mapOf("google_ads" to "1", "facebook_ads" to "2", "unity_ads" to "3", "custom_ads" to "4"),
            "adsData" to emptyList<Any>(),
            "version" to mapOf("version_code" to minimumAppVersion, "version_name" to "1.0.$minimumAppVersion")))
    }

    private fun guide() = listOf(
        mapOf("position" to "0", "message" to "Your coins grow here while a session runs."),
        mapOf("position" to "1", "message" to "Tap here to start a 24 hour mining session."))

    private fun sendCode(f: Map<String, String>, mobile: Boolean, user: User? = null): Map<String, Any?> {
        val address = if (mobile) f["mobile"].orEmpty() else f["email"].orEmpty()
        if (mobile && (address.length < 6 || f["country_code"].isNullOrBlank())) return invalid("Enter a valid mobile number")
        if (!mobile && !Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(address)) return invalid("Enter a valid e-mail address")
        val key = if (mobile) f["country_code"] + address else address
        if (user != null && users.values.any { it !== user && (if (mobile) it.countryCode + it.mobile else it.email) == key }) {
            return fail(0, "This ${if (mobile) "number" else "e-mail"} belongs to another account")
        }
        val code = "%06d".format(Random.nextInt(1_000_000))
        codes[key] = code
        println("[stand-in server] one-time code for $key: $code")
        return ok(mapOf("mobile" to if (mobile) address else "", "country_code" to f["country_code"].orEmpty(), "otp_code" to ""), "Code sent")
    }

    private fun checkCode(f: Map<String, String>): String? {
        val key = if (f["email"].isNullOrEmpty()) f["country_code"].orEmpty() + f["mobile"].orEmpty() else f["email"]!!
        return if (codes[key] != null && codes[key] == f["otp_code"]) key.also { codes.remove(it) } else null
    }

    private fun newUser(): User = User(nextUserId++).also { users[it.id] = it }

    private fun login(u: User, msg: String): Map<String, Any?> {
        val token = UUID.randomUUID().toString()
        tokens[token] = u.id
        return ok(mapOf("auth_token" to token, "name" to u.name, "username" to u.username, "profile_img" to "",
            "msg" to msg, "existing_user" to if (u.hasAccount) 0 else 1, "status" to 1, "user_id" to u.id), msg)
    }

    private fun verifyLogin(f: Map<String, String>): Map<String, Any?> {
        val key = checkCode(f) ?: return fail(0, "The code is wrong or has expired")
        val byEmail = !f["email"].isNullOrEmpty()
        val u = users.values.find { if (byEmail) it.email == key else it.countryCode + it.mobile == key } ?: newUser().also {
            if (byEmail) it.email = key else { it.mobile = f["mobile"]!!; it.countryCode = f["country_code"]!! }
        }
        return login(u, "Logged in")
    }

    private fun socialLogin(account: String?, google: Boolean): Map<String, Any?> {
        if (account.isNullOrBlank() || account == "null") return fail(0, "Sign-in failed")
        val u = users.values.find { if (google) it.googleId == account else it.facebookId == account } ?: newUser().also {
            if (google) { it.googleId = account; if (account.contains('@')) it.email = account } else it.facebookId = account
        }
        return login(u, "Logged in")
    }

    private fun createAccount(u: User, f: Map<String, String>, token: String): Map<String, Any?> {
        val name = f["name"]?.trim().orEmpty()
        val username = f["username"]?.trim().orEmpty()
        val problems = mutableListOf<String>()
        if (name.isEmpty()) problems.add("Name is required")
        if (!Regex("[A-Za-z0-9_]{3,20}").matches(username)) problems.add("User name must be 3 to 20 letters, digits or _")
        if (problems.isNotEmpty()) return invalid(*problems.toTypedArray())
        if (users.values.any { it !== u && it.username.equals(username, true) }) return fail(0, "This user name is taken")
        val referral = f["referral_by"]?.trim().orEmpty()
        if (referral.isNotEmpty()) {
            val referrer = users.values.find { it.username.equals(referral, true) && it !== u }
                ?: return fail(0, "No user has the referral code $referral")
            u.referralBy = referrer.id
            referrer.notifications.add(0, mapOf("message" to "$username joined your team", "noti_time" to now(), "noti_type" to 2))
        }
        u.name = name
        u.username = username
        u.hasAccount = true
        return ok(mapOf("auth_token" to token, "name" to name, "username" to username), "Account created")
    }

    private fun addVerified(u: User, f: Map<String, String>, mobile: Boolean): Map<String, Any?> {
        checkCode(f) ?: return fail(0, "The code is wrong or has expired")
        if (mobile) { u.mobile = f["mobile"]!!; u.countryCode = f["country_code"]!! } else u.email = f["email"]!!
        return mapOf("flag" to 1, "msg" to if (mobile) "Mobile number added" else "E-mail added")
    }

    private fun linkSocial(u: User, account: String?, google: Boolean): Map<String, Any?> {
        if (account.isNullOrBlank() || account == "null") return fail(0, "Sign-in failed")
        if (users.values.any { it !== u && (if (google) it.googleId else it.facebookId) == account }) {
            return fail(0, "This account is linked to another user")
        }
        if (google) u.googleId = account else u.facebookId = account
        return ok(null, if (google) "Google account linked" else "Facebook account linked")
    }

    private fun editProfile(u: User, f: Map<String, String>): Map<String, Any?> {
        if (f["name"].isNullOrBlank()) return invalid("Name is required")
        if (codes[f["email"].orEmpty()] == null || codes[f["email"]] != f["otp_code"]) return fail(0, "The code is wrong or has expired")
        codes.remove(f["email"])
        u.email = f["email"]!!
        u.name = f["name"]!!.trim()
        return ok(mapOf("email" to u.email, "name" to u.name), "Profile saved")
    }

    private fun profile(u: User) = mapOf(
        "user_id" to u.id, "name" to u.name, "username" to u.username, "profile_img" to "", "email" to u.email,
        "user_email" to u.email, "mobile" to if (u.mobile.isEmpty()) "" else u.countryCode + u.mobile,
        "country_code" to u.countryCode, "facebook_id" to u.facebookId, "google_id" to u.googleId,
        "referral_by" to (u.referralBy?.toString() ?: ""), "is_kyc_verified" to if (u.kyc?.get("kyc_status") == 1) 1 else 0,
        "is_display_kyc" to 1, "is_display_stack" to 1, "unread_chat_count" to unreadCount(u))

    // channel: the chat channel between the asking user and [u], on which add-user-chat publishes.
    private fun ownProfile(u: User, channel: String = "") = mapOf(
        "id" to u.id, "channel_id" to channel, "profile_img" to "", "balance" to "%.4f".format(Locale.US, u.balance + earned(u)),
        "name" to u.name, "username" to u.username, "mining_status" to if (mining(u)) 1 else 0,
        "total_referral" to team(u).size, "team" to team(u).take(10).map(::teamItem))

    // ---- mining ----

    private fun mining(u: User) = System.currentTimeMillis() < u.miningExpire

    private fun rate(u: User): Double = plans.first { it["id"] == u.planId }["earning_rate"] as Double

    // The referral bonus: a quarter of the base rate for each team member mining now.
    private fun referralRate(u: User): Double = team(u).count(::mining) * 0.25 * rate(u)

    private fun totalRate(u: User) = rate(u) + referralRate(u)

    // What the running session has earned so far, not yet in the balance.
    private fun earned(u: User): Double {
        if (u.miningStart == 0L) return 0.0
        val end = minOf(System.currentTimeMillis(), u.miningExpire)
        return totalRate(u) * (end - u.miningStart) / 3_600_000.0
    }

    private fun settleMining(u: User) {
        if (u.miningStart != 0L && !mining(u)) {
            val coins = earned(u)
            u.balance += coins
            record(u, "Mining session", "+", coins)
            u.miningStart = 0L
        }
    }

    private fun team(u: User) = users.values.filter { it.referralBy == u.id }

    private fun teamItem(t: User) = mapOf(
        "user_id" to t.id, "name" to t.name, "username" to t.username, "profile_img" to "",
        "balance" to "%.4f".format(Locale.US, t.balance + earned(t)), "status" to if (mining(t)) 1 else 0, "msg" to "")

    private fun dashboard(u: User): Map<String, Any?> {
        val plan = plans.first { it["id"] == u.planId }
        val pending = if (u.planId > 1 && "plan-${u.id}-${u.planId}" !in acknowledged) "plan-${u.id}-${u.planId}" else ""
        return mapOf(
            "settings" to mapOf("mining_time" to (sessionMillis / 3_600_000).toString(), "homescreen_image" to "",
                "homescreen_video" to "https://youtu.be/exampleVid01", "white_paper_url" to "https://mining-app.example/white-paper",
                "roles_url" to "https://mining-app.example/roles", "about_us_url" to "https://mining-app.example/about",
                "facebook_link_reward" to if (u.facebookId.isEmpty()) "5" else "-5",
                "google_link_reward" to if (u.googleId.isEmpty()) "5" else "-5",
                "mobile_link_reward" to if (u.mobile.isEmpty()) "5" else "-5",
                "email_link_reward" to if (u.email.isEmpty()) "5" else "-5",
                "is_kyc_verified" to if (u.kyc?.get("kyc_status") == 1) 1 else 0, "witness_adds_hours" to 0,
                "stake_ads_hours" to 0, "is_redeem_display" to 1, "redeem_ads_hours" to 0, "is_display_google_upgradeid" to 1,
                "is_display_liquidity" to 1, "is_display_kyc" to 1, "is_display_stake" to 1, "is_display_reward_ads" to 1,
                "is_display_statistics" to 1, "is_eagle_upgrade_plan" to 1),
            "user" to mapOf("auth_token" to "", "name" to u.name, "username" to u.username, "profile_img" to "", "msg" to "",
                "existing_user" to 0, "status" to 1, "user_id" to u.id),
            "witness" to witness(u),
            "plan" to mapOf("id" to plan["id"], "name" to plan["name"], "earning_rate" to plan["earning_rate"], "image" to ""),
            "notification_count" to u.notifications.size - u.notificationsRead, "unread_chat_count" to unreadCount(u),
            "mining_status" to if (mining(u)) 1 else 0,
            "mining" to mapOf("earning" to earned(u), "earning_rate" to totalRate(u),
                "start_time" to if (mining(u)) time(u.miningStart) else "", "expire_time" to if (mining(u)) time(u.miningExpire) else ""),
            "balance" to u.balance + earned(u), "total_referral" to team(u).size, "active_referral" to team(u).count(::mining),
            "team" to team(u).take(10).map(::teamItem), "redeem" to mapOf("stake_emission" to u.stake, "last_redeem" to time(u.lastRedeem[0])),
            "news_popup" to mapOf("marketing_image" to "", "marketing_url" to "https://mining-app.example/news/1",
                "message_text" to "Mining has started. Come back in a day to start the next session."),
            "news" to news.take(5), "ackPurchase" to pending)
    }

    private fun startMining(u: User): Map<String, Any?> {
        if (!u.hasAccount) return fail(0, "Create your account first")
        if (mining(u)) return fail(0, "A mining session is already running")
        u.miningStart = System.currentTimeMillis()
        u.miningExpire = u.miningStart + sessionMillis
        return ok(mapOf("earning" to 0.0, "earning_rate" to totalRate(u), "start_time" to time(u.miningStart),
            "expire_time" to time(u.miningExpire)), "Mining started")
    }

    private fun miningBreakdown(u: User) = mapOf(
        "own_earning_rate" to rate(u), "total_earning_rate" to totalRate(u), "referral_earning_rate" to referralRate(u),
        "balance" to "%.4f".format(Locale.US, u.balance + earned(u)), "mining_status" to if (mining(u)) 1 else 0,
        "mining" to mapOf("start_time" to time(u.miningStart), "expire_time" to time(u.miningExpire), "earning" to earned(u)),
        "total_referral" to team(u).size, "referral_text" to "Each mining team member adds 25% of your rate",
        "total_currently_mining" to team(u).count(::mining), "total_inactive_user" to team(u).count { !mining(it) })

    private fun witness(u: User): Map<String, Any?> {
        val members = team(u)
        val teamMined = members.sumOf { it.balance + earned(it) }
        val verified = members.filter { it.kyc?.get("kyc_status") == 1 }
        val mine = u.balance + earned(u)
        return mapOf("total_eagle_mined" to mine + teamMined, "total_team_member" to members.size, "total_team_mined" to teamMined,
            "total_verified_team_members" to verified.size,
            "verified_team_eagle_percentage" to if (teamMined > 0) 100 * verified.sumOf { it.balance } / teamMined else 0.0,
            "my_eagle_minus_team_mined" to mine - teamMined, "my_eagle" to mine)
    }

    private val lockMillis = 7 * 24 * 3600 * 1000L

    private fun redeemable(u: User) = u.stake

    private fun witnessStake(u: User): Map<String, Any?> {
        fun redeemPanel(phase: Int) = mapOf(
            "is_redeem_display" to 1, "is_redeem_display_phase_2" to 1, "redeem_eagle" to redeemable(u),
            "last_redeem" to time(u.lastRedeem[phase]), "total_redeem" to u.redeems[phase].sumOf { it["amount"] as Double },
            "balance" to u.balance + earned(u), "egon_conversion_rate" to "1 EGON = 100 coins", "redeem_egon" to redeemable(u) / 100,
            "miner_phase_1_text" to "Phase 1 redeem opens once your stake is unlocked.",
            "miner_phase_2_text" to "Phase 2 redeem opens once your stake is unlocked.")
        return mapOf("witness" to witness(u), "utc_current_time" to now(),
            "stake" to mapOf("last_staking" to time(u.lastStaking), "minimum_stake_value" to 1.0,
                "total_verifiyed_eagle" to u.balance + earned(u), "stake_percentage" to "100%", "total_stake_eagle" to u.stake,
                "stake_emission" to u.stake, "stakable_eagle" to u.balance + earned(u)),
            "redeem" to redeemPanel(0), "redeem_phase2" to redeemPanel(1))
    }

    private fun addStake(u: User): Map<String, Any?> {
        if (System.currentTimeMillis() < u.lastStaking) return fail(0, "Your stake is locked until ${time(u.lastStaking)}")
        val amount = u.balance
        if (amount < 1.0) return fail(0, "You need at least 1 coin to stake")
        u.balance = 0.0
        u.stake += amount
        u.lastStaking = System.currentTimeMillis() + lockMillis
        u.stakes.add(0, mapOf("stake_balance" to amount, "date" to fmt("dd MMM yyyy").format(Date()), "time" to fmt("hh:mm a").format(Date())))
        record(u, "Stake", "-", amount)
        val w = witness(u)
        return ok(mapOf("stake_emission" to u.stake, "total_stake_eagle" to u.stake, "last_staking" to time(u.lastStaking),
            "balance" to u.balance + earned(u), "redeem_eagle" to redeemable(u), "redeem_egon" to redeemable(u) / 100,
            "egon_conversion_rate" to "1 EGON = 100 coins", "utc_current_time" to now(),
            "witness" to w.filterKeys { it in setOf("total_eagle_mined", "total_team_mined", "verified_team_eagle_percentage", "my_eagle_minus_team_mined") }),
            "Staked %.4f coins".format(Locale.US, amount))
    }

    private fun redeem(u: User, f: Map<String, String>, phase: Int): Map<String, Any?> {
        val address = f["address"]?.trim().orEmpty()
        if (!Regex("0x[0-9a-fA-F]{6,}").matches(address)) return invalid("Enter a valid smart chain address")
        if (System.currentTimeMillis() < u.lastRedeem[phase]) return fail(0, "You can redeem again after ${time(u.lastRedeem[phase])}")
        if (System.currentTimeMillis() < u.lastStaking) return fail(0, "Your stake is locked until ${time(u.lastStaking)}")
        val amount = redeemable(u)
        if (amount <= 0.0) return fail(0, "Nothing to redeem: stake coins first")
        u.stake = 0.0
        u.lastRedeem[phase] = System.currentTimeMillis() + lockMillis
        u.redeems[phase].add(0, mapOf("address" to address, "amount" to amount, "redeem_status" to 2, "notes" to "",
            "date" to fmt("dd MMM yyyy").format(Date()), "time" to fmt("hh:mm a").format(Date())))
        record(u, "Redeem", "-", amount)
        return ok(mapOf("redeem_egon" to redeemable(u) / 100, "egon_conversion_rate" to "1 EGON = 100 coins",
            "stake_emission" to u.stake, "total_redeem" to u.redeems[phase].sumOf { it["amount"] as Double },
            "balance" to u.balance + earned(u), "redeem_eagle" to redeemable(u), "last_redeem" to time(u.lastRedeem[phase]),
            "utc_current_time" to now()), "Your redeem request is pending")
    }

    private fun teamDetail(u: User, f: Map<String, String>) = mapOf(
        "total_earning_team" to team(u).size, "total_referral" to team(u).size,
        "total_currently_mining" to team(u).count(::mining), "team" to page(team(u).map(::teamItem), f))

    private fun ping(u: User, whom: List<User>): Map<String, Any?> {
        if (whom.isEmpty()) return fail(0, "Nobody to ping")
        for (t in whom) t.notifications.add(0, mapOf("message" to "${u.username} asks you to start mining", "noti_time" to now(), "noti_type" to 1))
        return ok(null, "Ping sent")
    }

    private fun earnVideo(u: User): Map<String, Any?> {
        val coins = 5
        u.balance += coins
        record(u, "Watched video", "+", coins.toDouble())
        return ok(mapOf("coin" to coins, "is_display_reward_ads" to 1), "You earned $coins coins")
    }

    private val spinInterval = 24 * 3600 * 1000L

    private fun spinData(u: User) = mapOf(
        "spiner_data" to spinSlots.mapIndexed { i, v -> mapOf("winning_value" to v, "position" to i + 1) },
        "game" to games(), "is_spinable" to if (System.currentTimeMillis() - u.lastSpin >= spinInterval) 1 else 0,
        "last_spin_date" to if (u.lastSpin == 0L) null else time(u.lastSpin))

    private fun spin(u: User): Map<String, Any?> {
        if (System.currentTimeMillis() - u.lastSpin < spinInterval) return mapOf("flag" to 1, "msg" to "You can spin again tomorrow", "data" to null)
        val slot = Random.nextInt(spinSlots.size)
        u.lastSpin = System.currentTimeMillis()
        u.balance += spinSlots[slot]
        record(u, "Spin wheel", "+", spinSlots[slot].toDouble())
        return ok(slot + 1, "You won ${spinSlots[slot]} coins")
    }

    private fun purchase(u: User, f: Map<String, String>): Map<String, Any?> {
        val plan = plans.find { it["id"] == f["plan_id"]?.toIntOrNull() } ?: return fail(0, "Choose a plan")
        when (f["payment_method"]) {
            "1" -> {}
            "2" -> if (f["purchaseToken"].isNullOrBlank()) return fail(0, "The store purchase is missing")
            else -> return fail(0, "Choose a payment method")
        }
        u.planId = plan["id"] as Int
        return mapOf("flag" to 1, "msg" to "You are now on the ${plan["name"]} plan")
    }

    private fun statistics(f: Map<String, String>): Map<String, Any?> {
        val board = users.values.filter { it.hasAccount }.sortedByDescending { it.balance + earned(it) }
            .map { mapOf("balance" to it.balance + earned(it), "name" to it.name, "profile_img" to "") }
        val mined = users.values.sumOf { it.balance + earned(it) + it.stake }.toLong()
        val maxSupply = 1_000_000_000L
        return mapOf("flag" to 1, "msg" to "Success", "data" to page(board, f), "maxSupply" to maxSupply,
            "totalMinedEagle" to mined, "eagle_left" to maxSupply - mined)
    }

    private fun games() = listOf(mapOf("id" to 1, "game_icon" to "", "game_name" to "Block Puzzle", "game_description" to "A puzzle game",
        "android_game_url" to "https://play.google.com/store/apps/details?id=com.example.puzzle", "ios_game_url" to "", "created_at" to now()))

    // ---- social ----

    private fun search(u: User, f: Map<String, String>): Map<String, Any?> {
        val text = f["search"]?.trim().orEmpty()
        if (text.length !in 3..20) return invalid("Search with 3 to 20 characters")
        val found = users.values.filter { it !== u && it.hasAccount && (it.name.contains(text, true) || it.username.contains(text, true)) }
        return ok(page(found.map {
            mapOf("id" to it.id, "name" to it.name, "username" to it.username, "profile_img" to "",
                "balance" to "%.4f".format(Locale.US, it.balance + earned(it)), "is_follow" to if (it.id in u.following) "1" else "0")
        }, f))
    }

    private fun follow(u: User, f: Map<String, String>, on: Boolean): Map<String, Any?> {
        val other = users[f["user_id"]?.toIntOrNull()] ?: return fail(0, "No such user")
        if (on) {
            if (u.following.add(other.id)) other.notifications.add(0, mapOf("message" to "${u.username} follows you", "noti_time" to now(), "noti_type" to 2))
        } else u.following.remove(other.id)
        return ok(null, if (on) "Following ${other.username}" else "Unfollowed ${other.username}")
    }

    // ---- chat ----

    private fun room(u: User, r: Room) = mapOf(
        "id" to r.id, "name" to r.name, "description" to r.description, "image" to "", "channel_id" to r.channel,
        "status" to 1, "total_user" to r.limit, "join_user" to r.members.size, "room_status" to r.status, "is_block" to 0,
        "is_join" to if (u.id in r.members) 1 else 0, "user_count" to r.members.size, "users" to emptyList<String>(),
        "msg_count" to r.messages.size)

    private fun joinRoom(u: User, f: Map<String, String>): Map<String, Any?> {
        val r = rooms.find { it.id == f["room_id"]?.toIntOrNull() } ?: return fail(0, "No such room")
        if (r.status == 0) return fail(0, "This room is suspended")
        if (r.limit > 0 && r.members.size >= r.limit && u.id !in r.members) return fail(0, "This room is full")
        r.members.add(u.id)
        return ok(null, "You joined ${r.name}")
    }

    private fun chatPage(messages: List<Map<String, Any?>>, f: Map<String, String>): Map<String, Any?> =
        if (messages.isEmpty()) fail(0, "No messages yet") else ok(newestPage(messages, f))

    private fun message(u: User, text: String) = mapOf(
        "name" to u.name, "image" to "", "text" to text, "timestamp" to System.currentTimeMillis(), "au_id" to u.id, "userType" to 0)

    private fun addRoomChat(u: User, f: Map<String, String>): Map<String, Any?> {
        val r = rooms.find { it.id == f["room_id"]?.toIntOrNull() } ?: return fail(0, "No such room")
        if (u.id !in r.members) return fail(0, "Join the room first")
        if (f["msg"].isNullOrBlank()) return fail(0, "Message required")
        val m = message(u, f["msg"]!!)
        r.messages.add(m)
        pusher?.trigger(r.channel, "new-chat-event", gson.toJson(m))
        return ok(null, "Sent")
    }

    private fun pairKey(a: User, b: User) = if (a.id < b.id) "${a.id}-${b.id}" else "${b.id}-${a.id}"

    private fun unreadCount(u: User) = unread.filterKeys { it.startsWith("${u.id}<") }.values.sum()

    private fun chatList(u: User) = userChats.filterValues { it.isNotEmpty() }.mapNotNull { (key, msgs) ->
        val ids = key.split('-').map { it.toInt() }
        if (u.id !in ids) return@mapNotNull null
        val other = users[ids.first { it != u.id } ?: u.id] ?: return@mapNotNull null
        val last = msgs.last()
        mapOf("user_id" to other.id, "name" to other.name, "username" to other.username, "text" to last["text"],
            "profile_img" to "", "timestamp" to last["timestamp"], "unread_count" to (unread["${u.id}<${other.id}"] ?: 0),
            "channel_id" to "chat-$key")
    }.sortedByDescending { it["timestamp"] as Long }

    private fun addUserChat(u: User, f: Map<String, String>): Map<String, Any?> {
        val other = users[f["to_user"]?.toIntOrNull()] ?: return fail(0, "No such user")
        if (f["msg"].isNullOrBlank()) return fail(0, "Message required")
        val key = pairKey(u, other)
        val m = message(u, f["msg"]!!)
        userChats.getOrPut(key) { mutableListOf() }.add(m)
        unread["${other.id}<${u.id}"] = (unread["${other.id}<${u.id}"] ?: 0) + 1
        pusher?.trigger("chat-$key", "new-chat-event", gson.toJson(m))
        return ok(null, "Sent")
    }

    private fun addSupport(u: User, f: Map<String, String>): Map<String, Any?> {
        if (f["msg"].isNullOrBlank()) return fail(0, "Message required")
        u.support.add(mapOf("text" to f["msg"], "userType" to "0", "timestamp" to System.currentTimeMillis().toString(), "readMsg" to "1"))
        return ok(null, "Sent")
    }

    // ---- documents and requests reviewed later: 0 none, 2 pending until reviewed ----

    private fun status(doc: Map<String, Any?>?, key: String): Map<String, Any?> =
        mapOf("flag" to 1, "msg" to "Success", key to (doc?.get(key) ?: 0), "data" to doc)

    private fun uploadKyc(u: User, f: Map<String, String>, address: String): Map<String, Any?> {
        val missing = listOf("proof_type", "id_proof", "id_name", "country").filter { f[it].isNullOrBlank() || f[it] == "null" }
        if (missing.isNotEmpty()) return mapOf("flag" to "2", "msg" to "Missing: " + missing.joinToString(", "))
        if (u.kyc?.get("kyc_status") == 1 || u.kyc?.get("kyc_status") == 2) return mapOf("flag" to "0", "msg" to "Your documents are already submitted")
        u.kyc = mutableMapOf("kyc_status" to 2, "kyc_image" to (f["kyc_image"]?.let { address + it } ?: ""), "notes" to "", "proof_type" to f["proof_type"],
            "country" to f["country"], "id_proof" to f["id_proof"], "id_name" to f["id_name"])
        return mapOf("flag" to "1", "msg" to "Your documents are submitted for review")
    }

    private fun request(u: User, f: Map<String, String>, field: String, save: (MutableMap<String, Any?>) -> Unit): Map<String, Any?> {
        val value = f[field]?.trim().orEmpty()
        if (value.isEmpty()) return invalid("${field.replace('_', ' ')} is required")
        val statusKey = if (field == "liquidity_address") "liquidity_status" else "google_upgrade_status"
        val notesKey = if (field == "liquidity_address") "liquidity_notes" else "google_notes"
        save(mutableMapOf(statusKey to 2, field to value, "created_at" to isoNow(), notesKey to ""))
        return mapOf("flag" to 1, "msg" to "Submitted for review", statusKey to 2)
    }

    /** A reviewer's decision on a pending document: 1 approved, 3 rejected with notes. */
    @Synchronized
    fun review(userId: Int, what: String, status: Int, notes: String = "") {
        val u = users[userId] ?: return
        when (what) {
            "kyc" -> u.kyc?.apply { put("kyc_status", status); put("notes", notes) }
            "google" -> u.googleUpgrade?.apply { put("google_upgrade_status", status); put("google_notes", notes) }
            "liquidity" -> u.liquidity?.apply { put("liquidity_status", status); put("liquidity_notes", notes) }
        }
    }
}

/** Runs the stand-in server and its Pusher server on this machine: [port] [pusherPort]. */
fun main(args: Array<String>) {
    val pusher = PusherServer(args.getOrNull(1)?.toInt() ?: 6001).also { it.start() }
    val server = StandInServer(args.getOrNull(0)?.toInt() ?: 8080, pusher).start()
    println("[stand-in server] http://127.0.0.1:${server.port}/ with Pusher on 127.0.0.1:${pusher.port}")
}
