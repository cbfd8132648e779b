/*
 * Resolves the app's active region and derives region-dependent values from it: policy, cashout
 * and privacy URLs, support email, currency, price formatting, allowed stickers and feature
 * checks. The region is read lazily from settings under key_region, falls back to USA, and is
 * cached in currentCountry. updateRegion writes a new region back and replaces the cache, and it
 * also stores an origin country code the first time one is given. Settings and the auth manager
 * are obtained lazily through initializer objects, and the companion exposes one shared instance.
 * Most getters recompute on each access, so they follow changes to the region or server type.
 */
package app.local

import android.content.Context
import app.util.AppFlags
import app.util.SupportUtils
import co.elvovik.R
import co.elvovik.core.model.server.ServerType
import co.elvovik.login.LoginManager
import co.elvovik.model.SpoonItem
import co.elvovik.store.model.CustomSticker
import util.convert.CountryMobileCode
import java.util.EnumSet
import java.util.Locale

@Suppress("unused")
class CountryManager {
    companion object {
        /**
         * CountryManagerInitializer creates the shared instance on first access, and lazy's
         * default mode synchronizes that creation.
         */
        val instance by lazy(CountryManagerInitializer)
    }

    /**
     * Both dependencies are resolved on first use rather than at construction, through function
     * objects that return the auth manager and the settings singleton.
     */
    private val appRepo by lazy(AppRepoInitializer)
    private val settings by lazy(SettingsInitializer)

    /**
     * Each policy URL is rebuilt from policyBaseUrl on every read.
     */
    val termsUrl get() = policyBaseUrl + "terms.html"
    val privacyUrl get() = policyBaseUrl + "privacy.html"
    val settlementUrl get() = policyBaseUrl + "settlement.html"
    val personalUrl get() = policyBaseUrl + "personal.html"
    val ebizRulesUrl get() = policyBaseUrl + "ebizrules.html"
    val profileUrl get() = policyBaseUrl + "profile.html"

    /**
     * Picks the host by isProdServer and appends the current supportRegion as a path segment, so
     * every policy URL changes with region and server type.
     */
    private val policyBaseUrl
        get() = if (isProdServer) "http://www.service.example/static/policy/$supportRegion/"
        else "http://www.staging.example/static/policy/$supportRegion/"

    private val koreaCsEmail = "report-kr@mail.example"

    /**
     * Both read country, so the first access may load the region from settings.
     */
    val currency get() = country.currency
    val countryCode get() = country.code

    /**
     * Pairs the upper-cased region code with country.pnCode.
     */
    val countryInfo: CountryMobileCode
        get() = CountryMobileCode(countryCode.uppercase(), country.pnCode)

    /**
     * Only Korea can show the permissions view, and only until key_permissions_view_shown is true;
     * every other region gets false.
     */
    fun shouldShowPermissionsView(): Boolean = when (country) {
        Region.KOREA -> !settings.getBoolean2("key_permissions_view_shown", false)
        else -> false
    }

    /**
     * userItem may be null when no user is loaded, and the == true comparison then counts the user
     * as not staff.
     */
    fun isStaffOrSpecialRegion(): Boolean =
        appRepo.userItem?.isStaff == true || country == Region.JAPAN || country == Region.SAUDI

