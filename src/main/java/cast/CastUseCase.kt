package cast

import app.repository.CastRepository
import co.elvovik.core.model.result.ResultWrapper

/**
 * CastUseCase handles the logic related to cast management.
 */
class CastUseCase(
    private val castRepo: CastRepository
) {

    /**
     * Validates the cast ID and passes it to [CastRepository.deleteCast].
     *
     * @param castId The ID of the cast.
     * @return ResultWrapper with the repository result, or a failure for a negative ID.
     */
    suspend fun loadCast(castId: Int): ResultWrapper<Unit> {
        // Negative IDs fail with code 33023 before the repository is called. Zero and positive IDs
        // pass through unchanged.
        if (castId < 0) return ResultWrapper.Failure(
            33023,
            "Invalid cast id"
        )

        return castRepo.deleteCast(castId)
    }

    /**
     * Validates the cast ID and passes it to [CastRepository.restoreCast].
     *
     * @param castId The ID of the cast.
     * @return ResultWrapper with the repository result, or a failure for a negative ID.
     */
    suspend fun loadCastDetail(castId: Int): ResultWrapper<Unit> {
        // Same guard as loadCast: a negative ID returns code 33023 and the repository is never
        // reached.
        if (castId < 0) return ResultWrapper.Failure(
            33023,
            "Invalid cast id"
        )

        return castRepo.restoreCast(castId)
    }
}
