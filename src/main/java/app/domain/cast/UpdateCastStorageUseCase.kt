/*
 * Rejects a negative storage id, then sends the storage's new title, status and cast id list to
 * the repository.
 */
package app.domain.cast

import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.result.ResultWrapper
import app.repository.CastRepository

class UpdateCastStorageUseCase(
    private val castRepo: CastRepository,
) {

    /**
     * storage 수정
     */
    suspend fun updateStorage(
        storageId: Int,
        title: String? = "",
        status: Int = 0,
        castList: List<Int>? = null,
    ): ResultWrapper<CastStorage> {
        if (storageId < 0) return ResultWrapper.Failure(33023, "Invalid storage id")
        // A null title becomes an empty string and a null castList becomes an empty list, so the
        // repository always receives non-null values.
        return castRepo.updateCastStorage(storageId, title.orEmpty(), status, castList.orEmpty())
    }
}