    /**
     * Each branch builds an EnumSet of the stickers allowed in one region and tests membership.
     * Regions without a branch, Korea included, use the last set. For example, HOTDOG passes for
     * USA and the default set but fails for Japan and Saudi.
     */
    fun isStickerSupported(sticker: CustomSticker): Boolean = when (country) {
        Region.JAPAN -> EnumSet.of(
            CustomSticker.LIKE, CustomSticker.JUICE, CustomSticker.ICECREAM, CustomSticker.COKE,
            CustomSticker.ROSE, CustomSticker.CLAP, CustomSticker.BUBBLETEA, CustomSticker.POTATOCHIP,
            CustomSticker.HAMBURGER, CustomSticker.LIP, CustomSticker.COFFEE_DONUT, CustomSticker.RAMEN,
            CustomSticker.CAKE, CustomSticker.CHICKEN, CustomSticker.CROWN, CustomSticker.BEARFLOWER,
            CustomSticker.CLOVER, CustomSticker.CHAMPAGNE_TOWER, CustomSticker.JACKPOT, CustomSticker.ANGEL,
            CustomSticker.AIRPLANE, CustomSticker.CUSTOM
        ).contains(sticker)
        Region.SAUDI -> EnumSet.of(
            CustomSticker.LIKE, CustomSticker.ARAB_TEA, CustomSticker.ICECREAM, CustomSticker.COKE,
            CustomSticker.ROSE, CustomSticker.CLAP, CustomSticker.BUBBLETEA, CustomSticker.SHAWARMA,
            CustomSticker.POTATOCHIP, CustomSticker.ARABIC_COFFEE, CustomSticker.ARABIC_LAMP,
            CustomSticker.HAMBURGER, CustomSticker.LIP, CustomSticker.COFFEE_DONUT, CustomSticker.CAKE,
            CustomSticker.CHICKEN, CustomSticker.PIZZA, CustomSticker.BEARFLOWER, CustomSticker.CLOVER,
            CustomSticker.BRAND_BAG, CustomSticker.WATCH, CustomSticker.DIAMOND, CustomSticker.SPORT_CAR,
            CustomSticker.AIRPLANE, CustomSticker.CASTLE, CustomSticker.CUSTOM
        ).contains(sticker)
        Region.USA -> EnumSet.of(
            CustomSticker.LIKE, CustomSticker.JUICE, CustomSticker.ICECREAM, CustomSticker.ROSE,
            CustomSticker.CLAP, CustomSticker.BUBBLETEA, CustomSticker.POTATOCHIP, CustomSticker.HOTDOG,
            CustomSticker.HAMBURGER, CustomSticker.LIP, CustomSticker.COFFEE_DONUT, CustomSticker.CAKE,
            CustomSticker.CROWN, CustomSticker.PIZZA, CustomSticker.BEARFLOWER, CustomSticker.VDAY,
            CustomSticker.CLOVER, CustomSticker.OHOHOH, CustomSticker.JACKPOT, CustomSticker.ANGEL,
            CustomSticker.AIRPLANE, CustomSticker.CUSTOM
        ).contains(sticker)
        else -> EnumSet.of(
            CustomSticker.LIKE, CustomSticker.JUICE, CustomSticker.ICECREAM, CustomSticker.COKE,
            CustomSticker.ROSE, CustomSticker.CLAP, CustomSticker.BUBBLETEA, CustomSticker.SNACK11,
            CustomSticker.POTATOCHIP, CustomSticker.HOTDOG, CustomSticker.HAMBURGER, CustomSticker.LIP,
            CustomSticker.COFFEE_DONUT, CustomSticker.CAKE, CustomSticker.CHICKEN, CustomSticker.CROWN,
            CustomSticker.PIZZA, CustomSticker.BEARFLOWER, CustomSticker.VDAY, CustomSticker.CLOVER,
            CustomSticker.OHOHOH, CustomSticker.JACKPOT, CustomSticker.ANGEL, CustomSticker.SANTA,
            CustomSticker.AIRPLANE, CustomSticker.CUSTOM
        ).contains(sticker)
    }

    /**
     * An Arabic locale selects the "ar" folder and page. Every other locale gets the "us" folder
     * with cashout_en.html.
     */
    fun getCashoutUrl(context: Context): String {
        val region = if (SupportUtils.helpers.isArabicLocale(context)) "ar" else "us"
        val language = if (region == "ar") "ar" else "en"

        return if (isProdServer) "https://www.service.example/static/exchange/$region/cashout_$language.html" else "https://www.staging.example/static/exchange/$region/cashout_$language.html"
    }

    /**
     * Any language other than "en", including an empty one, falls to the Arabic file.
     */
    fun getPrivacyPolicyUrl(language: String) = if (language == "en") {
        policyBaseUrl + "privacy_en.html"
    } else {
        policyBaseUrl + "privacy_ar.html"
    }

    fun getLocalizedTermsUrl(language: String) = if (language == "en") {
        policyBaseUrl + "terms_en.html"
    } else {
        policyBaseUrl + "terms_ar.html"
    }

    /**
     * Unlike policyBaseUrl, this puts the language in the query string and takes the region
     * straight from country.supportRegion.
     */
    fun getPrivacyContentUrl(language: String) = if (isProdServer) {
        "http://www.service.example/${country.supportRegion}/service/privacypolicy?only_contents_view=true&language_code=$language"
    } else {
        "http://www.staging.example/${country.supportRegion}/service/privacypolicy?only_contents_view=true&language_code=$language"
    }

    /**
     * An unmatched code falls back to a guide string resource instead of failing.
     */
    fun getCountryNameResId(code: String): Int =
        Region.CountryOption.findByCode(code)?.nameId ?: R.string.profile_country_guide

    /** Country flags show on profiles in the Saudi region, whose users come from several countries. */
    fun isFlagEnabled(): Boolean = country == Region.SAUDI

    /**
     * An unmatched code falls back to an empty drawable.
     */
    fun getCountryFlagResId(code: String): Int =
        Region.CountryOption.findByCode(code)?.flagId ?: R.drawable.empty

