package app.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.elvovik.db.entity.BroadcastSetting;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class BroadcastSettingDaoImpl implements BroadcastSettingDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<BroadcastSetting> __insertionAdapterOfBroadcastSetting;

  public BroadcastSettingDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfBroadcastSetting = new EntityInsertionAdapter<BroadcastSetting>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that conflicts on a unique key is removed and the new one is
        // written, so insert also serves as an update.
        return "INSERT OR REPLACE INTO `broadcast_setting` (`user_id`,`slot_type`,`live_id`,`title`,`greeting`,`livecall_mode`,`age_limit`,`send_cast`,`tag`,`category_index`,`live_type`,`background_url`,`is_donation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final BroadcastSetting value) {
        stmt.bindLong(1, value.getUserId());
        stmt.bindLong(2, value.getSlotType());
        stmt.bindLong(3, value.getLiveId());
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getGreeting() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getGreeting());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. On read, any nonzero value becomes true, so a stored 2
        // also reads back as true.
        _tmp = value.isLiveCall() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isAgeLimit() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSendCast() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        if (value.getTag() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTag());
        }
        if (value.getCategoryIndex() == null) {
          stmt.bindNull(10);
        } else {
          // category_index is stored and read as a string, not a number.
          stmt.bindString(10, value.getCategoryIndex());
        }
        stmt.bindLong(11, value.getLiveType());
        // The image URL is kept in the background_url column and is mapped back to the same field
        // on read.
        if (value.getImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getImageUrl());
        }
        // isDonation is bound as a plain int and read back with getInt, with no boolean conversion
        // on either side.
        stmt.bindLong(13, value.isDonation());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final BroadcastSetting... settings) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        database.beginTransaction();
        try {
          __insertionAdapterOfBroadcastSetting.insert(settings);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<BroadcastSetting>> findByUserId(final int userId) {
    final String _sql = "SELECT * FROM broadcast_setting WHERE user_id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, userId);
    return RxRoom.createSingle(new Callable<List<BroadcastSetting>>() {
      @Override
      public List<BroadcastSetting> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfSlotType = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_type");
          final int _cursorIndexOfLiveId = CursorUtil.getColumnIndexOrThrow(_cursor, "live_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfGreeting = CursorUtil.getColumnIndexOrThrow(_cursor, "greeting");
          final int _cursorIndexOfLiveCall = CursorUtil.getColumnIndexOrThrow(_cursor, "livecall_mode");
          final int _cursorIndexOfAgeLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "age_limit");
          final int _cursorIndexOfSendCast = CursorUtil.getColumnIndexOrThrow(_cursor, "send_cast");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfCategoryIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "category_index");
          final int _cursorIndexOfLiveType = CursorUtil.getColumnIndexOrThrow(_cursor, "live_type");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "background_url");
          final int _cursorIndexOfIsDonation = CursorUtil.getColumnIndexOrThrow(_cursor, "is_donation");
          // The list is presized to the row count, so adding rows does not regrow it.
          final List<BroadcastSetting> _result = new ArrayList<BroadcastSetting>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row exactly once.
          while(_cursor.moveToNext()) {
            final BroadcastSetting _item;
            final int _tmpUserId;
            _tmpUserId = _cursor.getInt(_cursorIndexOfUserId);
            final int _tmpSlotType;
            _tmpSlotType = _cursor.getInt(_cursorIndexOfSlotType);
            final int _tmpLiveId;
            _tmpLiveId = _cursor.getInt(_cursorIndexOfLiveId);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpGreeting;
            if (_cursor.isNull(_cursorIndexOfGreeting)) {
              _tmpGreeting = null;
            } else {
              _tmpGreeting = _cursor.getString(_cursorIndexOfGreeting);
            }
            final boolean _tmpLiveCall;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLiveCall);
            _tmpLiveCall = _tmp != 0;
            final boolean _tmpAgeLimit;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfAgeLimit);
            _tmpAgeLimit = _tmp_1 != 0;
            final boolean _tmpSendCast;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSendCast);
            _tmpSendCast = _tmp_2 != 0;
            final String _tmpTag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmpTag = null;
            } else {
              _tmpTag = _cursor.getString(_cursorIndexOfTag);
            }
            final String _tmpCategoryIndex;
            if (_cursor.isNull(_cursorIndexOfCategoryIndex)) {
              _tmpCategoryIndex = null;
            } else {
              _tmpCategoryIndex = _cursor.getString(_cursorIndexOfCategoryIndex);
            }
            final int _tmpLiveType;
            _tmpLiveType = _cursor.getInt(_cursorIndexOfLiveType);
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final int _tmpIsDonation;
            _tmpIsDonation = _cursor.getInt(_cursorIndexOfIsDonation);
            // Argument order must match the BroadcastSetting constructor. The ints and booleans
            // sit side by side, so a swap would still compile.
            _item = new BroadcastSetting(_tmpUserId,_tmpSlotType,_tmpLiveId,_tmpTitle,_tmpGreeting,_tmpLiveCall,_tmpAgeLimit,_tmpSendCast,_tmpTag,_tmpCategoryIndex,_tmpLiveType,_tmpImageUrl,_tmpIsDonation);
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
