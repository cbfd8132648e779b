/*
 * Source-retained annotation whose companion object holds push category strings. Only the
 * annotation is kept out of class files; the constants still compile and can be used.
 */
package co.elvovik.core.model.push

@Retention(AnnotationRetention.SOURCE)
annotation class PushType {
    companion object {
        const val BJ = "bj"
        const val SUBSCRIBE = "subscription_dj"
        const val FOLLOW = "follow" // 팔로우 알림
        const val LIKE_PRESENT = "like_or_present" // 좋아요/선물 알림
        const val CAST_COMMENT_MENTION = "comment_or_mention_cast" // 댓글/멘션 (캐스트)
        const val DIRECT_MESSAGE = "directmessage" // 다이렉트 메시지
        /**
         * Comment or mention alert for talk, named like the cast and fan board variants.
         */
        const val TALK_COMMENT_MENTION = "comment_or_mention_talk"
        const val FAN_BOARD_COMMENT_MENTION = "comment_or_mention_board" // 댓글/멘션 (팬게시판)
    }
}
