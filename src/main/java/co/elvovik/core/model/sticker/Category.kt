/*
 * Describes a Gson-mapped sticker category, where is_used maps to isUsed and stickers default to
 * empty.
 */
package co.elvovik.core.model.sticker

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Category(
    val id: Int = 0,
    val name: String = "",
    val title: String = "",
    @SerializedName("is_used")
    val isUsed: Boolean = false,
    val stickers: List<StickerResource> = emptyList()
)
