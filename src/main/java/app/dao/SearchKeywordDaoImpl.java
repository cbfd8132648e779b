package app.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.p_2;
import androidx.room.q0_2;
import androidx.room.t0_2;
import androidx.room.u0_2;
import androidx.room.x0_2;

import app.live.model.SearchKeyword;

import io.reactivex.b_2;
import io.reactivex.s_2;

import u3.c_2;

import w3.m_2;

import util.convert.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps the search_keyword table. getAll() and get() both order by time DESC, so the row get()
 * returns is the last one getAll() shows.
 */
public final class SearchKeywordDaoImpl implements KeywordDao {
  private final q0_2 database;

  private final p_2<SearchKeyword> insertionAdapter;

  /**
   * One converter instance serves the insert, update() and both reads, so time is stored and read
   * back in the same Long form.
   */
  private final Converters dateConverter = new Converters();

  private final x0_2 updateTimeAdapter;

  private final x0_2 deleteKeywordAdapter;

  private final x0_2 deleteAllAdapter;

  public SearchKeywordDaoImpl(q0_2 database) {
    this.database = database;
    this.insertionAdapter = new p_2<SearchKeyword>(database) {
      @Override
      public String d() {
        // OR ABORT makes a constraint conflict fail the statement instead of replacing the row. To
        // refresh an existing keyword's time, use update().
        return "INSERT OR ABORT INTO `search_keyword` (`keyword`,`user_id`,`time`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void g(m_2 statement, SearchKeyword value) {
        // Bind positions 1 to 4 follow the column list order in the INSERT, so reordering the
        // columns means renumbering these binds.
        if (value.getKeyword() == null) {
          statement.u1(1);
        } else {
          statement.J0(1, value.getKeyword());
        }
        // user_id is a primitive int on both write and read, so unlike the other columns it has no
        // null branch.
        statement.Y0(2, value.getUserId());
        final Long tmp = dateConverter.dateToLong(value.getTime());
        if (tmp == null) {
          statement.u1(3);
        } else {
          statement.Y0(3, tmp);
        }
        if (value.getType() == null) {
          statement.u1(4);
        } else {
          statement.Y0(4, value.getType());
        }
      }
    };
    this.updateTimeAdapter = new x0_2(database) {
      @Override
      public String d() {
        // Parameter 1 is time and parameter 2 is keyword, matching the bind order in update().
        // Every row with that keyword changes.
        final String _query = "UPDATE search_keyword SET time=? WHERE keyword=?";
        return _query;
      }
    };
    this.deleteKeywordAdapter = new x0_2(database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM search_keyword WHERE keyword = ?";
        return _query;
      }
    };
    this.deleteAllAdapter = new x0_2(database) {
      @Override
      public String d() {
        final String _query = "DELETE FROM search_keyword";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public s_2<Integer> count() {
    // COUNT(*) always yields exactly one row, so an empty table gives 0 rather than the exception
    // below.
    final String _sql = "SELECT COUNT(*) FROM search_keyword";
    final t0_2 _statement = t0_2.e(_sql, 0);
    return u0_2.a(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = c_2.b(database, _statement, false, null);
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
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.c());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // This runs only when the Callable is garbage collected, not after each call. The same
      // _statement is reused on every run.
      @Override
      protected void finalize() {
        _statement.i();
      }
    });
  }

  @Override
  public s_2<List<SearchKeyword>> getAll() {
    // Returns at most 10 rows, newest first. SQLite sorts NULL time as smallest, so such rows come
    // last.
    final String _sql = "SELECT * FROM search_keyword ORDER BY time DESC LIMIT 10";
    final t0_2 _statement = t0_2.e(_sql, 0);
    return u0_2.a(new Callable<List<SearchKeyword>>() {
      @Override
      public List<SearchKeyword> call() throws Exception {
        final Cursor _cursor = c_2.b(database, _statement, false, null);
        try {
          // Columns are found by name because SELECT * fixes no column order here.
          final int _cursorIndexOfKeyword = u3.b_2.e(_cursor, "keyword");
          final int _cursorIndexOfUserId = u3.b_2.e(_cursor, "user_id");
          final int _cursorIndexOfTime = u3.b_2.e(_cursor, "time");
          final int _cursorIndexOfType = u3.b_2.e(_cursor, "type");
          // An empty table yields an empty list, not an error as in count().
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
        _statement.i();
      }
    });
  }

  @Override
  public b_2 deleteAll() {
    return b_2.q(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final m_2 _stmt = deleteAllAdapter.a();
        database.e();
        // The statement is obtained before try and passed back to deleteAllAdapter in finally, so
        // that happens even when execution throws.
        try {
          _stmt.x();
          // A() sits after execution inside try, so a throwing statement skips it. i() in finally
          // runs either way.
          database.A();
          return null;
        } finally {
          database.i();
          deleteAllAdapter.f(_stmt);
        }
      }
    });
  }

  @Override
  public b_2 insert(final SearchKeyword... searchKeywords) {
    return b_2.q(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.e();
        try {
          // All keywords passed in one call are handled inside the same e()/i() bracket.
          insertionAdapter.i(searchKeywords);
          database.A();
          return null;
        } finally {
          database.i();
        }
      }
    });
  }

  @Override
  public b_2 delete(final String keyword) {
    return b_2.q(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final m_2 _stmt = deleteKeywordAdapter.a();
        if (keyword == null) {
          _stmt.u1(1);
        } else {
          _stmt.J0(1, keyword);
        }
        database.e();
        try {
          _stmt.x();
          database.A();
          return null;
        } finally {
          database.i();
          deleteKeywordAdapter.f(_stmt);
        }
      }
    });
  }

  @Override
  public b_2 update(final String keyword, final Date time) {
    return b_2.q(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final m_2 _stmt = updateTimeAdapter.a();
        final Long _tmp = dateConverter.dateToLong(time);
        if (_tmp == null) {
          _stmt.u1(1);
        } else {
          _stmt.Y0(1, _tmp);
        }
        if (keyword == null) {
          _stmt.u1(2);
        } else {
          _stmt.J0(2, keyword);
        }
        database.e();
        try {
          _stmt.x();
          database.A();
          return null;
        } finally {
          database.i();
          updateTimeAdapter.f(_stmt);
        }
      }
    });
  }

  // Returns the tenth newest keyword, if there is one.
  @Override
  public s_2<List<SearchKeyword>> get() {
    // Skips the nine newest rows. With 12 rows it returns the 10th newest and leaves the 2 older
    // ones. With 9 or fewer rows the list is empty.
    final String _sql = "SELECT * FROM search_keyword ORDER BY time DESC LIMIT 1 OFFSET 9";
    final t0_2 _statement = t0_2.e(_sql, 0);
    return u0_2.a(new Callable<List<SearchKeyword>>() {
      @Override
      public List<SearchKeyword> call() throws Exception {
        final Cursor _cursor = c_2.b(database, _statement, false, null);
        try {
          final int _cursorIndexOfKeyword = u3.b_2.e(_cursor, "keyword");
          final int _cursorIndexOfUserId = u3.b_2.e(_cursor, "user_id");
          final int _cursorIndexOfTime = u3.b_2.e(_cursor, "time");
          final int _cursorIndexOfType = u3.b_2.e(_cursor, "type");
          // The list holds zero or one element.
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
        _statement.i();
      }
    });
  }
}
