/*
 * Room storage of reward stickers through RxJava. insert replaces rows on a key conflict, getAll
 * lists every row, and get fetches the row for one template id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.elvovik.db.entity.RewardSticker
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface RewardStickerDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg rewardSticker: RewardSticker): Completable

    @Query("select * from reward_stickers")
    fun getAll(): Single<List<RewardSticker>>

    /**
     * With no matching row, Room fails the Single instead of emitting null.
     */
    @Query("select * from reward_stickers where template_id = :templateId")
    fun get(templateId: Int): Single<RewardSticker>
}
