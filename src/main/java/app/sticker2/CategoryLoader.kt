/*
 * Forwards a category request to StickerApi, passing the region's code rather than the Region
 * itself, and returns its Single of categories with their stickers unchanged.
 */
package app.sticker2

import app.api.StickerApi
import app.local.Region
import co.elvovik.core.model.server.ServerType
import co.elvovik.db.entity.CategoryWithStickers
import io.reactivex.Single

class CategoryLoader (
    private val stickerRepo: StickerApi,
) {
    fun getCategories(country: Region, serverType: ServerType, isLive: Boolean): Single<List<CategoryWithStickers>> {
        return stickerRepo.getCategoriesWithStickers(country.code, serverType, isLive)
    }
}
