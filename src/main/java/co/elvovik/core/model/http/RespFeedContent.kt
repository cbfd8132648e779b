/*
 * Describes one feed item and converts it into the app's Feed model. Most fields have defaults, so
 * partial input still builds an item. toFeed flattens the nested content data and the optional
 * author metadata into one flat Feed.
 */
package co.elvovik.core.model.http

import co.elvovik.core.model.feed.Feed
import co.elvovik.core.model.user.UserMeta

data class RespFeedContent(
    val id: String = "",
    val type: String,
    val contentType: String,
    val contentData: RespFeedContentData = RespFeedContentData(),
    val contentSource: String? = null,
    val created: String = "",
    val visibleOption: String = "ALL",
    val isPin: Boolean = false,
    val likeStatus: Boolean = false
) {
    /**
     * Values go to Feed's constructor by position, so their order must match its parameter order
     * exactly. With a null userMeta, each author field falls back to a neutral value: empty
     * strings and false flags. A missing contentData yields a zero id, empty text and media, and
     * zero counts and duration.
     */
    fun toFeed(userMeta: UserMeta?, isVisibleMoreButton: Boolean): Feed {
        return Feed(
            this.id,
            this.type,
            this.created,
            this.visibleOption,
            this.isPin,
            this.likeStatus,
            this.contentData.id,
            this.contentData.title,
            this.contentType,
            this.contentData.contents,
            this.contentSource,
            this.contentData.duration,
            this.contentData.commentCount,
            this.contentData.media,
            this.contentData.likeCount,
            // -1 when there is no user
            userMeta?.id ?: -1,
            userMeta?.profileUrl ?: "",
            userMeta?.nickname ?: "",
            userMeta?.isSubscribed ?: false,
            userMeta?.isVerified ?: false,
            isVisibleMoreButton,
            userMeta?.isStaff ?: false
        )
    }
}
