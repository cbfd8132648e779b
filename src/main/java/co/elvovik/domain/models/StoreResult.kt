/*
 * Three string result codes, grouped under an annotation that is retained only in source.
 */
package co.elvovik.domain.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class StoreResult {
    companion object {
        const val SUCCESS = "success"
        const val RECHARGE = "recharge"
        const val EMPTY = "empty"
    }
}
