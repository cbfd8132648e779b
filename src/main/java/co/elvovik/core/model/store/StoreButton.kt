/*
 * Button identifier strings. Some values differ from their constant names, e.g. HISTORY is
 * store_history.
 */
package co.elvovik.core.model.store

@Retention(AnnotationRetention.SOURCE)
annotation class StoreButton {
    companion object {
        const val CLOSE = "close"
        const val HISTORY = "store_history"
        const val PAYMENT = "payment"
        const val STORAGE = "common_storage"
    }
}
