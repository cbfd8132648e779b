/*
 * Integer codes for PIN verification outcomes, where zero means success and every other code is
 * negative.
 */
package co.elvovik.domain.models

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Source retention drops the annotation after compilation, so only its constants are read at
 * runtime.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PinStatus {
    companion object {
        const val WRONG = -1
        const val EXPIRED = -2
        const val EXCESS = -3
        const val SUCCESS = 0
        const val ELSE = -9999
    }
}
