/*
 * Turns live-room actions into JSON strings for the chat socket. Each build method fills a message
 * object and serializes it with one shared Gson. Defaulted token, user id and app version
 * arguments are read from the auth session and app info on every call. Cached instances keep the
 * values their last call wrote, but every field a builder touches is rewritten on each call, so
 * nothing it sets carries over. Live ids are sent as strings.
 */
package co.elvovik.chat

import account.manager.AuthManager
import app.util.AppInfo as AppVersion
import co.elvovik.SpoonApplication
import co.elvovik.core.model.youtube.YoutubePlayerState
import com.google.gson.Gson

// Message instances are created once and reused for every build call, except live command messages.
object LiveMessageBuilder {
    /**
     * Resolved on first use only, when a default token or user id is first needed.
     */
    private val session: AuthManager by lazy { SpoonApplication.authManager }
    private val chatMessage: ChatMessage by lazy {
        ChatMessage(
            type = "live_rpt"
        )
    }
    /**
     * Gson skips null fields by default, so a null user id, token or relay flag is left out of the
     * JSON.
     */
    private val gson: Gson by lazy { Gson() }
    private val topRankingMessage: TopRankingMessage by lazy {
        TopRankingMessage(
            type = "live_req"
        )
    }
    private val liveCommandMessage: LiveCommandMessage by lazy {
        LiveCommandMessage(
            type = "live_req",
        )
    }
    private val stateMessage: StateMessage by lazy {
        StateMessage(
            type = "live_req"
        )
    }
    private val joinMessage: JoinMessage by lazy {
        JoinMessage(
            type = "live_req"
        )
    }
    private val leaveMessage: LeaveMessage by lazy {
        LeaveMessage(
            type = "live_rpt"
        )
    }
    private val healthCheckMessage: HealthCheckMessage by lazy {
        HealthCheckMessage(
            type = "live_rsp"
        )
    }
    private val youtubeMessage: YoutubeMessage by lazy {
        YoutubeMessage(
            type = "live_rpt"
        )
    }

    // -1 marks a missing user id.
    private fun Int.toNullableId(): Int? = if (this == -1) null else this

    /**
     * Reuses the cached YouTube message and rewrites all four of its set fields.
     */
    fun buildYoutubeMessage(
        liveId: Int,
        token: String,
        playerState: YoutubePlayerState,
        version: String = AppVersion.versionName
    ): String {
        youtubeMessage.liveId = liveId.toString()
        youtubeMessage.token = token
        youtubeMessage.appversion = version
        // Replaces the whole swing body with the current player state map, so no state from an
        // earlier call is kept.
        youtubeMessage.payload.swingBody = playerState.toStateMap()
        return gson.toJson(youtubeMessage)
    }

    /**
     * Builds a fresh WalaReq every time, so no state is shared with other calls; a null token is
     * simply left out.
     */
    fun buildWalaRequest(
        event: String,
        roomId: String,
        token: String?,
    ): String = gson.toJson(
        WalaReq(
            command = event,
            payload = WalaReqPayload(roomId, token)
        )
    )

    fun buildChatMessage(
        message: String,
        token: String? = session.getBearerToken(),
        version: String = AppVersion.versionName
    ): String {
        // Set on the cached chat message, which keeps type live_rpt.
        chatMessage.message = message
        chatMessage.token = token
        chatMessage.appversion = version
        return gson.toJson(chatMessage)
    }

    fun buildHealthCheckMessage(
        liveId: Int,
        userId: Int = session.getUserId(),
        version: String = AppVersion.versionName
    ): String {
        healthCheckMessage.liveId = liveId.toString()
        // A user id of -1 becomes null and is dropped. For example, -1 gives no userId key, while
        // 57 gives 57.
        healthCheckMessage.userId = userId.toNullableId()
        healthCheckMessage.appversion = version
        return gson.toJson(healthCheckMessage)
    }

    fun buildJoinMessage(
        isShadow: Boolean,
        liveId: Int,
        retry: Int,
        isReconnect: Boolean,
        blockUsers: List<String>?,
        token: String? = session.getBearerToken(),
        version: String = AppVersion.versionName,
        isRelay: Boolean? = null,
    ): String {
        // A shadow join sends live_shadowjoin, while any other join sends live_join.
        joinMessage.event = if (isShadow) "live_shadowjoin" else "live_join"
        joinMessage.liveId = liveId.toString()
        joinMessage.retry = retry
        joinMessage.reconnect = isReconnect
        // Passing null clears block users left by an earlier join instead of keeping them.
        joinMessage.blockUsers = blockUsers
        // Defaults to null, so the relay flag is omitted unless the caller sets it.
        joinMessage.isRelay = isRelay
        // When the session is not logged in, an empty string is sent whatever token was passed.
        joinMessage.token = if (!session.isLoggedIn()) "" else token
        joinMessage.appversion = version
        return gson.toJson(joinMessage)
    }

    fun buildLeaveMessage(
        liveId: Int,
        token: String? = session.getBearerToken(),
        version: String = AppVersion.versionName
    ): String {
        // Rewrites id, token and version on the cached leave message, which is sent as live_rpt.
        leaveMessage.liveId = liveId.toString()
        leaveMessage.token = token
        leaveMessage.appversion = version
        return gson.toJson(leaveMessage)
    }

    fun buildUserStateCommand(
        liveId: Int,
        userId: Int = session.getUserId(),
        target: Int,
        ban: Boolean,
        token: String? = session.getBearerToken(),
        version: String = AppVersion.versionName
    ): String {
        // The event is not set here, so a new instance keeps its initial live_command event.
        val liveCommandMessage = LiveCommandMessage(type = "live_req")
        liveCommandMessage.liveId = liveId.toString()
        // The user id goes out as a string, so 42 becomes "42". A user id of -1 becomes null, so
        // it is omitted.
        liveCommandMessage.userId = userId.toNullableId()?.toString()
        liveCommandMessage.detail.target = target.toString()
        // A ban of true sends disable and false sends enable, both aimed at the target user.
        liveCommandMessage.detail.state = if (ban) "disable" else "enable"
        liveCommandMessage.token = token
        liveCommandMessage.appversion = version
        return gson.toJson(liveCommandMessage)
    }

    fun buildLiveCommandMessage(
        liveId: Int,
        event: String,
        token: String,
        version: String = AppVersion.versionName
    ): String {
        // A new instance is built on each call, so no event or detail carries over between calls.
        val liveCommandMessage = LiveCommandMessage(type = "live_req")
        // The caller picks the event, while the target and state are not set here.
        liveCommandMessage.event = event
        liveCommandMessage.liveId = liveId.toString()
        liveCommandMessage.token = token
        liveCommandMessage.appversion = version
        return gson.toJson(liveCommandMessage)
    }

    fun buildStateMessage(
        liveId: Int,
        userId: Int = session.getUserId(),
        version: String = AppVersion.versionName
    ): String {
        stateMessage.liveId = liveId.toString()
        // A user id of -1 is sent as no userId at all.
        stateMessage.userId = userId.toNullableId()
        stateMessage.appversion = version
        return gson.toJson(stateMessage)
    }

    fun buildTopRankingMessage(
        liveId: Int,
        userId: Int = session.getUserId(),
        token: String? = session.getBearerToken(),
        version: String = AppVersion.versionName
    ): String {
        topRankingMessage.liveId = liveId.toString()
        // The cached ranking request keeps type live_req, and a user id of -1 is omitted.
        topRankingMessage.userId = userId.toNullableId()
        topRankingMessage.token = token
        topRankingMessage.appversion = version
        return gson.toJson(topRankingMessage)
    }
}
