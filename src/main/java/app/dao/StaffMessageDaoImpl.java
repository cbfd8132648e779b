/*
 * Reads and writes staff messages in the `staff_message` table through Room, with each operation
 * returned as an RxJava `Completable` or `Single` that runs only on subscription. `insert` writes
 * whole entities through an insertion adapter, while `update` and `delete` use shared compiled
 * statements. Those two statements match rows by their message text rather than by `_id`. Every
 * write binds its arguments, runs inside a transaction, and only then releases its statement.
 * `getAll` maps every row back into a `StaffMessage`, keeping SQL NULLs as Java nulls.
 */
package app.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import app.live.model.StaffMessage;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class StaffMessageDaoImpl implements StaffMessageDao {
  private final RoomDatabase database;

  /**
   * Binds all six columns of a `StaffMessage`; `insert` passes its whole varargs array to it.
   */
  private final EntityInsertionAdapter<StaffMessage> insertionAdapter;

  private final SharedSQLiteStatement updateAdapter;

  private final SharedSQLiteStatement deleteAdapter;

  public StaffMessageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<StaffMessage>(database) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that conflicts on a unique or primary key and then inserts
        // the new one, so re-inserting a message with an existing key overwrites it instead of
        // failing.
        return "INSERT OR REPLACE INTO `staff_message` (`_id`,`message`,`status`,`type`,`temp1`,`temp2`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StaffMessage value) {
        // Each nullable field binds SQL NULL when null; indexes 1 to 6 follow the column list of
        // the INSERT above.
        if (value.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, value.getId());
        }
        if (value.getMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getMessage());
        }
        if (value.getStatus() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getStatus());
        }
        if (value.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getType());
        }
        if (value.getTemp1() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getTemp1());
        }
        if (value.getTemp2() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getTemp2());
        }
      }
    };
    // Both shared statements match on message text, so each can affect several rows at once.
    this.updateAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE staff_message SET message=? WHERE message=?";
        return _query;
      }
    };
    this.deleteAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM staff_message WHERE message=?";
        return _query;
      }
    };
  }

  /**
   * Empty list: this DAO reports no converter classes that must be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final StaffMessage... staffMessages) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All messages are written in one transaction; if one fails, the earlier ones in the batch
        // are rolled back too.
        database.beginTransaction();
        try {
          insertionAdapter.insert(staffMessages);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  // Replaces every message equal to oldMsg with newMsg.
  @Override
  public Completable update(final String oldMsg, final String newMsg) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // `newMsg` binds to parameter 1 because `SET` comes before `WHERE` in the statement.
        final SupportSQLiteStatement _stmt = updateAdapter.acquire();
        if (newMsg == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, newMsg);
        }
        // A null `oldMsg` binds NULL, and `message = NULL` is never true in SQL, so no row
        // changes.
        if (oldMsg == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, oldMsg);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          // The statement is released only after the transaction ends, so it is never reused while
          // still running.
          database.endTransaction();
          updateAdapter.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable delete(final String message) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Deletes every row whose message equals the argument; a null argument matches no row.
        final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
        if (message == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, message);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteAdapter.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<StaffMessage>> getAll() {
    // There is no ORDER BY, so callers must not depend on the order of the list.
    final String _sql = "SELECT * FROM staff_message";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<StaffMessage>>() {
      @Override
      public List<StaffMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOf_id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTemp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1");
          final int _cursorIndexOfTemp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2");
          // The list starts with room for all rows, one `StaffMessage` per row.
          final List<StaffMessage> _result = new ArrayList<StaffMessage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StaffMessage _item;
            final Integer _t_id;
            if (_cursor.isNull(_cursorIndexOf_id)) {
              _t_id = null;
            } else {
              _t_id = _cursor.getInt(_cursorIndexOf_id);
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final Integer _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            }
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            final String _tmpTemp1;
            if (_cursor.isNull(_cursorIndexOfTemp1)) {
              _tmpTemp1 = null;
            } else {
              _tmpTemp1 = _cursor.getString(_cursorIndexOfTemp1);
            }
            final Integer _tmpTemp2;
            if (_cursor.isNull(_cursorIndexOfTemp2)) {
              _tmpTemp2 = null;
            } else {
              _tmpTemp2 = _cursor.getInt(_cursorIndexOfTemp2);
            }
            // Constructor arguments follow the column order `_id`, `message`, `status`, `type`,
            // `temp1`, `temp2`.
            _item = new StaffMessage(_t_id,_tmpMessage,_tmpStatus,_tmpType,_tmpTemp1,_tmpTemp2);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the `Single` is collected, because each subscription reruns
      // the same query object.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
