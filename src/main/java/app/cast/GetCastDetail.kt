/*
 * Loads a full cast item by id through the repository.
 */
package app.cast

import app.repository.CastRepository
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.CastItem

class GetCastDetail(private val castRepo: CastRepository) {
    suspend fun getCastDetail(castId: Int): ResultWrapper<CastItem> {
        // Zero passes; only negative ids fail here, before any repository call.
        if (castId < 0) {
            return ResultWrapper.Failure(
                33023,
                "Invalid Cast Id"
            )
        }

        return castRepo.fetchCast(castId)
    }
}
