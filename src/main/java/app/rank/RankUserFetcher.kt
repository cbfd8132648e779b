/*
 * Loads a ranking page, and the pages after it, from the rank API. Each returned model becomes a
 * RankUser, built with the current user id and the spoon-display setting. The first call takes
 * subject, type and period. Each later call takes the next key returned by the previous page.
 * Failures pass through untouched.
 */
package app.rank

import app.api.RankApi
import account.manager.AuthManager
import co.elvovik.core.model.rank.RankUser
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.settings.AppSettings

class RankUserFetcher(
    private val rankRepo: RankApi,
    private val authManager: AuthManager,
    private val commonSettings: AppSettings
) {

    suspend fun getRankUsers(
        subject: String,
        type: String,
        period: String
    ): ResultWrapper<Pair<List<RankUser>, String>> {
        return when (val result = rankRepo.getRanks(subject, type, period)) {
            is ResultWrapper.Success -> {
                val (rankUserModels, nextKey) = result.value
                val rankUsers = rankUserModels.map {
                    // isSpoonEnabled is true only when rankCoinView is 0; the user id and the
                    // setting are read again for every item.
                    it.toRankUser(
                        type = type,
                        myUserId = authManager.getUserId(),
                        isSpoonEnabled = commonSettings.rankCoinView == 0
                    )
                }
                ResultWrapper.Success(rankUsers to nextKey)
            }
            is ResultWrapper.Failure -> result
        }
    }

    suspend fun getMoreRankUsers(
        subject: String,
        type: String,
        nextPage: String?
    ): ResultWrapper<Pair<List<RankUser>, String>> {
        // checkNotNull throws IllegalStateException for a null nextPage instead of returning a
        // Failure.
        return when (val result = rankRepo.getRanksNext(checkNotNull(nextPage))) {
            is ResultWrapper.Success -> {
                val (rankUserModels, nextKey) = result.value
                val rankUsers = rankUserModels.map {
                    it.toRankUser(
                        type = type,
                        myUserId = authManager.getUserId(),
                        isSpoonEnabled = commonSettings.rankCoinView == 0
                    )
                }
                ResultWrapper.Success(rankUsers to nextKey)
            }
            is ResultWrapper.Failure -> result
        }
    }

}
