/*
 * Polls the signed-in user's spoon balance and succeeds only when its usable count is higher than
 * the stored count. If the count has not risen, the result becomes error 30236. That code is
 * handed to retryOnCodes along with the retry count and the delay.
 */
package app.balance

import app.api.PostApi
import account.manager.AuthManager
import app.util.retryOnCodes
import co.elvovik.core.model.http.RespSpoonBalance
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.store.StoreManager
import io.reactivex.Single

class SpoonBalanceChecker(
    private val authManager: AuthManager,
    private val profileRepo: PostApi
) {
    /**
     * 스푼 잔액 조회 및 증가 확인 (재시도 포함)
     */
    fun fetchSpoonCountWithRetry(retryCnt: Int = 5, delayMillis: Long = 1000): Single<Int> {
        return profileRepo.getSpoonBalance(authManager.getUserId())
            .flatMap { mapSpoonBalance(it) }
            .retryOnCodes(retryCnt, delayMillis, listOf(30236))
    }

    /**
     * 사용 가능 스푼이 늘었으면 잔액을 저장하고 증가분을 전달, 아니면 에러를 전달
     */
    private fun mapSpoonBalance(spoonBalance: RespSpoonBalance): Single<Int> {
        // Example: stored 10 and server 15 gives 5, and the new balance is saved; stored 15 and
        // server 15 gives 0, which is an error.
        val increased = (spoonBalance.usableTotalCount - spoonStore.getUsableSpoonCount()).toInt()
        return if (increased > 0) {
            spoonStore.setSpoonBalance(spoonBalance)
            Single.just(increased)
        } else {
            Single.error(SpoonException(30236))
        }
    }

    private val spoonStore: StoreManager
        get() = co.elvovik.store.StoreManager
}
