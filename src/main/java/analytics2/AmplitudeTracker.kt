/*
 * Implements Navigator as an Amplitude sink. openSettings is the only method here that initializes
 * the client: it reads the key from string resources, turns on foreground tracking and, for a
 * session already logged in, sets the user id. saveUser and logLogin tie later events to a user
 * id, trackEvent sends a map as JSON properties, and identifyWithProperties and logPurchase build
 * Identify and Revenue objects before handing them to the client.
 */
package analytics2

import account.manager.AuthManager
import android.app.Activity
import android.app.Application
import android.content.Context
import app.navigation2.Navigator
import co.elvovik.R
import co.elvovik.core.model.auth.LoginType
import co.elvovik.domain.models.UserItem
import co.elvovik.settings.SettingsPrefs
import co.elvovik.store.model.PaymentMethod
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.Identify
import com.amplitude.api.Revenue
import org.json.JSONObject

/**
 * Sends events, user properties and revenue to Amplitude.
 */
class AmplitudeTracker(
  private val client: AmplitudeClient,
  private val session: AuthManager,
  private val settings: SettingsPrefs
) : Navigator {

  override fun openSettings(context: Context) {
    // Foreground tracking below is enabled only when the application context is an Application.
    client.initialize(context, context.getString(R.string.analytics_key_amplitude))
    (context.applicationContext as? Application)?.let { client.enableForegroundTracking(it) }
    // A user who is already logged in at startup gets the id here; otherwise saveUser sets it
    // later.
    if (session.isLoggedIn()) client.setUserId(session.getUserId().toString())
  }

  /**
   * No per-activity session work is done for Amplitude.
   */
  override fun openMain(activity: Activity) {}

  override fun saveUser(user: UserItem) {
    client.setUserId(user.id.toString())
  }

  override fun logLogin(loginType: LoginType, user: UserItem) {
    // saveUser runs first, so the login event is recorded under the new user id.
    saveUser(user)
    client.logEvent(loginType.signInAction)
  }

  override fun trackEvent(eventName: String, params: Map<String, Any?>) {
    // The JSON is built by toJson at the end of this file.
    client.logEvent(eventName, params.toJson())
  }

  /**
   * Numbers and strings in addProps are added to the user's current values; setOnceProps keep a
   * value that is already set.
   */
  fun identifyWithProperties(
    addProps: Map<String, Any?> = emptyMap(),
    setProps: Map<String, Any?> = emptyMap(),
    setOnceProps: Map<String, Any?> = emptyMap()
  ) {
    val identify = Identify()
    addProps.forEach { (key, value) ->
      when (value) {
        is Int -> identify.add(key, value)
        is Long -> identify.add(key, value)
        is Double -> identify.add(key, value)
        is Float -> identify.add(key, value)
        // A null add value is skipped. Other non-numeric values are added as text, so a Boolean
        // true becomes the string "true".
        null -> Unit
        else -> identify.add(key, value.toString())
      }
    }
    // Null values in either set map never reach identify, so passing null leaves the stored
    // property unchanged.
    setProps.forEach { (key, value) -> if (value != null) identify.set(key, value) }
    setOnceProps.forEach { (key, value) -> if (value != null) identify.setOnce(key, value) }
    // All three maps go out together in a single identify call.
    client.identify(identify)
  }

  fun logPurchase(productId: String, price: Double, method: PaymentMethod, userId: String) {
    // Quantity is always 1, the revenue type is the payment method's toString(), and the user id
    // travels as an event property.
    Revenue()
      .setProductId(productId)
      .setPrice(price)
      .setQuantity(1)
      .setRevenueType(method.toString())
      .setEventProperties(JSONObject().put("user_id", userId))
      .let { client.logRevenueV2(it) }
  }
}

/**
 * Null values are left out.
 */
internal fun Map<String, Any?>.toJson(): JSONObject =
  JSONObject().also { json -> forEach { (key, value) -> if (value != null) json.put(key, value) } }
