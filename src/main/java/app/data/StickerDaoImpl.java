/*
 * Stores, replaces, reads and deletes sticker rows in the sticker_entity table of a Room database,
 * mapping each row to and from a StickerEntity with 28 fields. The constructor prepares one insert
 * adapter and the reusable delete statements against the shared database. saveStickers and
 * deleteSticker run their statements inside a transaction. getStickers and getSticker bind their
 * arguments into a pooled query at call time and map the cursor column by column when subscribed.
 * Each of the four DAO methods returns an RxJava Completable or Single, so no SQL runs until a
 * subscriber arrives. Two list fields cross the table as single strings through the shared
 * Converters instance: joinCommaList on the way in and splitCommaList on the way out.
 */
package app.data;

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

import co.elvovik.db.entity.StickerEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import util.convert.Converters;

/**
 * Implements StickerDao over the one RoomDatabase passed to the constructor; every field is final
 * and set once there, so the class holds no state that changes between calls.
 */
public final class StickerDaoImpl implements StickerDao {
    /**
     * Database that owns the connection and the transactions; every adapter, shared statement and
     * query in this class runs against it.
     */
    private final RoomDatabase __db;

    /**
     * Converter for the two list-valued columns; the same instance flattens imagePaths and
     * imageUrls when writing and splits them when reading, so a change to its format must stay
     * readable for rows already stored.
     */
    private final Converters __converter = new Converters();

    /**
     * Holds the INSERT OR REPLACE statement and its binder; saveStickers feeds it, and the column
     * order in createQuery must match the bind indexes used below.
     */
    private final EntityInsertionAdapter<StickerEntity> __insertionAdapterOfStickerEntity;

