/*
 * Holds the app-wide settings that come from the server config, as one lazily created instance.
 * applySettings copies each text field of a SpoonConfig into a typed property, parsing numbers
 * with fallback defaults and splitting comma-separated lists. The JWT expiry and the service
 * migration date are also written to SharedPreferences, so a later config without them falls back
 * to the stored value. Properties keep their initial values until applySettings runs, and each
 * later call overwrites most of them. Companion fields hold process-wide live state that outside
 * code sets, and a few getters read the country settings rather than the server config.
 */
package co.elvovik.settings

import android.content.SharedPreferences
import android.text.format.DateUtils
import home.tabs.model.LiveMainGroup
import co.elvovik.SpoonApplication
import co.elvovik.core.model.common.SpoonConfig
import app.local.CountryManager
import app.local.Region
import parse.NumberParser
import preference.PreferenceHelper as PrefsHelper
import app.util.AppLogTracker
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * Server로 부터 받은 App 설정을 보유하는 Class.
 * 일부 설정은 SharedPreferences에 저장해 두고 Server 값이 없을 때 저장된 값을 사용한다.
 */
class AppSettings private constructor() {
    companion object {
        /**
         * baseTimeOffset reads this only once, when the instance is built, so it must be set
         * before the first access to instance to have any effect there.
         */
        var serverTime = 0L

        /** The airtime that the latest live was extended by; a reconnect may come that much later. */
        var extendsLiveTime = 0L

        /** The spoons the DJ's running live has received, as its screen last showed them. */
        var liveSpoonCount = 0
            private set

        /**
         * The only way to change liveSpoonCount from outside the companion, because its setter is
         * private.
         */
        fun setCurrentSpoon(spoon: Int) {
            liveSpoonCount = spoon
        }

        /**
         * Kotlin's default lazy is synchronized, so every thread gets the same single instance.
         */
        private val instanceLazy = lazy { AppSettings() }
        val instance: AppSettings
            get() = instanceLazy.value

        /**
         * Renamed for the JVM because the getter of the instance property already takes the name
         * getInstance. instance, getInstance and getInstanceLazy all return the same object.
         */
        @JvmName("instanceValue")
        fun getInstance(): AppSettings = instance

        fun getInstanceLazy(): AppSettings = instance
    }

    /**
     * Opened on first use by resolveMinutes or resolveDate, not when the instance is built.
     */
    private val preferencesLazy = lazy { PrefsHelper.getPreferences(SpoonApplication.appContext) }
    private val preferences: SharedPreferences
        get() = preferencesLazy.value

    /**
     * Resolved on first use, which is the last step of applySettings.
     */
    private val appComponentLazy = lazy { SpoonApplication.logManager }
    private val appComponent: AppLogTracker
        get() = appComponentLazy.value

    /**
     * Stays -1 until the first applySettings, then holds whatever NumberParser.parseInt returns
     * for the server text.
     */
    var rxErrorHandler = -1
        private set
    var rankCoinView = 1
        private set
    /**
     * applySettings uses the current value as its fallback, so a missing or bad server value keeps
     * the previous rate instead of resetting it to 1.0.
     */
    var igaWorksSpoonRate = 1.0
        private set
    var minExchangeSpoon = 10
        private set
    var maxMinorPayment = 1_000_000
        private set
    var isStickerColorMode: Boolean = false
        private set
    var isGiftCodeModeEnable: Boolean = false
        private set

    /**
     * A val list that applySettings clears and refills in place, so a caller holding this
     * reference sees the new contents.
     */
    val purchaseSpoonIds = mutableListOf<Int>()
    var snsTypes = emptyList<Int>()
        private set

    var spoonUnitPrice: String? = null
        private set

    var monitoringDj = emptyList<String>()
        private set

