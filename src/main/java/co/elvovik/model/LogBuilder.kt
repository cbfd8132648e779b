/*
 * Collects string attributes and numeric metrics through chained add calls. It then either copies
 * them onto a Pinpoint analytics event or renders the attributes as one log line. Each key holds
 * one value, so a repeated key keeps the last value added.
 */
package co.elvovik.model

import com.amazonaws.mobileconnectors.pinpoint.analytics.AnalyticsEvent

class LogBuilder {
    private val params = mutableMapOf<String, String>()
    private val paramsMetric = mutableMapOf<String, Double>()

    fun add(param: String, value: String?): LogBuilder {
        // Null or blank values are dropped rather than recorded.
        if (value.isNullOrBlank())
            return this

        params[param] = value
        return this
    }

    fun add(param: String, value: Int): LogBuilder {
        params[param] = value.toString()
        return this
    }

    fun add(param: String, value: Long): LogBuilder {
        params[param] = value.toString()
        return this
    }

    fun add(param: String, value: Boolean): LogBuilder {
        params[param] = value.toString()
        return this
    }

    fun addMetric(param: String, value: Double): LogBuilder {
        paramsMetric[param] = value
        return this
    }

    /**
     * Metrics are copied first, then the string attributes.
     */
    fun addAttribute(event: AnalyticsEvent) {
        paramsMetric.forEach { (key, value) ->
            event.addMetric(key, value)
        }

        params.forEach { (key, value) ->
            event.addAttribute(key, value)
        }
    }

    /**
     * Entries appear in insertion order; for example, add("a", 1).add("b", true) gives " a:1,
     * b:true,". Metrics are left out, and an empty builder gives "".
     */
    fun getLogMessage(): String {
        var result = ""
        params.toList().forEach {
            result += " " + it.first + ":" + it.second + ","
        }
        return result
    }
}
