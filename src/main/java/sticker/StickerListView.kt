/*
 * Callback contract for a sticker list screen: loading state, category display and selection,
 * errors, and an optional preview.
 */
package sticker

import co.elvovik.db.entity.CategoryWithStickers
import co.elvovik.store.model.StickerCombo

interface StickerListView {
    fun onLoadStarted()
    fun onRefresh()
    fun hideLoading()

    fun showCategories(categories: List<CategoryWithStickers>)
    fun selectCategory(position: Int)
    fun showError()
    /**
     * Empty default, so implementers need not override it.
     */
    fun showStickerPreview(sticker: StickerCombo) {}
}
