package analytics2

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

/**
 * The local conversion tracker. AdWords conversion reporting is an ad service that is not rebuilt
 * here, so a conversion is written to the log only; the app version is kept in the preferences.
 */
class AdwordsTracker(
  private val context: Context,
  private val appVersionCode: Int,
  private val preferences: SharedPreferences
) {

  fun trackConversion(params: Map<String, Any?>) {
    Log.i(TAG, "conversion ${context.packageName}: $params")
  }

  /**
   * Stores the running app version, so an update shows as a changed value.
   */
  fun recordAppVersion() {
    if (preferences.getInt(KEY_APP_VERSION, -1) != appVersionCode) {
      preferences.edit().putInt(KEY_APP_VERSION, appVersionCode).apply()
    }
  }

  companion object {
    private const val TAG = "AdwordsTracker"
    private const val KEY_APP_VERSION = "adwords_app_version_code"
  }
}
