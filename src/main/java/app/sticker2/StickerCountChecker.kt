/*
 * Reports whether StickerApi counts more than zero stickers for a country code and the server
 * type's name.
 */
package app.sticker2

import app.api.StickerApi
import co.elvovik.core.model.server.ServerType

class StickerCountChecker (
    private val stickerRepo: StickerApi,
) {
    fun hasStickers(countryCode: String, serverType: ServerType): Boolean {
        return stickerRepo.getStickerCountByServer(countryCode, serverType.name) > 0
    }
}