    /**
     * Fixed when the instance is built: serverTime times 1000, plus two hours. For example,
     * serverTime 1000 gives 1_000_000 + 7_200_000 = 8_200_000.
     */
    val baseTimeOffset: Long = (serverTime * 1000 + 2 * DateUtils.HOUR_IN_MILLIS)

    /**
     * Adds 40 minutes (30 + 10) to baseTimeOffset on each read. For example, 8_200_000 + 2_400_000
     * = 10_600_000.
     */
    val timeOffsetWithMargin: Long
        get() = baseTimeOffset + 30 * DateUtils.MINUTE_IN_MILLIS + 10 * DateUtils.MINUTE_IN_MILLIS

    /**
     * Five minutes only until applySettings runs, which replaces it with the server value, the
     * stored value, or 30 minutes.
     */
    var jwtExpireTime = 5 * DateUtils.MINUTE_IN_MILLIS
        private set

    /**
     * Stays Long.MAX_VALUE while neither the server nor SharedPreferences has supplied a date.
     */
    var serviceMigrationDate: Long = Long.MAX_VALUE
        private set

    var liveRestartPopupTime = 30 * DateUtils.MINUTE_IN_MILLIS
        private set
    var liveMaxEffectUserCount = 200
        private set

    var maxRetryCount = 5
        private set

    /**
     * This flag and the next four are written only when caulyMode is "1"; otherwise they keep
     * their previous values.
     */
    var isLiveEnabled = false
        private set
    var isLiveSubList = false
        private set
    var isLiveListenerList = false
        private set
    var isCastEnabled = false
        private set
    var isCastSubList = false
        private set
    /**
     * Refilled in place by applySettings, using LiveMainGroup's default index list when the server
     * sends no list.
     */
    val liveListCategoryIds = mutableListOf<Int>()
    var castListCategoryIds = emptyList<Int>()
        private set

    var walaEndpoint = ""
        private set

    var isAutoFollowDj: Boolean = false
        private set

    var isAndroidDm: Boolean = false
        private set
    var isCustomSplash = false
        private set
    var liveSpoonAimMax = 10000
        private set
    var liveSpoonAimMin = 10
        private set
    var liveImageChangeCount = 15
        private set
    var liveTierImageChangeCount = 30
        private set
    var limitRewardAdmob = 1
        private set
    var isEnableEventFab: Boolean = false
        private set
    var isEnableDonationTts: Boolean = false
        private set
    var isConnectWala: Boolean = false
        private set
    var isLiveStreamStatus: Boolean = false
        private set
    var isYoutubeMode: Boolean = false
        private set
    var bundleEvent: String? = null
        private set
    var curationType1: String? = null
        private set
    var curationType2: String? = null
        private set
    var curationType3: String? = null
        private set
    /**
     * Positional flags from a comma list: an entry is true only when it parses to 1.
     */
    var laboratory = emptyList<Boolean>()
        private set
    var isEnableTalkFeed: Boolean = false
        private set
    var isEnableTwitterInTalk: Boolean = false
        private set
    /**
     * Set together with liveMainVoiceVersion, and only from a "model,version" pair; otherwise both
     * keep their previous values. The two cast recommend pairs below work the same way.
     */
    var liveMainVoiceModel = ""
        private set
    var liveMainVoiceVersion = 31
        private set

    var castMainRecommendLoginModel = ""
        private set
    var castMainRecommendLoginVersion = 101
        private set

    var castMainRecommendLogoutModel = ""
        private set
    var castMainRecommendLogoutVersion = 105
        private set

    var officialOperatorIds = emptyList<Int>()
        private set

    var eventHashtagBundle: String = ""
        private set

    var eventHashtagList: String = ""
        private set

    var twitterLoginPopup: String = ""
        private set

    /** The service region that the country settings hold. */
    fun getRegion(): Region = CountryManager.instance.country

    /** The flag image of a country code that the app can show, else 0. */
    fun getFlagResId(countryCode: String?): Int = Region.CountryOption.findByCode(countryCode)?.flagId ?: 0

