package logging

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent

/**
 * The parameters of one app-log event, in the order they were put. A key put twice keeps its last
 * value. Every put returns the builder, so calls chain.
 */
class LogParamsBuilder {

    private val params = LinkedHashMap<String, Any?>()

    fun put(key: String, value: Any?): LogParamsBuilder = apply { params[key] = value }

    fun add(key: String, value: Any?): LogParamsBuilder = put(key, value)

    fun putString(key: String, value: String?): LogParamsBuilder = put(key, value)

    fun putInt(key: String, value: Int): LogParamsBuilder = put(key, value)

    fun putLong(key: String, value: Long): LogParamsBuilder = put(key, value)

    fun putBoolean(key: String, value: Boolean): LogParamsBuilder = put(key, value)

    fun toMap(): Map<String, Any?> = LinkedHashMap(params)

    /** Numbers become metrics of [event], everything else attributes; null values are left out. */
    fun applyTo(event: AnalyticsEvent) {
        params.forEach { (key, value) ->
            when (value) {
                null -> Unit
                is Number -> event.addMetric(key, value.toDouble())
                else -> event.addAttribute(key, value.toString())
            }
        }
    }

    override fun toString(): String = params.toString()

    companion object {
        fun of(vararg pairs: Pair<String, Any?>): LogParamsBuilder =
            LogParamsBuilder().apply { pairs.forEach { (key, value) -> put(key, value) } }

        fun of(map: Map<String, Any?>): LogParamsBuilder =
            LogParamsBuilder().apply { map.forEach { (key, value) -> put(key, value) } }
    }
}

fun logParamsOf(vararg pairs: Pair<String, Any?>): LogParamsBuilder = LogParamsBuilder.of(*pairs)
