package app.util

import android.util.Log
import logging.LogParamsBuilder
import app.error.mapping.code
import app.error.mapping.toLogMessage
import co.elvovik.core.model.applog.LogEvent
import co.elvovik.domain.models.UserItem

class AppLogTracker(
    private val tracker: AnalyticsTracker
) {
    /**
     * Keyed by category name; later setLevelFilters calls add or replace categories and never
     * clear earlier ones.
     */
    private val levelFilters: MutableMap<String, Int> = LinkedHashMap()

    fun logFailure(
        event: LogEvent,
        type: String,
        t: Throwable,
        data: String = ""
    ) {
        Log.e(
            "[$TAG]",
            "[nova][${event.category.categoryName}] ${event.type} [$type] - failed: ${t.toLogMessage()}, $data",
            t
        )

        val params = LogParamsBuilder()
            .putString("type", type)
            .putString("data", data)
            .putInt("status_code", t.code())
            .putString(
                "status_description",
                t.toLogMessage().let {
                    // Keeps at most the first 50 characters, so an 80-character message is sent as
                    // its first 50.
                    if (it.length > 50) it.substring(0, 50) else it
                }
            )

        logEvent(event, params)
    }

    fun logEvent(
        logEvent: LogEvent,
        params: LogParamsBuilder? = null
    ) {
        val level = logEvent.level
        val category = logEvent.category.categoryName

        if (isLoggable(category, level)) return

        // Debug message is built but not emitted
        " Send AppLog Event : ${logEvent.type}, Params : ${params?.toMap()}"

        val newParams = (params ?: LogParamsBuilder())
            .putString("category", category)
            .putInt("level", level)

        tracker.trackEvent(logEvent.type, newParams)
    }

    /** logEvent with the parameters given as a map. */
    fun logEvent(logEvent: LogEvent, params: Map<String, Any?>) {
        logEvent(logEvent, LogParamsBuilder.of(params))
    }

    /**
     * Logs a screen or action event of the co.elvovik.model set with the screen label and, for an
     * action, the action label; the level filters apply as in logEvent above.
     */
    fun logEvent(event: co.elvovik.model.LogEvent, screen: co.elvovik.model.LogScreen, action: co.elvovik.model.LogAction? = null) {
        val category = event.category.categoryName
        if (isLoggable(category, event.level)) return

        val params = LogParamsBuilder().putString("screen", screen.category)
        action?.let { params.putString("action", it.action) }
        tracker.trackEvent(event.type, params.putString("category", category).putInt("level", event.level))
    }

    /** Logs that [screen] was shown (a screen event such as S_JALNENIA). */
    fun startNClick(event: co.elvovik.model.LogEvent, screen: co.elvovik.model.LogScreen) = logEvent(event, screen)

    fun flush() {
        tracker.clearUser()
    }

    fun setEnabled(value: Boolean) {
        tracker.setStaging(value)
    }

    // True when the event's level is above the threshold configured for its category,
    // in which case the event is not sent.
    private fun isLoggable(category: String, level: Int): Boolean {
        return levelFilters[category]?.let {
            return level > it
        } ?: false
    }

    // Expects entries of the form "category/level", separated by commas.
    fun setLevelFilters(levels: String?) {
        // Null or blank input leaves the current filters unchanged.
        if (levels.isNullOrBlank()) return

        levels
            .split(",")
            .map { it.split("/") }
            .filter { it.size >= 2 }
            .map {
                // "network/3" becomes "network" to 3. A non-numeric level throws before putAll, so
                // no entry is stored.
                it[0] to it[1].toInt()
            }
            .let { levelFilters.putAll(it) }
    }

    fun setUserOptIn(optIn: Boolean) {
        tracker.updateStagingMode(optIn)
    }

    fun identifyUser(item: UserItem?, loginType: String, snsId: String) {
        item?.let {
            tracker.setUser(it, loginType, snsId)
        }
    }

    /** The main screen's form: it knows no SNS id, and the new-user flag is not a tracked attribute. */
    fun setUserProperties(item: UserItem?, loginType: String, isNewUser: Boolean) = identifyUser(item, loginType, "")

    companion object {
        private const val TAG = "NOVA_APP_LOG"
    }
}
