package app.data;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.q0_2;
import androidx.room.t0_2;
import androidx.room.u0_2;
import androidx.room.x0_2;

import co.elvovik.db.entity.StickerEntity;

import io.reactivex.s_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import u3.c_2;
import util.convert.Converters;

/**
 * Data access for the sticker_entity table. It covers insert-or-replace of stickers, deletion by
 * djId, and reads by country and server type or by id, each mapping all 28 columns back into a
 * StickerEntity.
 */
public final class StickerDaoImpl implements StickerDao {
    private final q0_2 __db;

    /**
     * One converter instance is shared by the insert adapter and both readers, so the list columns
     * are written and read through the same joinCommaList and splitCommaList pair.
     */
    private final Converters __converter = new Converters();

    private final androidx.room.p_2<StickerEntity> __insertionAdapterOfStickerEntity;

    private final x0_2 __preparedStmtOfDeleteAllByDj;

    private final x0_2 __preparedStmtOfDeleteAll;

    public StickerDaoImpl(final q0_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfStickerEntity = new androidx.room.p_2<StickerEntity>(__db) {
            @Override
            public void g(final w3.m_2 statement, final StickerEntity value) {
                // Each nullable text value takes the u1 branch when null and J0 otherwise. The
                // index is the column's place in the list returned by d().
                if (value.getId() == null) {
                    statement.u1(1);
                } else {
                    statement.J0(1, value.getId());
                }
                if (value.getCountryCode() == null) {
                    statement.u1(2);
                } else {
                    statement.J0(2, value.getCountryCode());
                }
                if (value.getServerType() == null) {
                    statement.u1(3);
                } else {
                    statement.J0(3, value.getServerType());
                }
                if (value.getTitle() == null) {
                    statement.u1(4);
                } else {
                    statement.J0(4, value.getTitle());
                }
                if (value.getDescription() == null) {
                    statement.u1(5);
                } else {
                    statement.J0(5, value.getDescription());
                }
                // The numeric columns (isCashOut, display, type, price, updated, categoryId,
                // order, djId) are bound straight from the getters with no null branch, unlike the
                // text columns. The readers likewise read them without an isNull check.
                statement.Y0(6, value.isCashOut());
                statement.Y0(7, value.getDisplay());
                statement.Y0(8, value.getType());
                statement.Y0(9, value.getPrice());
                if (value.getColor() == null) {
                    statement.u1(10);
                } else {
                    statement.J0(10, value.getColor());
                }
                if (value.getImageThumbnailPath() == null) {
                    statement.u1(11);
                } else {
                    statement.J0(11, value.getImageThumbnailPath());
                }
                // The image path list is flattened into a single text column by joinCommaList. The
                // readers rebuild it with splitCommaList from the same converter, so the two
                // methods must stay in step.
                final String _tmp = __converter.joinCommaList(value.getImagePaths());
                if (_tmp == null) {
                    statement.u1(12);
                } else {
                    statement.J0(12, _tmp);
                }
                if (value.getLottiePath() == null) {
                    statement.u1(13);
                } else {
                    statement.J0(13, value.getLottiePath());
                }
                if (value.getLottieComboPath() == null) {
                    statement.u1(14);
                } else {
                    statement.J0(14, value.getLottieComboPath());
                }
                // The two booleans are written as 1 or 0. The readers treat any nonzero stored
                // value as true.
                statement.Y0(15, value.isUsed() ? 1 : 0);
                if (value.getStartDate() == null) {
                    statement.u1(16);
                } else {
                    statement.J0(16, value.getStartDate());
                }
                if (value.getEndDate() == null) {
                    statement.u1(17);
                } else {
                    statement.J0(17, value.getEndDate());
                }
                if (value.getTag() == null) {
                    statement.u1(18);
                } else {
                    statement.J0(18, value.getTag());
                }
                if (value.getCreated() == null) {
                    statement.u1(19);
                } else {
                    statement.J0(19, value.getCreated());
                }
                statement.Y0(20, value.getUpdated());
                statement.Y0(21, value.getCategoryId());
                if (value.getImageThumbnail() == null) {
                    statement.u1(22);
                } else {
                    statement.J0(22, value.getImageThumbnail());
                }
                // As with imagePaths, the URL list is stored as one text value and rebuilt on read
                // by splitCommaList.
                final String _tmp_1 = __converter.joinCommaList(value.getImageUrls());
                if (_tmp_1 == null) {
                    statement.u1(23);
                } else {
                    statement.J0(23, _tmp_1);
                }
                if (value.getLottieUrl() == null) {
                    statement.u1(24);
                } else {
                    statement.J0(24, value.getLottieUrl());
                }
                if (value.getLottieComboUrl() == null) {
                    statement.u1(25);
                } else {
                    statement.J0(25, value.getLottieComboUrl());
                }
                statement.Y0(26, value.getOrder());
                statement.Y0(27, value.getDjId());
                statement.Y0(28, value.isSignature() ? 1 : 0);
            }

            @Override
            public String d() {
                // Binding is by position, not by name, so the column list, the 28 placeholders and
                // the positions 1 to 28 used in g() must line up one-for-one. Adding, removing or
                // reordering a column means changing both places together. Because of OR REPLACE,
                // a row that conflicts with an existing row on a unique or primary key constraint
                // replaces that row instead of failing the insert.
                return "INSERT OR REPLACE INTO `sticker_entity` (`id`,`countryCode`,`serverType`,`title`,`description`,`isCashOut`,`display`,`type`,`price`,`color`,`imageThumbnailPath`,`imagePaths`,`lottiePath`,`lottieComboPath`,`isUsed`,`startDate`,`endDate`,`tag`,`created`,`updated`,`categoryId`,`imageThumbnail`,`imageUrls`,`lottieUrl`,`lottieComboUrl`,`order`,`djId`,`isSignature`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAllByDj = new x0_2(__db) {
            @Override
            public String d() {
                final String _query = "DELETE FROM sticker_entity WHERE djId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new x0_2(__db) {
            @Override
            public String d() {
                // This statement clears every row, whatever the djId.
                final String _query = "DELETE FROM sticker_entity";
                return _query;
            }
        };
    }

    @Override
    public io.reactivex.b_2 deleteSticker(final int djId) {
        return io.reactivex.b_2.q((Callable<Void>)new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // djId is bound on every call. Every row with that djId is deleted, and a djId
                // with no rows deletes nothing without raising an error.
                final w3.m_2 _stmt = __preparedStmtOfDeleteAllByDj.a();
                _stmt.Y0(1, djId);
                __db.e();
                // A() is reached only when x() returns normally. The finally block runs __db.i()
                // and the f(_stmt) call on both the normal and the exception path.
                try {
                    _stmt.x();
                    __db.A();
                    return null;
                } finally {
                    __db.i();
                    __preparedStmtOfDeleteAllByDj.f(_stmt);
                }
            }
        });
    }

