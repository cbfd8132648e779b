package domain

import co.elvovik.core.model.result.ResultWrapper

/**
 * What one user does to another: a report or a block.
 */
interface UserActionApi {
    suspend fun reportUser(userId: Int, reason: Int): ResultWrapper<Unit>

    suspend fun blockUser(userId: Int): ResultWrapper<Unit>
}
