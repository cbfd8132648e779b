/*
 * Contract for a sticker page bound to a Lifecycle: a sticker key, loading by region, server type,
 * live flag and optional user, and update notices.
 */
package sticker

import app.local.Region
import co.elvovik.core.model.server.ServerType
import co.elvovik.db.entity.StickerEntity
import core.coroutine.Lifecycle

interface StickerView : Lifecycle {
    val stickerKey: String
    fun loadStickers(country: Region, serverType: ServerType, isLive: Boolean, userId: Int?)
    fun unsubscribe()
    fun hideProgress()
    fun onStickerUpdated(isAdd: Boolean, sticker: StickerEntity, page: Int)
}
