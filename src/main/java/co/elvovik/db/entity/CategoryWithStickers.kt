/*
 * Pairs one sticker category with its editable sticker list.
 */
package co.elvovik.db.entity

import androidx.annotation.Keep

@Keep
data class CategoryWithStickers (
    val category: StickerCategory,
    var stickers: MutableList<StickerEntity>
)
