/*
 * Catalogs the app's loggable events as enum constants, each bundling a LogCategory, an integer
 * level and a type string, so that one constant supplies all three values to a log call. The
 * values are fixed at construction and read back through the category, level and type properties;
 * nothing here computes or checks them. A constant's name, its category and its type do not always
 * line up, because the category comes only from the constructor argument. Type strings repeat
 * across constants, so the constant itself, not its type, identifies an event.
 */
package co.elvovik.core.model.applog

/**
 * Level is a plain Int with no range check, and the values used here run from 2 to 5. Names
 * containing ERROR or FAIL are spread across levels 2, 3, 4 and 5, so level cannot be inferred
 * from a name. Ordinals follow declaration order, and valueOf matches the constant name, so
 * reordering or renaming constants changes what ordinal- or name-based lookups return.
 */
enum class LogEvent(val category: LogCategory, val level: Int, val type: String) {

    APP_DEACTIVE(LogCategory.APP, 2, "app_deactive"),
    APP_LOGIN(LogCategory.APP, 3, "app_login"),
    APP_LOGOUT(LogCategory.APP, 3, "app_logout"),
    APP_OPEN(LogCategory.APP, 5, "app_open"),
    APP_PUSH_INFO(LogCategory.APP, 5, "app_push_info"),

    // 앱 국가코드
    APP_REGION(LogCategory.APP, 4, "app_region"),
    /**
     * Unlike most entries, this type and the AUTH types below carry no category prefix, so a value
     * such as "refresh" is only unambiguous when read together with its category.
     */
    APP_STARTING(LogCategory.APP, 3, "starting"),
    APP_WALKTHOUGH_ERROR(LogCategory.APP, 4, "walkthough_error"),

    AUTH_ADD_ACCOUNT(LogCategory.AUTH, 3, "add_account"),
    AUTH_CHECK_AND_REFRESH(LogCategory.AUTH, 3, "check_and_refresh"),
    AUTH_CLEAR_ALL(LogCategory.AUTH, 3, "clear_all"),
    AUTH_REFRESH(LogCategory.AUTH, 3, "refresh"),
    AUTH_REFRESH_SYNC(LogCategory.AUTH, 3, "refresh_sync"),
    AUTH_SCHEDULED_REFRESH(LogCategory.AUTH, 3, "scheduled_refresh"),
    AUTH_SIGN_IN(LogCategory.AUTH, 3, "sign_in"),
    AUTH_SIGN_OUT(LogCategory.AUTH, 3, "sign_out"),
    AUTH_SIGN_UP(LogCategory.AUTH, 3, "sign_up"),
    AUTH_SIGN_UP_PHONE(LogCategory.AUTH, 3, "phone_sign_up"),
    AUTH_SILENT_SIGN_IN(LogCategory.AUTH, 3, "silent_sign_in"),

    CHAT_ACTIVATE(LogCategory.LIVE_CHAT, 3, "chat_activate"),
    CHAT_DEACTIVATE(LogCategory.LIVE_CHAT, 3, "chat_deactivate"),
    CHAT_OVER_SIZE(LogCategory.LIVE_CHAT, 4, "chat_over_size"),
    /**
     * These two type strings contain a space rather than an underscore, so any code comparing
     * types must use them exactly as written.
     */
    CHAT_RECONNECT(LogCategory.LIVE_CHAT, 3, "chat reconnect"),
    CHAT_SLOW(LogCategory.LIVE_CHAT, 3, "chat slow"),

    /**
     * These names lack the CHAT_ prefix, but the category is still LIVE_CHAT and the type still
     * starts with "chat_".
     */
    CONNECT(LogCategory.LIVE_CHAT, 4, "chat_connection"),
    DISCONNECT(LogCategory.LIVE_CHAT, 4, "chat_disconnection"),

    DOWNLOAD_STICKER(LogCategory.STICKER, 3, "download"),
    EMPTY_STICKER(LogCategory.STICKER, 3, "empty_sticker"),
    /**
     * These types are upper case ("E" and "HTTP"), unlike the lowercase snake_case used by most
     * other entries.
     */
    ERROR(LogCategory.ERROR, 3, "E"),
    HTTP_REQUEST(LogCategory.NETWORK, 3, "HTTP"),

    JOIN(LogCategory.LIVE_CHAT, 3, "chat_join"),
    LEAVE(LogCategory.LIVE_CHAT, 3, "chat_leave"),

