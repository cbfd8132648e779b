package co.elvovik.analytics

import analytics.AnalyticsManager
import analytics.AnalyticsProvider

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
    fun brazeJalneNiaWriteTrack(commentId: Int) {
        AnalyticsManager.trackEvent("Notice Board Reply", mapOf("comment_id" to commentId), AnalyticsProvider.BRAZE)
    }

    fun amplitudeEventBannerClick(eventId: String, location: String, position: Int, title: String?) {
        AnalyticsManager.trackEvent(
            eventId,
            mapOf("location" to location, "position" to position, "title" to title),
            AnalyticsProvider.AMPLITUDE
        )
    }
}