    /**
     * Reusable DELETE statement keyed on djId; deleteSticker borrows it and hands it back on each
     * run.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllByDj;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Only builds the adapter and statement objects and does not query the database; the SQL text
     * of each is supplied through its createQuery override.
     */
    public StickerDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // Writes one StickerEntity into the 28 placeholders. Index N fills the Nth column named in
        // createQuery, so index 12 lands in imagePaths and index 28 in isSignature. Reordering
        // either list without the other stores values in the wrong columns without any error.
        this.__insertionAdapterOfStickerEntity = new EntityInsertionAdapter<StickerEntity>(__db) {
            @Override
            public void bind(final SupportSQLiteStatement statement, final StickerEntity value) {
                // Every nullable string field follows the same pattern: a null getter result is
                // bound as SQL NULL, and the readers below turn a stored NULL back into a Java
                // null.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getCountryCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getCountryCode());
                }
                if (value.getServerType() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getServerType());
                }
                if (value.getTitle() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getTitle());
                }
                if (value.getDescription() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getDescription());
                }
                // isCashOut is bound directly as a number, unlike isUsed and isSignature, because
                // it is held as an int; the readers use getInt and pass that int through
                // unchanged.
                statement.bindLong(6, value.isCashOut());
                statement.bindLong(7, value.getDisplay());
                statement.bindLong(8, value.getType());
                statement.bindLong(9, value.getPrice());
                if (value.getColor() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getColor());
                }
                if (value.getImageThumbnailPath() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getImageThumbnailPath());
                }
                // The image path list is collapsed to one string by the converter. A null result
                // is stored as NULL; otherwise the joined string goes into column 12, and
                // splitCommaList rebuilds the list on read.
                final String _tmp = __converter.joinCommaList(value.getImagePaths());
                if (_tmp == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp);
                }
                if (value.getLottiePath() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getLottiePath());
                }
                if (value.getLottieComboPath() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getLottieComboPath());
                }
                // Booleans are stored as integers: true becomes 1 and false becomes 0. The readers
                // turn any nonzero value back into true.
                statement.bindLong(15, value.isUsed() ? 1 : 0);
                if (value.getStartDate() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value.getStartDate());
                }
                if (value.getEndDate() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value.getEndDate());
                }
                if (value.getTag() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value.getTag());
                }
                if (value.getCreated() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindString(19, value.getCreated());
                }
                // updated is bound as a long and is the only numeric field read back with getLong;
                // the other numeric fields are read with getInt.
                statement.bindLong(20, value.getUpdated());
                statement.bindLong(21, value.getCategoryId());
                if (value.getImageThumbnail() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, value.getImageThumbnail());
                }
                // Same join as the image paths, applied to the URL list and stored in column 23.
                final String _tmp_1 = __converter.joinCommaList(value.getImageUrls());
                if (_tmp_1 == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, _tmp_1);
                }
                if (value.getLottieUrl() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, value.getLottieUrl());
                }
                if (value.getLottieComboUrl() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindString(25, value.getLottieComboUrl());
                }
                // order is bound like any other int. Its column name is a SQL keyword, which is
                // why the insert and the list query quote it in backticks.
                statement.bindLong(26, value.getOrder());
                statement.bindLong(27, value.getDjId());
                statement.bindLong(28, value.isSignature() ? 1 : 0);
            }

            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, when a new row conflicts with an existing row on a
                // uniqueness constraint, SQLite deletes the old row and inserts the new one.
                // Saving a sticker that is already stored therefore overwrites every column
                // instead of failing.
                return "INSERT OR REPLACE INTO `sticker_entity` (`id`,`countryCode`,`serverType`,`title`,`description`,`isCashOut`,`display`,`type`,`price`,`color`,`imageThumbnailPath`,`imagePaths`,`lottiePath`,`lottieComboPath`,`isUsed`,`startDate`,`endDate`,`tag`,`created`,`updated`,`categoryId`,`imageThumbnail`,`imageUrls`,`lottieUrl`,`lottieComboUrl`,`order`,`djId`,`isSignature`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Shared statement for deleting one DJ's stickers; its single placeholder is bound anew
        // each time deleteSticker acquires it.
        this.__preparedStmtOfDeleteAllByDj = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sticker_entity WHERE djId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM sticker_entity";
                return _query;
            }
        };
    }

    @Override
    public io.reactivex.Completable deleteSticker(final int djId) {
        // Deferred: the callable runs only when the Completable is subscribed, on whatever
        // scheduler the subscriber chooses. Any exception thrown while deleting reaches the
        // subscriber as onError.
        return io.reactivex.Completable.fromCallable((Callable<Void>)new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // acquire borrows the shared compiled statement. It must be handed back with
                // release, which the finally block does even when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByDj.acquire();
                // djId is bound as a long. A djId with no stickers deletes nothing and still
                // completes normally.
                _stmt.bindLong(1, djId);
                // The delete runs in its own transaction, so it commits or rolls back as one unit.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    // Success is marked only after executeUpdateDelete returns. If it throws, this
                    // line is skipped and endTransaction rolls the delete back.
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    // The transaction is ended first and the statement released second; both steps
                    // run whether or not the delete succeeded.
                    __db.endTransaction();
                    __preparedStmtOfDeleteAllByDj.release(_stmt);
                }
            }
        });
    }

    /**
     * Saves any number of stickers passed as varargs. An empty array opens and commits a
     * transaction that inserts nothing.
     */
    @Override
    public io.reactivex.Completable saveStickers(final StickerEntity... stickers) {
        // Deferred like deleteSticker: nothing is written until the Completable is subscribed, and
        // an insert failure arrives as onError.
        return io.reactivex.Completable.fromCallable((Callable<Void>)new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // One transaction wraps the whole batch. If any sticker fails to insert, success
                // is never marked, so none of the batch is kept.
                __db.beginTransaction();
                try {
                    // Each sticker is bound through the adapter's bind method and executed in
                    // array order. If two stickers in the same batch conflict, the later one
                    // replaces the earlier under INSERT OR REPLACE.
                    __insertionAdapterOfStickerEntity.insert(stickers);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    // Ending the transaction in finally either commits the batch or rolls it back,
                    // depending on whether success was marked.
                    __db.endTransaction();
                }
            }
        });
    }

    /**
     * Returns every sticker that matches both countryCode and serverType, sorted by the order
     * column. No match yields an empty list rather than an error.
     */
    @Override
    public Single<List<StickerEntity>> getStickers(final String countryCode,
            final String serverType) {
        // order is quoted with backticks because ORDER is a SQL keyword. Rows with equal order
        // values come back in no defined sequence relative to each other.
        final String _sql = "SELECT * FROM sticker_entity WHERE countryCode = ? AND serverType = ? ORDER BY `order` ASC";
        // The query object comes from Room's pool and is sized for two arguments. Arguments are
        // bound here, when getStickers is called, not later when the Single is subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null countryCode binds SQL NULL. Since NULL = NULL is never true in SQL, the query
        // then matches no rows and the result is an empty list. The same holds for a null
        // serverType below.
        if (countryCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, countryCode);
        }
        _argIndex = 2;
        if (serverType == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, serverType);
        }
        // RxRoom.createSingle runs the callable when the Single is subscribed and delivers either
        // the returned list or the thrown exception.
        return RxRoom.createSingle(new Callable<List<StickerEntity>>() {
            @Override
            public List<StickerEntity> call() throws Exception {
                // The cursor is opened on the already-bound query and is closed in the finally
                // block even if mapping a row throws.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indexes are looked up once by name before the loop.
                    // getColumnIndexOrThrow throws if a name is missing from the result, so a
                    // column renamed in the table without updating these names makes the query
                    // fail instead of returning partial data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverType");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsCashOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isCashOut");
                    final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfImageThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnailPath");
                    final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
                    final int _cursorIndexOfLottiePath = CursorUtil.getColumnIndexOrThrow(_cursor, "lottiePath");
                    final int _cursorIndexOfLottieComboPath = CursorUtil.getColumnIndexOrThrow(_cursor, "lottieComboPath");
                    final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsed");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
                    final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
                    final int _cursorIndexOfLottieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lottieUrl");
                    final int _cursorIndexOfLottieComboUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lottieComboUrl");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfDjId = CursorUtil.getColumnIndexOrThrow(_cursor, "djId");
                    final int _cursorIndexOfIsSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignature");
                    // The list is presized to the row count: for example, 12 matching rows give an
                    // initial capacity of 12, so adding the rows does not grow the list.
                    final List<StickerEntity> _result = new ArrayList<StickerEntity>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once and
                    // does not run at all for an empty result.
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        // String columns are checked with isNull first, so a stored NULL becomes a
                        // Java null in the entity.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpServerType;
                        if (_cursor.isNull(_cursorIndexOfServerType)) {
                            _tmpServerType = null;
                        } else {
                            _tmpServerType = _cursor.getString(_cursorIndexOfServerType);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        // Numeric columns are read without a null check and copied as primitive
                        // ints straight into the entity.
                        final int _tmpIsCashOut;
                        _tmpIsCashOut = _cursor.getInt(_cursorIndexOfIsCashOut);
                        final int _tmpDisplay;
                        _tmpDisplay = _cursor.getInt(_cursorIndexOfDisplay);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final String _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final String _tmpImageThumbnailPath;
                        if (_cursor.isNull(_cursorIndexOfImageThumbnailPath)) {
                            _tmpImageThumbnailPath = null;
                        } else {
                            _tmpImageThumbnailPath = _cursor.getString(_cursorIndexOfImageThumbnailPath);
                        }
                        final String _tmpImagePaths;
                        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
                            _tmpImagePaths = null;
                        } else {
                            _tmpImagePaths = _cursor.getString(_cursorIndexOfImagePaths);
                        }
                        // The stored comma-joined text, or null, is turned back into a list by the
                        // same converter that joined it on insert.
                        final List<String> _tmpImagePaths_1 = __converter.splitCommaList(_tmpImagePaths);
                        final String _tmpLottiePath;
                        if (_cursor.isNull(_cursorIndexOfLottiePath)) {
                            _tmpLottiePath = null;
                        } else {
                            _tmpLottiePath = _cursor.getString(_cursorIndexOfLottiePath);
                        }
                        final String _tmpLottieComboPath;
                        if (_cursor.isNull(_cursorIndexOfLottieComboPath)) {
                            _tmpLottieComboPath = null;
                        } else {
                            _tmpLottieComboPath = _cursor.getString(_cursorIndexOfLottieComboPath);
                        }
                        // isUsed is rebuilt from its integer: 0 gives false and any other value,
                        // such as 1, gives true.
                        final boolean _tmpIsUsed;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
                        _tmpIsUsed = _tmp != 0;
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        final String _tmpTag;
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        final String _tmpCreated;
                        if (_cursor.isNull(_cursorIndexOfCreated)) {
                            _tmpCreated = null;
                        } else {
                            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        }
                        // updated is the one numeric column read with getLong, matching the
                        // bindLong used for it on insert.
                        final long _tmpUpdated;
                        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpImageThumbnail;
                        if (_cursor.isNull(_cursorIndexOfImageThumbnail)) {
                            _tmpImageThumbnail = null;
                        } else {
                            _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
                        }
                        final String _tmpImageUrls;
                        if (_cursor.isNull(_cursorIndexOfImageUrls)) {
                            _tmpImageUrls = null;
                        } else {
                            _tmpImageUrls = _cursor.getString(_cursorIndexOfImageUrls);
                        }
                        final List<String> _tmpImageUrls_1 = __converter.splitCommaList(_tmpImageUrls);
                        final String _tmpLottieUrl;
                        if (_cursor.isNull(_cursorIndexOfLottieUrl)) {
                            _tmpLottieUrl = null;
                        } else {
                            _tmpLottieUrl = _cursor.getString(_cursorIndexOfLottieUrl);
                        }
                        final String _tmpLottieComboUrl;
                        if (_cursor.isNull(_cursorIndexOfLottieComboUrl)) {
                            _tmpLottieComboUrl = null;
                        } else {
                            _tmpLottieComboUrl = _cursor.getString(_cursorIndexOfLottieComboUrl);
                        }
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final int _tmpDjId;
                        _tmpDjId = _cursor.getInt(_cursorIndexOfDjId);
                        // isSignature is decoded the same way as isUsed: 0 gives false, anything
                        // else gives true.
                        final boolean _tmpIsSignature;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSignature);
                        _tmpIsSignature = _tmp_1 != 0;
                        // Constructor arguments are positional and must follow the entity
                        // constructor's order. Two adjacent String or int arguments swapped here
                        // would still compile and put values into the wrong fields.
                        _result.add(new StickerEntity(_tmpId,_tmpCountryCode,_tmpServerType,_tmpTitle,_tmpDescription,_tmpIsCashOut,_tmpDisplay,_tmpType,_tmpPrice,_tmpColor,_tmpImageThumbnailPath,_tmpImagePaths_1,_tmpLottiePath,_tmpLottieComboPath,_tmpIsUsed,_tmpStartDate,_tmpEndDate,_tmpTag,_tmpCreated,_tmpUpdated,_tmpCategoryId,_tmpImageThumbnail,_tmpImageUrls_1,_tmpLottieUrl,_tmpLottieComboUrl,_tmpOrder,_tmpDjId,_tmpIsSignature));
                    }
                    // Rows appear in the order SQLite returned them, which follows ORDER BY
                    // `order`.
                    return _result;
                } finally {
                    // Closing in finally releases the cursor whether the loop finished or threw.
                    _cursor.close();
                }
            }

            // The pooled query goes back to Room's pool only when this callable is finalized, so
            // its bound arguments stay in place for every subscription to the Single until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks up a single sticker by id. A missing row reaches the subscriber as an error through
     * the Single, not as a null value.
     */
    @Override
    public Single<StickerEntity> getSticker(final String id) {
        // LIMIT 1 stops after the first match, so if several rows shared an id only the first one
        // returned would be mapped.
        final String _sql = "SELECT * FROM sticker_entity WHERE id = ? LIMIT 1";
        // One-argument pooled query, bound immediately with the id, as in getStickers.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds SQL NULL, which matches no row, so the Single always ends in the
        // EmptyResultSetException below.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // As in getStickers, the callable runs on subscription and its result or exception goes to
        // the subscriber.
        return RxRoom.createSingle(new Callable<StickerEntity>() {
            @Override
            public StickerEntity call() throws Exception {
                // Follows the same open, map and close sequence as getStickers, but reads only the
                // first row.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // These column lookups are identical to those in getStickers; both sets must
                    // be kept in step with the table's columns.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
                    final int _cursorIndexOfServerType = CursorUtil.getColumnIndexOrThrow(_cursor, "serverType");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfIsCashOut = CursorUtil.getColumnIndexOrThrow(_cursor, "isCashOut");
                    final int _cursorIndexOfDisplay = CursorUtil.getColumnIndexOrThrow(_cursor, "display");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
                    final int _cursorIndexOfImageThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnailPath");
                    final int _cursorIndexOfImagePaths = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePaths");
                    final int _cursorIndexOfLottiePath = CursorUtil.getColumnIndexOrThrow(_cursor, "lottiePath");
                    final int _cursorIndexOfLottieComboPath = CursorUtil.getColumnIndexOrThrow(_cursor, "lottieComboPath");
                    final int _cursorIndexOfIsUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsed");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
                    final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
                    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfImageThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "imageThumbnail");
                    final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrls");
                    final int _cursorIndexOfLottieUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lottieUrl");
                    final int _cursorIndexOfLottieComboUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "lottieComboUrl");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfDjId = CursorUtil.getColumnIndexOrThrow(_cursor, "djId");
                    final int _cursorIndexOfIsSignature = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignature");
                    // Left unassigned until one of the two branches below decides between a mapped
                    // entity and null.
                    final StickerEntity _result;
                    // moveToFirst returns false when there is no row, and that is the only path
                    // that leaves the result null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpServerType;
                        if (_cursor.isNull(_cursorIndexOfServerType)) {
                            _tmpServerType = null;
                        } else {
                            _tmpServerType = _cursor.getString(_cursorIndexOfServerType);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final int _tmpIsCashOut;
                        _tmpIsCashOut = _cursor.getInt(_cursorIndexOfIsCashOut);
                        final int _tmpDisplay;
                        _tmpDisplay = _cursor.getInt(_cursorIndexOfDisplay);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        final int _tmpPrice;
                        _tmpPrice = _cursor.getInt(_cursorIndexOfPrice);
                        final String _tmpColor;
                        if (_cursor.isNull(_cursorIndexOfColor)) {
                            _tmpColor = null;
                        } else {
                            _tmpColor = _cursor.getString(_cursorIndexOfColor);
                        }
                        final String _tmpImageThumbnailPath;
                        if (_cursor.isNull(_cursorIndexOfImageThumbnailPath)) {
                            _tmpImageThumbnailPath = null;
                        } else {
                            _tmpImageThumbnailPath = _cursor.getString(_cursorIndexOfImageThumbnailPath);
                        }
                        final String _tmpImagePaths;
                        if (_cursor.isNull(_cursorIndexOfImagePaths)) {
                            _tmpImagePaths = null;
                        } else {
                            _tmpImagePaths = _cursor.getString(_cursorIndexOfImagePaths);
                        }
                        // The image path text is split back into a list by the converter, exactly
                        // as in the list query.
                        final List<String> _tmpImagePaths_1 = __converter.splitCommaList(_tmpImagePaths);
                        final String _tmpLottiePath;
                        if (_cursor.isNull(_cursorIndexOfLottiePath)) {
                            _tmpLottiePath = null;
                        } else {
                            _tmpLottiePath = _cursor.getString(_cursorIndexOfLottiePath);
                        }
                        final String _tmpLottieComboPath;
                        if (_cursor.isNull(_cursorIndexOfLottieComboPath)) {
                            _tmpLottieComboPath = null;
                        } else {
                            _tmpLottieComboPath = _cursor.getString(_cursorIndexOfLottieComboPath);
                        }
                        // isUsed and isSignature are decoded as in getStickers: nonzero means
                        // true.
                        final boolean _tmpIsUsed;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
                        _tmpIsUsed = _tmp != 0;
                        final String _tmpStartDate;
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmpStartDate = null;
                        } else {
                            _tmpStartDate = _cursor.getString(_cursorIndexOfStartDate);
                        }
                        final String _tmpEndDate;
                        if (_cursor.isNull(_cursorIndexOfEndDate)) {
                            _tmpEndDate = null;
                        } else {
                            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
                        }
                        final String _tmpTag;
                        if (_cursor.isNull(_cursorIndexOfTag)) {
                            _tmpTag = null;
                        } else {
                            _tmpTag = _cursor.getString(_cursorIndexOfTag);
                        }
                        final String _tmpCreated;
                        if (_cursor.isNull(_cursorIndexOfCreated)) {
                            _tmpCreated = null;
                        } else {
                            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        }
                        final long _tmpUpdated;
                        _tmpUpdated = _cursor.getLong(_cursorIndexOfUpdated);
                        final int _tmpCategoryId;
                        _tmpCategoryId = _cursor.getInt(_cursorIndexOfCategoryId);
                        final String _tmpImageThumbnail;
                        if (_cursor.isNull(_cursorIndexOfImageThumbnail)) {
                            _tmpImageThumbnail = null;
                        } else {
                            _tmpImageThumbnail = _cursor.getString(_cursorIndexOfImageThumbnail);
                        }
                        final String _tmpImageUrls;
                        if (_cursor.isNull(_cursorIndexOfImageUrls)) {
                            _tmpImageUrls = null;
                        } else {
                            _tmpImageUrls = _cursor.getString(_cursorIndexOfImageUrls);
                        }
                        final List<String> _tmpImageUrls_1 = __converter.splitCommaList(_tmpImageUrls);
                        final String _tmpLottieUrl;
                        if (_cursor.isNull(_cursorIndexOfLottieUrl)) {
                            _tmpLottieUrl = null;
                        } else {
                            _tmpLottieUrl = _cursor.getString(_cursorIndexOfLottieUrl);
                        }
                        final String _tmpLottieComboUrl;
                        if (_cursor.isNull(_cursorIndexOfLottieComboUrl)) {
                            _tmpLottieComboUrl = null;
                        } else {
                            _tmpLottieComboUrl = _cursor.getString(_cursorIndexOfLottieComboUrl);
                        }
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final int _tmpDjId;
                        _tmpDjId = _cursor.getInt(_cursorIndexOfDjId);
                        final boolean _tmpIsSignature;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSignature);
                        _tmpIsSignature = _tmp_1 != 0;
                        // This is the same positional constructor call as in the list query; when
                        // a field is added, keep both calls in the same order.
                        _result = new StickerEntity(_tmpId,_tmpCountryCode,_tmpServerType,_tmpTitle,_tmpDescription,_tmpIsCashOut,_tmpDisplay,_tmpType,_tmpPrice,_tmpColor,_tmpImageThumbnailPath,_tmpImagePaths_1,_tmpLottiePath,_tmpLottieComboPath,_tmpIsUsed,_tmpStartDate,_tmpEndDate,_tmpTag,_tmpCreated,_tmpUpdated,_tmpCategoryId,_tmpImageThumbnail,_tmpImageUrls_1,_tmpLottieUrl,_tmpLottieComboUrl,_tmpOrder,_tmpDjId,_tmpIsSignature);
                    } else {
                        _result = null;
                    }
                    // An empty result becomes an EmptyResultSetException whose message includes
                    // the SQL text, and RxRoom passes it to the subscriber's onError.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when the exception above is thrown.
                    _cursor.close();
                }
            }

            // The query is released here just as in getStickers: it returns to the pool once this
            // callable is finalized.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the shared immutable empty list from Collections, so callers cannot add classes to
     * it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