    /**
     * These entries are filed under AUTH_14_UNDER rather than AUTH, and so is PROFILE_AUTH further
     * down.
     */
    LIVE_AUTH(LogCategory.AUTH_14_UNDER, 3, "live_auth"),
    LIVE_CALL_ACCEPT(LogCategory.LIVECALL, 4, "live_call_accept"),
    LIVE_CALL_ASK(LogCategory.LIVECALL, 3, "live_call_ask"),
    LIVE_CALL_CANCEL(LogCategory.LIVECALL, 3, "live_call_cancel"),
    LIVE_CALL_INVITE(LogCategory.LIVECALL, 3, "live_call_invite"),
    LIVE_CALL_REJECT_INVITATION(LogCategory.LIVECALL, 3, "live_call_reject_invitation"),
    LIVE_CALL_END(LogCategory.LIVECALL, 3, "live_call_end"),
    LIVE_CALL_MESSAGE(LogCategory.LIVECALL, 4, "live_call_message"),
    LIVE_CALL_MUTE(LogCategory.LIVECALL, 3, "live_call_mute"),
    LIVE_CALL_PAUSE(LogCategory.LIVECALL, 3, "live_call_pause"),
    LIVE_CALL_PLAY(LogCategory.LIVECALL, 3, "live_call_play"),
    LIVE_CALL_PUBSUB(LogCategory.LIVECALL, 4, "live_call_pubsub"),
    LIVE_CALL_QUIT(LogCategory.LIVECALL, 3, "live_call_quit"),
    LIVE_CALL_START(LogCategory.LIVECALL, 3, "live_call_start"),
    LIVE_CALL_STATE(LogCategory.LIVECALL, 4, "live_call_state"),

    LIVE_CHECK(LogCategory.LIVE, 3, "live_check"),
    LIVE_CREATE(LogCategory.LIVE, 3, "live_create"),
    /**
     * Despite the LIVE_ prefix, this entry belongs to SORI, as does VOICE_FILTER later on.
     */
    LIVE_DEVICE_INFO(LogCategory.SORI, 5, "live_device_info"),
    LIVE_DJ_DESTROY(LogCategory.LIVE, 3, "live_destroy"),
    LIVE_DJ_DESTROY_ERROR(LogCategory.LIVE, 3, "live_destroy_error"),
    LIVE_FINAL_STATS(LogCategory.LIVE, 3, "live_final_stats"),
    LIVE_LISTENER_CLOSE(LogCategory.LIVE, 3, "live_close"),
    LIVE_CLOSE_ERROR(LogCategory.LIVE, 3, "live_close_error"),
    LIVE_DJ_ALREADY_CLOSED(LogCategory.LIVE, 3, "dj_live_closed"),
    LIVE_META_UPDATE(LogCategory.LIVE, 5, "live_meta_update"),
    /**
     * The type "on" says nothing without its LIVE_OPTIMIZATION category.
     */
    LIVE_OPTIMIZATION_ON(LogCategory.LIVE_OPTIMIZATION, 3, "on"),
    LIVE_PHONE_RECEIVE(LogCategory.LIVE, 4, "live_phone_receive"),

    LIVE_PLAYER_ERROR(LogCategory.LIVE_PLAYER, 2, "live_player_error"),
    LIVE_RESTART(LogCategory.LIVE, 3, "live_restart"),
    LIVE_SORI_END(LogCategory.SORI, 3, "live_sori_end"),
    LIVE_SORI_ERROR(LogCategory.SORI, 2, "live_sori_error"),
    LIVE_SORI_FAIL(LogCategory.SORI, 2, "live_sori_fail"),
    LIVE_SORI_RESTART(LogCategory.SORI, 3, "live_sori_restart"),
    LIVE_SORI_RETRY(LogCategory.SORI, 3, "live_sori_retry"),
    LIVE_SORI_START(LogCategory.SORI, 3, "live_sori_start"),
    LIVE_SORI_STATE(LogCategory.SORI, 3, "live_sori_state"),
    LIVE_SORI_INFO(LogCategory.SORI, 3, "live_sori_info"),
    LIVE_STATUS(LogCategory.LIVE, 5, "live_status"),
    LIVE_POPUP_MODE(LogCategory.LIVE, 5, "live_popup_mode"),
    LIVE_STREAM_STATUS(LogCategory.LIVE, 5, "live_stream_status"),
    LIVE_SUBSCRIBE(LogCategory.LIVE, 3, "live_subscribe"),

