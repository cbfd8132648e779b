/*
 * Fetches one cast storage through getCastStorage after rejecting negative ids.
 */
package app.domain.cast

import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.result.ResultWrapper
import app.repository.CastRepository

class GetStorageDetailUseCase(
    private val castRepo: CastRepository,
) {

    /**
     * - [storageId] 유효하지 않으면 cast 가져오기 실패
     */
    suspend fun getDetail(storageId: Int): ResultWrapper<CastStorage> {
        // A negative id fails with code 33023; thumbnails are returned exactly as the repository
        // gives them.
        if (storageId < 0) return ResultWrapper.Failure(33023, "Invalid Storage Id")
        return castRepo.getCastStorage(storageId)
    }
}
