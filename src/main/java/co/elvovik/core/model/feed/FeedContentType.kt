/*
 * Limits Strings annotated with it to the three content-type constants, checked only at source
 * level by lint.
 */
package co.elvovik.core.model.feed

import androidx.annotation.StringDef

@Retention(AnnotationRetention.SOURCE)
@StringDef(
    FeedContentType.CAST,
    FeedContentType.TALK,
    FeedContentType.POST
)
annotation class FeedContentType {
    companion object {
        const val CAST = "CAST"
        const val TALK = "TALK"
        const val POST = "POST"
    }
}
