/*
 * Room storage of live likes. findLiveLike returns the newest like by reg_date for one user on one
 * live, and with no match Room fails the Single instead of emitting null.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.live.model.LiveLike
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface LiveLikeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg liveLike: LiveLike): Completable

    @Query("select * from live_likes where live_id = :liveId and user_id =:userId order by reg_date desc limit 1")
    fun findLiveLike(liveId: Int, userId: Int): Single<LiveLike>
}
