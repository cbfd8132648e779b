/*
 * Parcelable listener row model. Its companion factories build new instances with a changed follow
 * status or from a ShortUserProfile plus subscription and manager information. A DiffUtil
 * callback, used by RecyclerView list updates, matches rows by id and then compares every
 * constructor field.
 */
package co.elvovik.domain.models.lives

import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import co.elvovik.domain.models.ShortUserProfile
import kotlinx.parcelize.Parcelize

@Parcelize
data class Listener(
    val id: Int,
    val nickname: String?,
    val profileUrl: String?,
    val isSubscriber: Boolean = false,
    val isManager: Boolean = false, // 매니저 여부
    val regularScore: Int? = -1,
    val followStatus: Int = 0,
) : Parcelable {
    /**
     * Only followStatus values 1 and 3 count as following; the default 0 and every other value
     * give false.
     */
    val isFollowing: Boolean
        get() = followStatus == 1 || followStatus == 3

    companion object {
        /**
         * Copies every field unchanged except followStatus, so the result equals
         * user.copy(followStatus = followStatus).
         */
        fun updateFollow(user: Listener, followStatus: Int): Listener {
            return Listener(
                id = user.id,
                nickname = user.nickname,
                profileUrl = user.profileUrl,
                isSubscriber = user.isSubscriber,
                isManager = user.isManager,
                regularScore = user.regularScore,
                followStatus = followStatus,
            )
        }

        /**
         * isManager is true only when managerIds is non-null and contains user.id; a null list
         * yields false.
         */
        fun updateSubInfo(user: ShortUserProfile, managerIds: List<Int>?, isSubscriber: Boolean): Listener {
            return Listener(
                id = user.id,
                nickname = user.nickname,
                profileUrl = user.profileUrl,
                isSubscriber = isSubscriber,
                isManager = managerIds?.contains(user.id) ?: false,
                regularScore = user.regularScore,
                followStatus = user.followStatus,
            )
        }

        /**
         * Matching by id lets a follow change show up as the same row with new contents, since
         * data class equality compares all constructor fields.
         */
        val diffUtil: DiffUtil.ItemCallback<Listener> by lazy {
            object : DiffUtil.ItemCallback<Listener>() {
                override fun areItemsTheSame(oldItem: Listener, newItem: Listener): Boolean {
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(oldItem: Listener, newItem: Listener): Boolean {
                    return oldItem == newItem
                }
            }
        }
    }
}
