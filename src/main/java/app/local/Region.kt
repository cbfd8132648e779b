package app.local

import android.content.Context
import co.elvovik.R
import co.elvovik.store.model.SpoonPurchase

/**
 * The service regions. [index] is the value stored under "key_region"; [supportRegion] names the
 * region's hosts; [mcc] lists the mobile country codes that select the region.
 */
enum class Region(
    val index: Int,
    val code: String,
    val supportRegion: String,
    val codeForSticker: String,
    val pnCode: String,
    val currency: String,
    val currencySymbol: String,
    val csEmail: String,
    val mcc: Set<Int>,
) {
    KOREA(0, "kr", "kr", "kr", "82", "KRW", "₩", "support-kr@mail.example", setOf(450)),
    USA(1, "us", "us", "us", "1", "USD", "$", "support-us@mail.example", (310..316).toSet()),
    JAPAN(2, "jp", "jp", "jp", "81", "JPY", "¥", "support-jp@mail.example", setOf(440, 441)),
    SAUDI(3, "sa", "sa", "sa", "966", "SAR", "SAR", "support-sa@mail.example", setOf(420, 419, 422, 424, 426, 427));

    /** The in-app purchase items sold in this region: Korea has its own price list. */
    val supportPurchase: List<SpoonPurchase>
        get() = SpoonPurchase.values().filter { it.name.endsWith("_KR") == (this == KOREA) }

    fun isSupportPurchase(purchase: SpoonPurchase): Boolean = purchase in supportPurchase

    /** The language of the region's locale, as java.util.Locale names it ("ko" for Korea). */
    val languageCode: String
        get() = when (this) { KOREA -> "ko"; USA -> "en"; JAPAN -> "ja"; SAUDI -> "ar" }

    /**
     * The countries that the app shows with a name and a flag (profiles, rankings, the live
     * country filter). Position 0, ALL, is "no country".
     */
    enum class CountryOption(val position: Int, val code: String, val nameId: Int, val flagId: Int) {
        ALL(0, "", R.string.common_all, R.drawable.empty),
        SAUDI_ARABIA(1, "sa", R.string.common_country_saudi_arabia, R.drawable.img_flag_saudiarabia),
        KOREA(2, "kr", R.string.common_country_korea, R.drawable.img_flag_korea),
        USA(3, "us", R.string.common_country_usa, R.drawable.img_flag_usa),
        JAPAN(4, "jp", R.string.common_country_japan, R.drawable.img_flag_japan);

        fun getTitleWithEmoji(context: Context): String = context.getString(nameId)

        companion object {
            /** A country by its code, in any case; ALL is never found. */
            fun findByCode(code: String?): CountryOption? =
                values().firstOrNull { it != ALL && it.code.equals(code, ignoreCase = true) }

            fun findByIndex(position: Int): CountryOption? = values().firstOrNull { it.position == position }

            /** The chip title; an unset or unknown position reads as ALL. */
            fun getTitle(position: Int?, context: Context): String =
                (position?.let { findByIndex(it) } ?: ALL).getTitleWithEmoji(context)

            /** The analytics value: the country code, or "all". */
            fun labelOf(position: Int?): String =
                position?.let { findByIndex(it) }?.takeIf { it != ALL }?.code ?: "all"
        }
    }

    companion object {
        fun fromIndex(index: Int): Region? = values().firstOrNull { it.index == index }

        /** The region of a country code ("KR", "kr") or of a mobile country code ("450"). */
        fun findByCode(code: String?): Region? {
            if (code.isNullOrBlank()) return null
            val mcc = code.trim().toIntOrNull()
            return values().firstOrNull { it.code.equals(code.trim(), ignoreCase = true) || (mcc != null && mcc in it.mcc) }
        }

        /** True for a country code that the app can show with a name and a flag. */
        fun isSupported(countryCode: String?): Boolean = CountryOption.findByCode(countryCode) != null

        fun isValidCode(countryCode: String?): Boolean = isSupported(countryCode)

        fun isCountryCode(text: String?): Boolean = isSupported(text)

        fun isValidCountry(countryCode: String?): Boolean = isSupported(countryCode)
    }
}
