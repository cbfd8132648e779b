/*
 * Source-only string annotation that limits a value to the partner or choice DJ badge constants
 * below.
 */
package co.elvovik.domain.models

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(BadgeDj.BADGE_DJ_PARTNER, BadgeDj.BADGE_DJ_CHOICE)
annotation class BadgeDj {
    companion object {
        const val BADGE_DJ_PARTNER = "BADGE_DJ_PARTNER"
        const val BADGE_DJ_CHOICE = "BADGE_DJ_CHOICE"
    }
}
