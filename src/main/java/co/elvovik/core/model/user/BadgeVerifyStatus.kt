/*
 * Int codes for badge verification states, where rejection is the only negative value.
 */
package co.elvovik.core.model.user

@Retention(AnnotationRetention.SOURCE)
annotation class BadgeVerifyStatus {
    companion object {
        const val REQUESTED = 0
        const val REVIEWING = 1
        const val VERIFIED = 2
        const val REJECTED = -1
    }
}
