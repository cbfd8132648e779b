/*
 * Saves and reads notice records in the notice table through Room. insert writes any number of
 * Notice rows in one transaction, replacing rows that clash. getNoticeList builds an IN query over
 * the given notice ids plus a not_again filter and maps each row back to a Notice. Two small
 * helpers keep the nullable Integer columns symmetric: bindInteger writes null as SQL NULL, and
 * readInteger reads SQL NULL back as null. Both public methods return Rx types whose work runs on
 * subscription.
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

import app.live.model.Notice;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps the notice table, which records the notices the user asked not to be shown again.
 */
public final class NoticeDaoImpl implements NoticeDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Notice> insertionAdapter;

  public NoticeDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Notice>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notice` (`_id`,`user_id`,`notice_id`,`time`,`read`,`not_again`,`temp1`,`temp2`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, Notice value) {
        // Indexes 1 to 8 follow the column list in createQuery. id, user_id, notice_id, read,
        // not_again and temp2 are nullable Integers and go through bindInteger.
        bindInteger(statement, 1, value.getId());
        bindInteger(statement, 2, value.getUserId());
        bindInteger(statement, 3, value.getNoticeId());
        // time is a nullable Long and temp1 a nullable String, so each has its own null check
        // instead of bindInteger.
        if (value.getTime() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getTime());
        }
        bindInteger(statement, 5, value.getRead());
        bindInteger(statement, 6, value.getNotAgain());
        if (value.getTemp1() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getTemp1());
        }
        bindInteger(statement, 8, value.getTemp2());
      }
    };
  }

  /**
   * Shared by every nullable Integer column in bind; a non-null value is widened to long for
   * bindLong.
   */
  private static void bindInteger(SupportSQLiteStatement statement, int index, Integer value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, value);
    }
  }

  /**
   * The read-side mirror of bindInteger, so a NULL written by insert comes back as null, not 0.
   */
  private static Integer readInteger(Cursor cursor, int index) {
    return cursor.isNull(index) ? null : cursor.getInt(index);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final Notice... notices) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All rows of one call commit together. A throwing row leaves the transaction unmarked, so
        // endTransaction rolls back the batch and the Completable errors.
        database.beginTransaction();
        try {
          insertionAdapter.insert(notices);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  /**
   * The stored notices among noticeIds whose not_again equals notAgain, newest first. The caller
   * drops these from the notices it shows, so an empty noticeIds matches no rows.
   */
  @Override
  public Single<List<Notice>> getNoticeList(final List<Integer> noticeIds, final int notAgain) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM notice WHERE notice_id IN (");
    final int _inputSize = noticeIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND not_again=? ORDER BY time DESC");
    final String _sql = _stringBuilder.toString();
    // There is one argument slot per id plus one for notAgain. Example: ids [3, 5] and notAgain 1
    // give "… notice_id IN (?,?) AND not_again=? ORDER BY time DESC", with 3, 5 and 1 at indexes
    // 1, 2 and 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize + 1);
    int _argIndex = 1;
    for (Integer _item : noticeIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    // After the loop, _argIndex equals noticeIds.size() + 1, which is the slot of the not_again
    // placeholder.
    _statement.bindLong(_argIndex, notAgain);
    return RxRoom.createSingle(new Callable<List<Notice>>() {
      @Override
      public List<Notice> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfNoticeId = CursorUtil.getColumnIndexOrThrow(_cursor, "notice_id");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfNotAgain = CursorUtil.getColumnIndexOrThrow(_cursor, "not_again");
          final int _cursorIndexOfTemp1 = CursorUtil.getColumnIndexOrThrow(_cursor, "temp1");
          final int _cursorIndexOfTemp2 = CursorUtil.getColumnIndexOrThrow(_cursor, "temp2");
          final List<Notice> _result = new ArrayList<Notice>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // SQLite sorts NULL below every value, so rows with no time come last under DESC, and
            // their time is read here as null.
            final Long _tmpTime = _cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getLong(_cursorIndexOfTime);
            final String _tmpTemp1 = _cursor.isNull(_cursorIndexOfTemp1) ? null : _cursor.getString(_cursorIndexOfTemp1);
            _result.add(new Notice(readInteger(_cursor, _cursorIndexOfId), readInteger(_cursor, _cursorIndexOfUserId),
                readInteger(_cursor, _cursorIndexOfNoticeId), _tmpTime, readInteger(_cursor, _cursorIndexOfRead),
                readInteger(_cursor, _cursorIndexOfNotAgain), _tmpTemp1, readInteger(_cursor, _cursorIndexOfTemp2)));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing only on finalize keeps the bound statement usable for every subscription of this
      // Single.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
