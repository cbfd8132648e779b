/*
 * Defines the string codes "0" and "1" and a StringDef annotation that limits annotated strings to
 * them.
 */
package co.elvovik.model

import androidx.annotation.StringDef

/**
 * UserType
 *  0 - Dj
 *  1 - Listener
 */
@StringDef(
    UserType.DJ,
    UserType.LISTENER
)
@Retention(AnnotationRetention.SOURCE)
annotation class UserType {
    companion object {
        const val DJ = "0"
        const val LISTENER = "1"
    }
}
