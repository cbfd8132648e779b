/*
 * Room access to broadcast settings through RxJava. insert replaces rows whose primary key
 * collides, and findByUserId returns at most ten rows for one user.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import co.elvovik.db.entity.BroadcastSetting
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface BroadcastSettingDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg settingData: BroadcastSetting): Completable

    @Query("select * from broadcast_settings where user_id = :userId collate nocase limit 10")
    fun findByUserId(userId: Int): Single<List<BroadcastSetting>>
}
