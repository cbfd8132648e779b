/*
 * Two integer status codes, 0 and 1, grouped under an annotation that is retained only in source.
 */
package co.elvovik.domain.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class StoreStatus {
    companion object {
        const val NONE = 0
        const val UPDATE = 1
    }
}
