/*
 * Sticker resource payload with update stamp, version and categories, all defaulting to empty or
 * zero.
 */
package co.elvovik.model.sticker

import androidx.annotation.Keep

@Keep
data class StickerResources(
    val updated: String = "",
    val version: Int = 0,
    val categories: List<Category> = emptyList()
)
