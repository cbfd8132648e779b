package co.elvovik.db.dao

import android.content.SharedPreferences
import androidx.room.EmptyResultSetException
import co.elvovik.db.entity.FanComment
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The local records of fan board comments. The fan_comment table left the database in version 27,
 * so the records are kept in [prefs], one key per board and writer. Like a Room query, a missing
 * record fails the Single with EmptyResultSetException.
 */
class FanCommentDao(private val prefs: SharedPreferences) {

    fun getFanComment(boardUserId: Int, toUser: Int): Single<FanComment> = Single.fromCallable {
        val key = keyOf(boardUserId, toUser)
        if (!prefs.contains(key)) throw EmptyResultSetException("No fan comment of $toUser on board $boardUserId")
        FanComment(boardUserId, toUser, prefs.getLong(key, 0L))
    }

    fun add(fanComment: FanComment): Completable = Completable.fromAction {
        prefs.edit().putLong(keyOf(fanComment.boardUserId, fanComment.toUser), fanComment.time).apply()
    }

    private fun keyOf(boardUserId: Int, toUser: Int) = "fan_comment_${boardUserId}_$toUser"
}
