/*
 * Exposes the repository's roulette play check as a Completable, passing a default count of 4 and
 * a 1000 ms delay to retryCompletable.
 */
package ad

import app.api.RouletteRepository
import app.util.retryCompletable
import io.reactivex.Completable

/**
 * [RouletteAdUseCase]
 *
 * 광고 기능을 처리하는 유스케이스
 */
class RouletteAdUseCase(
    private val adRepo: RouletteRepository,
) {
    fun checkRoulettePlayWithRetry(
        retryCnt: Int = 4,
        delayMillis: Long = 1000,
    ): Completable {
        return adRepo.checkRoulettePlay().retryCompletable(retryCnt, delayMillis)
    }
}
