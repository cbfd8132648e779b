package co.elvovik.model

/**
 * These are plain strings rather than an enum, so any other value still type-checks as a String
 * and callers must handle it.
 */
object ItemEffectType {
    // 좋아요 관련 아이템
    const val ITEM_LIKE = "LIKE"

    // 부스트 좋아요 아이템
    const val BOOST_LIKE = "BOOST_LIKE"

    const val DICE_LIKE = "DICE_LIKE"

    // 구독 프로필 배지
    const val SUBSCRIPTION_PROFILE_BADGE = "SUBSCRIPTION_PROFILE_BADGE"

    // 구독자 전용 방송
    const val SUBSCRIBER_ONLY_BROADCAST = "SUBSCRIBER_ONLY_BROADCAST"

    // 채팅창 하이라이팅
    const val CHAT_HIGHLIGHTING = "CHAT_HIGHLIGHTING"

    // 입장방송
    const val ADMISSION_BROADCAST = "ADMISSION_BROADCAST"

    // 방송시간 연장
    const val EXTEND_AIRTIME = "EXTEND_AIRTIME"

    // 배경화면 변경 횟수 증가
    const val INCREASE_NUMBER_OF_WALLPAPER_CHANGE = "INCREASE_NUMBER_OF_WALLPAPER_CHANGE"

    // 고정 매니저 추가
    const val ADD_FIXED_MANAGER = "ADD_FIXED_MANAGER"

    // 빠른 메세지 추가
    const val ADD_QUICK_MESSAGE = "ADD_QUICK_MESSAGE"
}
