/*
 * Lists the log categories, each carrying the lowercase string used as its category name.
 */
package co.elvovik.model

enum class LogCategory(val categoryName: String) {
    APP("app"),
    SORI("sori"),
    LIVE("live"),
    NETWORK("network"),
    LIVE_PLAYER("live_player"),
    LIVECALL("livecall"),
    EXCHANGE("exchange"),
    LIVE_CHAT("live_chat"),
    PURCHASE("purchase"),
    USER_BEHAVIOR("user_behavior"),
    AUTH_14_UNDER("auth_14_under"),
    STICKER("sticker"),
    AUTH("auth"),
    ERROR("error"),
    LIVE_OPTIMIZATION("live_optimization"),
    SING("sing"),
}
