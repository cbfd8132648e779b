/*
 * Passes a sticker-set lookup by country code, id and server type straight to StickerApi and
 * returns its Single.
 */
package app.sticker2

import app.api.StickerApi
import co.elvovik.store.model.Sticker
import io.reactivex.Single

class StickerItemLoader (
    private val stickerRepo: StickerApi,
) {
    fun getStickerItem(countryCode: String, id: String, serverType: String): Single<out Sticker> {
        return stickerRepo.getStickerSet(countryCode, id, serverType)
    }
}
