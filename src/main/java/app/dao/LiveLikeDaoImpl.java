/*
 * Stores and looks up likes in the live_like table through Room. insert writes any number of likes
 * in one transaction with insert-or-replace. findLiveLike binds a live id and a user id, reads at
 * most one row and turns an empty result into an error. Both return Rx types whose database work
 * runs only when subscribed.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.live.model.LiveLike;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps the live_like table. live_id is stored as text, so the Int id of a lookup is bound as text.
 */
public final class LiveLikeDaoImpl implements LiveLikeDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LiveLike> insertionAdapter;

  public LiveLikeDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LiveLike>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `live_like` (`_id`,`live_id`,`user_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, LiveLike value) {
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        // live_id is a nullable string on the entity and is written as NULL when absent; user_id
        // is always bound as a number.
        if (value.getLiveId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getLiveId());
        }
        statement.bindLong(3, value.getUserId());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final LiveLike... liveLikees) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction per call: a throwing row skips setTransactionSuccessful, so
        // endTransaction rolls back the whole batch and the Completable errors.
        database.beginTransaction();
        try {
          insertionAdapter.insert(liveLikees);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * The newest like of the pair; with none, the Single fails with EmptyResultSetException.
   */
  @Override
  public Single<LiveLike> findLiveLike(final int liveId, final int userId) {
    // Newest here means the largest _id; LIMIT 1 keeps only that row.
    final String _sql = "SELECT * FROM live_like WHERE live_id=? AND user_id=? ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Example: liveId 1203 is bound as the text "1203" to compare with the text column, while
    // userId stays numeric.
    _statement.bindString(1, String.valueOf(liveId));
    _statement.bindLong(2, userId);
    return RxRoom.createSingle(new Callable<LiveLike>() {
      @Override
      public LiveLike call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          // moveToFirst is false only when there are zero rows, and that case becomes the Single's
          // error instead of a null value.
          if(!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
          return new LiveLike(_tmpId, _cursor.getString(_cursorIndexOfLiveId), _cursor.getInt(_cursorIndexOfUserId));
        } finally {
          _cursor.close();
        }
      }

      // The statement goes back to Room's pool only when this callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