    /** Tab pages don't swipe in the Saudi service, as on the notification and search screens. */
    fun isTabSwipeDisabled(): Boolean = CountryManager.instance.isSaudiSpecific

    /** The currency code of the service region ("KRW", "USD"...). */
    fun getCurrency(): String = CountryManager.instance.currency

    /** The payment type code (p_type) that the payment web reports for [method], e.g. "VBANK". */
    fun getPaymentType(method: co.elvovik.store.model.PaymentMethod): String = method.name

    /** Billing is on once the server has handed out the store key. */
    val isBillingEnabled: Boolean
        get() = !co.elvovik.store.StoreManager.getStoreKeyValue().isNullOrEmpty()

    /**
     * Overwrites the settings from one server config. rankCoinView's default depends on the
     * current country, and the log filters are applied last. For example, caulyMode "1" with
     * caulySubMode "LIVE,CAST" sets isLiveEnabled and isCastEnabled to true and the other three
     * sub-list flags to false.
     */
    fun applySettings(settings: SpoonConfig) {
        spoonUnitPrice = settings.spoonUnitPrice

        rxErrorHandler = NumberParser.parseInt(settings.androidRxErrorHandler)
        minExchangeSpoon = NumberParser.parseIntOr(settings.minExchangeSpoon, default = 10)
        maxMinorPayment = NumberParser.parseIntOr(settings.maxPaymentPerMonthForMinors, default = 1_000_000)
        igaWorksSpoonRate = NumberParser.parseDoubleOr(settings.igaWorksSpoonRate, igaWorksSpoonRate)
        // With no usable server value, Korea gets 1 and every other region gets 0.
        rankCoinView = NumberParser.parseIntOr(settings.rankCoinView, default = if (CountryManager.instance.country == Region.KOREA) 1 else 0)
        // Minutes from the server, stored in milliseconds. For example, "15" becomes 900_000 and
        // is saved under this key.
        jwtExpireTime = resolveMinutes("KEY_JWT_EXPIRE_TIME", settings.jwtExpireTimeText, 30 * DateUtils.MINUTE_IN_MILLIS)
        isStickerColorMode = NumberParser.parseIntOr(settings.stickerColorMode, default = 0) == 1
        isGiftCodeModeEnable = NumberParser.parseIntOr(settings.giftCodeModeEnable, default = 0) == 1
        serviceMigrationDate = resolveDate("KEY_SERVICE_MIGRATION_DATE", settings.serviceMigrationDate, Long.MAX_VALUE)
        // Seconds, which are not persisted. For example, "90" becomes 90_000.
        liveRestartPopupTime = resolveSeconds(settings.liveRestartPopupTime, 30 * DateUtils.MINUTE_IN_MILLIS)
        liveMaxEffectUserCount = NumberParser.parseIntOr(settings.liveMaxEffectUserCount, 200)
        // split keeps empty and untrimmed entries: "a,,b" gives ["a", "", "b"].
        monitoringDj = settings.monitoringDj?.split(",") ?: emptyList<String>()
        walaEndpoint = settings.walaEndpoint ?: ""

        // When Cauly mode is on but caulySubMode is null, the five flags all become false.
        if (isCaulyMode(settings.caulyMode)) {
            val subList = settings.caulySubMode?.split(",")
            isLiveEnabled = subList?.contains("LIVE") == true
            isLiveSubList = subList?.contains("LIVE_SUB_LIST") == true
            isLiveListenerList = subList?.contains("LIVE_LISTENER_LIST") == true
            isCastEnabled = subList?.contains("CAST") == true
            isCastSubList = subList?.contains("CAST_SUB_LIST") == true
        }

        // Entries that parse to a negative number are dropped.
        purchaseSpoonIds.clear()
        settings.purchaseSpoonText?.split(",")?.let { list ->
            purchaseSpoonIds.addAll(list.map { NumberParser.parseInt(it) }.filter { it >= 0 })
        }

        // Every entry is kept, including whatever parseInt returns for non-numeric text.
        snsTypes = settings.snsTypes?.split(",")?.map { NumberParser.parseInt(it) }
            ?: emptyList<Int>()
        // 서버 값이 없으면 기본 카테고리 목록을 사용한다.
        val liveListCategories = settings.liveListCategoryDisplay?.split(",")
        // Cleared before either branch, so the old ids never survive. An empty string splits to
        // [""], which is not empty, so it takes the else branch and leaves the list empty instead
        // of using the defaults.
        liveListCategoryIds.clear()
        if (liveListCategories.isNullOrEmpty()) {
            liveListCategoryIds.addAll(LiveMainGroup.getDefaultLiveIndexList())
        } else {
            // Non-numeric entries are skipped: "3,x,5" gives [3, 5].
            liveListCategories.map { t -> t.toIntOrNull()?.let { id -> liveListCategoryIds.add(id) } }
        }
        // Unlike the live list, this has no default list: it is empty when the server sends
        // nothing.
        castListCategoryIds = settings.castListCategoryDisplay?.split(",")?.mapNotNull { it.toIntOrNull() }
            ?: emptyList<Int>()
        // Any non-blank text turns this on, including "0".
        isAutoFollowDj = !settings.autoFollowDj.isNullOrBlank()
        isAndroidDm = NumberParser.parseIntOr(settings.androidDm, default = 0) == 1
        liveImageChangeCount = NumberParser.parseIntOr(settings.liveImageChangeCount, default = 15)
        liveTierImageChangeCount = NumberParser.parseIntOr(settings.liveTierImageChangeCount, default = 30)
        isCustomSplash = NumberParser.parseIntOr(settings.customSplash, default = 0) == 1
        liveSpoonAimMax = NumberParser.parseIntOr(settings.liveSpoonAimMax, 10000)
        liveSpoonAimMin = NumberParser.parseIntOr(settings.liveSpoonAimMin, 10)
        limitRewardAdmob = NumberParser.parseIntOr(settings.limitRewardAdmob, default = 1)
        isEnableEventFab = NumberParser.parseIntOr(settings.enableEventFab, default = 0) == 1
        isEnableDonationTts = NumberParser.parseIntOr(settings.enableDonationMsgTTS, default = 0) == 1
        isLiveStreamStatus = NumberParser.parseIntOr(settings.liveStreamStatus, default = 0) == 1
        isConnectWala = NumberParser.parseIntOr(settings.connectWala, default = 0) == 1
        isYoutubeMode = NumberParser.parseIntOr(settings.youtubeMode, default = 0) == 1
        bundleEvent = settings.bundleEvent
        curationType1 = settings.curationType1
        curationType2 = settings.curationType2
        curationType3 = settings.curationType3
        laboratory = settings.laboratory?.split(",")?.map { NumberParser.parseInt(it) == 1 } ?: emptyList<Boolean>()
        isEnableTalkFeed = NumberParser.parseIntOr(settings.enableTalkFeed, default = 0) == 1
        isEnableTwitterInTalk = NumberParser.parseIntOr(settings.enableTwitterInTalk, default = 0) == 1
        eventHashtagBundle = settings.eventHashtagBundle ?: ""
        eventHashtagList = settings.eventHashtagList ?: ""
        // Only the first two entries count, and a single entry leaves both the model and the
        // version unchanged. For example, "voiceA,40" sets the model to "voiceA" and the version
        // to 40.
        val liveMainVoiceList = settings.liveMainVoiceModel?.split(",") ?: emptyList<String>()
        if (liveMainVoiceList.size >= 2) {
            liveMainVoiceModel = liveMainVoiceList[0]
            liveMainVoiceVersion = NumberParser.parseIntOr(liveMainVoiceList[1], 31)
        }
        val castMainRecommendLoginList = settings.castMainRecommendLoginModel?.split(",") ?: emptyList<String>()
        if (castMainRecommendLoginList.size >= 2) {
            castMainRecommendLoginModel = castMainRecommendLoginList[0]
            castMainRecommendLoginVersion = NumberParser.parseIntOr(castMainRecommendLoginList[1], 101)
        }
        val castMainRecommendLogoutList = settings.castMainRecommendLogoutModel?.split(",") ?: emptyList<String>()
        if (castMainRecommendLogoutList.size >= 2) {
            castMainRecommendLogoutModel = castMainRecommendLogoutList[0]
            castMainRecommendLogoutVersion = NumberParser.parseIntOr(castMainRecommendLogoutList[1], 105)
        }
        officialOperatorIds = settings.officialOperatorIds?.split(",")?.mapNotNull { it.toIntOrNull() }
            ?: emptyList<Int>()
        twitterLoginPopup = settings.twitterLoginPopup ?: ""

        // Passes the server's disabled-event text on to the log tracker.
        appComponent.setLevelFilters(settings.appLogDisableEvent)
    }

