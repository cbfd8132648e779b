/*
 * Declares the storage calls for sticker categories: an Rx Single query by country and server
 * type, and a Completable save of any number of categories.
 */
package app.data

import co.elvovik.db.entity.CategoryWithStickers
import co.elvovik.db.entity.StickerCategory
import io.reactivex.Completable
import io.reactivex.Single

interface StickerCategoryDao {

    fun getCategoriesWithStickers(countryCode: String, serverType: String): Single<List<CategoryWithStickers>>

    fun saveCategories(vararg category: StickerCategory): Completable
}
