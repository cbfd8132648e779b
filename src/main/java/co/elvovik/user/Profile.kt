/*
 * Parcelable profile bundle that wraps a UserItem and exposes its fields through non-null
 * accessors, alongside the voice profile, SNS links and subscription data. Follow status and
 * follower count write through to the wrapped user, so changes survive any replacement of the
 * Profile that keeps the same user.
 */
package co.elvovik.user

import android.os.Parcelable
import co.elvovik.core.model.http.RespSnsItem
import co.elvovik.core.model.http.RespVoiceProfile
import co.elvovik.domain.models.UserItem
import common.MathUtils
import kotlinx.parcelize.Parcelize

@Parcelize
data class Profile(
    var user: UserItem = UserItem(),
    val notice: UserNotice? = null,
    var voiceProfile: RespVoiceProfile? = null,
    var snsInfo: List<RespSnsItem>? = null,
    var isSubscribed: Boolean = false,
    val subscribersCount: Int = 0,
) : Parcelable {
    var followStatus: Int
        get() = user.followStatus
        set(value) {
            user.followStatus = value
        }

    /**
     * Reads through MathUtils.orDefault with 0 as the default; the setter writes to the wrapped
     * user.
     */
    var followerCount: Int
        get() = MathUtils.orDefault(user.followerCount, 0)
        set(value) {
            user.followerCount = value
        }

    val followingCount: Int
        get() = MathUtils.orDefault(user.followingCount, 0)

    /**
     * Absent text fields come back as empty strings, so callers cannot tell an empty value from a
     * missing one.
     */
    val nickName: String
        get() = user.nickname ?: ""

    val profileCoverUrl: String
        get() = user.profileCoverUrl ?: ""

    val profileUrl: String
        get() = user.profileUrl ?: ""

    val userId: Int
        get() = user.id

    val voiceUrl: String?
        get() = voiceProfile?.url

    /**
     * Does nothing while voiceProfile is null. Otherwise it replaces voiceProfile with a copy,
     * turning a null url into an empty string, so voiceUrl then reads "" instead of null.
     */
    fun setVoiceUrl(voiceUrl: String?) {
        voiceProfile = voiceProfile?.copy(url = voiceUrl ?: "")
    }
}
