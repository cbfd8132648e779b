/*
 * Stores the live-streaming settings in a private shared-preferences file and exposes them as
 * properties through one lazily created shared instance. Each getter reads the file with a
 * default, and each setter writes with an asynchronous apply or edit. The stored password is
 * encrypted on write and decrypted on read. Whether live is enabled is not stored: it comes from
 * country rules, the user's live authorisation and an in-memory override that starts false on
 * every launch.
 */
package co.elvovik.live

import androidx.core.content.edit
import co.elvovik.SpoonApplication
import co.elvovik.core.model.server.ServerType
import co.elvovik.login.LoginManager
import co.elvovik.settings.SettingsPrefs
import home.tabs.model.LiveMainGroup
import app.local.CountryManager
import app.util.AppFlags
import app.util.decrypt
import app.util.encrypt

internal class LiveConfig {
    /**
     * Opened on first access from the application context; the getVersion value is passed as the
     * mode argument of getSharedPreferences.
     */
    private val settingPref by lazy {
        SpoonApplication.appContext
            .getSharedPreferences(PREF_LIVE_CONFIG, getVersion())
    }
    /**
     * Kept in memory only, so it resets to false when the process restarts.
     */
    private var liveOverride = false

    var isShowAdult: Boolean
        get() = settingPref.getBoolean(KEY_SHOW_ADULT, true)
        set(showAdult) {
            // The home group is cleared before the new value is saved, so the home data is rebuilt
            // under the new adult setting.
            LiveMainGroup.clearHome()
            settingPref.edit().putBoolean(KEY_SHOW_ADULT, showAdult).apply()
        }

    fun isLiveEnabled(): Boolean {
        return when {
            // Only under Korea rules, and only for a user without live authorisation, does the
            // result depend on the override; every other case returns true.
            CountryManager.instance.hasKoreaRules && !LoginManager.getUser().isLiveAuth -> {
                liveOverride
            }
            else -> {
                true
            }
        }
    }

    var publicUrl: String?
        get() = settingPref.getString(KEY_LIVE_PUBLIC_URL, getDefaultPublicUrl())
        set(url) = settingPref.edit()
            .putString(KEY_LIVE_PUBLIC_URL, url)
            .apply()
    var publicName: String?
        get() = settingPref.getString(KEY_LIVE_PUBLIC_NAME, "livestream")
        set(url) = settingPref.edit()
            .putString(KEY_LIVE_PUBLIC_NAME, url)
            .apply()

    /**
     * Return the saved password. 저장된 패스워드에 조회하여 저장되어 있을 경우 복호화 하여 return
     * 저장되어 있지 않으면 디폴트 패스워드 return.
     */
    var publicPassword: String
        get() {
            // When the key is absent, the default constant is returned as it is and is not
            // decrypted.
            return when (settingPref.contains(KEY_LIVE_PUBLIC_PW)) {
                true -> (settingPref.getString(KEY_LIVE_PUBLIC_PW, ENCRYPTED_KEY_PUBLIC_PW_DEFAULT_VALUE)).decrypt()

                false -> ENCRYPTED_KEY_PUBLIC_PW_DEFAULT_VALUE
            }
        }
        set(password) = settingPref.edit()
                .putString(KEY_LIVE_PUBLIC_PW, password.encrypt())
                .apply()

    var playName: String?
        get() = settingPref.getString(KEY_LIVE_PLAY_NAME, "cast")
        set(name) = settingPref.edit()
            .putString(KEY_LIVE_PLAY_NAME, name)
            .apply()

    fun setLiveOverride(override: Boolean) {
        liveOverride = override
    }

    private fun getVersion(): Int {
        return 4
    }

    var isShowChatRequestTime: Boolean
        get() {
            // In release builds this always reads false, whatever was stored; the setter still
            // writes the value.
            if (AppFlags.isReleaseBuild()) return false

            return settingPref.getBoolean(KEY_SHOW_CHAT_REQUEST_TIME, true)
        }
        set(showRequestTime) {
            settingPref.edit {
                putBoolean(KEY_SHOW_CHAT_REQUEST_TIME, showRequestTime)
            }
        }

    companion object {
        private const val KEY_LIVE_PUBLIC_URL = "key_live_public_url"
        private const val KEY_LIVE_PUBLIC_NAME = "key_live_public_name"
        private const val KEY_LIVE_PUBLIC_PW = "encrypted_key_live_public_pw"
        private const val KEY_LIVE_PLAY_NAME = "key_live_play_name"

        private const val KEY_SHOW_ADULT = "key_show_adult"
        private const val KEY_SHOW_CHAT_REQUEST_TIME = "key_show_chat_request_time"

        private const val PREF_LIVE_CONFIG = "live_config"

        private const val ENCRYPTED_KEY_PUBLIC_PW_DEFAULT_VALUE = "PLACEHOLDER_PASSWORD"

        /**
         * Created once on first getInstance call and then shared.
         */
        private val config by lazy { LiveConfig() }

        fun getInstance(): LiveConfig {
            return config
        }

        fun getDefaultPublicUrl(): String {
            // The publish host is used for release builds and for a production server type; any
            // other server type in a non-release build gets the dev host.
            return when {
                AppFlags.isReleaseBuild() -> "publish.live.example"
                SettingsPrefs.getInstance().getServerType() == ServerType.PROD -> "publish.live.example"
                else -> "devlive.example"
            }
        }
    }
}
