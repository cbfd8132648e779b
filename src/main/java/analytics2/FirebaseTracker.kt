/*
 * Reports app events to Firebase: opening settings while signed in, saveUser and logLogin all give
 * Analytics and Crashlytics the same user id, and trackEvent turns a parameter map into one
 * Analytics event. logLogin calls saveUser first, so the login event is logged after the id is
 * set; openMain does nothing.
 */
package analytics2

import account.manager.AuthManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.navigation2.Navigator
import co.elvovik.core.model.auth.LoginType
import co.elvovik.domain.models.UserItem
import co.elvovik.settings.SettingsPrefs
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Sends events to Firebase Analytics and tags crash reports with the signed-in user.
 */
class FirebaseTracker(
  private val analytics: FirebaseAnalytics,
  private val crashlytics: FirebaseCrashlytics,
  private val settings: SettingsPrefs,
  private val session: AuthManager
) : Navigator {

  override fun openSettings(context: Context) {
    // The id is set only when the session reports a signed-in user; otherwise nothing happens.
    if (session.isLoggedIn()) setUserId(session.getUserId().toString())
  }

  override fun openMain(activity: Activity) {}

  override fun saveUser(user: UserItem) {
    setUserId(user.id.toString())
  }

  override fun logLogin(loginType: LoginType, user: UserItem) {
    saveUser(user)
    trackEvent("login", mapOf("method" to loginType.title))
  }

  override fun trackEvent(eventName: String, params: Map<String, Any?>) {
    val bundle = Bundle()
    // Each value uses the typed put for its runtime class, null entries are dropped and anything
    // else is stored as text. For example, mapOf("n" to 3, "r" to 0.5f, "x" to null) gives Int n =
    // 3, String r = "0.5" and no x.
    params.forEach { (key, value) ->
      when (value) {
        null -> Unit
        is Int -> bundle.putInt(key, value)
        is Long -> bundle.putLong(key, value)
        is Double -> bundle.putDouble(key, value)
        is Boolean -> bundle.putBoolean(key, value)
        else -> bundle.putString(key, value.toString())
      }
    }
    analytics.logEvent(eventName, bundle)
  }

  private fun setUserId(userId: String) {
    analytics.setUserId(userId)
    crashlytics.setUserId(userId)
  }
}
