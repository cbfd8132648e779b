package co.elvovik.core.model.common

import com.google.gson.annotations.SerializedName

/**
 * Every setting is held as text, even counts, prices, times and on/off modes, so each reader must
 * parse the value itself and cope with null or unparsable text. A property left unset stays null,
 * except liveMaxEffectUserCount, which is never null and falls back to "200", and caulyMode, which
 * falls back to "0" but may still be set to null. Each property carries its own SerializedName key, so
 * renaming a property leaves its key unchanged. Being a data class, equality, hashCode and copy
 * cover all properties. Callers that pass arguments by position or destructure depend on the order
 * here, so a new property is safest added at the end.
 */
data class SpoonConfig(
    @SerializedName("LIVE_LIKE_BLOCK_TIME")
    val liveLikeBlockTime: String? = null,
    @SerializedName("IGAWORKS_SPOON_RATE")
    val igaWorksSpoonRate: String? = null,
    @SerializedName("MIN_EXCHANGE_SPOON_COUNT")
    val minExchangeSpoon: String? = null,
    @SerializedName("PURCHASE_SPOON")
    val purchaseSpoonText: String? = null,
    @SerializedName("SPOON_PRICE")
    val spoonUnitPrice: String? = null,
    @SerializedName("APP_LOG_DISABLE_EVENT")
    val appLogDisableEvent: String? = null,
    @SerializedName("MINOR_MONTHLY_PAY_LIMIT")
    val maxPaymentPerMonthForMinors: String? = null,
    @SerializedName("LIVE_CALL_MODE")
    val liveCallOpenScope: String? = null,
    @SerializedName("RANK_COIN_VIEW")
    val rankCoinView: String? = null,
    @SerializedName("JWT_EXPIRE_TIME")
    val jwtExpireTimeText: String? = null,
    @SerializedName("STICKER_COLOR_MODE")
    val stickerColorMode: String? = null,
    @SerializedName("GIFTCODE_MODE")
    val giftCodeModeEnable: String? = null,
    @SerializedName("SERVICE_MIGRATION_DATE")
    val serviceMigrationDate: String? = null,
    @SerializedName("LIVE_RESTART_POPUP_TIME")
    val liveRestartPopupTime: String? = null,
    @SerializedName("LIVE_EFFECT_MAX_USER_COUNT")
    val liveMaxEffectUserCount: String = "200",
    @SerializedName("LIVE_CALL_MIN_SLOT_COUNT")
    val liveCallMinSlotCount: String? = null,
    @SerializedName("CAULY_MODE")
    val caulyMode: String? = "0",
    @SerializedName("CAULY_SUB_MODE")
    val caulySubMode: String? = null,
    @SerializedName("ANDROID_RX_ERROR_HANDLER")
    val androidRxErrorHandler: String? = null,
    @SerializedName("SNS_TYPE_LIST")
    val snsTypes: String? = null,
    @SerializedName("LIVE_LIST_CATEGORY_DISPLAY")
    val liveListCategoryDisplay: String? = null,
    @SerializedName("AUTO_FOLLOW_DJ")
    val autoFollowDj: String? = null,
    @SerializedName("MONITORING_DJ")
    val monitoringDj: String? = null,
    @SerializedName("ANDROID_DM")
    val androidDm: String? = null,
    @SerializedName("LIVE_IMAGE_CHANGE_COUNT")
    val liveImageChangeCount: String? = null,
    @SerializedName("LIVE_TIER_IMAGE_CHANGE_COUNT")
    val liveTierImageChangeCount: String? = null,
    @SerializedName("CUSTOM_SPLASH")
    val customSplash: String? = null,
    @SerializedName("LIVE_SPOON_AIM_MAX")
    val liveSpoonAimMax: String? = null,
    @SerializedName("LIVE_SPOON_AIM_MIN")
    val liveSpoonAimMin: String? = null,
    @SerializedName("LIMIT_REWARD_ADMOB")
    val limitRewardAdmob: String? = null,
    @SerializedName("LIVE_STREAM_STATUS")
    val liveStreamStatus: String? = null,
    @SerializedName("ENABLE_EVENT_FAB")
    val enableEventFab: String? = null,
    @SerializedName("ANDROID_CONNECT_WALA")
    val connectWala: String? = null,
    @SerializedName("WALA_ENDPOINT")
    val walaEndpoint: String? = null,
    @SerializedName("YOUTUBE_MODE")
    val youtubeMode: String? = null,
    @SerializedName("CAST_LIST_CATEGORY_DISPLAY")
    val castListCategoryDisplay: String? = null,
    @SerializedName("ENABLE_DONATION_MSG_TTS")
    val enableDonationMsgTTS: String? = null,
    @SerializedName("BUNDLE_TORLENIA")
    val bundleEvent: String? = null,
    @SerializedName("CURATION_TYPE1")
    val curationType1: String? = null,
    @SerializedName("CURATION_TYPE2")
    val curationType2: String? = null,
    @SerializedName("CURATION_TYPE3")
    val curationType3: String? = null,
    @SerializedName("LABORATORY")
    val laboratory: String? = null,
    @SerializedName("ENABLE_TALK_FEED")
    val enableTalkFeed: String? = null,
    @SerializedName("ENABLE_TWITTER_IN_TALK")
    val enableTwitterInTalk: String? = null,
    @SerializedName("LIVE_MAIN_VOICE_MODEL")
    val liveMainVoiceModel: String? = null,
    @SerializedName("CAST_MAIN_RECOMMEND_LOGOUT_MODEL")
    val castMainRecommendLogoutModel: String? = null,
    @SerializedName("CAST_MAIN_RECOMMEND_LOGIN_MODEL")
    val castMainRecommendLoginModel: String? = null,
    @SerializedName("OFFICIAL_OPERATOR_IDS")
    val officialOperatorIds: String? = null,
    @SerializedName("EVENT_HASHTAG_LIST")
    val eventHashtagList: String? = null,
    @SerializedName("EVENT_HASHTAG_BUNDLE")
    val eventHashtagBundle: String? = null,
    @SerializedName("TWITTER_LOGIN_POPUP")
    val twitterLoginPopup: String? = null
)
