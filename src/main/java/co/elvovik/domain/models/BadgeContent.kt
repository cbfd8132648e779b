/*
 * Source-only string annotation that limits a value to the pick or original content badge
 * constants below.
 */
package co.elvovik.domain.models

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(BadgeContent.BADGE_CONTENT_PICK, BadgeContent.BADGE_CONTENT_ORIGINAL)
annotation class BadgeContent {
    companion object {
        const val BADGE_CONTENT_PICK = "BADGE_CONTENT_PICK"
        const val BADGE_CONTENT_ORIGINAL = "BADGE_CONTENT_ORIGINAL"
    }
}
