/*
 * Holds server-provided configuration, one public field per setting key, all kept as nullable
 * strings. Callers must parse numbers, flags and lists themselves and handle null. JvmField
 * exposes each as a plain Java field without getters or setters. Most fields start null; three
 * carry string defaults that stay until a value is assigned.
 */
package co.elvovik.model

class ServerSettingsDef {
    @JvmField var SERVICE_MODE: String? = null
    @JvmField var SERVICE_EXCHANGE_MODE: String? = null
    @JvmField var SERVICE_DONATION_MODE: String? = null
    @JvmField var SERVICE_INAPP_PURCHASE: String? = null
    @JvmField var GIFTCODE_MODE: String? = null
    @JvmField var STICKER_COLOR_MODE: String? = null
    @JvmField var APP_LOG_DISABLE_EVENT: String? = null
    @JvmField var MARKETING_EVENT_GUIDE_NAME: String? = null
    @JvmField var MARKETING_EVENT_TAG: String? = null
    @JvmField var INAPP_SUBSCRIPTION_MODE: String? = null
    @JvmField var SERVICE_CLOSE_DATE: String? = null
    @JvmField var IN_APP_BILLING_VERSION: String? = null
    @JvmField var MIN_EXCHANGE_SPOON_COUNT: String? = null
    @JvmField var SERVICE_EXCHANGE_EMAIL: String? = null
    @JvmField var PURCHASE_SPOON: String? = null
    @JvmField var AND_LOTTIE_ANIMATION_MAX_COUNT: String? = null
    @JvmField var SERVICE_MIGRATION_DATE: String? = null
    @JvmField var RANK_COIN_VIEW: String? = null
    @JvmField var USE_THUMBNAIL: String? = null
    @JvmField var CAULY_SUB_MODE: String? = null
    @JvmField var JWT_EXPIRE_TIME: String? = null
    @JvmField var CAST_MINIMUM_UPLOAD_TIME: String? = null
    @JvmField var AUTO_FOLLOW_DJ: String? = null
    @JvmField var IGAWORKS_SPOON_RATE: String? = null
    @JvmField var LIVE_AIRTIME: String? = null
    @JvmField var LIVE_ADULT_AIRTIME: String? = null
    @JvmField var LIVE_LIST_CATEGORY_DISPLAY: String? = null
    @JvmField var LIVE_RESTART_POPUP_TIME: String? = null
    @JvmField var LIVE_RETRY_OPTION: String? = null
    @JvmField var LIVE_CHAT_EVENT_OVER_SIZE: String? = null
    @JvmField var LIVE_CHAT_EVENT_LOG_TIME: String? = null
    @JvmField var LIVE_LIKE_BLOCK_TIME: String? = null

    /**
     * Defaults to the string "60000", so callers convert it before any numeric use.
     */
    @JvmField var LIVE_RESTART_SORI_RETRY_TIME: String? = "60000"

    /**
     * Defaults to the string "200" until another value is assigned.
     */
    @JvmField var LIVE_EFFECT_MAX_USER_COUNT: String? = "200"

    // 공동게스트 모드
    @JvmField var LIVE_CALL_MODE: String? = null

    // 공동게스트 동시쿼터
    @JvmField var LIVE_CALL_MAX_PUBLISHER: String? = null

    // 공동게스트 시작을 위해 필요한 게스트 초대 수
    @JvmField var LIVE_CALL_MIN_SLOT_COUNT: String? = null

    // 공동게스트에 동시에 초대 가능한 유저 수
    @JvmField var LIVE_CALL_MAX_INVITE_COUNT: String? = null
    /**
     * Count-style settings such as this one arrive as strings, and parsing can fail if the value
     * is not numeric.
     */
    @JvmField var LIVE_MANAGER_MAX_COUNT: String? = null
    @JvmField var LIVE_FIXED_MANAGER_MAX_COUNT: String? = null
    @JvmField var LIVE_RANK_LIST_COUNT: String? = null

    // 스푼 상품 번들
    @JvmField var SPOON_PROMOTION: String? = null
    @JvmField var MINOR_MONTHLY_PAY_LIMIT: String? = null
    @JvmField var VERIFIED_BADGE: String? = null
    @JvmField var ANDROID_INAPP: String? = null

    // 스푼 가격 배열
    @JvmField var SPOON_PRICE: String? = null

    /**
     * Kept as a string like every other setting, so any flag meaning depends on how callers
     * compare it.
     */
    @JvmField var ANDROID_RX_ERROR_HANDLER: String? = null

    /**
     * A list value stored in one string; its format is decided by the code that reads it.
     */
    @JvmField var SNS_TYPE_LIST: String? = null
    @JvmField var USER_RESEARCH_ENTRY_BUTTON: String? = null
    @JvmField var USER_RESEARCH_ENTRY_SUBJECT: String? = null
    @JvmField var USER_RESEARCH_ENTRY_SUBSUBJECT: String? = null
    @JvmField var USER_RESEARCH_ENTRY_LINK: String? = null

    @JvmField var IMAGE_LOADING_URL: String? = null

    // 카울리 광고 모드
    @JvmField var CAULY_MODE: String? = "0"
}
