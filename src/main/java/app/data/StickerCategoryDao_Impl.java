/*
 * Saves sticker categories in sticker_category and reads them back grouped with their stickers.
 * saveCategories writes any number of categories in one transaction with insert-or-replace.
 * getCategoriesWithStickers runs two reads for the same country code and server type, one for
 * categories and one through StickerDaoImpl for stickers, and zips them. The pairing then puts
 * each sticker under the category whose id equals its categoryId.
 */
package app.data;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import co.elvovik.db.entity.CategoryWithStickers;
import co.elvovik.db.entity.StickerCategory;
import co.elvovik.db.entity.StickerEntity;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.BiFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Maps the sticker_category table. Each category comes with the stickers of the same country and
 * server whose categoryId is its id, read through StickerDaoImpl.
 */
public final class StickerCategoryDao_Impl implements StickerCategoryDao {
  private final RoomDatabase database;

  private final StickerDao stickerDao;

  private final EntityInsertionAdapter<StickerCategory> insertionAdapter;

  public StickerCategoryDao_Impl(RoomDatabase database) {
    this.database = database;
    // The sticker DAO uses this same database, so both halves of the grouped read come from one
    // store.
    this.stickerDao = new StickerDaoImpl(database);
    this.insertionAdapter = new EntityInsertionAdapter<StickerCategory>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sticker_category` (`id`,`countryCode`,`serverType`,`order`,`title`,`isUsed`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, StickerCategory value) {
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getCountryCode());
        statement.bindString(3, value.getServerType());
        statement.bindLong(4, value.getOrder());
        statement.bindString(5, value.getTitle());
        // The boolean isUsed is stored as 1 or 0; the read side turns any non-zero value back into
        // true.
        statement.bindLong(6, value.isUsed() ? 1 : 0);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable saveCategories(final StickerCategory... categories) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All categories of one call commit together; if one throws, endTransaction rolls back the
        // batch and the Completable errors.
        database.beginTransaction();
        try {
          insertionAdapter.insert(categories);
          database.setTransactionSuccessful();
          return null;
        } finally {
          database.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<CategoryWithStickers>> getCategoriesWithStickers(final String countryCode,
      final String serverType) {
    // `order` is quoted because ORDER is an SQL keyword; categories come out by ascending order
    // value.
    final String _sql = "SELECT * FROM sticker_category WHERE countryCode = ? AND serverType = ? ORDER BY `order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindString(1, countryCode);
    _statement.bindString(2, serverType);
    final Single<List<StickerCategory>> categories = RxRoom.createSingle(new Callable<List<StickerCategory>>() {
      @Override
      public List<StickerCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverType");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsed");
          final List<StickerCategory> _result = new ArrayList<StickerCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // isUsed != 0 undoes the 1/0 mapping used in bind.
            _result.add(new StickerCategory(_cursor.getInt(_cursorIndexOfId), _cursor.getString(_cursorIndexOfCountryCode),
                _cursor.getString(_cursorIndexOfServerType), _cursor.getInt(_cursorIndexOfOrder),
                _cursor.getString(_cursorIndexOfTitle), _cursor.getInt(_cursorIndexOfIsUsed) != 0));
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
    // zip emits only when both reads succeed. If either fails, the combined Single fails with that
    // error and no partial grouping is produced.
    return Single.zip(categories, stickerDao.getStickers(countryCode, serverType),
        new BiFunction<List<StickerCategory>, List<StickerEntity>, List<CategoryWithStickers>>() {
          @Override
          public List<CategoryWithStickers> apply(List<StickerCategory> categoryList, List<StickerEntity> stickers) {
            final List<CategoryWithStickers> _result = new ArrayList<CategoryWithStickers>(categoryList.size());
            // A nested scan over all stickers for each category. Example: categories 1 and 2 with
            // stickers whose categoryIds are 1, 2, 1 and 5 give category 1 the first and third
            // stickers and category 2 the second; the sticker of category 5 appears nowhere.
            for (StickerCategory category : categoryList) {
              final List<StickerEntity> inCategory = new ArrayList<StickerEntity>();
              for (StickerEntity sticker : stickers) {
                if (sticker.getCategoryId() == category.getId()) {
                  inCategory.add(sticker);
                }
              }
              // A category with no matching sticker still appears, with an empty list. Stickers
              // keep the order that getStickers returned.
              _result.add(new CategoryWithStickers(category, inCategory));
            }
            return _result;
          }
        });
  }
}
