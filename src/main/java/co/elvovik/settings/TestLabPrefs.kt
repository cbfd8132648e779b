/*
 * Stores live test options in a separate test_lab preference file opened lazily through a
 * singleton: an RTMP flag, an encrypted server address and a port. The getDefault methods return
 * fixed values (false, empty text, 5021) and do not read the file.
 */
package co.elvovik.settings

import android.content.Context
import android.content.SharedPreferences
import co.elvovik.SpoonApplication
import app.util.encrypt

class TestLabPrefs private constructor() {
    companion object {
        private val sharedInstance by lazy { TestLabPrefs() }
        fun getInstance() : TestLabPrefs = this.sharedInstance
    }

    private val settingPref: SharedPreferences by lazy { SpoonApplication.appContext.getSharedPreferences("test_lab", getDefaultBufferSize()) }

    /**
     * This mode flag is the one passed to getSharedPreferences above.
     */
    private fun getDefaultBufferSize(): Int = Context.MODE_MULTI_PROCESS

    fun setRtmpEnabled(value: Boolean) {
        settingPref.edit().putBoolean("key_live_sori_rtmp", value).apply()
    }

    fun setSoriAddress(ip: String) {
        settingPref.edit().putString("encrypted_key_live_sori_address", ip.encrypt()).apply()
    }

    fun setSoriPort(value: Int) {
        settingPref.edit().putInt("key_live_sori_port", value).apply()
    }

    fun getDefaultRtmp() = false
    fun getDefaultAddress() = ""
    fun getDefaultPort() = 5021


}
