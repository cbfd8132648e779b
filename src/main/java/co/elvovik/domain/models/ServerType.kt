/*
 * String names of server environments, grouped under an annotation kept only in source.
 */
package co.elvovik.domain.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ServerType {
    companion object {
        const val PRD = "product"
        const val STG = "stage"
        const val DEV = "develop"
    }
}
