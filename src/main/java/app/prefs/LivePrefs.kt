/*
 * Opens the app-private SharedPreferences file named live_pref from the given context.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

object LivePrefs {

    fun getLivePrefs(appContext: Context): SharedPreferences {
        return appContext.getSharedPreferences("live_pref", Context.MODE_PRIVATE)
    }
}
