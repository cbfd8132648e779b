/*
 * Stores reward sticker records in reward_sticker_entity through Room and reads them back. insert
 * writes any number of stickers in one transaction with insert-or-replace. getAll and get share
 * one private query method that maps every row to a RewardSticker. The Converters instance turns
 * the url and path lists into single strings on write and back into lists on read, so bind and the
 * row mapping must use its two functions as a pair. The single flag passed to query decides
 * whether an empty result is an error (get) or an empty list (getAll).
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

import co.elvovik.db.entity.RewardSticker;

import io.reactivex.Completable;
import io.reactivex.Single;

import util.convert.Converters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps the reward_sticker_entity table, keyed on the sticker id. The url and path lists are stored
 * comma-joined through Converters.
 */
public final class RewardStickerDaoImpl implements RewardStickerDao {
  private final RoomDatabase database;

  /**
   * Held by the DAO and used by both the insert adapter and the query callable.
   */
  private final Converters converter = new Converters();

  private final EntityInsertionAdapter<RewardSticker> insertionAdapter;

  public RewardStickerDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RewardSticker>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `reward_sticker_entity` (`id`,`name`,`description`,`category`,`item_type`,`image_thumbnail`,`image_urls`,`lottie_url`,`lottie_combo_url`,`imageThumbnailPath`,`imagePaths`,`lottiePath`,`lottieComboPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, RewardSticker value) {
        // Columns 1 to 10 are bound with no null check, while columns 11 to 13 go through
        // bindNullable and may be NULL.
        statement.bindString(1, value.getId());
        statement.bindString(2, value.getName());
        statement.bindString(3, value.getDescription());
        statement.bindString(4, value.getCategory());
        statement.bindLong(5, value.getItemType());
        statement.bindString(6, value.getImageThumbnail());
        // The image url list is stored as one string made by joinCommaList; query reverses it with
        // splitCommaList.
        statement.bindString(7, converter.joinCommaList(value.getImageUrls()));
        statement.bindString(8, value.getLottieUrl());
        statement.bindString(9, value.getLottieComboUrl());
        statement.bindString(10, value.getImageThumbnailPath());
        // A null path list stays NULL instead of being joined, and the row mapping returns null
        // for it, so a sticker with no paths stays distinct from one that has a list of paths.
        bindNullable(statement, 11, value.getImagePaths() == null ? null : converter.joinCommaList(value.getImagePaths()));
        bindNullable(statement, 12, value.getLottiePath());
        bindNullable(statement, 13, value.getLottieComboPath());
      }
    };
  }

  /**
   * Writes null as SQL NULL and any other string as text; it is used for the optional path
   * columns.
   */
  private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final RewardSticker... rewardStickers) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction per call: if any sticker fails to bind or insert,
        // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
        database.beginTransaction();
        try {
          insertionAdapter.insert(rewardStickers);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<RewardSticker>> getAll() {
    // No arguments, and single is false, so an empty table yields an empty list rather than an
    // error.
    return query(RoomSQLiteQuery.acquire("SELECT * FROM reward_sticker_entity", 0), false);
  }

  /**
   * The id column is text, so templateId is bound as its decimal text. No row fails the Single
   * with EmptyResultSetException.
   */
  @Override
  public Single<RewardSticker> get(final int templateId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM reward_sticker_entity WHERE id=?", 1);
    // Example: templateId 42 is bound as the text "42".
    _statement.bindString(1, String.valueOf(templateId));
    // The empty-result check inside query runs before this map, so list.get(0) only sees a list
    // with at least one row. If several rows matched, the first one returned is kept.
    return query(_statement, true).map(list -> list.get(0));
  }

  /**
   * _statement must be fully bound before this is called. The callable runs it on each
   * subscription and releases it only when finalized.
   */
  private Single<List<RewardSticker>> query(final RoomSQLiteQuery _statement, final boolean single) {
    return RxRoom.createSingle(new Callable<List<RewardSticker>>() {
      @Override
      public List<RewardSticker> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
          final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "image_thumbnail");
          final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urls");
          final int _cursorIndexOfLottieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lottie_url");
          final int _cursorIndexOfLottieComboUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lottie_combo_url");
          final int _cursorIndexOfImageThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnailPath");
          final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
          final int _cursorIndexOfLottiePath = CursorUtil.getColumnIndexOrThrow(_cursor, "lottiePath");
          final int _cursorIndexOfLottieComboPath = CursorUtil.getColumnIndexOrThrow(_cursor, "lottieComboPath");
          final List<RewardSticker> _result = new ArrayList<RewardSticker>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // imagePaths is checked for NULL first, so a missing list maps to null and
            // splitCommaList only receives stored strings.
            final String _tmpImagePaths = _cursor.isNull(_cursorIndexOfImagePaths) ? null : _cursor.getString(_cursorIndexOfImagePaths);
            _result.add(new RewardSticker(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfName),
                _cursor.getString(_cursorIndexOfDescription), _cursor.getString(_cursorIndexOfCategory),
                _cursor.getInt(_cursorIndexOfItemType), _cursor.getString(_cursorIndexOfImageThumbnail),
                converter.splitCommaList(_cursor.getString(_cursorIndexOfImageUrls)), _cursor.getString(_cursorIndexOfLottieUrl),
                _cursor.getString(_cursorIndexOfLottieComboUrl), _cursor.getString(_cursorIndexOfImageThumbnailPath),
                _tmpImagePaths == null ? null : converter.splitCommaList(_tmpImagePaths),
                _cursor.isNull(_cursorIndexOfLottiePath) ? null : _cursor.getString(_cursorIndexOfLottiePath),
                _cursor.isNull(_cursorIndexOfLottieComboPath) ? null : _cursor.getString(_cursorIndexOfLottieComboPath)));
          }
          // Only get passes single as true; in that case an empty list becomes
          // EmptyResultSetException and the Single fails.
          if (single && _result.isEmpty()) {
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
