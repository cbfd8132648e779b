/*
 * Three integer codes, 0, 1 and 2, grouped under an annotation that is retained only in source.
 */
package co.elvovik.domain.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SubscriptionType {
    companion object {
        const val SUBSCRIBE = 0
        const val SUBSCRIBED = 1
        const val PRESENT = 1 shl 1 // 2
    }
}
