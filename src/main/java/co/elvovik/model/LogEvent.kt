/*
 * Defines the fixed set of loggable events, each entry bundling a category, an Android log
 * priority and a type string that are set once in the constructor and never change. Entries are
 * declared in blocks by category. The type string does not identify an entry on its own: eight
 * PURCHASE entries share "purchase", every A_ entry shares "action" and every S_ entry shares
 * "screen". Code that must tell events apart has to use the entry itself, by name or ordinal,
 * rather than its type.
 */
package co.elvovik.model

import android.util.Log

/**
 * level holds one of the android.util.Log priority constants, and only VERBOSE, DEBUG, INFO and
 * WARN occur here, never ERROR or ASSERT; the enum itself neither compares nor filters by level,
 * so any ordering by priority happens wherever the value is read.
 */
enum class LogEvent (
    val category: LogCategory,
    val level: Int,
    val type: String,
) {
    /*
     * APP
     */
    APP_OPEN(LogCategory.APP, Log.WARN, "app_open"),
    /**
     * APP entries use all four priorities: WARN for open and push info, INFO for region and the
     * two error-named entries, DEBUG for login, logout and starting, and VERBOSE for deactivation
     * and signup.
     */
    APP_PUSH_INFO(LogCategory.APP, Log.WARN, "app_push_info"),   // push 정보 전송
    APP_REGION(LogCategory.APP, Log.INFO, "app_region"),
    APP_LOGOUT(LogCategory.APP, Log.DEBUG, "app_logout"),
    APP_DEACTIVE(LogCategory.APP, Log.VERBOSE, "app_deactive"),
    APP_LOGIN(LogCategory.APP, Log.DEBUG, "app_login"),
    /**
     * The type "starting" has no "app_" prefix, unlike the other APP types, so matching APP events
     * by that prefix would skip this one.
     */
    APP_STARTING(LogCategory.APP, Log.DEBUG, "starting"),
    APP_PUSH_TOKEN_ERROR(LogCategory.APP, Log.INFO, "app_push_token_error"),
    APP_SIGNUP(LogCategory.APP, Log.VERBOSE, "app_signup"),
    APP_WALKTHOUGH_ERROR(LogCategory.APP, Log.INFO, "walkthough_error"),

    /*
     * Auth
     */
    AUTH_ADD_ACCOUNT(LogCategory.AUTH, Log.DEBUG, "add_account"),                   // add_account
    /**
     * Every AUTH entry is DEBUG, and none of their types carry an "auth_" prefix, so the category
     * is what places them in this group.
     */
    AUTH_SIGN_IN(LogCategory.AUTH, Log.DEBUG, "sign_in"),                           // signIn
    AUTH_SIGN_UP(LogCategory.AUTH, Log.DEBUG, "sign_up"),                           // signUp
    AUTH_SIGN_OUT(LogCategory.AUTH, Log.DEBUG, "sign_out"),                         // sign_out
    AUTH_REFRESH(LogCategory.AUTH, Log.DEBUG, "refresh"),                           // refresh
    AUTH_REFRESH_SYNC(LogCategory.AUTH, Log.DEBUG, "refresh_sync"),                 // refresh_sync
    AUTH_SILENT_SIGN_IN(LogCategory.AUTH, Log.DEBUG, "silent_sign_in"),             // silent_sign_in
    AUTH_SCHEDULED_REFRESH(LogCategory.AUTH, Log.DEBUG, "scheduled_refresh"),       // scheduled refresh
    /**
     * The type is "scheduled_is_expired", not "is_expired", so it shares the "scheduled_" prefix
     * with scheduled_refresh rather than following the constant name.
     */
    AUTH_IS_EXPIRED(LogCategory.AUTH, Log.DEBUG, "scheduled_is_expired"),           // token is expired
    AUTH_CHECK_AND_REFRESH(LogCategory.AUTH, Log.DEBUG, "check_and_refresh"),       // checkAndRefresh
    AUTH_TOKEN(LogCategory.AUTH, Log.DEBUG, "token"),                               // Set token
    AUTH_CLEAR_ALL(LogCategory.AUTH, Log.DEBUG, "clear_all"),                       // clear_all
    AUTH_SIGN_UP_PHONE(LogCategory.AUTH, Log.DEBUG, "phone_sign_up"),               // phone_sign_up

    /*
     * PROFILE_AUTH
     */
    PROFILE_AUTH(LogCategory.AUTH_14_UNDER, Log.DEBUG, "profile_auth"),
    /**
     * Both entries use AUTH_14_UNDER, a category separate from AUTH, so filtering on AUTH alone
     * does not include them.
     */
    LIVE_AUTH(LogCategory.AUTH_14_UNDER, Log.DEBUG, "live_auth"),

    /*
     * STICKER
     */
    SEND_STICKER_REQUEST(LogCategory.STICKER, Log.INFO, "send_sticker_request"),
    /**
     * Request and response are INFO while the empty and download entries are DEBUG, so a filter at
     * INFO keeps only the send pair.
     */
    EMPTY_STICKER(LogCategory.STICKER, Log.DEBUG, "empty_sticker"),
    SEND_STICKER_RESPONSE(LogCategory.STICKER, Log.INFO, "send_sticker_response"),
    /**
     * The type is just "download", so only the STICKER category distinguishes this event from any
     * other download-related logging.
     */
    DOWNLOAD_STICKER(LogCategory.STICKER, Log.DEBUG, "download"),

    /*
     * LIVE
     */
    LIVE_SUBSCRIBE(LogCategory.LIVE, Log.DEBUG, "live_subscribe"),
    LIVE_CREATE(LogCategory.LIVE, Log.DEBUG, "live_create"),
    LIVE_JOIN(LogCategory.LIVE, Log.DEBUG, "live_join"),
    LIVE_CHECK(LogCategory.LIVE, Log.DEBUG, "live_check"),
    /**
     * The type "live_close" drops the "listener" part of the constant name.
     */
    LIVE_LISTENER_CLOSE(LogCategory.LIVE, Log.DEBUG, "live_close"),     // live close event
    LIVE_FINAL_STATS(LogCategory.LIVE, Log.DEBUG, "live_final_stats"),
    LIVE_EXTENDS(LogCategory.LIVE, Log.DEBUG, "live_extends"),
    LIVE_RESTART(LogCategory.LIVE, Log.DEBUG, "live_restart"),
    /**
     * This entry is DEBUG like the rest of LIVE, so only its name and type mark it as an error.
     */
    LIVE_DJ_DESTROY_ERROR(LogCategory.LIVE, Log.DEBUG, "live_destroy_error"),
    LIVE_DJ_DESTROY(LogCategory.LIVE, Log.DEBUG, "live_destroy"),
    LIVE_FAN_INVITE_LIST(LogCategory.LIVE, Log.INFO, "live_fan_invite_list"),
    LIVE_PHONE_RECEIVE(LogCategory.LIVE, Log.INFO, "live_phone_receive"),     // phone receive
    LIVE_STATUS(LogCategory.LIVE, Log.WARN, "live_status"),     // status event

    /*
     * SORI
     */
    LIVE_DEVICE_INFO(LogCategory.SORI, Log.WARN, "live_device_info"),
    VOICE_FILTER(LogCategory.SORI, Log.WARN, "live_sori_voice_filter"),
    LIVE_SORI_FAIL(LogCategory.SORI, Log.VERBOSE, "live_sori_fail"),
    LIVE_SORI_RETRY(LogCategory.SORI, Log.DEBUG, "live_sori_retry"),
    LIVE_SORI_START(LogCategory.SORI, Log.DEBUG, "live_sori_start"),
    LIVE_SORI_RESTART(LogCategory.SORI, Log.DEBUG, "live_sori_restart"),
    LIVE_SORI_ERROR(LogCategory.SORI, Log.VERBOSE, "live_sori_error"),
    LIVE_SORI_STATE(LogCategory.SORI, Log.DEBUG, "live_sori_state"),
    LIVE_SORI_END(LogCategory.SORI, Log.DEBUG, "live_sori_end"),

    /*
     * LIVECALL
     */
    LIVE_CALL_PUBSUB(LogCategory.LIVECALL, Log.INFO, "live_call_pubsub"),
    LIVE_CALL_PAUSE(LogCategory.LIVECALL, Log.DEBUG, "live_call_pause"),
    LIVE_CALL_STATE(LogCategory.LIVECALL, Log.INFO, "live_call_state"),
    LIVE_CALL_MUTE(LogCategory.LIVECALL, Log.DEBUG, "live_call_mute"),
    LIVE_CALL_MESSAGE(LogCategory.LIVECALL, Log.INFO, "live_call_message"),
    LIVE_CALL_KICK(LogCategory.LIVECALL, Log.INFO, "live_call_kick"),
    LIVE_CALL_QUIT(LogCategory.LIVECALL, Log.DEBUG, "live_call_quit"),
    LIVE_CALL_ASK(LogCategory.LIVECALL, Log.DEBUG, "live_call_ask"),
    LIVE_CALL_END(LogCategory.LIVECALL, Log.DEBUG, "live_call_end"),
    LIVE_CALL_INVITE(LogCategory.LIVECALL, Log.DEBUG, "live_call_invite"),
    LIVE_CALL_CANCEL(LogCategory.LIVECALL, Log.DEBUG, "live_call_cancel"),
    LIVE_CALL_ERROR(LogCategory.LIVECALL, Log.VERBOSE, "live_call_error"),
    LIVE_CALL_START(LogCategory.LIVECALL, Log.DEBUG, "live_call_start"),
    /**
     * This entry uses the same three-argument constructor as the others; it is only wrapped across
     * lines.
     */
    LIVE_CALL_REJECT_INVITATION(
        LogCategory.LIVECALL,
        Log.DEBUG,
        "live_call_reject_invitation"
    ),
    LIVE_CALL_PLAY(LogCategory.LIVECALL, Log.DEBUG, "live_call_play"),
    LIVE_CALL_ACCEPT(LogCategory.LIVECALL, Log.INFO, "live_call_accept"),
    /*
     * EXCHANGE
     */
    EXCHANGE(LogCategory.EXCHANGE, Log.DEBUG, "exchange"),

    /*
     * PURCHASE
     */
    PURCHASE_BUDGET(LogCategory.PURCHASE, Log.DEBUG, "update_budget"),
    /**
     * PURCHASE_CONNECT and seven other PURCHASE entries (request and response for server, store
     * and security key, plus PURCHASE_ETC) all carry type "purchase". With matching category and
     * level, their values are identical, so only entry identity separates them.
     */
    PURCHASE_CONNECT(LogCategory.PURCHASE, Log.DEBUG, "purchase"),
    PURCHASE_CONSUME_REMAIN(LogCategory.PURCHASE, Log.DEBUG, "consume_remain"),
    PURCHASE_CONSUME_REMAIN_SUB(LogCategory.PURCHASE, Log.DEBUG, "consume_remain_sub"),
    /**
     * This entry has no PURCHASE_ prefix in its name but still uses the PURCHASE category.
     */
    SUBS_SUPPORT_DEVICE(LogCategory.PURCHASE, Log.DEBUG, "subs_support_device"),
    PURCHASE_REQUEST_SERVER(LogCategory.PURCHASE, Log.DEBUG, "purchase"),
    PURCHASE_RESPONSE_SERVER(LogCategory.PURCHASE, Log.DEBUG, "purchase"),
    /**
     * The PG pair and the store-consume pair have distinct types, so unlike the server and store
     * pairs they can be told apart by type alone.
     */
    PURCHASE_REQUEST_PG(LogCategory.PURCHASE, Log.DEBUG, "pg_req"),
    PURCHASE_RESPONSE_PG(LogCategory.PURCHASE, Log.DEBUG, "pg_resp"),
    PURCHASE_ETC(LogCategory.PURCHASE, Log.DEBUG, "purchase"),
    PURCHASE_REQUEST_STORE(LogCategory.PURCHASE, Log.DEBUG, "purchase"),
    PURCHASE_REQUEST_SECURITY_KEY(LogCategory.PURCHASE, Log.DEBUG, "purchase"),
    PURCHASE_RESPONSE_STORE(LogCategory.PURCHASE, Log.DEBUG, "purchase"),
    PURCHASE_RESPONSE_SECURITY_KEY(LogCategory.PURCHASE, Log.DEBUG, "purchase"),
    PURCHASE_REQUEST_STORE_CONSUME(LogCategory.PURCHASE, Log.DEBUG, "consume_store_req"),
    PURCHASE_RESPONSE_STORE_CONSUME(LogCategory.PURCHASE, Log.DEBUG, "consume_store_resp"),

    /*
     * SING LIVE
     */
    SING_LIVE_INFO(LogCategory.SING, Log.DEBUG, "live_sing_info"),
    /**
     * The error entry is VERBOSE while the info entry is DEBUG.
     */
    SING_LIVE_ERROR(LogCategory.SING, Log.VERBOSE, "live_sing_error"),

    /*
     * LIVE CHAT
     */
    CHAT_EVENT_COUNT(LogCategory.LIVE_CHAT, Log.INFO, "chat_event_count"),

    /**
     * These socket lifecycle entries have constant names without a chat prefix; the "chat_" part
     * appears only in the type. All are INFO except PRE_DISCONNECT, which is WARN.
     */
    SOCKET_INIT(LogCategory.LIVE_CHAT, Log.INFO, "chat_socket_init"),
    SOCKET_FAIL(LogCategory.LIVE_CHAT, Log.INFO, "chat_socket_fail"),
    USER_RETRY(LogCategory.LIVE_CHAT, Log.INFO, "chat_user_retry"),
    PRE_DISCONNECT(LogCategory.LIVE_CHAT, Log.WARN, "chat_pre_disconnection"),
    DISCONNECT(LogCategory.LIVE_CHAT, Log.INFO, "chat_disconnection"),
    CONNECT(LogCategory.LIVE_CHAT, Log.INFO, "chat_connection"),

    /**
     * Both health-check entries are WARN, the highest priority used in the LIVE_CHAT category.
     */
    HEALTH_CHECK_REQUEST(LogCategory.LIVE_CHAT, Log.WARN, "chat_health_check_req"),
    HEALTH_CHECK_SEND(LogCategory.LIVE_CHAT, Log.WARN, "chat_health_check_send"),

    /**
     * CHAT_OVER_SIZE stays in LIVE_CHAT at INFO, alongside the socket entries above.
     */
    CHAT_OVER_SIZE(LogCategory.LIVE_CHAT, Log.INFO, "chat_over_size"),

    /*
     * LIVE PLAYER
     */
    LIVE_PLAYER_ERROR(LogCategory.LIVE_PLAYER, Log.VERBOSE, "live_player_error"),

    /*
     * LIVE OPTIMIZATION
     */
    LIVE_OPTIMIZATION_ON(LogCategory.LIVE_OPTIMIZATION, Log.DEBUG, "on"),
    /**
     * The types "on" and "off" carry no context of their own; they are only meaningful together
     * with the LIVE_OPTIMIZATION category.
     */
    LIVE_OPTIMIZATION_OFF(LogCategory.LIVE_OPTIMIZATION, Log.DEBUG, "off"),

    /*
     * ERROR
     */
    ERROR(LogCategory.ERROR, Log.DEBUG, "E"),

    /*
     * CHAT LOG
     */
    JOIN(LogCategory.LIVE_CHAT, Log.DEBUG, "chat_join"),
    /**
     * CHAT_RECONNECT and CHAT_SLOW use a space rather than an underscore in their types, so
     * anything matching on type has to use these exact strings.
     */
    CHAT_RECONNECT(LogCategory.LIVE_CHAT, Log.DEBUG, "chat reconnect"),
    CHAT_SLOW(LogCategory.LIVE_CHAT, Log.DEBUG, "chat slow"),
    LEAVE(LogCategory.LIVE_CHAT, Log.DEBUG, "chat_leave"),
    /**
     * This second block also uses LIVE_CHAT, so LIVE_CHAT events come from two separate blocks,
     * and every entry in this one is DEBUG.
     */
    SHADOW_JOIN(LogCategory.LIVE_CHAT, Log.DEBUG, "chat_shadow_join"),

    /*
     * Network Log
     */
    NETWORK_STATUS(LogCategory.NETWORK, Log.WARN, "network_status"),

    /*
     * HTTP Log
     */
    HTTP_REQUEST(LogCategory.NETWORK, Log.DEBUG, "HTTP"),

    /*
     * User behavior tracking
     */
    /*
     * Action - user behavior screen
     */
    A_HOME(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    /**
     * Action entries all share category USER_BEHAVIOR, level INFO and type "action", so the
     * constant name is the only thing that identifies which action occurred.
     */
    A_LIVE_RANKING(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_SHARE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_SEARCH(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_NOTIFICATION(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_CREATE_LIVE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_DJ_PROFILE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_MY_PROFILE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_MORE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_EDIT(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_SPOON_PURCHASE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_LIKE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_FOLLOWING(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_SIGNUP_COMPLETE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_LOGIN_COMPLETE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_LOGIN_SKIP(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),

    /*
     * Screen - user behavior screen
     */
    S_MAIN(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    /**
     * Screen entries all share USER_BEHAVIOR, DEBUG and type "screen"; one level below the action
     * entries, they are dropped by any INFO threshold that keeps actions.
     */
    S_LIVE(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_FAN_RANKING(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_SPOON_PURCHASE(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_LOGIN(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_CREATE_LIVE(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_CREATE(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_JALNENIA(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    /*
     * LiveCall
     */
    S_LIVECALL_LIST(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_LIVECALL_CONNECTING(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_LIVECALL_INVITAION(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),

    S_MINI_PROFILE(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_PARTICIPANTS(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_LIVE_GIFT(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_LIVE_REPORT(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_LIVE_FAN_INVITE(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),
    S_SLEPP_MODE(LogCategory.USER_BEHAVIOR, Log.DEBUG, "screen"),

    /*
     * Action Tracking
     */
    A_CLOSE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    /**
     * This block continues the action pattern; the blank lines only group entries visually and do
     * not change any values.
     */
    A_REPORT_COMPLETE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_GIFT(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_FAN_INVITE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_LIVECALL_ACTION(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_LIVECALL_LIST(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),

    A_MUTE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_MANAGER(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_VOICE_PROFILE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_FAN_RANKING(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_CHAT_SEND(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_PARTICIPANTS(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_WALKOUT(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_CAST(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_LIVE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_MINI_PROFILE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_PURCHASE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_SEND_STICKER(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),

    /**
     * Category, talk and create entries follow the same INFO "action" shape, so adding an entry
     * here means choosing a new unique constant name rather than a new type.
     */
    A_CATEGORY(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_TALK(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_CREATE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_CREATE_CAST(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_CREATE_TALK(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_FAN_SELECT_COMPLETE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),

    A_JALNENIA(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_JALNENIA_SEND(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_JALNENIA_DETAIL(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_PHOTO(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_PHOTO_DETAIL(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_TAG(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_CONTENTS_DETAIL(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_CONTENTS_CLOSE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),

    A_SETTINGS(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_REPORT(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_FREEZE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_GIFT_LIST(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    /**
     * A_SLEEP_MODE_START and A_SLEEP_MODE hold identical values, so they differ only as distinct
     * enum entries.
     */
    A_SLEEP_MODE_START(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
    A_SLEEP_MODE(LogCategory.USER_BEHAVIOR, Log.INFO, "action"),
}
