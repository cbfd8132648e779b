/*
 * Holds one listener's profile and room roles, with a default for every field so an instance can
 * be built from partial data.
 */
package co.elvovik.core.model.live

data class Listener(
    val id: Int = -1,
    val nickname: String? = "",
    val profileUrl: String? = "",
    val isSubscriber: Boolean = false,
    val isManager: Boolean = false,
    val regularScore: Int? = -1,
    val followStatus: Int = 0,
    val ghostCount: Int? = 0,
) {
    /**
     * True only when followStatus is 1 or 3; 0 and any other value count as not following.
     */
    val isFollowing: Boolean
        get() = followStatus == 1 || followStatus == 3
}