    // 서버 값(분)을 밀리초로 바꿔 저장하고, 서버 값이 없으면 저장된 값을 사용한다.
    private fun resolveMinutes(key: String, serverDef: String?, defaultValue: Long): Long {
        // A blank or missing server value falls back to the stored value, or to defaultValue when
        // nothing is stored. A non-numeric or out-of-range Int value returns defaultValue without
        // reading or changing the stored value.
        return if (serverDef == null || serverDef.isBlank()) {
            preferences.getLong(key, defaultValue)
        } else {
            // Multiplying by 60_000L makes the product a Long, so large minute counts do not
            // overflow Int.
            try {
                (serverDef.toInt() * 60_000L).also { newValue ->
                    preferences.edit().putLong(key, newValue).apply()
                }
            } catch (e: NumberFormatException) {
                defaultValue
            }
        }
    }

    /**
     * Only the exact text "1" counts; " 1" or "true" do not.
     */
    private fun isCaulyMode(caulyMode: String?) = caulyMode == "1"

    // GMT 기준 날짜 문자열을 밀리초로 바꿔 저장하고, 서버 값이 없으면 저장된 값을 사용한다.
    private fun resolveDate(key: String, serverDef: String?, defaultValue: Long): Long {
        // A blank or missing value returns the stored date, or defaultValue when none is stored.
        return if (serverDef == null || serverDef.isBlank()) {
            preferences.getLong(key, defaultValue)
        } else {
            try {
                // The text is read as GMT in "yyyy-MM-dd HH:mm:ss" form. A fresh formatter on each
                // call means no formatter state is shared between calls.
                SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss"
                ).apply { timeZone = TimeZone.getTimeZone("gmt") }
                    .parse(serverDef)?.run {
                        time.also { newValue ->
                            preferences.edit().putLong(key, newValue).apply()
                        }
                    } ?: defaultValue
            } catch (e: ParseException) {
                // Text that cannot be parsed returns defaultValue and leaves the stored date in
                // place.
                defaultValue
            }
        }
    }

    // 서버 값(초)을 밀리초로 바꾼다.
    private fun resolveSeconds(serverDef: String?, defaultValue: Long): Long {
        try {
            // Blank, missing or non-numeric text returns defaultValue.
            return serverDef?.takeIf { it.isNotBlank() }?.let { it.toInt() * 1000L } ?: defaultValue
        } catch (e: NumberFormatException) {
            return defaultValue
        }
    }

    /**
     * The cast-upload switches, as the running add-cast screen applies them: a category is always
     * asked for, and Saudi accounts get the longer title limit.
     */
    object AppConfig {
        /**
         * Returns the object itself, for callers that expect an accessor.
         */
        fun get(): AppConfig = this

        val isCategoryEnabled: Boolean
            get() = true

        val isExtendedCastLimit: Boolean
            get() = CountryManager.instance.isSaudiSpecific
    }
}
