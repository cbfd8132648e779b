/*
 * Turns the Navigator callbacks into Google Analytics hits. openMain names the current screen
 * after the activity class, and saveUser sets the user id on the tracker. logLogin and trackEvent
 * both go through sendEvent, which sends a raw parameter map holding only the fields it is given.
 */
package analytics2

import android.app.Activity
import android.content.Context
import app.navigation2.Navigator
import co.elvovik.core.model.auth.LoginType
import co.elvovik.domain.models.UserItem
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker

/**
 * Sends screens, events, exceptions and e-commerce hits through a Google Analytics tracker.
 */
class GoogleAnalyticsTracker(private val tracker: Tracker) : Navigator {

  override fun openSettings(context: Context) {}

  override fun openMain(activity: Activity) {
    tracker.setScreenName(activity.javaClass.simpleName)
  }

  override fun saveUser(user: UserItem) {
    tracker.set("&uid", user.id.toString())
  }

  override fun logLogin(loginType: LoginType, user: UserItem) {
    saveUser(user)
    sendEvent("Login", loginType.signInAction, loginType.title)
  }

  override fun trackEvent(eventName: String, params: Map<String, Any?>) {
    // params is not read; the event name fills both category and action, and no label is sent.
    sendEvent(eventName, eventName, null)
  }

  fun sendScreen(screenName: String, builder: HitBuilders.ScreenViewBuilder = HitBuilders.ScreenViewBuilder()) {
    // The name is set before the send so the screen-view hit carries it.
    tracker.setScreenName(screenName)
    tracker.send(builder.build())
  }

  fun setCurrencyCode(currencyCode: String) {
    tracker.set("&cu", currencyCode)
  }

  fun sendEvent(category: String?, action: String?, label: String?, value: Long? = null) {
    // Each hit starts as type event and gains a key only for a non-null argument. For example,
    // sendEvent("Login", "a", null) sends {&t=event, &ec=Login, &ea=a}, and value goes as its
    // decimal text.
    val hit = mutableMapOf("&t" to "event")
    category?.let { hit["&ec"] = it }
    action?.let { hit["&ea"] = it }
    label?.let { hit["&el"] = it }
    value?.let { hit["&ev"] = it.toString() }
    tracker.send(hit)
  }

  fun sendException(message: String) {
    tracker.send(mapOf("&t" to "exception", "&exd" to message, "&exf" to "0"))
  }
}
