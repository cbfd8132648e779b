package domain

import co.elvovik.core.model.cast.CastLikeUser
import co.elvovik.core.model.result.ResultWrapper
import repositoryv2.CastRepositoryV2

/**
 * The users who liked a cast, a page at a time; each page comes with the cursor of the next.
 */
class GetCastLikeUserUseCase(private val castRepo: CastRepositoryV2) {
    /** The first page for [castId]; [userId] is the viewer, which the request does not need. */
    suspend operator fun invoke(castId: Int, userId: Int): ResultWrapper<Pair<List<CastLikeUser>, String>> =
        castRepo.getCastLikeUsers(castId)

    suspend fun getMoreUsers(cursor: String): ResultWrapper<Pair<List<CastLikeUser>, String>> =
        castRepo.getCastLikeUserMore(cursor)
}
