/*
 * Models the storage lists shown as titled sections; only Liked can carry a nextPage value.
 */
package cast.storage

import co.elvovik.R
import co.elvovik.core.model.cast.CastStorage

sealed class StorageSection(
    open val titleRes: Int, open val storages: List<CastStorage>,
    private val nextPage: String?
) {
    /**
     * Mine always passes null as nextPage to the base class.
     */
    data class Mine(
        override val titleRes: Int = R.string.playlist_upload_title, override val storages: List<CastStorage>
    ) : StorageSection(titleRes, storages, null)

    data class Liked(
        override val titleRes: Int = R.string.playlist_liked_title,
        override val storages: List<CastStorage>,
        val nextPage: String? = null
    ) : StorageSection(titleRes, storages, nextPage)
}
