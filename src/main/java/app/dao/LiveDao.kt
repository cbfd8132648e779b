/*
 * Room lookups of Block rows by live id or by stream name, each emitting one row through an RxJava
 * Single. Inserting replaces a row with the same primary key.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.live.model.Block
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface LiveDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg block: Block): Completable

    @Query(
        "select * from blocks where live_id = :liveId " +
                "collate nocase limit 1"
    )
    fun findLive(liveId: Int): Single<Block>

    /**
     * collate nocase matches the stream name regardless of ASCII case, and limit 1 keeps one row
     * when several match.
     */
    @Query(
        "select * from blocks where stream_name = :streamName " +
                "collate nocase limit 1"
    )
    fun findByStreamName(streamName: String): Single<Block>
}
