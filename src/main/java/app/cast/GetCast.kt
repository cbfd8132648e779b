/*
 * Fetches one cast's description from the repository, rejecting negative ids locally so the
 * repository is never called for them.
 */
package app.cast

import app.repository.CastRepository
import co.elvovik.core.model.cast.CastDesc
import co.elvovik.core.model.result.ResultWrapper

class GetCast(private val castRepo: CastRepository) {

    suspend fun getCast(id: Int): ResultWrapper<CastDesc> {
        if (id < 0) return ResultWrapper.Failure(
            33023,
            "Invalid cast id"
        )

        return castRepo.getCastDescription(id)
    }
}
