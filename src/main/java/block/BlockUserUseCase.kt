package block

import app.api.PostApi
import app.network.safeApiCall
import co.elvovik.core.model.result.ResultWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.rx2.await

/**
 * Blocks a user for the signed-in user. The result is a Failure, never a throw, when the request
 * fails.
 */
class BlockUserUseCase(private val profileRepo: PostApi) {

    suspend fun block(userId: Int): ResultWrapper<Unit> =
        safeApiCall(Dispatchers.IO) { profileRepo.blockUser(userId).await() }

    suspend operator fun invoke(userId: Int): ResultWrapper<Unit> = block(userId)
}
