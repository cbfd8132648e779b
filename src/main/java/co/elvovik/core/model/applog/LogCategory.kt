/*
 * Enum of log categories, each carrying in categoryName the lowercase form of its own constant
 * name.
 */
package co.elvovik.core.model.applog

enum class LogCategory(
    val categoryName: String
) {
    APP("app"),
    SORI("sori"),
    LIVE("live"),
    NETWORK("network"),
    LIVE_PLAYER("live_player"),
    LIVECALL("livecall"),
    LIVE_CHAT("live_chat"),
    PURCHASE("purchase"),
    AUTH_14_UNDER("auth_14_under"),
    STICKER("sticker"),
    AUTH("auth"),
    ERROR("error"),
    LIVE_OPTIMIZATION("live_optimization"),
    SING("sing"),
    ADVERTISE("advertise"),
    TEMP("temp")
}
