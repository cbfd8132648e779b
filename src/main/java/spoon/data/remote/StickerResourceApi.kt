package spoon.data.remote

import co.elvovik.core.model.sticker.StickerResources
import io.reactivex.Single

interface StickerResourceApi {
    /**
     * Downloads sticker resources from resUrl. The result type is nullable.
     */
    fun downloadStickerResources(resUrl: String): Single<StickerResources?>
}
