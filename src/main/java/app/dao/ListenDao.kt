/*
 * Room records of lives a user listened to, with RxJava results. Rows are inserted with
 * replace-on-conflict, recordListen sets the time on every row of a live, and findByUserAndPeriod
 * reads one user's history.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.live.model.ListenLive
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

@Dao
interface ListenDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg item: ListenLive): Completable

    @Query("update listen_lives set listen_time = :listenTime where live_id = :liveId")
    fun recordListen(liveId: Int, listenTime: Date): Completable

    /**
     * Both bounds are inclusive and results come newest first, so a from later than to yields an
     * empty list.
     */
    @Query(
        "select * from listen_lives where user_id = :userId and listen_time >= :from and listen_time <= :to " +
                "order by listen_time desc"
    )
    fun findByUserAndPeriod(userId: Int, from: Date, to: Date): Single<List<ListenLive>>
}
