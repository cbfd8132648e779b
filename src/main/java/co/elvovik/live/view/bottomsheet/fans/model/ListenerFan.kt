/*
 * Holds one fan entry for a listener's bottom sheet, built from a Fan by an extension in the
 * companion that copies its fields, turns a null nickname or profile URL into an empty string, and
 * attaches a ranking.
 */
package co.elvovik.live.view.bottomsheet.fans.model

import androidx.annotation.Keep
import co.elvovik.model.Fan

@Keep
data class ListenerFan(
    val id: Int,
    val nickname: String = "",
    val profile: String = "",
    val isSubscribed: Boolean = false,
    val spoonCount: Int = 0,
    val isFollowing: Boolean = false,
    val ranking: Int? = null,
) {
    companion object {

        /**
         * As an extension declared in the companion, this must be imported from
         * ListenerFan.Companion or called in its scope; the result always has a non-null ranking.
         */
        fun Fan.fromFan(ranking: Int) = ListenerFan(
            id = id,
            nickname = nickname.orEmpty(),
            profile = profileUrl.orEmpty(),
            isSubscribed = isSubscriptionUser,
            spoonCount = spoonCount,
            isFollowing = isFollowing(),
            ranking = ranking
        )
    }
}
