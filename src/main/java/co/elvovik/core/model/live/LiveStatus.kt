/*
 * A source-only annotation whose companion lists the integer live-status codes. READY, ON_AIR and
 * CLOSED are 0 to 2, while BLIND and PAUSE take negative values.
 */
package co.elvovik.core.model.live

@Retention(AnnotationRetention.SOURCE)
annotation class LiveStatus {
    companion object {
        const val BLIND = -1
        const val PAUSE = -2
        const val READY = 0
        const val ON_AIR = 1
        const val CLOSED = 2
    }
}
