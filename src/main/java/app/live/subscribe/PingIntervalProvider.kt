/*
 * Returns 90 when the settings report the DEV server type, otherwise 600.
 */
package app.live.subscribe

import co.elvovik.core.model.server.ServerType
import co.elvovik.settings.SettingsPrefs

class PingIntervalProvider(private val settings: SettingsPrefs) : (() -> Int) {
    override fun invoke(): Int = if (settings.getServerType() == ServerType.DEV) 0x5a else 0x258
}
