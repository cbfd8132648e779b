/*
 * Declares Rx-based storage calls for sticker entities: list by country and server type, fetch by
 * id, save many, and delete by djId.
 */
package app.data

import co.elvovik.db.entity.StickerEntity
import io.reactivex.Completable
import io.reactivex.Single

interface StickerDao {

    fun getStickers(countryCode: String, serverType: String): Single<List<StickerEntity>>

    fun getSticker(id: String): Single<StickerEntity>

    fun saveStickers(vararg sticker: StickerEntity): Completable

    fun deleteSticker(djId: Int): Completable
}
