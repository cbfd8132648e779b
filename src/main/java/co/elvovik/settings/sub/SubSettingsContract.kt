package co.elvovik.settings.sub

/**
 * Presenter side of the sub-settings screen; the activity drives it.
 */
interface SubSettingsContract {
    // fetch the version from the server config and show it
    fun getVersion()

    /**
     * The activity calls this from onDestroy, before super.onDestroy.
     */
    fun unsubscribe()
}
