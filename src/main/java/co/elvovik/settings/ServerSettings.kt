package co.elvovik.settings

import app.local.CountryManager
import co.elvovik.core.model.server.ServerType

/**
 * The server this app talks to and the country it serves, as request bodies and URLs need them.
 */
class ServerSettings private constructor() {

    companion object {
        @get:JvmName("instanceLazy")
        private val instance by lazy { ServerSettings() }

        @JvmStatic
        fun getInstance(): ServerSettings = instance
    }

    fun countryCode(): String = CountryManager.instance.countryCode

    fun getCountry(): String = countryCode()

    fun getServerType(): ServerType = SettingsPrefs.getInstance().getServerType()
}
