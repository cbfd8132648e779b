/*
 * Room storage of notices. getNoticeList returns notices whose ids are not in noticeIds and whose
 * not_again equals notAgain, which defaults to 1, newest reg_date first.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.live.model.Notice
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface NoticeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg notice: Notice): Completable

    @Query("select * from notices where id not in (:noticeIds) and not_again = :notAgain order by reg_date desc")
    fun getNoticeList(noticeIds: List<Int>, notAgain: Int = 1): Single<List<Notice>>
}
