package co.elvovik.core.model.notice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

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
    val created: String = ""
) : Parcelable {

    // Links without a scheme get "http://" prepended
    val externalLink: String
        get() = if (_externalLink.isNotBlank() && !_externalLink.startsWith("http")) "http://$_externalLink" else _externalLink

    /**
     * Each of these flags only checks that its string has non-whitespace text, not that it is a
     * well-formed URL or link.
     */
    val isBannerImage: Boolean
        get() = contentsBannerUrl.isNotBlank()

    val isFullImage: Boolean
        get() = contentsPopupUrl.isNotBlank()

    val isMoveContents: Boolean
        get() = internalLink.isNotBlank()
}
