package co.elvovik.analytics

import analytics.AnalyticsManager
import analytics.AnalyticsProvider
import android.content.Context
import co.elvovik.model.PaymentResult
import co.elvovik.store.model.PaymentMethod
import co.elvovik.store.model.SpoonPurchase

/**
 * Short forms of the app's analytics calls; each hands on to AnalyticsManager.
 */
object Analytics {

    /** An event without properties, to Amplitude. */
    fun logEvent(eventId: String) {
        AnalyticsManager.trackEvent(eventId, emptyMap(), AnalyticsProvider.AMPLITUDE)
    }

    /** A Google Analytics event. */
    fun logEvent(category: String?, action: String?, label: String?, value: Long? = null) {
        AnalyticsManager.trackGaEvent(category, action, label, value)
    }

    fun logScreen(screenName: String) {
        AnalyticsManager.trackScreen(screenName)
    }

    /** Entering the creation of [type] ("cast", "live", ...). */
    fun logEntry(type: String) {
        AnalyticsManager.trackEvent("entry", mapOf("type" to type), AnalyticsProvider.AMPLITUDE)
    }

    /** A tap on an operation banner that opens [type] ("URL", a screen name). */
    fun amplitudeEventBanner(type: String) {
        AnalyticsManager.trackEvent("operation_banner", mapOf("type" to type), AnalyticsProvider.AMPLITUDE)
    }

    /** An event without properties, to Amplitude. */
    fun amplitudeBase(eventId: String) = logEvent(eventId)

    /** An edit on a board ("notice_board_edit"), to Amplitude. */
    fun amplitudeBoardEditTrack(eventId: String) = logEvent(eventId)

    /** A reply written on the fan board comment [commentId], to Braze. */
    fun brazeFanBoardWriteTrack(commentId: Int) {
        AnalyticsManager.trackEvent("Notice Board Reply", mapOf("comment_id" to commentId), AnalyticsProvider.BRAZE)
    }

    fun amplitudeEventBannerClick(eventId: String, location: String, position: Int, title: String?) {
        AnalyticsManager.trackEvent(
            eventId,
            mapOf("location" to location, "position" to position, "title" to title),
            AnalyticsProvider.AMPLITUDE
        )
    }

    /** A popup that was shown, sent as a screen. */
    fun logPopup(popupName: String) = logScreen(popupName)

    /** A web (PG) payment of [item] by [method], with the price and order of its [result]. */
    fun logPurchase(context: Context, result: PaymentResult, item: SpoonPurchase, method: PaymentMethod) {
        AnalyticsManager.trackPgPurchase(item.storeName, item.getTitleName(), method, result.revenue, result.orderId, method.toString(), result.currency)
        AnalyticsManager.trackPurchaseEvent(result.orderId, method, result.revenueDollar())
        AnalyticsManager.trackStorePurchase(item.storeName, result.revenueDollar(), item.count, method)
        AnalyticsManager.trackFacebookPurchase(context, result.revenueDollar())
    }

    /** A purchase of [count] spoons of the item [productId] for [price], to Amplitude. */
    fun logPurchaseEvent(eventId: String, price: Int, productId: String, count: Int) {
        AnalyticsManager.trackEvent(
            eventId,
            mapOf("Payment Id" to productId, "spoon_amount" to count.toString(), "price" to price),
            AnalyticsProvider.AMPLITUDE
        )
    }
}
