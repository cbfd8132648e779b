/*
 * Lambda that builds a new LiveRepository on each call from the auth manager and a
 * PushPreferenceRepository over the default shared preferences and the app-wide repository.
 */
package co.elvovik.push

import androidx.preference.PreferenceManager
import co.elvovik.SpoonApplication
import app.api.LiveRepository
import co.elvovik.data.repository.PushPreferenceRepository
import co.elvovik.storage.local.preference.SharedPreferencesStore

internal val PushSettingsProvider = {
    val authManager = SpoonApplication.authManager
    val store = SharedPreferencesStore(PreferenceManager.getDefaultSharedPreferences(SpoonApplication.appContext))
    val pushPreferenceRepository = PushPreferenceRepository(store, SpoonApplication.repository)
    LiveRepository(authManager, pushPreferenceRepository)
}
