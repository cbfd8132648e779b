/*
 * Loads cast storages from two repositories and rewrites every returned thumbnail with the "-S"
 * scale suffix before passing the result on. Methods that take an id reject negative ids with
 * coded failures before any repository call. Some list methods also filter storages out.
 * Repository failures are returned unchanged. Paged methods keep the repository's next cursor
 * alongside the list, and getFilteredStorages compares the requested id with the signed-in user
 * from AuthManager.
 */
package app.domain.cast

import account.manager.AuthManager
import co.elvovik.core.model.cast.CastStorage
import co.elvovik.core.model.result.ResultWrapper
import app.repository.CastRepository
import repositoryv2.CastRepositoryV2
import app.util.appendScaleSuffix

class GetCastStorageUseCase(
    private val castRepo: CastRepository,
    private val castRepoV2: CastRepositoryV2,
    private val authManager: AuthManager,
) {

    /**
     * Maps each thumbnail through appendScaleSuffix with "-S" and copies the storage with that
     * list, so every other field stays the same.
     */
    private fun CastStorage.withSmallThumbnails(): CastStorage {
        val smallThumbnails = this.thumbnails.map { it.appendScaleSuffix("-S") }
        return this.copy(thumbnails = smallThumbnails)
    }

    private fun List<CastStorage>.withSmallThumbnails(): List<CastStorage> {
        return this.map { it.withSmallThumbnails() }
    }

    suspend fun getUserStorages(userId: Int): ResultWrapper<List<CastStorage>> {
        // A negative user id fails with code 33022 and the repository is not called.
        if (userId < 0) return ResultWrapper.Failure(33022, "Invalid user id")
        return when (val rs = castRepo.getCastStorages(userId)) {
            is ResultWrapper.Success -> ResultWrapper.Success(rs.value.withSmallThumbnails())
            is ResultWrapper.Failure -> rs
        }
    }

    suspend fun getStorageDetail(storageId: Int): ResultWrapper<CastStorage> {
        // A negative storage id fails with code 33023 before fetchStorage is called.
        if (storageId < 0) return ResultWrapper.Failure(33023, "Invalid storage id")
        return when (val rs = castRepo.fetchStorage(storageId)) {
            is ResultWrapper.Success -> ResultWrapper.Success(rs.value.withSmallThumbnails())
            is ResultWrapper.Failure -> rs
        }
    }

    /**
     * [CastStorage.status] 가 1 인 스토리지만 반환
     * - 조회 결과가 비어있으면 Failure : Storage Not Found
     * - 필터링 결과가 비어있고 [userId] 가 로그인 사용자이면 전체 리스트
     * - 그 외에는 Failure : Storage Not Found
     */
    suspend fun getFilteredStorages(userId: Int): ResultWrapper<List<CastStorage>> {
        if (userId < 0) return ResultWrapper.Failure(33022, "Invalid user id")
        return when (val rs = castRepo.getCastStorages(userId)) {
            is ResultWrapper.Success -> {
                // Example: statuses [1, 0, 1] return the two status-1 storages. Statuses [0, 0]
                // return both storages only when userId is the signed-in user; otherwise the call
                // fails with Storage Not Found.
                val list = rs.value.withSmallThumbnails()
                val filtered = list.filter { it.status == 1 }
                // The unfiltered result is checked, so an empty repository list fails even for the
                // signed-in user.
                if (rs.value.isEmpty()) {
                    // No code is given, so the failure carries ResultWrapper's default code.
                    ResultWrapper.Failure(message = "Storage Not Found")
                } else if (filtered.isNotEmpty()) {
                    ResultWrapper.Success(filtered)
                } else if (authManager.getUserId() == userId) {
                    ResultWrapper.Success(list)
                } else {
                    ResultWrapper.Failure(message = "Storage Not Found")
                }
            }
            is ResultWrapper.Failure -> rs
        }
    }

    suspend fun getLikedStorages(): ResultWrapper<Pair<List<CastStorage>, String>> {
        return when (val rs = castRepoV2.getLikedStorages()) {
            is ResultWrapper.Success -> {
                // The second value is the repository's next cursor and is passed through
                // untouched.
                val (storages, next) = rs.value
                ResultWrapper.Success(
                    Pair(storages.withSmallThumbnails(), next),
                )
            }
            is ResultWrapper.Failure -> rs
        }
    }

    suspend fun getPopularStorages(): ResultWrapper<Pair<List<CastStorage>, String>> {
        return when (val rs = castRepoV2.getPopularCastStorages()) {
            is ResultWrapper.Success -> {
                val (list, next) = rs.value
                // Drops storages that have no thumbnails or a count of zero or less; for example,
                // a storage with thumbnails but count 0 is removed. Filtering runs before the
                // suffix is applied.
                val filteredStorages = list.filter { storage ->
                    storage.thumbnails.isNotEmpty() && storage.count > 0
                }
                val smallThumbList = filteredStorages.withSmallThumbnails()
                ResultWrapper.Success(
                    Pair(smallThumbList, next),
                )
            }
            is ResultWrapper.Failure -> rs
        }
    }

    suspend fun getMoreStorages(next: String?): ResultWrapper<Pair<List<CastStorage>, String>> {
        // next may be null and goes straight to getStorageMore; the caller receives the
        // repository's new cursor, rNext.
        return when (val rs = castRepoV2.getStorageMore(next)) {
            is ResultWrapper.Success -> {
                val (storages, rNext) = rs.value
                ResultWrapper.Success(
                    Pair(storages.withSmallThumbnails(), rNext),
                )
            }
            is ResultWrapper.Failure -> rs
        }
    }

    suspend fun getStoragesForBundle(): ResultWrapper<List<CastStorage>> {
        return when (val rs = castRepoV2.getStoragesForBundle()) {
            is ResultWrapper.Success -> {
                // Uses the same rule as popular storages: only storages with at least one
                // thumbnail and a positive count are kept. No cursor is returned.
                val filteredStorages = rs.value.filter { storage ->
                    storage.thumbnails.isNotEmpty() && storage.count > 0
                }
                ResultWrapper.Success(
                    filteredStorages.withSmallThumbnails(),
                )
            }
            is ResultWrapper.Failure -> rs
        }
    }
}
