/*
 * Contract that turns a resource URL into a single asynchronous StickerResources result.
 */
package spoon.data.remote

import co.elvovik.core.model.sticker.StickerResources
import io.reactivex.Single

interface StickerResourceApi {
    /**
     * Downloads sticker resources from resUrl.
     */
    fun downloadStickerResources(resUrl: String): Single<StickerResources>
}
