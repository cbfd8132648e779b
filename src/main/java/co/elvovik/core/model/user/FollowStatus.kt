package co.elvovik.core.model.user

@Retention(AnnotationRetention.SOURCE)
annotation class FollowStatus {
    companion object {
        const val UNKNOWN = -1
        const val NONE = 0
        const val FOLLOWING = 1
        const val FOLLOWED_ME = 2
        /**
         * Numerically FOLLOWING | FOLLOWED_ME (1 | 2 = 3).
         */
        const val FOLLOW4FOLLOW = 3

        /** FOLLOWING and FOLLOW4FOLLOW both mean that the user follows. */
        fun isFollowing(status: Int): Boolean = status == FOLLOWING || status == FOLLOW4FOLLOW
    }
}