    @Override
    public io.reactivex.b_2 saveStickers(final StickerEntity... stickers) {
        return io.reactivex.b_2.q((Callable<Void>)new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // e() sits before the try, so i() in the finally block only runs once e() has
                // returned.
                __db.e();
                try {
                    // The whole batch goes through a single i(stickers) call inside one try. If it
                    // throws, A() is skipped for every sticker in the call, and an empty array
                    // reaches i() with no entities.
                    __insertionAdapterOfStickerEntity.i(stickers);
                    __db.A();
                    return null;
                } finally {
                    __db.i();
                }
            }
        });
    }

    @Override
    public s_2<List<StickerEntity>> getStickers(final String countryCode,
            final String serverType) {
        // `order` is quoted with backticks because ORDER is an SQL keyword, and unquoted it would
        // not parse. An `=` comparison never matches NULL, so rows whose countryCode or serverType
        // is NULL are never returned by this query.
        final String _sql = "SELECT * FROM sticker_entity WHERE countryCode = ? AND serverType = ? ORDER BY `order` ASC";
        final t0_2 _statement = t0_2.e(_sql, 2);
        // Both arguments are bound here, once per getStickers call, not inside the callable. Every
        // run of the callable sees these same values.
        int _argIndex = 1;
        if (countryCode == null) {
            _statement.u1(_argIndex);
        } else {
            _statement.J0(_argIndex, countryCode);
        }
        _argIndex = 2;
        if (serverType == null) {
            _statement.u1(_argIndex);
        } else {
            _statement.J0(_argIndex, serverType);
        }
        return u0_2.a(new Callable<List<StickerEntity>>() {
            @Override
            public List<StickerEntity> call() throws Exception {
                final Cursor _cursor = c_2.b(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the row loop. Reads
                    // therefore do not depend on the table's column order the way the positional
                    // insert does.
                    final int _cursorIndexOfId = u3.b_2.e(_cursor, "id");
                    final int _cursorIndexOfCountryCode = u3.b_2.e(_cursor, "countryCode");
                    final int _cursorIndexOfServerType = u3.b_2.e(_cursor, "serverType");
                    final int _cursorIndexOfTitle = u3.b_2.e(_cursor, "title");
                    final int _cursorIndexOfDescription = u3.b_2.e(_cursor, "description");
                    final int _cursorIndexOfIsCashOut = u3.b_2.e(_cursor, "isCashOut");
                    final int _cursorIndexOfDisplay = u3.b_2.e(_cursor, "display");
                    final int _cursorIndexOfType = u3.b_2.e(_cursor, "type");
                    final int _cursorIndexOfPrice = u3.b_2.e(_cursor, "price");
                    final int _cursorIndexOfColor = u3.b_2.e(_cursor, "color");
                    final int _cursorIndexOfImageThumbnailPath = u3.b_2.e(_cursor, "imageThumbnailPath");
                    final int _cursorIndexOfImagePaths = u3.b_2.e(_cursor, "imagePaths");
                    final int _cursorIndexOfLottiePath = u3.b_2.e(_cursor, "lottiePath");
                    final int _cursorIndexOfLottieComboPath = u3.b_2.e(_cursor, "lottieComboPath");
                    final int _cursorIndexOfIsUsed = u3.b_2.e(_cursor, "isUsed");
                    final int _cursorIndexOfStartDate = u3.b_2.e(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = u3.b_2.e(_cursor, "endDate");
                    final int _cursorIndexOfTag = u3.b_2.e(_cursor, "tag");
                    final int _cursorIndexOfCreated = u3.b_2.e(_cursor, "created");
                    final int _cursorIndexOfUpdated = u3.b_2.e(_cursor, "updated");
                    final int _cursorIndexOfCategoryId = u3.b_2.e(_cursor, "categoryId");
                    final int _cursorIndexOfImageThumbnail = u3.b_2.e(_cursor, "imageThumbnail");
                    final int _cursorIndexOfImageUrls = u3.b_2.e(_cursor, "imageUrls");
                    final int _cursorIndexOfLottieUrl = u3.b_2.e(_cursor, "lottieUrl");
                    final int _cursorIndexOfLottieComboUrl = u3.b_2.e(_cursor, "lottieComboUrl");
                    final int _cursorIndexOfOrder = u3.b_2.e(_cursor, "order");
                    final int _cursorIndexOfDjId = u3.b_2.e(_cursor, "djId");
                    final int _cursorIndexOfIsSignature = u3.b_2.e(_cursor, "isSignature");
                    // The list is presized to the row count. No matching rows gives an empty list,
                    // not an error.
                    final List<StickerEntity> _result = new ArrayList<StickerEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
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
                        final boolean _tmpIsUsed;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsUsed);
                        // Any nonzero value reads as true, not only 1.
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
                        // updated is the only column read with getLong; the other numeric columns
                        // are read with getInt.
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
                        // The 28 arguments follow the entity constructor's order, which matches
                        // the insert's column order. Several neighbours share a type (String,
                        // int), so a swap on one side alone still compiles and silently puts
                        // values in the wrong fields.
                        _result.add(new StickerEntity(_tmpId,_tmpCountryCode,_tmpServerType,_tmpTitle,_tmpDescription,_tmpIsCashOut,_tmpDisplay,_tmpType,_tmpPrice,_tmpColor,_tmpImageThumbnailPath,_tmpImagePaths_1,_tmpLottiePath,_tmpLottieComboPath,_tmpIsUsed,_tmpStartDate,_tmpEndDate,_tmpTag,_tmpCreated,_tmpUpdated,_tmpCategoryId,_tmpImageThumbnail,_tmpImageUrls_1,_tmpLottieUrl,_tmpLottieComboUrl,_tmpOrder,_tmpDjId,_tmpIsSignature));
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping a row throws.
                    _cursor.close();
                }
            }

            // The statement is built once per getStickers call and shared by every run of this
            // callable. Its i() is therefore tied to collection of the callable rather than to the
            // end of a single run.
            @Override
            protected void finalize() {
                _statement.i();
            }
        });
    }

    @Override
    public s_2<StickerEntity> getSticker(final String id) {
        // LIMIT 1 means at most one row is mapped, even if several rows share the id.
        final String _sql = "SELECT * FROM sticker_entity WHERE id = ? LIMIT 1";
        final t0_2 _statement = t0_2.e(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.u1(_argIndex);
        } else {
            _statement.J0(_argIndex, id);
        }
        return u0_2.a(new Callable<StickerEntity>() {
            @Override
            public StickerEntity call() throws Exception {
                final Cursor _cursor = c_2.b(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = u3.b_2.e(_cursor, "id");
                    final int _cursorIndexOfCountryCode = u3.b_2.e(_cursor, "countryCode");
                    final int _cursorIndexOfServerType = u3.b_2.e(_cursor, "serverType");
                    final int _cursorIndexOfTitle = u3.b_2.e(_cursor, "title");
                    final int _cursorIndexOfDescription = u3.b_2.e(_cursor, "description");
                    final int _cursorIndexOfIsCashOut = u3.b_2.e(_cursor, "isCashOut");
                    final int _cursorIndexOfDisplay = u3.b_2.e(_cursor, "display");
                    final int _cursorIndexOfType = u3.b_2.e(_cursor, "type");
                    final int _cursorIndexOfPrice = u3.b_2.e(_cursor, "price");
                    final int _cursorIndexOfColor = u3.b_2.e(_cursor, "color");
                    final int _cursorIndexOfImageThumbnailPath = u3.b_2.e(_cursor, "imageThumbnailPath");
                    final int _cursorIndexOfImagePaths = u3.b_2.e(_cursor, "imagePaths");
                    final int _cursorIndexOfLottiePath = u3.b_2.e(_cursor, "lottiePath");
                    final int _cursorIndexOfLottieComboPath = u3.b_2.e(_cursor, "lottieComboPath");
                    final int _cursorIndexOfIsUsed = u3.b_2.e(_cursor, "isUsed");
                    final int _cursorIndexOfStartDate = u3.b_2.e(_cursor, "startDate");
                    final int _cursorIndexOfEndDate = u3.b_2.e(_cursor, "endDate");
                    final int _cursorIndexOfTag = u3.b_2.e(_cursor, "tag");
                    final int _cursorIndexOfCreated = u3.b_2.e(_cursor, "created");
                    final int _cursorIndexOfUpdated = u3.b_2.e(_cursor, "updated");
                    final int _cursorIndexOfCategoryId = u3.b_2.e(_cursor, "categoryId");
                    final int _cursorIndexOfImageThumbnail = u3.b_2.e(_cursor, "imageThumbnail");
                    final int _cursorIndexOfImageUrls = u3.b_2.e(_cursor, "imageUrls");
                    final int _cursorIndexOfLottieUrl = u3.b_2.e(_cursor, "lottieUrl");
                    final int _cursorIndexOfLottieComboUrl = u3.b_2.e(_cursor, "lottieComboUrl");
                    final int _cursorIndexOfOrder = u3.b_2.e(_cursor, "order");
                    final int _cursorIndexOfDjId = u3.b_2.e(_cursor, "djId");
                    final int _cursorIndexOfIsSignature = u3.b_2.e(_cursor, "isSignature");
                    final StickerEntity _result;
                    // moveToFirst is false on an empty cursor, which leaves _result null for the
                    // check below.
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
                        _result = new StickerEntity(_tmpId,_tmpCountryCode,_tmpServerType,_tmpTitle,_tmpDescription,_tmpIsCashOut,_tmpDisplay,_tmpType,_tmpPrice,_tmpColor,_tmpImageThumbnailPath,_tmpImagePaths_1,_tmpLottiePath,_tmpLottieComboPath,_tmpIsUsed,_tmpStartDate,_tmpEndDate,_tmpTag,_tmpCreated,_tmpUpdated,_tmpCategoryId,_tmpImageThumbnail,_tmpImageUrls_1,_tmpLottieUrl,_tmpLottieComboUrl,_tmpOrder,_tmpDjId,_tmpIsSignature);
                    } else {
                        _result = null;
                    }
                    if (_result == null) {
                        // Unlike getStickers, finding nothing is an error here. An empty result
                        // throws EmptyResultSetException instead of emitting null, with
                        // _statement.c() appended to the message.
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.c());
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

    /**
     * This returns an immutable empty list, so callers cannot add to it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }
}
