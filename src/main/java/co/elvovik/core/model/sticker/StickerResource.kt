/*
 * Describes one sticker read by Gson, with snake_case keys mapped through SerializedName and every
 * field defaulted.
 */
package co.elvovik.core.model.sticker

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StickerResource(
    val name: String = "",
    val title: String = "",
    val description: String = "",
    @SerializedName("is_cashout")
    val isCashOut: Int = StickerIsCashOut.NON_CASHOUT,
    val display: Int = 0,
    val type: Int = 0,
    val price: Int = 0,
    val color: String = "",
    @SerializedName("image_thumbnail")
    val imageThumbnail: String? = "",
    @SerializedName("image_urls")
    val imageUrls: List<String>? = emptyList(),
    @SerializedName("lottie_url")
    val lottieUrl: String? = "",
    @SerializedName("lottie_combo_url")
    val lottieComboUrl: String? = "",
    val order: Int = 0,
    @SerializedName("is_used")
    val isUsed: Boolean = false,
    @SerializedName("start_date")
    val startDate: String = "",
    @SerializedName("end_date")
    val endDate: String = "",
    val updated: String = "",
    val tag: String = "NONE",
    val created: String = "",
    @SerializedName("dj_id")
    val djId: Int = 0,
    @SerializedName("is_signature")
    val isSignature: Boolean = false,
)