    /**
     * Each of these aliases compares against country, so any of them triggers the same lazy load.
     */
    val isUsa get() = country == Region.USA
    val isUsaOnly get() = country == Region.USA
    val isUsaRegion get() = country == Region.USA
    val isNotUsa get() = country != Region.USA
    val isKorea get() = country == Region.KOREA
    val isKoreaMode get() = country == Region.KOREA
    val isKoreaOnly get() = country == Region.KOREA
    val isKoreaSpecific get() = country == Region.KOREA
    val isNotKorea get() = country != Region.KOREA
    val isSaudi get() = country == Region.SAUDI
    val isSaudiOnly get() = country == Region.SAUDI
    val isSaudiSpecific get() = country == Region.SAUDI

    /**
     * requiresKoreaPolicy and isPaymentAuthRequired build on this check.
     */
    val hasKoreaRules get() = country == Region.KOREA
    val requiresKoreaPolicy get() = hasKoreaRules

    /**
     * Outside Korea, payment auth is always reported as required. In Korea it follows the
     * logged-in user's isPaymentAuth flag.
     */
    val isPaymentAuthRequired
        get() = if (hasKoreaRules) LoginManager.user.isPaymentAuth else true

    /**
     * Returns the code of the first region whose mcc collection contains the value, or null when
     * none matches.
     */
    fun getCodeByMcc(cellMcc: Int) =
        Region.values().firstOrNull { cellMcc in it.mcc }?.code

    // Cached in memory only; the stored region is not rewritten here
    val country: Region
        get() = currentCountry ?: (settings.getInt2("key_region", -1)
            ?.let(Region::fromIndex)
            ?: Region.USA)
            .also { currentCountry = it }

    /**
     * Same as reading country, so the first call may read settings and fill the cache.
     */
    fun current(): Region = country

    /**
     * Reads settings on every call and skips both the cache and the USA fallback, so it can yield
     * null where country would give USA.
     */
    val storedCountry
        get() = settings.getInt2("key_region", -1)?.let(Region::fromIndex)

    /**
     * Holds the in-memory cache behind country; it stays null until the first read or update.
     */
    private var currentCountry: Region? = null

    /**
     * Sets the cache and the stored key together, so later reads of country and storedCountry
     * agree.
     */
    private fun applyCountry(value: Region) {
        currentCountry = value

        settings.setInt("key_region", value.index)
    }

    /**
     * Saudi and USA multiply the price as a double and show two decimals, so count 2 with "4.99"
     * gives 9.98. Other regions parse the price with toInt, so a decimal string such as "1.50"
     * throws NumberFormatException there.
     */
    fun formatPrice(price: String, count: Int) = if (isSaudi || isUsa) {
        "%1s %2$,.2f".format(Locale.ENGLISH, country.currencySymbol, count * price.toDouble())
    } else {
        "%1s %2$,d".format(Locale.ENGLISH, country.currencySymbol, count * price.toInt())
    }

    /**
     * The Korea-specific address is used only when the region is Korea and an item is given;
     * otherwise the region's own csEmail is used.
     */
    fun getCsEmail(item: SpoonItem?) = if (isKorea && item != null) koreaCsEmail else country.csEmail
    /**
     * Also feeds policyBaseUrl and supportRegion2.
     */
    val supportRegion get() = country.supportRegion

    /** The region part of the gateway, chat and auth host names; the same as supportRegion. */
    val supportRegion2: String
        get() = supportRegion

    /**
     * Empty string when no origin code has been saved.
     */
    val originCountryCode: String
        get() = settings.getString2("key_origin_county_code", "")

    /**
     * Returns the first supported purchase whose count matches exactly, or null.
     */
    fun findSupportPurchase(count: Int) = country.supportPurchase.find {
        it.count == count
    }

    /**
     * Stores the origin code only if one is given and none is stored yet, then stores the region
     * and replaces the cached value.
     */
    fun updateRegion(countries: Region, originCountryCode: String?) {
        if (originCountryCode.shouldSaveOriginCode()) {
            saveOriginCountryCode(originCountryCode ?: "")
        }

        settings.setInt("key_region", countries.index)
        applyCountry(countries)
    }

    /**
     * Overwrites any stored code; the once-only rule is applied in updateRegion.
     */
    fun saveOriginCountryCode(countryCode: String) {
        settings.putString2("key_origin_county_code", countryCode)
    }

    // The origin country code is saved only once, when none is stored yet
    private fun String?.shouldSaveOriginCode(): Boolean = when {
        // Null or empty input is never saved.
        this.isNullOrEmpty() -> false
        // originCountryCode here is the stored property read from settings, not the receiver
        // string.
        originCountryCode.isEmpty() -> true
        else -> false
    }

    /**
     * Release builds always use production URLs; dev builds follow serverType.
     */
    private val isProdServer
        get() = !AppFlags.isDevBuild || settings.getServerType() == ServerType.PROD
}
