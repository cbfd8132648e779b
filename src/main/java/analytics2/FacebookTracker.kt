package analytics2

import android.content.Context
import android.os.Bundle
import com.facebook.appevents.AppEventsLogger
import java.math.BigDecimal
import java.util.Currency

/**
 * Logs app events and purchases with the Facebook SDK.
 */
class FacebookTracker {

  /**
   * The label goes out as the event's description.
   */
  fun logEvent(context: Context, eventName: String, label: String, params: Map<String, String>) {
    AppEventsLogger.newLogger(context).logEvent(eventName, params.toBundle().apply { putString("fb_description", label) })
  }

  /**
   * An event named by the label itself.
   */
  fun logLabeledEvent(context: Context, label: String, params: Map<String, String>) {
    AppEventsLogger.newLogger(context).logEvent(label, params.toBundle())
  }

  fun logPurchase(context: Context, amount: Double) {
    AppEventsLogger.newLogger(context).logPurchase(BigDecimal.valueOf(amount), Currency.getInstance("USD"))
  }

  private fun Map<String, String>.toBundle() = Bundle().also { b -> forEach { (key, value) -> b.putString(key, value) } }
}
