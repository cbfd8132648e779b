package usecase

import app.api.TalkApi
import co.elvovik.core.model.result.ResultWrapper
import co.elvovik.domain.models.TalkItem

/**
 * Likes the talk [talkId] (POST talks/{id}/like/) and returns the talk as the server now has it.
 */
class LikeTalk(private val talkRepo: TalkApi) {

    suspend operator fun invoke(talkId: Int): ResultWrapper<TalkItem> = talkRepo.likeTalk(talkId)
}
