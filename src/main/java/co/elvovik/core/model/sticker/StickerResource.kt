package co.elvovik.core.model.sticker

import androidx.annotation.Keep
import mm.c_2
import pp.u_2

/**
 * Image and lottie fields are nullable despite non-null defaults, so callers must handle null.
 * Dates stay unparsed Strings, and tag defaults to "NONE".
 */
@Keep
data class StickerResource(
    val name: String = "",
    val title: String = "",
    val description: String = "",
    @c_2("is_cashout")
    val isCashOut: Int = StickerIsCashOut.NON_CASHOUT,
    val display: Int = 0,
    val type: Int = 0,
    val price: Int = 0,
    val color: String = "",
    @c_2("image_thumbnail")
    val imageThumbnail: String? = "",
    @c_2("image_urls")
    val imageUrls: List<String>? = u_2.m(),
    @c_2("lottie_url")
    val lottieUrl: String? = "",
    @c_2("lottie_combo_url")
    val lottieComboUrl: String? = "",
    val order: Int = 0,
    @c_2("is_used")
    val isUsed: Boolean = false,
    @c_2("start_date")
    val startDate: String = "",
    @c_2("end_date")
    val endDate: String = "",
    val updated: String = "",
    val tag: String = "NONE",
    val created: String = "",
    @c_2("dj_id")
    val djId: Int = 0,
    @c_2("is_signature")
    val isSignature: Boolean = false,
)
