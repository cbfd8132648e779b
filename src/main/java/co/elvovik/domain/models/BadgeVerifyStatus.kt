/*
 * Source-only int annotation for badge verification states, ranging from REJECTED (-1) through
 * REQUESTED and REVIEWING to VERIFIED (2).
 */
package co.elvovik.domain.models

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    BadgeVerifyStatus.REJECTED,
    BadgeVerifyStatus.REQUESTED,
    BadgeVerifyStatus.VERIFIED,
    BadgeVerifyStatus.REVIEWING
)
annotation class BadgeVerifyStatus {
    companion object {
        const val REJECTED = -1
        const val REQUESTED = 0
        const val REVIEWING = 1
        const val VERIFIED = 2
    }
}
