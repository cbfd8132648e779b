/*
 * Implements SpoonDatabase on Room. It creates, checks and drops an eleven-table SQLite schema,
 * and hands out DAO instances that are each built once and then reused. createOpenHelper wraps a
 * RoomOpenHelper around a delegate. The delegate runs createAllTables on a new file, compares the
 * file's tables with the expected layout in onValidateSchema, and in onOpen attaches the database
 * and starts the invalidation tracker before any registered callback runs. The same eleven table
 * names appear in createAllTables, dropAllTables, clearAllTables, createInvalidationTracker and
 * onValidateSchema, and those five places must stay in step. getRequiredTypeConverters pairs each
 * DAO interface with the converters of the class its getter builds.
 */
package co.elvovik.db;

import app.dao.BlockDaoImpl;
import app.dao.BroadcastSettingDao;
import app.dao.BroadcastSettingDaoImpl;
import app.dao.KeywordDao;
import app.dao.LiveDao;
import app.dao.ListenDao;
import app.dao.ListenLiveDaoImpl;
import app.dao.ListenSpoonDao;
import app.dao.ListenSpoonDaoImpl;
import app.dao.LiveLikeDao;
import app.dao.LiveLikeDaoImpl;
import app.dao.NoticeDao;
import app.dao.NoticeDaoImpl;
import app.dao.RewardStickerDao;
import app.dao.RewardStickerDaoImpl;
import app.dao.SearchKeywordDaoImpl;
import app.dao.StaffMessageDao;
import app.dao.StaffMessageDaoImpl;

import app.data.StickerCategoryDao;
import app.data.StickerCategoryDao_Impl;
import app.data.StickerDao;
import app.data.StickerDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fills in the abstract DAO getters and setup hooks of SpoonDatabase; all state beyond the base
 * class is the eleven cached DAO fields below.
 */
public final class SpoonDatabase_Impl extends SpoonDatabase {
  /**
   * Null until liveDao() first runs, then holds a BlockDaoImpl for the life of this object. Like
   * every DAO field here it is volatile, so the lock-free first read in its getter sees a fully
   * built instance.
   */
  private volatile LiveDao _liveDao;

  private volatile ListenSpoonDao _listenSpoonDao;

  private volatile LiveLikeDao _liveLikeDao;

  private volatile NoticeDao _noticeDao;

  private volatile StaffMessageDao _staffMessageDao;

  private volatile StickerDao _stickerDao;

  /**
   * Holds a StickerCategoryDao_Impl once stickerCategoryDao() has run.
   */
  private volatile StickerCategoryDao _stickerCategoryDao;

  private volatile RewardStickerDao _rewardStickerDao;

  private volatile BroadcastSettingDao _broadcastSettingDao;

  /**
   * Holds a ListenLiveDaoImpl, not a class named after ListenDao; listenDao() sets it.
   */
  private volatile ListenDao _listenDao;

  /**
   * Holds a SearchKeywordDaoImpl, set by keywordDao().
   */
  private volatile KeywordDao _keywordDao;

