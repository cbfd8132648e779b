/*
 * Four string identifiers for store buttons, grouped under an annotation that is retained only in
 * source and so absent at runtime.
 */
package co.elvovik.domain.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class StoreButton {
    companion object {
        const val CLOSE = "close"
        const val HISTORY = "store_history"
        const val PAYMENT = "payment"
        const val STORAGE = "common_storage"
    }
}
