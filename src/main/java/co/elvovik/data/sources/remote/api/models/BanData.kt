/*
 * Holds one ban record that Gson maps from JSON and that Android components can pass around as a
 * Parcelable. It can be wrapped in a BanUserException or turned into a short end-date label.
 */
package co.elvovik.data.sources.remote.api.models

import android.os.Parcelable
import co.elvovik.domain.exceptions.BanUserException
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import app.util.formatDate
import app.util.parseIsoDateTimeMillis

@Parcelize
data class BanData(
    val created: String = "",
    @SerializedName("end_date")
    val endDate: String = "",
    @SerializedName("ban_info")
    val banInfo: BanInfo = BanInfo(),
    @SerializedName("ban_type")
    val banType: Int = BanType.PERMANENT,
    @SerializedName("ban_period_type")
    var banPeriodType: Int = 0
) : Parcelable {

    val toBanUserException: BanUserException
        get() = BanUserException(banData = this)

    /**
     * Returns an empty string when endDate is empty or cannot be parsed. Otherwise it returns "~"
     * followed by the formatted parsed time.
     */
    fun getDateMessage(): String =
        endDate.takeIf { it.isNotEmpty() }?.let {
            val messageEndData = it.parseIsoDateTimeMillis()?.let { endDate ->
                "~${formatDate(endDate)}"
            } ?: ""
            messageEndData
        } ?: ""
}
