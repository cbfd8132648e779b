/*
 * Lists the screens a flow can start from, each with a display title; LIVE and LIVE_DONATION share
 * one title.
 */
package co.elvovik.store.model

enum class EntryPoint(private val title: String) {
    LIVE("Live"),
    LIVE_DONATION("Live"),
    LIVE_ADULT("Adult Live"),
    LIVE_FAN("Fan Live"),
    CAST("Cast"),
    MENU("Menu"),
    STORE("Store"),
    PROFILE("Profile");

    fun getTitle(): String {
        return title
    }
}
