/*
 * Lowercase type identifiers under a source-retained annotation. Each value is its constant name
 * in lowercase, e.g. LOG_DEBUG is log_debug, and both logging kinds share the log_ prefix.
 */
package co.elvovik.core.model.store

@Retention(AnnotationRetention.SOURCE)
annotation class StoreType {
    companion object {
        const val LOG_DEBUG = "log_debug"
        const val LOG_ERROR = "log_error"
        const val NOTIFICATION = "notification"
        const val PURCHASE = "purchase"
        const val BUTTON = "button"
        const val PRESENT = "present"
        const val SPOON = "spoon"
        const val SUBSCRIPTION = "subscription"
        const val REAUTHORIZATION = "reauthorization"
    }
}
