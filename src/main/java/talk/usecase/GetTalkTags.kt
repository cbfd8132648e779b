/*
 * Fetches trend keywords from the repository aliased as TalkRepo and removes all whitespace from
 * each name. Failures pass through unchanged.
 */
package talk.usecase

import co.elvovik.core.model.http.RespTwitterKeyword
import co.elvovik.core.model.result.ResultWrapper
import app.api.TalkReportApi as TalkRepo

class GetTalkTags(private val talkRepo: TalkRepo) {

    suspend fun getTwitterTrend(): ResultWrapper<List<RespTwitterKeyword>> {
        return when (val ret = talkRepo.getTwitterTrendKeywords()) {
            is ResultWrapper.Success -> {
                // Strip whitespace from keyword names
                val filteredList = ret.value.map { hashtag ->
                    hashtag.copy(name = hashtag.name.filter { char -> char.isWhitespace().not() })
                }

                ResultWrapper.Success(filteredList)
            }
            is ResultWrapper.Failure -> ret
        }
    }
}
