package local

import android.content.SharedPreferences
import co.elvovik.core.model.common.SpoonConfig
import com.google.gson.Gson
import spoon.data.remote.SpoonConfigStore

/**
 * Keeps the last server config in the app's shared preferences, as JSON under one key.
 */
class ConfigLocalDataSourceImpl(private val preferences: SharedPreferences) : SpoonConfigStore {

    override fun save(config: SpoonConfig) {
        preferences.edit().putString(KEY_CONFIG, Gson().toJson(config)).apply()
    }

    override fun get(): SpoonConfig? =
        preferences.getString(KEY_CONFIG, null)?.let { json ->
            runCatching { Gson().fromJson(json, SpoonConfig::class.java) }.getOrNull()
        }

    private companion object {
        const val KEY_CONFIG = "spoon_config"
    }
}
