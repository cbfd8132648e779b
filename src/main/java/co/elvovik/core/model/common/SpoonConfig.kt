package co.elvovik.core.model.common

import mm.c_2

/**
 * Every setting is held as text, even counts, prices, times and on/off modes, so each reader must
 * parse the value itself and cope with null or unparsable text. A property left unset stays null,
 * except liveMaxEffectUserCount, which is never null and falls back to "200", and caulyMode, which
 * falls back to "0" but may still be set to null. Each property carries its own c_2 key, so
 * renaming a property leaves its key unchanged. Being a data class, equality, hashCode and copy
 * cover all properties. Callers that pass arguments by position or destructure depend on the order
 * here, so a new property is safest added at the end.
 */
data class SpoonConfig(
    @c_2("LIVE_LIKE_BLOCK_TIME")
    val melmeTixBlockTime: String? = null,
    @c_2("IGAWORKS_SPOON_RATE")
    val igaWorksSpoonRate: String? = null,
    @c_2("MIN_EXCHANGE_SPOON_COUNT")
    val minExchangeSpoon: String? = null,
    @c_2("PURCHASE_SPOON")
    val purchaseSpoonText: String? = null,
    @c_2("SPOON_PRICE")
    val spoonUnitPrice: String? = null,
    @c_2("APP_LOG_DISABLE_EVENT")
    val appLogDisableEvent: String? = null,
    @c_2("MINOR_MONTHLY_PAY_LIMIT")
    val maxPaymentPerMonthForMinors: String? = null,
    @c_2("LIVE_CALL_MODE")
    val liveCallOpenScope: String? = null,
    @c_2("RANK_COIN_VIEW")
    val rankCoinView: String? = null,
    @c_2("JWT_EXPIRE_TIME")
    val jwtExpireTimeText: String? = null,
    @c_2("STICKER_COLOR_MODE")
    val stickerColorMode: String? = null,
    @c_2("GIFTCODE_MODE")
    val giftCodeModeEnable: String? = null,
    @c_2("SERVICE_MIGRATION_DATE")
    val serviceMigrationDate: String? = null,
    @c_2("LIVE_RESTART_POPUP_TIME")
    val liveRestartPopupTime: String? = null,
    @c_2("LIVE_EFFECT_MAX_USER_COUNT")
    val liveMaxEffectUserCount: String = "200",
    @c_2("LIVE_CALL_MIN_SLOT_COUNT")
    val liveCallMinSlotCount: String? = null,
    @c_2("CAULY_MODE")
    val caulyMode: String? = "0",
    @c_2("CAULY_SUB_MODE")
    val caulySubMode: String? = null,
    @c_2("ANDROID_RX_ERROR_HANDLER")
    val androidRxErrorHandler: String? = null,
    @c_2("SNS_TYPE_LIST")
    val snsTypes: String? = null,
    @c_2("LIVE_LIST_CATEGORY_DISPLAY")
    val liveListCategoryDisplay: String? = null,
    @c_2("AUTO_FOLLOW_DJ")
    val autoFollowDj: String? = null,
    @c_2("MONITORING_DJ")
    val monitoringDj: String? = null,
    @c_2("ANDROID_DM")
    val androidDm: String? = null,
    @c_2("LIVE_IMAGE_CHANGE_COUNT")
    val liveImageChangeCount: String? = null,
    @c_2("LIVE_TIER_IMAGE_CHANGE_COUNT")
    val liveTierImageChangeCount: String? = null,
    @c_2("CUSTOM_SPLASH")
    val customSplash: String? = null,
    @c_2("LIVE_SPOON_AIM_MAX")
    val liveSpoonAimMax: String? = null,
    @c_2("LIVE_SPOON_AIM_MIN")
    val liveSpoonAimMin: String? = null,
    @c_2("LIMIT_REWARD_ADMOB")
    val limitRewardAdmob: String? = null,
    @c_2("LIVE_STREAM_STATUS")
    val liveStreamStatus: String? = null,
    @c_2("ENABLE_EVENT_FAB")
    val enableEventFab: String? = null,
    @c_2("ANDROID_CONNECT_WALA")
    val connectWala: String? = null,
    @c_2("WALA_ENDPOINT")
    val walaEndpoint: String? = null,
    @c_2("YOUTUBE_MODE")
    val youtubeMode: String? = null,
    @c_2("CAST_LIST_CATEGORY_DISPLAY")
    val castListCategoryDisplay: String? = null,
    @c_2("ENABLE_DONATION_MSG_TTS")
    val enableDonationMsgTTS: String? = null,
    @c_2("BUNDLE_TORLENIA")
    val bundleTorleNia: String? = null,
    @c_2("CURATION_TYPE1")
    val curationType1: String? = null,
    @c_2("CURATION_TYPE2")
    val curationType2: String? = null,
    @c_2("CURATION_TYPE3")
    val curationType3: String? = null,
    @c_2("LABORATORY")
    val laboratory: String? = null,
    @c_2("ENABLE_TALK_FEED")
    val enableTalkFeed: String? = null,
    @c_2("ENABLE_TWITTER_IN_TALK")
    val enableTwitterInTalk: String? = null,
    @c_2("LIVE_MAIN_VOICE_MODEL")
    val liveMainVoiceModel: String? = null,
    @c_2("CAST_MAIN_RECOMMEND_LOGOUT_MODEL")
    val castMainRecommendLogoutModel: String? = null,
    @c_2("CAST_MAIN_RECOMMEND_LOGIN_MODEL")
    val castMainRecommendLoginModel: String? = null,
    @c_2("OFFICIAL_OPERATOR_IDS")
    val officialOperatorIds: String? = null,
    @c_2("EVENT_HASHTAG_LIST")
    val eventHashtagList: String? = null,
    @c_2("EVENT_HASHTAG_BUNDLE")
    val eventHashtagBundle: String? = null,
    @c_2("TWITTER_LOGIN_POPUP")
    val twitterLoginPopup: String? = null
)
