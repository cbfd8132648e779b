/*
 * Nine string type identifiers, grouped under an annotation that is retained only in source, so
 * nothing checks them at runtime. Two of them, with the log_ prefix, separate debug logs from
 * error logs.
 */
package co.elvovik.domain.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class StoreType {
    companion object {
        const val LOG_DEBUG = "log_debug"
        const val LOG_ERROR = "log_error"
        const val SPOON = "spoon"
        const val SUBSCRIPTION = "subscription"
        const val PRESENT = "present"
        const val PURCHASE = "purchase"
        const val BUTTON = "button"
        const val NOTIFICATION = "notification"
        const val REAUTHORIZATION = "reauthorization"
    }
}
