/*
 * Room store of search keywords kept as a most-recent-first history and exposed as RxJava Single
 * and Completable. Inserting a row whose primary key already exists replaces it, and update
 * refreshes modified_date so that keyword moves to the top of both reads.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.live.model.SearchKeyword
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

@Dao
interface KeywordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg item: SearchKeyword): Completable

    /**
     * get and getAll differ only in their cap: the 100 newest rows versus the 10 newest.
     */
    @Query("select * from keywords order by modified_date desc limit 100")
    fun get(): Single<List<SearchKeyword>>

    @Query("select * from keywords order by modified_date desc limit 10")
    fun getAll(): Single<List<SearchKeyword>>

    @Query("delete from keywords where keyword = :keyword")
    fun delete(keyword: String): Completable

    @Query("update keywords set modified_date = :time where keyword = :keyword")
    fun update(keyword: String, time: Date): Completable

    @Query("select count(*) from keywords order by modified_date desc")
    fun count(): Single<Int>

    @Query("delete from keywords")
    fun deleteAll(): Completable
}
