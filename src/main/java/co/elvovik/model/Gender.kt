/*
 * Source-only annotation grouping integer gender codes, discarded after compilation.
 */
package co.elvovik.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class Gender {
    companion object {
        const val MALE = 0
        const val FEMALE = 1
        const val ALL = 2
        /**
         * NONE is negative, outside the 0 to 2 range of the others.
         */
        const val NONE = -1
    }
}
