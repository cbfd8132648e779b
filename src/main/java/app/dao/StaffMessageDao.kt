/*
 * Room list of staff messages, matched by their text and read newest modified_date first through
 * RxJava. Inserts replace rows on a key conflict.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.live.model.StaffMessage
import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface StaffMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg staffMessage: StaffMessage): Completable

    @Query("delete from staff_messages where message = :message")
    fun delete(message: String): Completable

    @Query("select * from staff_messages order by modified_date desc")
    fun getAll(): Single<List<StaffMessage>>

    /**
     * Rewrites the text of every row equal to oldMessage but leaves modified_date untouched, so
     * each row keeps its place in getAll's order.
     */
    @Query("update staff_messages set message = :newMessage where message = :oldMessage")
    fun update(oldMessage: String, newMessage: String): Completable
}
