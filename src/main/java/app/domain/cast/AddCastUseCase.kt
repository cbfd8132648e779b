/*
 * Rejects negative ids, then asks the repository to add one cast, wrapped in AddCast, to a
 * storage.
 */
package app.domain.cast

import co.elvovik.core.model.cast.AddCast
import co.elvovik.core.model.result.ResultWrapper
import app.repository.CastRepository

class AddCastUseCase(
    private val castRepo: CastRepository,
) {

    suspend fun addCast(storageId: Int, castId: Int): ResultWrapper<Unit> {
        // A negative id in either argument fails with code 33023 and skips the repository; zero is
        // accepted.
        if (storageId < 0 || castId < 0) {
            return ResultWrapper.Failure(33023, "Invalid storageId or Invalid CastId")
        }

        return castRepo.addCastToStorage(storageId, AddCast(castId))
    }
}
