/*
 * Writes and reads listen records in the listen_spoon table through Room. insert stores any number
 * of rows in one transaction, replacing rows that clash. findBySpoonIds builds an IN query sized
 * to the id list and maps each cursor row back into a ListenSpoon. Both return Rx types whose
 * database work runs only on subscription.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.live.model.ListenSpoon;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps the listen_spoon table: one row per voice reply (spoon_id) that was listened to.
 */
public final class ListenSpoonDaoImpl implements ListenSpoonDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ListenSpoon> insertionAdapter;

  public ListenSpoonDaoImpl(RoomDatabase database) {
    this.database = database;
    // The adapter owns the insert SQL and binds one ListenSpoon per execution; insert reuses it
    // for every element.
    this.insertionAdapter = new EntityInsertionAdapter<ListenSpoon>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `listen_spoon` (`_id`,`story_id`,`spoon_id`,`duration`,`position`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, ListenSpoon value) {
        // The nullable columns (id, duration, position) go in as SQL NULL when absent. Story and
        // spoon ids are plain ints and are always bound.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        statement.bindLong(2, value.getStoryId());
        statement.bindLong(3, value.getSpoonId());
        if (value.getDuration() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getDuration());
        }
        if (value.getPosition() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getPosition());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final ListenSpoon... listenSpoons) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All rows share one transaction. If any row throws, setTransactionSuccessful is skipped,
        // endTransaction rolls back every row of the call, and the Completable reports the error.
        database.beginTransaction();
        try {
          insertionAdapter.insert(listenSpoons);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * One bound variable per id, so an empty list matches no rows. Newest rows come first.
   */
  @Override
  public Single<List<ListenSpoon>> findBySpoonIds(final List<Integer> spoonIds) {
    // The SQL and its bindings are built now, at call time, not at subscription. Example: ids [7,
    // 9] give "SELECT * FROM listen_spoon WHERE spoon_id IN (?,?) ORDER BY _id DESC", with 7 at
    // index 1 and 9 at index 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM listen_spoon WHERE spoon_id IN (");
    final int _inputSize = spoonIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY _id DESC");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (Integer _item : spoonIds) {
      // A null id is bound as NULL, which an IN test never matches, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<List<ListenSpoon>>() {
      @Override
      public List<ListenSpoon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per query; a missing column throws and
          // fails the Single.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "story_id");
          final int _cursorIndexOfSpoonId = CursorUtil.getColumnIndexOrThrow(_cursor, "spoon_id");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final List<ListenSpoon> _result = new ArrayList<ListenSpoon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // _id, duration and position are read as null when the column holds NULL, matching how
            // bind wrote them.
            final Integer _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId);
            final int _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryId);
            final int _tmpSpoonId = _cursor.getInt(_cursorIndexOfSpoonId);
            final Integer _tmpDuration = _cursor.isNull(_cursorIndexOfDuration) ? null : _cursor.getInt(_cursorIndexOfDuration);
            final Integer _tmpPosition = _cursor.isNull(_cursorIndexOfPosition) ? null : _cursor.getInt(_cursorIndexOfPosition);
            _result.add(new ListenSpoon(_tmpId,_tmpStoryId,_tmpSpoonId,_tmpDuration,_tmpPosition));
          }
          return _result;
        } finally {
          // Closed even if mapping a row throws.
          _cursor.close();
        }
      }

      // The bound statement goes back to Room's pool only when this callable is finalized, so
      // every subscription reruns the same bindings.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
