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

import app.live.model.Block;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class BlockDaoImpl implements LiveDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Block> __insertionAdapterOfBlock;

  public BlockDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfBlock = new EntityInsertionAdapter<Block>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a conflicting row makes the insert fail instead of replacing the existing
        // row.
        return "INSERT OR ABORT INTO `block` (`_id`,`live_id`,`stream_name`,`title`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final Block value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        stmt.bindLong(2, value.getLiveId());
        if (value.getStreamName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStreamName());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
      }
    };
  }

  /**
   * No type converters are needed, because every column maps to an int, Integer or String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final Block... blocks) {
    // Nothing runs until subscription. The insert sits between the two database calls, and the
    // closing call in finally runs even if the insert throws.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfBlock.insert(blocks);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<Block> findByStreamName(final String streamName) {
    final String _sql = "SELECT * FROM block WHERE stream_name=? LIMIT 1";
    // The argument is bound once, here, and is reused on every subscription to the returned
    // Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (streamName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, streamName);
    }
    return RxRoom.createSingle(new Callable<Block>() {
      @Override
      public Block call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_id");
          final int _cursorIndexOfStreamName = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final Block _result;
          // LIMIT 1 means at most one row is read.
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpLiveId;
            _tmpLiveId = _cursor.getInt(_cursorIndexOfLiveId);
            final String _tmpStreamName;
            if (_cursor.isNull(_cursorIndexOfStreamName)) {
              _tmpStreamName = null;
            } else {
              _tmpStreamName = _cursor.getString(_cursorIndexOfStreamName);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result = new Block(_tmpId,_tmpLiveId,_tmpStreamName,_tmpTitle);
          } else {
            _result = null;
          }
          if(_result == null) {
            // An empty result becomes an error, so subscribers never receive a null Block.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including the empty-result throw.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Block> findLive(final int liveId) {
    final String _sql = "SELECT * FROM block WHERE live_id=? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, liveId);
    return RxRoom.createSingle(new Callable<Block>() {
      @Override
      public Block call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_id");
          final int _cursorIndexOfStreamName = CursorUtil.getColumnIndexOrThrow(_cursor, "stream_name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final Block _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            final int _tmpLiveId;
            _tmpLiveId = _cursor.getInt(_cursorIndexOfLiveId);
            final String _tmpStreamName;
            if (_cursor.isNull(_cursorIndexOfStreamName)) {
              _tmpStreamName = null;
            } else {
              _tmpStreamName = _cursor.getString(_cursorIndexOfStreamName);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result = new Block(_tmpId,_tmpLiveId,_tmpStreamName,_tmpTitle);
          } else {
            _result = null;
          }
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
