package report

import androidx.annotation.StringRes
import app.local.Region
import co.elvovik.R

/**
 * Reasons offered in the report menus. index is the reason sent with a report; ETC, COPYRIGHT and
 * ILLEGAL_FILMING open help, the copyright page and the illegal-filming form instead.
 */
enum class ReportMenu(val index: Int, @StringRes val titleRes: Int) {
    SPAM(1, R.string.report_reason_spam),
    ABUSE(2, R.string.report_reason_abuse),
    SEXUAL(3, R.string.report_reason_sexual),
    COPYRIGHT(4, R.string.report_reason_copyright),
    ILLEGAL_FILMING(5, R.string.report_reason_illegal_filming),
    ETC(0, R.string.report_reason_etc);

    companion object {
        /**
         * The menu for a content type ("Cast", "Live", "Talk Comment", ...): the copyright item
         * only for casts, the illegal-filming form only in Korea, ETC last.
         */
        @JvmStatic
        fun getMenus(country: Region, contentType: String): List<ReportMenu> = values().filter { menu ->
            when (menu) {
                COPYRIGHT -> contentType == "Cast"
                ILLEGAL_FILMING -> country == Region.KOREA
                else -> true
            }
        }

        @JvmStatic
        fun getMenuList(country: Region, contentType: String): List<ReportMenu> = getMenus(country, contentType)

        @JvmStatic
        fun create(country: Region, contentType: String): List<ReportMenu> = getMenus(country, contentType)

        @JvmStatic
        fun forCountry(country: Region, contentType: String): List<ReportMenu> = getMenus(country, contentType)
    }
}