  /**
   * Builds the SQLite open helper for this database. The delegate's hooks are called back by
   * RoomOpenHelper when the file is created, migrated or opened, so no method below is called
   * directly by this class.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
    // Creates, drops and validates the schema of version 27
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
      // Runs on a fresh, empty file. IF NOT EXISTS means a table that is already there is left as
      // it is, even when its layout differs; onValidateSchema is what detects such a mismatch. No
      // foreign keys link the tables, so the order of the statements does not matter.
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the rowid. An insert with a null
        // _id receives the next number, and SQLite never reuses ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `block` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `live_id` INTEGER NOT NULL, `stream_name` TEXT NOT NULL, `title` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `listen_spoon` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `story_id` INTEGER NOT NULL, `spoon_id` INTEGER NOT NULL, `duration` INTEGER, `position` INTEGER)");
        // live_id is TEXT in this table but INTEGER in block, broadcast_setting and listen_live.
        // Both this statement and the check in onValidateSchema must keep TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `live_like` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `live_id` TEXT NOT NULL, `user_id` INTEGER NOT NULL)");
        // Every column except _id is nullable, so rows may carry nulls for user_id, time, read and
        // the rest.
        db.execSQL("CREATE TABLE IF NOT EXISTS `notice` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` INTEGER, `notice_id` INTEGER, `time` INTEGER, `read` INTEGER, `not_again` INTEGER, `temp1` TEXT, `temp2` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `staff_message` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `message` TEXT NOT NULL, `status` INTEGER, `type` INTEGER, `temp1` TEXT, `temp2` INTEGER)");
        // The key has three text columns. One sticker id may therefore appear once for each pair
        // of countryCode and serverType; for example, id A can exist with country X on server P
        // and again with country X on server Q. `order` is backquoted because it is an SQL
        // keyword.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_entity` (`id` TEXT NOT NULL, `countryCode` TEXT NOT NULL, `serverType` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `isCashOut` INTEGER NOT NULL, `display` INTEGER NOT NULL, `type` INTEGER NOT NULL, `price` INTEGER NOT NULL, `color` TEXT NOT NULL, `imageThumbnailPath` TEXT NOT NULL, `imagePaths` TEXT, `lottiePath` TEXT, `lottieComboPath` TEXT, `isUsed` INTEGER NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `tag` TEXT NOT NULL, `created` TEXT NOT NULL, `updated` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `imageThumbnail` TEXT NOT NULL, `imageUrls` TEXT, `lottieUrl` TEXT, `lottieComboUrl` TEXT, `order` INTEGER NOT NULL, `djId` INTEGER NOT NULL, `isSignature` INTEGER NOT NULL, PRIMARY KEY(`id`, `countryCode`, `serverType`))");
        // Uses the same three-column key shape as sticker_entity, but here id is INTEGER rather
        // than TEXT.
        db.execSQL("CREATE TABLE IF NOT EXISTS `sticker_category` (`id` INTEGER NOT NULL, `countryCode` TEXT NOT NULL, `serverType` TEXT NOT NULL, `order` INTEGER NOT NULL, `title` TEXT NOT NULL, `isUsed` INTEGER NOT NULL, PRIMARY KEY(`id`, `countryCode`, `serverType`))");
        // The server fields are all NOT NULL. Of the four local path columns, only
        // imageThumbnailPath is required.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reward_sticker_entity` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `category` TEXT NOT NULL, `item_type` INTEGER NOT NULL, `image_thumbnail` TEXT NOT NULL, `image_urls` TEXT NOT NULL, `lottie_url` TEXT NOT NULL, `lottie_combo_url` TEXT NOT NULL, `imageThumbnailPath` TEXT NOT NULL, `imagePaths` TEXT, `lottiePath` TEXT, `lottieComboPath` TEXT, PRIMARY KEY(`id`))");
        // One row per user and slot type: a second row with the same user_id and slot_type breaks
        // the composite primary key.
        db.execSQL("CREATE TABLE IF NOT EXISTS `broadcast_setting` (`user_id` INTEGER NOT NULL, `slot_type` INTEGER NOT NULL, `live_id` INTEGER NOT NULL, `title` TEXT NOT NULL, `greeting` TEXT NOT NULL, `livecall_mode` INTEGER NOT NULL, `age_limit` INTEGER NOT NULL, `send_cast` INTEGER NOT NULL, `tag` TEXT NOT NULL, `category_index` TEXT NOT NULL, `live_type` INTEGER NOT NULL, `background_url` TEXT NOT NULL, `is_donation` INTEGER NOT NULL, PRIMARY KEY(`user_id`, `slot_type`))");
        // live_id alone is the key, so each live has at most one row whatever the user_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `listen_live` (`live_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `create_time` INTEGER NOT NULL, `listen_time` INTEGER NOT NULL, PRIMARY KEY(`live_id`))");
        // The keyword text alone is the key, so the same keyword can be stored only once, even for
        // different user_id values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_keyword` (`keyword` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `type` INTEGER, PRIMARY KEY(`keyword`))");
        // room_master_table is not in the drop, clear or tracker lists, so it outlives
        // dropAllTables and clearAllTables.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row and overwrites it when run again.
        // The stored hash must equal the first string passed to RoomOpenHelper after the delegate,
        // or the open helper rejects the file.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bb25fa9c97a00a31c4377d130cd351db')");
      }

      // Drops the eleven user tables, then notifies callbacks through onDestructiveMigration. The
      // table list must match createAllTables, or a table left out would survive and could clash
      // with the next create.
      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `block`");
        db.execSQL("DROP TABLE IF EXISTS `listen_spoon`");
        db.execSQL("DROP TABLE IF EXISTS `live_like`");
        db.execSQL("DROP TABLE IF EXISTS `notice`");
        db.execSQL("DROP TABLE IF EXISTS `staff_message`");
        db.execSQL("DROP TABLE IF EXISTS `sticker_entity`");
        db.execSQL("DROP TABLE IF EXISTS `sticker_category`");
        db.execSQL("DROP TABLE IF EXISTS `reward_sticker_entity`");
        db.execSQL("DROP TABLE IF EXISTS `broadcast_setting`");
        db.execSQL("DROP TABLE IF EXISTS `listen_live`");
        db.execSQL("DROP TABLE IF EXISTS `search_keyword`");
        // mCallbacks is null when no callback was registered. The loop reads the size once and
        // walks by index.
        if (SpoonDatabase_Impl.this.mCallbacks != null) {
          int _size = SpoonDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SpoonDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Passes the creation event to each registered callback and does no schema work itself;
      // tables come from createAllTables.
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        if (SpoonDatabase_Impl.this.mCallbacks != null) {
          int _size = SpoonDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SpoonDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs each time the file is opened.
      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase must be set before the tracker is initialized and before callbacks run,
        // because both may query through this database object.
        SpoonDatabase_Impl.this.mDatabase = db;
        // Prepares the invalidation tracker on this connection so that later writes to the eleven
        // observed tables can be reported.
        SpoonDatabase_Impl.this.internalInitInvalidationTracker(db);
        if (SpoonDatabase_Impl.this.mCallbacks != null) {
          int _size = SpoonDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            SpoonDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes FTS sync triggers ahead of migrations; no table created above is an FTS table.
      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks each table in turn against its expected layout and returns at the first mismatch,
      // so later tables are not checked in that pass. An invalid result stops the open helper from
      // accepting the file.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Each Column gives the name, declared type, whether it is NOT NULL, and its 1-based place
        // in the primary key (0 when it is not a key column). The map capacity equals the column
        // count, here 4.
        final HashMap<String, TableInfo.Column> _columnsBlock = new HashMap<String, TableInfo.Column>(4);
        // _id is marked nullable because its CREATE statement has no NOT NULL. Adding NOT NULL to
        // that SQL would need true here as well, or every open would fail validation.
        _columnsBlock.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsBlock.put("live_id", new TableInfo.Column("live_id", "INTEGER", true, 0, null, 1));
        _columnsBlock.put("stream_name", new TableInfo.Column("stream_name", "TEXT", true, 0, null, 1));
        _columnsBlock.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        // Both sets stay empty for every table, because none of the CREATE statements declare
        // foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlock = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlock = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBlock = new TableInfo("block", _columnsBlock, _foreignKeysBlock, _indicesBlock);
        // Reads the table's actual layout from the open file, so what is compared is the file's
        // real state, not the SQL text.
        final TableInfo _existingBlock = TableInfo.read(db, "block");
        // TableInfo.equals compares the table name, columns, foreign keys and indices; one
        // differing column is enough to fail.
        if (!_infoBlock.equals(_existingBlock)) {
          // The message names the table and its entity class, then prints the expected and found
          // layouts, which is what a maintainer sees when an upgrade leaves a table out of step.
          return new RoomOpenHelper.ValidationResult(false, "block(co.elvovik.db.entity.Block).\n"
                  + " Expected:\n" + _infoBlock + "\n"
                  + " Found:\n" + _existingBlock);
        }
        // Same steps for listen_spoon: five columns, with only story_id and spoon_id required.
        final HashMap<String, TableInfo.Column> _columnsListenSpoon = new HashMap<String, TableInfo.Column>(5);
        _columnsListenSpoon.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsListenSpoon.put("story_id", new TableInfo.Column("story_id", "INTEGER", true, 0, null, 1));
        _columnsListenSpoon.put("spoon_id", new TableInfo.Column("spoon_id", "INTEGER", true, 0, null, 1));
        _columnsListenSpoon.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, 1));
        _columnsListenSpoon.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListenSpoon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListenSpoon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoListenSpoon = new TableInfo("listen_spoon", _columnsListenSpoon, _foreignKeysListenSpoon, _indicesListenSpoon);
        final TableInfo _existingListenSpoon = TableInfo.read(db, "listen_spoon");
        if (!_infoListenSpoon.equals(_existingListenSpoon)) {
          return new RoomOpenHelper.ValidationResult(false, "listen_spoon(co.elvovik.db.entity.ListenSpoon).\n"
                  + " Expected:\n" + _infoListenSpoon + "\n"
                  + " Found:\n" + _existingListenSpoon);
        }
        // Same steps for live_like, with three columns.
        final HashMap<String, TableInfo.Column> _columnsLiveLike = new HashMap<String, TableInfo.Column>(3);
        _columnsLiveLike.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        // TEXT here matches the TEXT in this table's CREATE statement; changing one without the
        // other fails validation.
        _columnsLiveLike.put("live_id", new TableInfo.Column("live_id", "TEXT", true, 0, null, 1));
        _columnsLiveLike.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLiveLike = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLiveLike = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLiveLike = new TableInfo("live_like", _columnsLiveLike, _foreignKeysLiveLike, _indicesLiveLike);
        final TableInfo _existingLiveLike = TableInfo.read(db, "live_like");
        if (!_infoLiveLike.equals(_existingLiveLike)) {
          return new RoomOpenHelper.ValidationResult(false, "live_like(co.elvovik.db.entity.LiveLike).\n"
                  + " Expected:\n" + _infoLiveLike + "\n"
                  + " Found:\n" + _existingLiveLike);
        }
        // notice has eight columns, and only _id is in the key; all others are nullable, matching
        // its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsNotice = new HashMap<String, TableInfo.Column>(8);
        _columnsNotice.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsNotice.put("user_id", new TableInfo.Column("user_id", "INTEGER", false, 0, null, 1));
        _columnsNotice.put("notice_id", new TableInfo.Column("notice_id", "INTEGER", false, 0, null, 1));
        _columnsNotice.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, 1));
        _columnsNotice.put("read", new TableInfo.Column("read", "INTEGER", false, 0, null, 1));
        _columnsNotice.put("not_again", new TableInfo.Column("not_again", "INTEGER", false, 0, null, 1));
        _columnsNotice.put("temp1", new TableInfo.Column("temp1", "TEXT", false, 0, null, 1));
        _columnsNotice.put("temp2", new TableInfo.Column("temp2", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotice = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotice = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotice = new TableInfo("notice", _columnsNotice, _foreignKeysNotice, _indicesNotice);
        final TableInfo _existingNotice = TableInfo.read(db, "notice");
        if (!_infoNotice.equals(_existingNotice)) {
          return new RoomOpenHelper.ValidationResult(false, "notice(co.elvovik.db.entity.Notice).\n"
                  + " Expected:\n" + _infoNotice + "\n"
                  + " Found:\n" + _existingNotice);
        }
        // staff_message requires only message; status, type and the temp columns may be null.
        final HashMap<String, TableInfo.Column> _columnsStaffMessage = new HashMap<String, TableInfo.Column>(6);
        _columnsStaffMessage.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
        _columnsStaffMessage.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsStaffMessage.put("status", new TableInfo.Column("status", "INTEGER", false, 0, null, 1));
        _columnsStaffMessage.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        _columnsStaffMessage.put("temp1", new TableInfo.Column("temp1", "TEXT", false, 0, null, 1));
        _columnsStaffMessage.put("temp2", new TableInfo.Column("temp2", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaffMessage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaffMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaffMessage = new TableInfo("staff_message", _columnsStaffMessage, _foreignKeysStaffMessage, _indicesStaffMessage);
        final TableInfo _existingStaffMessage = TableInfo.read(db, "staff_message");
        if (!_infoStaffMessage.equals(_existingStaffMessage)) {
          return new RoomOpenHelper.ValidationResult(false, "staff_message(co.elvovik.db.entity.StaffMessage).\n"
                  + " Expected:\n" + _infoStaffMessage + "\n"
                  + " Found:\n" + _existingStaffMessage);
        }
        // The largest table, with 28 columns; the capacity argument only sizes the map and does
        // not limit it.
        final HashMap<String, TableInfo.Column> _columnsStickerEntity = new HashMap<String, TableInfo.Column>(28);
        // Key positions 1, 2 and 3 on id, countryCode and serverType follow the order in PRIMARY
        // KEY(id, countryCode, serverType). Reordering that clause means renumbering these three
        // lines.
        _columnsStickerEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStickerEntity.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 2, null, 1));
        _columnsStickerEntity.put("serverType", new TableInfo.Column("serverType", "TEXT", true, 3, null, 1));
        _columnsStickerEntity.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsStickerEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsStickerEntity.put("isCashOut", new TableInfo.Column("isCashOut", "INTEGER", true, 0, null, 1));
        _columnsStickerEntity.put("display", new TableInfo.Column("display", "INTEGER", true, 0, null, 1));
        _columnsStickerEntity.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsStickerEntity.put("price", new TableInfo.Column("price", "INTEGER", true, 0, null, 1));
        _columnsStickerEntity.put("color", new TableInfo.Column("color", "TEXT", true, 0, null, 1));
        _columnsStickerEntity.put("imageThumbnailPath", new TableInfo.Column("imageThumbnailPath", "TEXT", true, 0, null, 1));
        _columnsStickerEntity.put("imagePaths", new TableInfo.Column("imagePaths", "TEXT", false, 0, null, 1));
        _columnsStickerEntity.put("lottiePath", new TableInfo.Column("lottiePath", "TEXT", false, 0, null, 1));
        _columnsStickerEntity.put("lottieComboPath", new TableInfo.Column("lottieComboPath", "TEXT", false, 0, null, 1));
        _columnsStickerEntity.put("isUsed", new TableInfo.Column("isUsed", "INTEGER", true, 0, null, 1));
        _columnsStickerEntity.put("startDate", new TableInfo.Column("startDate", "TEXT", true, 0, null, 1));
        _columnsStickerEntity.put("endDate", new TableInfo.Column("endDate", "TEXT", true, 0, null, 1));
        _columnsStickerEntity.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsStickerEntity.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
        _columnsStickerEntity.put("updated", new TableInfo.Column("updated", "INTEGER", true, 0, null, 1));
        _columnsStickerEntity.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1));
        _columnsStickerEntity.put("imageThumbnail", new TableInfo.Column("imageThumbnail", "TEXT", true, 0, null, 1));
        _columnsStickerEntity.put("imageUrls", new TableInfo.Column("imageUrls", "TEXT", false, 0, null, 1));
        _columnsStickerEntity.put("lottieUrl", new TableInfo.Column("lottieUrl", "TEXT", false, 0, null, 1));
        _columnsStickerEntity.put("lottieComboUrl", new TableInfo.Column("lottieComboUrl", "TEXT", false, 0, null, 1));
        // The map key is the plain name order; backquotes are needed only in SQL text.
        _columnsStickerEntity.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsStickerEntity.put("djId", new TableInfo.Column("djId", "INTEGER", true, 0, null, 1));
        _columnsStickerEntity.put("isSignature", new TableInfo.Column("isSignature", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerEntity = new TableInfo("sticker_entity", _columnsStickerEntity, _foreignKeysStickerEntity, _indicesStickerEntity);
        final TableInfo _existingStickerEntity = TableInfo.read(db, "sticker_entity");
        if (!_infoStickerEntity.equals(_existingStickerEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_entity(co.elvovik.db.entity.StickerEntity).\n"
                  + " Expected:\n" + _infoStickerEntity + "\n"
                  + " Found:\n" + _existingStickerEntity);
        }
        // sticker_category's id is checked as INTEGER, unlike the TEXT id of sticker_entity.
        final HashMap<String, TableInfo.Column> _columnsStickerCategory = new HashMap<String, TableInfo.Column>(6);
        _columnsStickerCategory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStickerCategory.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 2, null, 1));
        _columnsStickerCategory.put("serverType", new TableInfo.Column("serverType", "TEXT", true, 3, null, 1));
        _columnsStickerCategory.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
        _columnsStickerCategory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsStickerCategory.put("isUsed", new TableInfo.Column("isUsed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStickerCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStickerCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStickerCategory = new TableInfo("sticker_category", _columnsStickerCategory, _foreignKeysStickerCategory, _indicesStickerCategory);
        final TableInfo _existingStickerCategory = TableInfo.read(db, "sticker_category");
        if (!_infoStickerCategory.equals(_existingStickerCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "sticker_category(co.elvovik.db.entity.StickerCategory).\n"
                  + " Expected:\n" + _infoStickerCategory + "\n"
                  + " Found:\n" + _existingStickerCategory);
        }
        // reward_sticker_entity has a single-column key on id. image_urls must be non-null, while
        // imagePaths, lottiePath and lottieComboPath may be null.
        final HashMap<String, TableInfo.Column> _columnsRewardStickerEntity = new HashMap<String, TableInfo.Column>(13);
        _columnsRewardStickerEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRewardStickerEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsRewardStickerEntity.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsRewardStickerEntity.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
        _columnsRewardStickerEntity.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, 1));
        _columnsRewardStickerEntity.put("image_thumbnail", new TableInfo.Column("image_thumbnail", "TEXT", true, 0, null, 1));
        _columnsRewardStickerEntity.put("image_urls", new TableInfo.Column("image_urls", "TEXT", true, 0, null, 1));
        _columnsRewardStickerEntity.put("lottie_url", new TableInfo.Column("lottie_url", "TEXT", true, 0, null, 1));
        _columnsRewardStickerEntity.put("lottie_combo_url", new TableInfo.Column("lottie_combo_url", "TEXT", true, 0, null, 1));
        _columnsRewardStickerEntity.put("imageThumbnailPath", new TableInfo.Column("imageThumbnailPath", "TEXT", true, 0, null, 1));
        _columnsRewardStickerEntity.put("imagePaths", new TableInfo.Column("imagePaths", "TEXT", false, 0, null, 1));
        _columnsRewardStickerEntity.put("lottiePath", new TableInfo.Column("lottiePath", "TEXT", false, 0, null, 1));
        _columnsRewardStickerEntity.put("lottieComboPath", new TableInfo.Column("lottieComboPath", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRewardStickerEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRewardStickerEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRewardStickerEntity = new TableInfo("reward_sticker_entity", _columnsRewardStickerEntity, _foreignKeysRewardStickerEntity, _indicesRewardStickerEntity);
        final TableInfo _existingRewardStickerEntity = TableInfo.read(db, "reward_sticker_entity");
        if (!_infoRewardStickerEntity.equals(_existingRewardStickerEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "reward_sticker_entity(co.elvovik.db.entity.RewardSticker).\n"
                  + " Expected:\n" + _infoRewardStickerEntity + "\n"
                  + " Found:\n" + _existingRewardStickerEntity);
        }
        // broadcast_setting marks user_id at key position 1 and slot_type at position 2, mirroring
        // PRIMARY KEY(user_id, slot_type).
        final HashMap<String, TableInfo.Column> _columnsBroadcastSetting = new HashMap<String, TableInfo.Column>(13);
        _columnsBroadcastSetting.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 1, null, 1));
        _columnsBroadcastSetting.put("slot_type", new TableInfo.Column("slot_type", "INTEGER", true, 2, null, 1));
        _columnsBroadcastSetting.put("live_id", new TableInfo.Column("live_id", "INTEGER", true, 0, null, 1));
        _columnsBroadcastSetting.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsBroadcastSetting.put("greeting", new TableInfo.Column("greeting", "TEXT", true, 0, null, 1));
        _columnsBroadcastSetting.put("livecall_mode", new TableInfo.Column("livecall_mode", "INTEGER", true, 0, null, 1));
        _columnsBroadcastSetting.put("age_limit", new TableInfo.Column("age_limit", "INTEGER", true, 0, null, 1));
        _columnsBroadcastSetting.put("send_cast", new TableInfo.Column("send_cast", "INTEGER", true, 0, null, 1));
        _columnsBroadcastSetting.put("tag", new TableInfo.Column("tag", "TEXT", true, 0, null, 1));
        _columnsBroadcastSetting.put("category_index", new TableInfo.Column("category_index", "TEXT", true, 0, null, 1));
        _columnsBroadcastSetting.put("live_type", new TableInfo.Column("live_type", "INTEGER", true, 0, null, 1));
        _columnsBroadcastSetting.put("background_url", new TableInfo.Column("background_url", "TEXT", true, 0, null, 1));
        _columnsBroadcastSetting.put("is_donation", new TableInfo.Column("is_donation", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBroadcastSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBroadcastSetting = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBroadcastSetting = new TableInfo("broadcast_setting", _columnsBroadcastSetting, _foreignKeysBroadcastSetting, _indicesBroadcastSetting);
        final TableInfo _existingBroadcastSetting = TableInfo.read(db, "broadcast_setting");
        if (!_infoBroadcastSetting.equals(_existingBroadcastSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "broadcast_setting(co.elvovik.db.entity.BroadcastSetting).\n"
                  + " Expected:\n" + _infoBroadcastSetting + "\n"
                  + " Found:\n" + _existingBroadcastSetting);
        }
        // listen_live has a single key column, live_id, at position 1, and all four columns are
        // required.
        final HashMap<String, TableInfo.Column> _columnsListenLive = new HashMap<String, TableInfo.Column>(4);
        _columnsListenLive.put("live_id", new TableInfo.Column("live_id", "INTEGER", true, 1, null, 1));
        _columnsListenLive.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsListenLive.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsListenLive.put("listen_time", new TableInfo.Column("listen_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysListenLive = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesListenLive = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoListenLive = new TableInfo("listen_live", _columnsListenLive, _foreignKeysListenLive, _indicesListenLive);
        final TableInfo _existingListenLive = TableInfo.read(db, "listen_live");
        if (!_infoListenLive.equals(_existingListenLive)) {
          return new RoomOpenHelper.ValidationResult(false, "listen_live(co.elvovik.db.entity.ListenLive).\n"
                  + " Expected:\n" + _infoListenLive + "\n"
                  + " Found:\n" + _existingListenLive);
        }
        // In search_keyword the only nullable column is type, as in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsSearchKeyword = new HashMap<String, TableInfo.Column>(4);
        _columnsSearchKeyword.put("keyword", new TableInfo.Column("keyword", "TEXT", true, 1, null, 1));
        _columnsSearchKeyword.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, 1));
        _columnsSearchKeyword.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsSearchKeyword.put("type", new TableInfo.Column("type", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchKeyword = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchKeyword = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchKeyword = new TableInfo("search_keyword", _columnsSearchKeyword, _foreignKeysSearchKeyword, _indicesSearchKeyword);
        final TableInfo _existingSearchKeyword = TableInfo.read(db, "search_keyword");
        if (!_infoSearchKeyword.equals(_existingSearchKeyword)) {
          return new RoomOpenHelper.ValidationResult(false, "search_keyword(co.elvovik.db.entity.SearchKeyword).\n"
                  + " Expected:\n" + _infoSearchKeyword + "\n"
                  + " Found:\n" + _existingSearchKeyword);
        }
        // Reached only when all eleven tables matched; a null message goes with a valid result.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is needed once migrations finish.
      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }
    }, "bb25fa9c97a00a31c4377d130cd351db", "050d6a24c845fba424872eba54e39150");
    // Passes the context, the file name and the RoomOpenHelper as callback, so the SQLite layer's
    // create, upgrade and open events reach the delegate above. A null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory in the configuration chooses the concrete helper; this method returns it without
    // opening the file.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Ignores the spec map it receives and declares no automatic migrations, so any version change
   * relies on migrations registered elsewhere or on a destructive fallback.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Arrays.asList with no arguments gives an empty fixed-size list.
    return Arrays.asList();
  }

  /**
   * Returns an empty set, in line with getAutoMigrations declaring no automatic migrations, so no
   * AutoMigrationSpec instance has to be supplied.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  // Type converters required by each DAO
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Built fresh on each call; it has eleven entries, one per DAO getter.
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each key is the DAO type a getter returns, and each list comes from the class that getter
    // creates. LiveDao pairs with BlockDaoImpl because liveDao() builds a BlockDaoImpl.
    _typeConvertersMap.put(LiveDao.class, BlockDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ListenSpoonDao.class, ListenSpoonDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LiveLikeDao.class, LiveLikeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NoticeDao.class, NoticeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StaffMessageDao.class, StaffMessageDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(StickerCategoryDao.class, StickerCategoryDao_Impl.getRequiredConverters());
    // StickerDao's list comes from StickerDaoImpl.emptyClassList; the other ten entries call
    // getRequiredConverters.
    _typeConvertersMap.put(StickerDao.class, StickerDaoImpl.emptyClassList());
    _typeConvertersMap.put(RewardStickerDao.class, RewardStickerDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BroadcastSettingDao.class, BroadcastSettingDaoImpl.getRequiredConverters());
    // ListenDao pairs with ListenLiveDaoImpl and KeywordDao with SearchKeywordDaoImpl, the same
    // classes listenDao() and keywordDao() instantiate.
    _typeConvertersMap.put(ListenDao.class, ListenLiveDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(KeywordDao.class, SearchKeywordDaoImpl.getRequiredConverters());
    // The key set must match the DAO types the getters return; a DAO missing here gets no
    // converter entry.
    return _typeConvertersMap;
  }

  /**
   * Deletes the rows of the same eleven tables, then checkpoints and, outside a transaction,
   * vacuums the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database was built to allow main-thread
    // queries.
    super.assertNotMainThread();
    // Opens the file for writing if it is not open yet, which can trigger the create, migrate and
    // validate hooks above.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is started through the database object rather than _db, so all eleven
      // deletes commit together or not at all.
      super.beginTransaction();
      // The list must match the tables in createAllTables; a table missing here keeps its rows.
      for (String _table : new String[] {"block", "listen_spoon", "live_like", "notice", "staff_message", "sticker_entity", "sticker_category", "reward_sticker_entity", "broadcast_setting", "listen_live", "search_keyword"}) {
        // DELETE empties a table but keeps its schema. SQLite also keeps the AUTOINCREMENT
        // counters in sqlite_sequence, so new _id values continue above the old ones.
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      // If an exception stops the loop before this line, endTransaction rolls the deletes back.
      super.setTransactionSuccessful();
    } finally {
      // Runs even after a failure, so the transaction is always closed before the cleanup below.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file. The query returns a
      // cursor, which is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. When a caller's outer transaction is still
      // open, for example with clearAllTables called from inside one, this check skips the vacuum
      // instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that reports changes to the eleven user tables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS tables with shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // A new table must be added to this list, or observers are not told when it changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "block","listen_spoon","live_like","notice","staff_message","sticker_entity","sticker_category","reward_sticker_entity","broadcast_setting","listen_live","search_keyword");
  }

  /**
   * Returns the single LiveDao of this database, built as a BlockDaoImpl.
   */
  @Override
  public LiveDao liveDao() {
    // Fast path: once the field is set it is never cleared, so later calls return without locking.
    if (_liveDao != null) {
      return _liveDao;
    } else {
      // Locks on this database object; every DAO getter uses the same lock.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO while this
        // one waited, which keeps it to one instance.
        if(_liveDao == null) {
          _liveDao = new BlockDaoImpl(this);
        }
        return _liveDao;
      }
    }
  }

  /**
   * Same pattern as liveDao(). All getters lock on this, so first-time creation of different DAOs
   * is serialized too.
   */
  @Override
  public StaffMessageDao staffMessageDao() {
    if (_staffMessageDao != null) {
      return _staffMessageDao;
    } else {
      synchronized(this) {
        if(_staffMessageDao == null) {
          _staffMessageDao = new StaffMessageDaoImpl(this);
        }
        return _staffMessageDao;
      }
    }
  }

  /**
   * Builds a SearchKeywordDaoImpl on first call and returns that same object afterwards.
   */
  @Override
  public KeywordDao keywordDao() {
    if (_keywordDao != null) {
      return _keywordDao;
    } else {
      synchronized(this) {
        if(_keywordDao == null) {
          _keywordDao = new SearchKeywordDaoImpl(this);
        }
        return _keywordDao;
      }
    }
  }

  /**
   * Same once-only creation, with a RewardStickerDaoImpl bound to this database.
   */
  @Override
  public RewardStickerDao rewardStickerDao() {
    if (_rewardStickerDao != null) {
      return _rewardStickerDao;
    } else {
      synchronized(this) {
        if(_rewardStickerDao == null) {
          _rewardStickerDao = new RewardStickerDaoImpl(this);
        }
        return _rewardStickerDao;
      }
    }
  }

  /**
   * Returns the cached StickerDaoImpl, creating it under the shared lock on first use.
   */
  @Override
  public StickerDao stickerDao() {
    if (_stickerDao != null) {
      return _stickerDao;
    } else {
      synchronized(this) {
        if(_stickerDao == null) {
          _stickerDao = new StickerDaoImpl(this);
        }
        return _stickerDao;
      }
    }
  }

  /**
   * Creates a ListenSpoonDaoImpl once and then reuses it.
   */
  @Override
  public ListenSpoonDao listenSpoonDao() {
    if (_listenSpoonDao != null) {
      return _listenSpoonDao;
    } else {
      synchronized(this) {
        if(_listenSpoonDao == null) {
          _listenSpoonDao = new ListenSpoonDaoImpl(this);
        }
        return _listenSpoonDao;
      }
    }
  }

  /**
   * Creates a BroadcastSettingDaoImpl once and then reuses it.
   */
  @Override
  public BroadcastSettingDao broadcastSettingDao() {
    if (_broadcastSettingDao != null) {
      return _broadcastSettingDao;
    } else {
      synchronized(this) {
        if(_broadcastSettingDao == null) {
          _broadcastSettingDao = new BroadcastSettingDaoImpl(this);
        }
        return _broadcastSettingDao;
      }
    }
  }

  /**
   * Returns a ListenLiveDaoImpl through the ListenDao type, matching the ListenDao entry in
   * getRequiredTypeConverters.
   */
  @Override
  public ListenDao listenDao() {
    if (_listenDao != null) {
      return _listenDao;
    } else {
      synchronized(this) {
        if(_listenDao == null) {
          _listenDao = new ListenLiveDaoImpl(this);
        }
        return _listenDao;
      }
    }
  }

  /**
   * The implementation class here is StickerCategoryDao_Impl, the same class that supplies this
   * DAO's converter list.
   */
  @Override
  public StickerCategoryDao stickerCategoryDao() {
    if (_stickerCategoryDao != null) {
      return _stickerCategoryDao;
    } else {
      synchronized(this) {
        if(_stickerCategoryDao == null) {
          _stickerCategoryDao = new StickerCategoryDao_Impl(this);
        }
        return _stickerCategoryDao;
      }
    }
  }

  /**
   * Creates a NoticeDaoImpl once and then reuses it.
   */
  @Override
  public NoticeDao noticeDao() {
    if (_noticeDao != null) {
      return _noticeDao;
    } else {
      synchronized(this) {
        if(_noticeDao == null) {
          _noticeDao = new NoticeDaoImpl(this);
        }
        return _noticeDao;
      }
    }
  }

  /**
   * Creates a LiveLikeDaoImpl once and then reuses it, like the other getters.
   */
  @Override
  public LiveLikeDao liveLikeDao() {
    if (_liveLikeDao != null) {
      return _liveLikeDao;
    } else {
      synchronized(this) {
        if(_liveLikeDao == null) {
          _liveLikeDao = new LiveLikeDaoImpl(this);
        }
        return _liveLikeDao;
      }
    }
  }
}
