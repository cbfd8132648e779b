/*
 * Implements Navigator for Braze. openMain opens a Braze session for each activity. saveUser
 * switches to the user's id and sets a country, and logLogin calls it before its event. Custom
 * events and purchases turn their maps into BrazeProperties with null values left out.
 * setCustomAttributes works on the current user and does nothing when there is none.
 */
package analytics2

import android.app.Activity
import android.content.Context
import app.local.CountryManager
import app.navigation2.Navigator
import co.elvovik.core.model.auth.LoginType
import co.elvovik.domain.models.UserItem
import co.elvovik.store.model.PaymentMethod
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import java.math.BigDecimal

/**
 * Sends sessions, custom events, purchases and user attributes to Braze.
 */
class BrazeTracker(
  private val braze: Braze,
  private val countryManager: CountryManager
) : Navigator {

  /**
   * The value is read from Braze on every access.
   */
  val deviceId: String
    get() = braze.deviceId

  // Braze reads its settings from the app's resources when it is first used.
  override fun openSettings(context: Context) {}

  override fun openMain(activity: Activity) {
    braze.openSession(activity)
  }

  override fun saveUser(user: UserItem) {
    braze.changeUser(user.id.toString())
    // changeUser runs first, so the country lands on the new user. If there is no current user,
    // nothing is set.
    braze.currentUser?.setCountry(countryManager.supportRegion2)
  }

  override fun logLogin(loginType: LoginType, user: UserItem) {
    saveUser(user)
    trackEvent("login", mapOf("type" to loginType.title))
  }

  override fun trackEvent(eventName: String, params: Map<String, Any?>) {
    braze.logCustomEvent(eventName, params.toBrazeProperties())
  }

  fun logPurchase(productId: String, price: Double, quantity: Int, method: PaymentMethod) {
    // The currency is always "USD". BigDecimal.valueOf uses the double's string form, so 0.99 is
    // sent as exactly 0.99.
    braze.logPurchase(productId, "USD", BigDecimal.valueOf(price), quantity,
      mapOf("payment_method" to method.toString()).toBrazeProperties())
  }

  fun setCustomAttributes(attribute: Pair<String, Any>) {
    // Without a current user, the attribute is dropped with no error.
    val user = braze.currentUser ?: return
    val (key, value) = attribute
    // Booleans and the four numeric types keep their type; any other value is stored as its
    // toString(), for example a List as "[a, b]".
    when (value) {
      is Boolean -> user.setCustomUserAttribute(key, value)
      is Int -> user.setCustomUserAttribute(key, value)
      is Long -> user.setCustomUserAttribute(key, value)
      is Float -> user.setCustomUserAttribute(key, value)
      is Double -> user.setCustomUserAttribute(key, value)
      else -> user.setCustomUserAttribute(key, value.toString())
    }
  }

  /**
   * Null values are skipped, so a key with a null value is left out of the event.
   */
  private fun Map<String, Any?>.toBrazeProperties() =
    BrazeProperties().also { props -> forEach { (key, value) -> if (value != null) props.addProperty(key, value) } }
}
