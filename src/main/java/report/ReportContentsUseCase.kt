package report

import app.repository.CastRepository2
import app.repository.LiveRepository
import app.repository.TalkRepositoryV2
import app.repository.UserActionRepository
import co.elvovik.core.model.result.ResultWrapper

/**
 * Sends a report of a user, a live, a live chat line, a mailbox story, a cast, a cast comment, a
 * talk or a talk reply, with the reason the user picked ([ReportMenu.index]).
 */
class ReportContentsUseCase(
    private val liveRepository: LiveRepository,
    private val castRepository: CastRepository2,
    private val talkRepository: TalkRepositoryV2,
    private val userActionRepository: UserActionRepository,
) {
    /** A user (profile). */
    suspend fun report(targetId: Int, reportIndex: Int): ResultWrapper<Unit> =
        userActionRepository.reportUser(targetId, reportIndex)

    /** A cast; a saved cast is reported like any other. */
    suspend fun report(castId: Int, isStorage: Boolean, reason: Int): ResultWrapper<Unit> =
        castRepository.report(castId, reason)

    /** A story in the mailbox of the live [liveId]. */
    suspend fun report(liveId: Int, mailBoxId: Int, reason: Int): ResultWrapper<Unit> =
        liveRepository.reportMailBox(liveId, mailBoxId, reason)

    /** A cast comment. */
    suspend fun reportContents(commentId: Int, reason: Int): ResultWrapper<Unit> =
        castRepository.reportReply(commentId, reason)

    suspend fun reportLive(liveId: Int, reason: Int): ResultWrapper<Unit> =
        liveRepository.reportLive(liveId, reason)

    /** A chat line of [authorId] in the live [liveId]. */
    suspend fun reportChat(liveId: Int, reason: Int, authorId: Int, message: String?): ResultWrapper<Unit> =
        liveRepository.reportChat(liveId, reason, authorId, message ?: "")

    suspend fun reportTalk(talkId: Int, reason: Int): ResultWrapper<Unit> =
        talkRepository.report(talkId, reason)

    suspend fun reportReply(replyId: Int, reason: Int): ResultWrapper<Unit> =
        talkRepository.reportReply(replyId, reason)
}
