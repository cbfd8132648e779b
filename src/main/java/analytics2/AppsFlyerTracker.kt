/*
 * Implements Navigator for AppsFlyer. init optionally attaches the Braze device id and then starts
 * the SDK through openSettings. openMain logs a session for each activity, and login and custom
 * events go through trackEvent with null values removed.
 */
package analytics2

import android.app.Activity
import android.content.Context
import app.navigation2.Navigator
import co.elvovik.R
import co.elvovik.core.model.auth.LoginType
import co.elvovik.domain.models.UserItem
import com.appsflyer.AppsFlyerLib

/**
 * Sends attribution sessions and in-app events to AppsFlyer.
 */
class AppsFlyerTracker(
  private val context: Context,
  private val appsFlyer: AppsFlyerLib
) : Navigator {

  /**
   * Starts AppsFlyer with the Braze device id attached, so both services can match the device.
   */
  fun init(appContext: Context, brazeDeviceId: String?) {
    // A null or blank Braze id is not sent, so no empty customer id is attached.
    if (!brazeDeviceId.isNullOrBlank()) appsFlyer.setAdditionalData(hashMapOf<String, Any>("brazeCustomerId" to brazeDeviceId))
    openSettings(appContext)
  }

  override fun openSettings(context: Context) {
    // The dev key comes from string resources, and no conversion listener is registered.
    appsFlyer.init(context.getString(R.string.analytics_key_appsflyer), null, context)
    appsFlyer.start(context)
  }

  override fun openMain(activity: Activity) {
    appsFlyer.logSession(activity)
  }

  override fun saveUser(user: UserItem) {
    appsFlyer.setCustomerUserId(user.id.toString())
  }

  override fun logLogin(loginType: LoginType, user: UserItem) {
    saveUser(user)
    // The login type's title is sent as the registration method.
    trackEvent("af_login", mapOf("af_registration_method" to loginType.title))
  }

  override fun trackEvent(eventName: String, params: Map<String, Any?>) {
    val values = HashMap<String, Any>()
    // Null values are dropped because the map passed to AppsFlyer holds only non-null values.
    params.forEach { (key, value) -> if (value != null) values[key] = value }
    appsFlyer.logEvent(context, eventName, values)
  }
}
