/*
 * Both functions return the same default SharedPreferences for the given context.
 */
package preference

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's default shared preferences.
 */
object PreferenceHelper {

    /**
     * Uses the framework PreferenceManager, which is deprecated, so the warning is suppressed
     * here.
     */
    @Suppress("DEPRECATION")
    fun getDefault(context: Context): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getPreferences(context: Context): SharedPreferences = getDefault(context)
}
