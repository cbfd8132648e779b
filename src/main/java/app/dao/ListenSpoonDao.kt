/*
 * Room access to listen_spoons rows. insert replaces conflicting rows, and findBySpoonIds returns
 * every row whose spoon_id is in the given list, newest reg_date first, as an RxJava Single.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.live.model.ListenSpoon
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ListenSpoonDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg listenSpoon: ListenSpoon): Completable

    @Query(
        "select * from listen_spoons where spoon_id in (:spoonIds) " +
            "order by reg_date desc"
    )
    fun findBySpoonIds(spoonIds: List<Int>): Single<List<ListenSpoon>>
}
