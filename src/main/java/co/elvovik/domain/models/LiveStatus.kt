/*
 * Integer codes for a live broadcast's state; PAUSE and BLIND are negative, READY is zero.
 */
package co.elvovik.domain.models

@Retention(AnnotationRetention.SOURCE)
annotation class LiveStatus {
    companion object {
        const val PAUSE = -2
        const val READY = 0
        const val ON_AIR = 1
        const val CLOSED = 2
        const val BLIND = -1
    }
}
