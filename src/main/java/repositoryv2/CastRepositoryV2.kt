package repositoryv2

import co.elvovik.core.model.cast.CastLikeUser
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.result.ResultWrapper

/**
 * Casts' likers and storages (playlists), and reports of casts and their comments. A paged result
 * comes with the cursor of its next page.
 */
interface CastRepositoryV2 {
    suspend fun getCastLikeUsers(castId: Int): ResultWrapper<Pair<List<CastLikeUser>, String>>

    suspend fun getCastLikeUserMore(cursorId: String): ResultWrapper<Pair<List<CastLikeUser>, String>>

    suspend fun getStorageMore(cursorId: String?): ResultWrapper<Pair<List<CastStorage>, String>>

    suspend fun getPopularCastStorages(): ResultWrapper<Pair<List<CastStorage>, String>>

    suspend fun getLikedStorages(): ResultWrapper<Pair<List<CastStorage>, String>>

    suspend fun getStoragesForBundle(): ResultWrapper<List<CastStorage>>

    suspend fun deleteStorageCast(castId: Int): ResultWrapper<Unit>

    suspend fun report(castId: Int, reasonId: Int): ResultWrapper<Unit>

    suspend fun reportReply(castCmtId: Int, reasonId: Int): ResultWrapper<Unit>
}
