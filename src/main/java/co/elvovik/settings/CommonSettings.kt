package co.elvovik.settings

/**
 * Settings shared by all users of this device, kept in the same preference file as SettingsPrefs.
 */
object CommonSettings {
    private const val KEY_LAST_CONNECT_LIVE_TIME = "key_last_connect_live_time"

    /**
     * The time of the last connection to a public live; 0 means there is none to reconnect to.
     */
    fun putLastConnectLiveTime(time: Long) {
        SettingsPrefs.getInstance().putLong2(KEY_LAST_CONNECT_LIVE_TIME, time)
    }
}
