/*
 * Supplies the settings singleton to lazy properties such as CountryManager's settings.
 */
package app.local

import co.elvovik.settings.SettingsPrefs

internal object SettingsInitializer : () -> SettingsPrefs {
    override fun invoke() = SettingsPrefs.getInstance()
}