    NETWORK_STATUS(LogCategory.NETWORK, 5, "network_status"),
    PRE_DISCONNECT(LogCategory.LIVE_CHAT, 5, "chat_pre_disconnection"),
    PROFILE_AUTH(LogCategory.AUTH_14_UNDER, 3, "profile_auth"),

    PURCHASE_BUDGET(LogCategory.PURCHASE, 3, "update_budget"),
    /**
     * Eight constants share the type "purchase": CONNECT, ETC, and the SECURITY_KEY, SERVER and
     * STORE request and response entries. A type string alone therefore cannot tell which of them
     * was logged.
     */
    PURCHASE_CONNECT(LogCategory.PURCHASE, 3, "purchase"),
    PURCHASE_CONSUME_REMAIN(LogCategory.PURCHASE, 3, "consume_remain"),
    PURCHASE_ETC(LogCategory.PURCHASE, 3, "purchase"),
    PURCHASE_REQUEST_PG(LogCategory.PURCHASE, 3, "pg_req"),
    PURCHASE_REQUEST_SECURITY_KEY(LogCategory.PURCHASE, 3, "purchase"),
    PURCHASE_REQUEST_SERVER(LogCategory.PURCHASE, 3, "purchase"),
    PURCHASE_REQUEST_STORE(LogCategory.PURCHASE, 3, "purchase"),
    PURCHASE_REQUEST_STORE_CONSUME(LogCategory.PURCHASE, 3, "consume_store_req"),
    PURCHASE_RESPONSE_PG(LogCategory.PURCHASE, 3, "pg_resp"),
    PURCHASE_RESPONSE_SECURITY_KEY(LogCategory.PURCHASE, 3, "purchase"),
    PURCHASE_RESPONSE_SERVER(LogCategory.PURCHASE, 3, "purchase"),
    PURCHASE_RESPONSE_STORE(LogCategory.PURCHASE, 3, "purchase"),
    PURCHASE_RESPONSE_STORE_CONSUME(LogCategory.PURCHASE, 3, "consume_store_resp"),

    SEND_STICKER_REQUEST(LogCategory.STICKER, 4, "send_sticker_request"),
    SEND_STICKER_RESPONSE(LogCategory.STICKER, 4, "send_sticker_response"),
    SHADOW_JOIN(LogCategory.LIVE_CHAT, 3, "chat_shadow_join"),
    SHOW_STICKER_FAIL(LogCategory.STICKER, 5, "show_sticker_fail"),

    SING_LIVE_ERROR(LogCategory.SING, 2, "live_sing_error"),
    SING_LIVE_INFO(LogCategory.SING, 3, "live_sing_info"),
    SOCKET_FAIL(LogCategory.LIVE_CHAT, 4, "chat_socket_fail"),
    SOCKET_INIT(LogCategory.LIVE_CHAT, 4, "chat_socket_init"),
    SOCKET_CLOSE(LogCategory.LIVE_CHAT, 4, "chat_socket_close"),
    /**
     * This entry is filed under PURCHASE even though it sits among the sticker, sing and chat
     * entries.
     */
    SUBS_SUPPORT_DEVICE(LogCategory.PURCHASE, 3, "subs_support_device"),
    USER_RETRY(LogCategory.LIVE_CHAT, 4, "chat_user_retry"),
    VOICE_FILTER(LogCategory.SORI, 5, "live_sori_voice_filter"),


    /**
     * LOG EVENT TYPE == LIVE CATEGORY
     */
    LIVE_EXTENDS(LogCategory.LIVE, 3, "live_extends"),
    LIVE_PRE_LISTEN(LogCategory.LIVE, 3, "live_pre_listen"),
    LIVE_SEND_LIKE(LogCategory.LIVE, 3, "live_send_like"),

    //구글 애드몹 보상
    REWARD_ADVERTISE(LogCategory.ADVERTISE, 3, "admob_reward"),

    /**
     * LIVE_UPDATE uses the TEMP category. The semicolon ends the constant list, so any new
     * constant must go before it.
     */
    LIVE_UPDATE(LogCategory.TEMP, 5, "live_update");

}
