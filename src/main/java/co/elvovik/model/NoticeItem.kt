/*
 * Holds one notice parsed from JSON by Gson and passed as a Parcelable, with empty strings as text
 * defaults. Getters derive a scheme-prefixed link and three flags for which banner, popup image or
 * internal target is present.
 */
package co.elvovik.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Suppress("unused")
@Parcelize
data class NoticeItem(
    val id: Int = 0,
    val title: String = "",
    val contents: String = "",
    @SerializedName("contents_popup")
    val contentsPopup: String = "",
    @SerializedName("contents_popup_url")
    val contentsPopupUrl: String = "",
    @SerializedName("contents_banner_url")
    val contentsBannerUrl: String = "",
    @SerializedName("external_link")
    private val _externalLink: String = "",
    @SerializedName("internal_link")
    val internalLink: String = "",
    val created: String = "",
) : Parcelable {

    val externalLink
        get() = _externalLink.let {
            when {
                it.isBlank() -> it
                it.startsWith("http") -> it
                else -> "http://$it"
            }
        }

    val isBannerImage
        get() = contentsBannerUrl.isNotBlank()

    val isFullImage
        get() = contentsPopupUrl.isNotBlank()

    val isMoveContents
        get() = internalLink.isNotBlank()
}
