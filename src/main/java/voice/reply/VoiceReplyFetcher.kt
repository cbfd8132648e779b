/*
 * Loads a page of voice replies or talk comments from SpoonApi and drops any the logged-in user
 * reported. It then marks each remaining reply as listened when ListenSpoonDao returns a record
 * with a matching spoonId. The result pairs the list with the cursor string that
 * unwrapListWithCursor extracts.
 */
package voice.reply

import account.manager.AuthManager
import app.dao.ListenSpoonDao
import app.util.unwrapListWithCursor
import co.elvovik.StreamType
import co.elvovik.domain.exceptions.SpoonException
import co.elvovik.model.VoiceReplyItem
import io.reactivex.Single
import api.SpoonApi

class VoiceReplyFetcher(
    private val spoonApi: SpoonApi,
    private val authManager: AuthManager,
    private val listenSpoonDao: ListenSpoonDao
) {
    /**
     * Logged-out users get the input list back unchanged. Logged-in users get a new list, in the
     * same order, without items whose isReport returns true for their id.
     */
    private fun filterReported(voiceReplies: List<VoiceReplyItem>): List<VoiceReplyItem> {
        val filteredReplies = mutableListOf<VoiceReplyItem>()
        if (authManager.isLoggedIn()) {
            val userId = authManager.getUserId()
            voiceReplies.forEach { voiceReply ->
                if (voiceReply.isReport(userId).not()) {
                    filteredReplies.add(voiceReply)
                }
            }
            return filteredReplies
        }
        return voiceReplies
    }

    fun fetchVoiceReplies(contentsType: StreamType?, id: Int, created: String, next: String? = null): Single<Pair<List<VoiceReplyItem>, String>> {
        return when (contentsType) {
            // A null or LIVE type fails the Single with code 90004 before any request is made.
            null, StreamType.LIVE -> Single.error(SpoonException(90004, "Wrong contents type: $contentsType"))
            else -> {
                // A non-blank next cursor takes priority and ignores contentsType, id and created.
                // Otherwise TALK uses the talk comments call, and every other type uses the voice
                // comments call.
                if (next.isNullOrBlank().not()) {
                    spoonApi.getVoiceRepliesNext(next!!)
                } else {
                    if (contentsType == StreamType.TALK) {
                        spoonApi.getTalkComments(id, created)
                    } else {
                        spoonApi.getVoiceComments(id, created)
                    }
                }.unwrapListWithCursor()
                    .map { Pair(filterReported(it.first), it.second) }
                    .flatMap { pair ->
                        val voiceReplies = pair.first
                        // One DAO lookup covers all reply ids. Each reply is changed in place
                        // through apply and marked listened if any returned record's spoonId
                        // equals its id, which means one linear search per reply.
                        listenSpoonDao.findBySpoonIds(voiceReplies.map { it.id }).map { listeningSpoons ->
                            voiceReplies.map { voiceReply ->
                                voiceReply.apply {
                                    setIsListened(listeningSpoons.find { it.spoonId == voiceReply.id } != null)
                                }
                            }
                        }.map { Pair(it, pair.second) }
                    }
            }
        }
    }
}
