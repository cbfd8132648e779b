package co.elvovik.core.model.notice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import mm.c_2

/**
 * Every field defaults to empty or zero, so each flag below is false when its field is absent.
 */
@Parcelize
data class NoticeItem(
    val id: Int = 0,
    val title: String = "",
    val contents: String = "",
    @c_2("contents_popup")
    val contentsPopup: String = "",
    @c_2("contents_popup_url")
    val contentsPopupUrl: String = "",
    @c_2("contents_banner_url")
    val contentsBannerUrl: String = "",
    @c_2("external_link")
    private val _externalLink: String = "",
    @c_2("internal_link")
    val internalLink: String = "",
    val created: String = ""
) : Parcelable {

    // Links without a scheme get "http://" prepended
    val externalLink: String
        get() = if (_externalLink.isNotBlank() && !_externalLink.startsWith("http")) "http://$_externalLink" else _externalLink

    /**
     * A URL of only whitespace counts as no banner, because isNotBlank rejects it.
     */
    val isBannerImage: Boolean
        get() = contentsBannerUrl.isNotBlank()

    val isFullImage: Boolean
        get() = contentsPopupUrl.isNotBlank()

    val isMoveContents: Boolean
        get() = internalLink.isNotBlank()
}
