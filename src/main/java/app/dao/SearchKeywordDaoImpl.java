/*
 * Stores and reads recent search keywords in the `search_keyword` table through Room, exposing
 * every operation as an RxJava `Single` or `Completable` that does nothing until subscribed.
 * Writes use either the entity insertion adapter or one of three shared compiled statements; each
 * write acquires its statement, binds arguments, runs inside a database transaction and releases
 * the statement afterwards. Reads acquire a pooled `RoomSQLiteQuery` and map cursor rows into
 * `SearchKeyword` objects. `Date` values pass through `dateConverter` in both directions, so the
 * stored `time` and the value read back use the same representation.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.live.model.SearchKeyword;

import io.reactivex.Completable;
import io.reactivex.Single;

import util.convert.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public final class SearchKeywordDaoImpl implements KeywordDao {
  /**
   * Every query, statement and transaction in this class runs against this database.
   */
  private final RoomDatabase database;

  /**
   * Builds and binds the INSERT for whole `SearchKeyword` objects; `insert` hands its entire
   * varargs array to it.
   */
  private final EntityInsertionAdapter<SearchKeyword> insertionAdapter;

  /**
   * Turns a `Date` into the long written to the `time` column and back again; the bind code and
   * both readers must share it so values round-trip.
   */
  private final Converters dateConverter = new Converters();

  /**
   * Shared statements are compiled once and reused; each caller must `acquire` one before binding
   * and `release` it afterwards.
   */
  private final SharedSQLiteStatement updateTimeAdapter;

  private final SharedSQLiteStatement deleteKeywordAdapter;

  private final SharedSQLiteStatement deleteAllAdapter;

  public SearchKeywordDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<SearchKeyword>(database) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict throw, which leaves `insert` without marking its
        // transaction successful, so the whole batch rolls back.
        return "INSERT OR ABORT INTO `search_keyword` (`keyword`,`user_id`,`time`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, SearchKeyword value) {
        // Placeholder indexes 1 to 4 follow the column order in the INSERT above; a null keyword
        // is stored as SQL NULL.
        if (value.getKeyword() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getKeyword());
        }
        statement.bindLong(2, value.getUserId());
        // When the converter returns null for the time, NULL is stored; such rows sort last under
        // `ORDER BY time DESC`.
        final Long tmp = dateConverter.dateToLong(value.getTime());
        if (tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, tmp);
        }
        if (value.getType() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getType());
        }
      }
    };
    this.updateTimeAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE search_keyword SET time=? WHERE keyword=?";
        return _query;
      }
    };
    this.deleteKeywordAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_keyword WHERE keyword = ?";
        return _query;
      }
    };
    this.deleteAllAdapter = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM search_keyword";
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
  public Single<Integer> count() {
    // COUNT(*) always returns exactly one row, so an empty table emits 0 rather than an error.
    final String _sql = "SELECT COUNT(*) FROM search_keyword";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs on each subscription, so every subscriber gets a fresh count.
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // This error is raised only when no row comes back or the count column is NULL.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled query back once the `Single` is garbage collected, because repeated
      // subscriptions must still be able to reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<SearchKeyword>> getAll() {
    // Gives the ten rows with the largest `time`, newest first; fewer rows give a shorter list and
    // an empty table gives an empty list.
    final String _sql = "SELECT * FROM search_keyword ORDER BY time DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SearchKeyword>>() {
      @Override
      public List<SearchKeyword> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // The cursor's row count is at most 10 here, so it is used only to size the list.
          final List<SearchKeyword> _result = new ArrayList<SearchKeyword>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchKeyword _item;
            final String _tmpKeyword;
            if (_cursor.isNull(_cursorIndexOfKeyword)) {
              _tmpKeyword = null;
            } else {
              _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Date _tmpTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            // A NULL `time` column reaches the converter as null, and the converter's result is
            // kept as the item's time.
            _tmpTime = dateConverter.longToDate(_tmp);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _item = new SearchKeyword(_tmpKeyword,_tmpUserId,_tmpTime,_tmpType);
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
  public Completable deleteAll() {
    // Removes every row in one statement; as a `Completable`, nothing is deleted until it is
    // subscribed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
        // Execution sits between `beginTransaction` and `endTransaction`; without
        // `setTransactionSuccessful` the change is rolled back.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          // The transaction ends before the statement is released, so the shared statement is
          // never returned while still in use.
          database.endTransaction();
          deleteAllAdapter.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable insert(final SearchKeyword... searchKeywords) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All keywords are inserted in one transaction; if any row throws, none of them stay.
        database.beginTransaction();
        try {
          insertionAdapter.insert(searchKeywords);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final String keyword) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteKeywordAdapter.acquire();
        // A null keyword binds NULL, and `keyword = NULL` matches no row in SQL, so nothing is
        // deleted.
        if (keyword == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, keyword);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          deleteKeywordAdapter.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable update(final String keyword, final Date time) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = updateTimeAdapter.acquire();
        // Parameter 1 is the new `time` and parameter 2 the keyword, matching the `SET` and
        // `WHERE` order in the UPDATE.
        final Long _tmp = dateConverter.dateToLong(time);
        if (_tmp == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindLong(1, _tmp);
        }
        // Every row with an equal keyword gets the new time; a null keyword matches nothing and
        // leaves the table unchanged.
        if (keyword == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, keyword);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
          updateTimeAdapter.release(_stmt);
        }
      }
    });
  }

  // Returns the tenth newest keyword, if there is one.
  @Override
  public Single<List<SearchKeyword>> get() {
    // The rows are sorted newest first, nine are skipped and one is taken. With 12 rows this
    // yields the 10th newest, and with 9 or fewer rows it yields an empty list.
    final String _sql = "SELECT * FROM search_keyword ORDER BY time DESC LIMIT 1 OFFSET 9";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SearchKeyword>>() {
      @Override
      public List<SearchKeyword> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfKeyword = CursorUtil.getColumnIndexOrThrow(_cursor, "keyword");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<SearchKeyword> _result = new ArrayList<SearchKeyword>(_cursor.getCount());
          // Because of `LIMIT 1`, this loop runs at most once, so the list holds zero or one item.
          while(_cursor.moveToNext()) {
            final SearchKeyword _item;
            final String _tmpKeyword;
            if (_cursor.isNull(_cursorIndexOfKeyword)) {
              _tmpKeyword = null;
            } else {
              _tmpKeyword = _cursor.getString(_cursorIndexOfKeyword);
            }
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final Date _tmpTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfTime);
            }
            _tmpTime = dateConverter.longToDate(_tmp);
            final Integer _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getInt(_cursorIndexOfType);
            }
            _item = new SearchKeyword(_tmpKeyword,_tmpUserId,_tmpTime,_tmpType);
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
}
