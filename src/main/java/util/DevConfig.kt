package util

import app.local.Region
import co.elvovik.settings.SettingsPrefs

/**
 * The region forced from the server-select dialog or the nation picker ("key_test_region"); null
 * when "Default" is chosen or nothing is stored, so the saved or detected region applies.
 */
object DevConfig {
    val testRegion: Region?
        get() = Region.fromIndex(SettingsPrefs.getInstance().getInt2("key_test_region", -1))
}
