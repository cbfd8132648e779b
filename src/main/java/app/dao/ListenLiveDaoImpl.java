package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.live.model.ListenLive;

import io.reactivex.Completable;
import io.reactivex.Single;

import util.convert.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ListenLiveDaoImpl implements ListenDao {
  private final RoomDatabase database;

  /**
   * The one converter instance is shared by insert binding, query arguments and row reading.
   */
  private final Converters converter = new Converters();

  private final EntityInsertionAdapter<ListenLive> __insertionAdapterOfListenLive;

  private final SharedSQLiteStatement __updateAdapterOfListenLive;

  public ListenLiveDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfListenLive = new EntityInsertionAdapter<ListenLive>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a conflicting row overwrites the earlier record rather than making the
        // insert fail.
        return "INSERT OR REPLACE INTO `listen_live` (`live_id`,`user_id`,`create_time`,`listen_time`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final ListenLive value) {
        stmt.bindLong(1, value.getLiveId());
        stmt.bindLong(2, value.getUserId());
        final Long _tmp;
        // A null converter result goes through the separate bind branch, the same pattern used for
        // every nullable column.
        _tmp = converter.dateToLong(value.getCreateTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = converter.dateToLong(value.getListenTime());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
      }
    };
    this.__updateAdapterOfListenLive = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on live_id alone, so every row with that live_id is updated, whatever its
        // user_id.
        return "UPDATE listen_live SET listen_time=? WHERE live_id=?";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final ListenLive... listens) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfListenLive.insert(listens);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<ListenLive>> findByUserAndPeriod(final int userId, final Date fromDate,
      final Date toDate) {
    // BETWEEN includes both ends. Rows are filtered and ordered by listen_time, newest first.
    final String _sql = "SELECT * FROM listen_live WHERE user_id=? AND listen_time BETWEEN ? AND ? ORDER BY listen_time DESC";
    // There are three argument slots: user id, then the lower and upper bounds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    _argIndex = 2;
    final Long _tmp;
    _tmp = converter.dateToLong(fromDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    final Long _tmp_1;
    _tmp_1 = converter.dateToLong(toDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return RxRoom.createSingle(new Callable<List<ListenLive>>() {
      @Override
      public List<ListenLive> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
          final int _cursorIndexOfListenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "listen_time");
          final List<ListenLive> _result = new ArrayList<ListenLive>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ListenLive _item;
            final int _tmpLiveId;
            _tmpLiveId = _cursor.getInt(_cursorIndexOfLiveId);
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Date _tmpCreateTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreateTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreateTime);
            }
            // A NULL column reaches the converter as a null Long.
            _tmpCreateTime = converter.longToDate(_tmp_2);
            final Date _tmpListenTime;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfListenTime)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfListenTime);
            }
            _tmpListenTime = converter.longToDate(_tmp_3);
            _item = new ListenLive(_tmpLiveId,_tmpUserId,_tmpCreateTime,_tmpListenTime);
            _result.add(_item);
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

  @Override
  public Completable recordListen(final int liveId, final Date listenTime) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __updateAdapterOfListenLive.acquire();
        final Long _tmp;
        _tmp = converter.dateToLong(listenTime);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp);
        }
        _stmt.bindLong(2, liveId);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          __updateAdapterOfListenLive.release(_stmt);
        }
      }
    });
  }
}
