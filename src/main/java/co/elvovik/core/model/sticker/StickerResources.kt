/*
 * Sticker catalogue payload; every field has a default, so each may be omitted.
 */
package co.elvovik.core.model.sticker

import androidx.annotation.Keep

@Keep
data class StickerResources(
    val updated: String = "",
    val version: Int = 0,
    val categories: List<Category> = emptyList()
)
