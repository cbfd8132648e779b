package co.elvovik.user.follow

import androidx.annotation.IntDef

@IntDef(
    FollowStatus.UNKNOWN, // 없음
    FollowStatus.NONE, // Follow 안하고 있음
    FollowStatus.FOLLOWING, // Follow 하고 있음
    FollowStatus.FOLLOWED_ME, // Follow 받고 있음
    FollowStatus.FOLLOW4FOLLOW, // Follow 상호 교환
)
/**
 * SOURCE retention means the checks exist only at compile time, so at runtime any Int can still
 * arrive.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class FollowStatus {
    companion object {
        /**
         * UNKNOWN is negative to keep it apart from NONE, which means a known no-follow state.
         */
        const val UNKNOWN = -1
        const val NONE = 0
        const val FOLLOWING = 1
        const val FOLLOWED_ME = 2
        const val FOLLOW4FOLLOW = 3
    }
}
