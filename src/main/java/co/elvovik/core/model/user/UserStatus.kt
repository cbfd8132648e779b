/*
 * Integer user status constants, active 0 and dormant -1, which lint checks at source level.
 */
package co.elvovik.core.model.user

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(
    UserStatus.ACTIVE,
    UserStatus.DORMANT,
)
annotation class UserStatus {
    companion object {
        const val ACTIVE = 0
        const val DORMANT = -1
    }
}
