/*
 * Integer constants limited by IntDef, each the groupValues size of a LinkType regex.
 */
package co.elvovik.live.model.notice

import androidx.annotation.IntDef

@IntDef(
    NoticeRegexGroupSize.INSTA,
    NoticeRegexGroupSize.TWITTER,
    NoticeRegexGroupSize.WEB
)
@Retention(AnnotationRetention.SOURCE)
annotation class NoticeRegexGroupSize {
    companion object {
        const val INSTA = 5
        /**
         * The whole match plus three capture groups.
         */
        const val TWITTER = 4
        const val WEB = 2
    }
}
