/*
 * Groups string key constants for quick-message parameters under an annotation kept only in
 * source.
 */
package co.elvovik.domain.models

@Retention(AnnotationRetention.SOURCE)
annotation class QuickMessageParam {
    companion object {
        const val AUTHOR_ID     = "authorId"
        const val ITEM_EXTEND   = "hasQuickMsgItem"
        const val LIVE_ID       = "liveId"
    }
}
