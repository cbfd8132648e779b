/*
 * Source-only annotation with the base (0) and live (1) cast type codes.
 */
package co.elvovik.server.rx

@Retention(AnnotationRetention.SOURCE)
annotation class UserCastType {
    companion object {
        const val BASE_CAST = 0
        const val LIVE_CAST = 1
    }
}
