/*
 * Reads and writes single Boolean flags by caller-given key in the wrapped preferences, writing
 * asynchronously with apply.
 */
package app.data

import android.content.SharedPreferences

class BoolPrefs(private val prefs: SharedPreferences) {
    fun getBoolean(key: String, defaultEnables: Boolean): Boolean {
        return prefs.getBoolean(key, defaultEnables)
    }

    fun setBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
