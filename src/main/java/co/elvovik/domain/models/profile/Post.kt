/*
 * Post is a parcelable profile post built from a server PostResp plus an author nickname and image
 * supplied separately. The companion create copies the response fields and fills in those two
 * extras. Two computed getters turn the stored fields into display values: a visibility label
 * resource and a share path.
 */
package co.elvovik.domain.models.profile

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import co.elvovik.R
import co.elvovik.data.sources.remote.api.models.feed.Media
import co.elvovik.data.sources.remote.api.models.feed.PostResp
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class Post(
    val id: Int = 0,
    val targetUserId: Int = 0,
    val userId: Int = 0,
    val nickname: String = "",
    val profileImg: String = "",
    val contents: String = "",
    val visibleOption: String = "ALL",
    val type: String = "DJ",
    val likeCount: Int = 0,
    val commentCount: Int = 0,
    val updated: String = "",
    val created: String = "",
    val media: List<Media> = emptyList(),
    val likeStatus: Boolean = false,
    val profileOwnerNickname: String = ""
) : Parcelable {
    /**
     * Only "ONLYFAN" and "ONLYME" get their own labels; any other value, including the default
     * "ALL" or an unknown string, falls back to all_visible.
     */
    @get:StringRes
    val visibleScopeText: Int
        get() = when (visibleOption) {
            "ONLYFAN" -> R.string.only_fan
            "ONLYME" -> R.string.only_me
            else -> R.string.all_visible
        }

    /**
     * For example, targetUserId 7 and id 42 give "profile/7/posts/42"; a default-built Post gives
     * "profile/0/posts/0".
     */
    val shareLinkPostfix: String
        get() = "profile/$targetUserId/posts/$id"

    companion object {
        /**
         * A null nickname or profileImg becomes an empty string. profileOwnerNickname is not set
         * here, so it keeps its empty default.
         */
        fun create(postResp: PostResp, nickname: String?, profileImg: String?): Post {
            return Post(
                id = postResp.id,
                targetUserId = postResp.targetUserId,
                userId = postResp.userId,
                nickname = nickname ?: "",
                profileImg = profileImg ?: "",
                contents = postResp.contents,
                visibleOption = postResp.visibleOption,
                type = postResp.type,
                likeCount = postResp.likeCount,
                commentCount = postResp.commentCount,
                updated = postResp.updated,
                created = postResp.created,
                media = postResp.media,
                likeStatus = postResp.likeStatus
            )
        }
    }
}
