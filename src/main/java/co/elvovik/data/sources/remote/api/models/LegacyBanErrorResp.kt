/*
 * Maps a ban error response whose results list holds BanData entries.
 */
package co.elvovik.data.sources.remote.api.models

import co.elvovik.domain.exceptions.BanUserException
import com.google.gson.annotations.SerializedName

data class LegacyBanErrorResp(
    @SerializedName("status_code")
    val statusCode: Int = -1,
    val detail: String? = "",
    @SerializedName("results")
    var items: List<BanData> = listOf()
) {
    /**
     * Uses only the first result; an empty list gives an exception with a default BanData.
     */
    val toBanUserException: BanUserException
        get() = items.firstOrNull()?.let {
            BanUserException(banData = it)
        } ?: BanUserException(banData = BanData())
}
