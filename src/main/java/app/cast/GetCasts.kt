/*
 * Cast use cases over the repository: each suspend method checks its argument and returns a
 * Failure without a repository call when it is out of range, otherwise returning the repository's
 * result unchanged. Paged results pair the list with a nullable next-page string that callers pass
 * back into getCastsByNextPage.
 */
package app.cast

import app.repository.CastRepository
import app.userlist.sponsor.FollowingLoader
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.CastItem
import io.reactivex.Single

class GetCasts(
    private val castRepo: CastRepository,
    private val getFollowings: FollowingLoader
) {
    /**
     * Returns the repository's Single directly; unlike the suspend methods, no id check is
     * applied.
     */
    fun observeCast(id: Int): Single<CastItem> {
        return castRepo.getCast(id)
    }

    suspend fun getCastsByNextPage(
        nextPage: String?
    ): ResultWrapper<Pair<List<CastItem>, String?>> {
        // Null and whitespace-only strings such as "  " both fail; past this check nextPage is
        // smart-cast to non-null.
        if (nextPage.isNullOrBlank()) return ResultWrapper.Failure(
            33023,
            "Invalid next url"
        )

        return castRepo.fetchCastPage(nextPage)
    }

    suspend fun getCastsByUser(
        userId: Int,
        type: Int = 0,
        sort: Int = 0
    ): ResultWrapper<Pair<List<CastItem>, String?>> {
        if (userId < 0) return ResultWrapper.Failure(
            33022,
            "Invalid user id"
        )

        return castRepo.getUserCastsSorted(userId, type, sort)
    }

    suspend fun getStorageCasts(storageId: Int): ResultWrapper<Pair<List<CastItem>, String?>> {

        if (storageId < 0) return ResultWrapper.Failure(
            33023,
            "Invalid storage id"
        )

        return castRepo.getStorageCasts(storageId)

    }

    suspend fun getRecommendedCasts(): ResultWrapper<Pair<List<CastItem>, String?>> = castRepo.fetchAllCasts()

    suspend fun getFollowingCastsAndDjs(days: Int): ResultWrapper<Pair<CastsWithDj, String?>> {
        val djResult = getFollowings.loadUploadedCasts(days)
        // A failed DJ load is not propagated: it becomes an empty list, so the casts can still be
        // returned.
        val djs = when (djResult) {
            is ResultWrapper.Success -> djResult.value
            else -> listOf()
        }

        // Only the cast fetch decides success; its failure is rebuilt with the same code, message
        // and throwable, and the DJ list is dropped.
        return when (val castsResult = castRepo.fetchAllCasts()) {
            is ResultWrapper.Success -> ResultWrapper.Success(
                castsResult.value.run {
                    val (casts, next) = this
                    CastsWithDj(djs, casts) to next
                }
            )
            is ResultWrapper.Failure -> ResultWrapper.Failure(
                castsResult.code,
                castsResult.message,
                castsResult.throwable
            )
        }
    }

    suspend fun getUserCast(userId: Int): ResultWrapper<CastItem> {
        if (userId < 0) return ResultWrapper.Failure(
            33022,
            "Invalid user id"
        )

        return castRepo.getLatestCast(userId)
    }
}
