/*
 * Keeps server status, version data and settings as one record, stored as JSON under one key in
 * the app's default shared preferences; save serializes it and load parses it back.
 */
package co.elvovik.server.model

import androidx.preference.PreferenceManager

import co.elvovik.SpoonApplication
import co.elvovik.model.ServerSettingsDef
import co.elvovik.model.SpoonVersion

import com.google.gson.GsonBuilder

data class ServerConfig(
    val status : ServerStatus? = null,
    val versions : SpoonVersion? = null,
    val settings : ServerSettingsDef? = null
) {
    fun isNeedToUpdate(currentVersionCode :Int): Boolean {
        // With no version data the answer is false, so an update is only requested when versions
        // is present.
        return versions?.isNeedToUpdate(currentVersionCode) ?: false
    }

    companion object {
        private const val SERVER_CONFIG = "SERVER_CONFIG"

        @JvmStatic
        fun load(): ServerConfig? {
            val json = PreferenceManager.getDefaultSharedPreferences(SpoonApplication.AppContextProvider.getContext())
                .getString(SERVER_CONFIG, "")
            // An empty or blank stored value, including the empty default, gives null rather than
            // a parse.
            return if(json?.isNotBlank() == true) {
                GsonBuilder().create().fromJson(json, ServerConfig::class.java)
            }
            else null
        }

        @JvmStatic
        fun save(config: ServerConfig) {
            val json = GsonBuilder().create().toJson(config)
            PreferenceManager.getDefaultSharedPreferences(SpoonApplication.AppContextProvider.getContext())
                .edit().putString(SERVER_CONFIG , json).apply()
        }
    }
}
