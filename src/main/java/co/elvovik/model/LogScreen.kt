/*
 * Lists screens as enum constants, each carrying a fixed text category label.
 */
package co.elvovik.model

/**
 * Read category rather than name when the label text is needed: CREATE_LIVE gives "Create Live",
 * and LIVECALL_INVITAION gives "Livecall Invitation".
 */
enum class LogScreen(val category: String) {
    MAIN("Main"),
    LOGIN("Login"),
    CREATE("Create"),
    CREATE_LIVE("Create Live"),
    LIVE_FAN_INVITE("Live Fan Invite"),
    LIVE("Live"),
    LIVE_REPORT("Live Report"),
    FAN_RANKING("Fan Ranking"),
    PARTICIPANTS("Participants"),
    MINI_PROFILE("Mini Profile"),
    JALNENIA("Jalnenia"),
    LIVE_GIFT("Live Gift"),
    SPOON_PURCHASE("Spoon Purchase"),
    SLEEP_MODE("Sleep Mode"),
    LIVECALL_LIST("Livecall List"),
    LIVECALL_CONNECTING("Livecall Connecting"),
    LIVECALL_INVITAION("Livecall Invitation")
}
