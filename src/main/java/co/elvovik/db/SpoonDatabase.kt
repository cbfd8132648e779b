/*
 * Declares the Room database with its DAOs, plus the ordered schema migrations that carry an
 * existing file from version 13 to 27. Room runs, in order, every migration between the file's
 * stored version and the target. Each step is a private object exposed by a getter, and
 * DatabaseFactory lists every getter in the builder. Each migration puts its SQL in one try block
 * that catches SQLException and only logs it, so a failing statement skips the rest of that step
 * while the upgrade goes on. The shared instance comes from getInstance, which builds the database
 * through DatabaseFactory on first use.
 */
package co.elvovik.db

import android.database.SQLException
import android.util.Log
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import co.elvovik.SpoonApplication
import app.dao.BroadcastSettingDao
import co.elvovik.db.dao.FanCommentDao
import app.dao.KeywordDao
import app.dao.ListenDao
import app.dao.ListenSpoonDao
import app.dao.LiveDao
import app.dao.LiveLikeDao
import app.dao.NoticeDao
import app.dao.RewardStickerDao
import app.dao.StaffMessageDao
import app.data.StickerCategoryDao
import app.data.StickerDao
import preference.PreferenceHelper

/**
 * Room generates the concrete subclass and the bodies of the abstract DAO accessors. The fan
 * comment accessor differs: it builds a plain object over shared preferences on every call instead
 * of reading a table.
 */
abstract class SpoonDatabase : RoomDatabase() {
    /**
     * Each abstract accessor returns a DAO whose implementation Room generates at build time from
     * the DAO interface.
     */
    abstract fun stickerCategoryDao(): StickerCategoryDao
    abstract fun noticeDao(): NoticeDao
    abstract fun staffMessageDao(): StaffMessageDao
    abstract fun liveLikeDao(): LiveLikeDao
    abstract fun liveDao(): LiveDao
    abstract fun listenDao(): ListenDao
    abstract fun listenSpoonDao(): ListenSpoonDao
    abstract fun broadcastSettingDao(): BroadcastSettingDao
    abstract fun keywordDao(): KeywordDao
    abstract fun stickerDao(): StickerDao
    abstract fun rewardStickerDao(): RewardStickerDao

    /** The fan board's comment records, kept in the default preferences (see FanCommentDao). */
    fun getFanCommentDao(): FanCommentDao = FanCommentDao(PreferenceHelper.getDefault(SpoonApplication.getAppContext()))

    /**
     * The migration objects are created once, when the companion is initialized, so each getter
     * below always returns the same instance.
     */
    companion object {

        // Changes staff_message.message to NOT NULL. SQLite cannot change a column's constraint in
        // place, so the table is rebuilt: create the new table, copy the rows, drop the old table,
        // then rename. The copy must come before the drop. The rename must come after it, since
        // the name staff_message is only free once the old table is gone. If copying fails, the
        // catch skips the drop, and both tables remain with the old schema in use.
        private val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // A row with a NULL message is copied with an empty message, because the new
                // message column is NOT NULL.
                try {
                    // created
                    database.execSQL("CREATE TABLE IF NOT EXISTS staff_message_new(" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "message TEXT NOT NULL, " +
                            "status INTEGER, " +
                            "type INTEGER, " +
                            "temp1 TEXT, " +
                            "temp2 INTEGER);")

                    // copy the data
                    database.execSQL("INSERT INTO staff_message_new (_id, message, status, type, temp1, temp2) " +
                            "SELECT _id, IFNULL(message, ''), status, type, temp1, temp2 FROM staff_message")

                    // drop the table
                    database.execSQL("DROP TABLE staff_message")

                    // rename the table
                    database.execSQL("ALTER TABLE staff_message_new RENAME TO staff_message")

                } catch (e: SQLException) {
                    // Because the exception is caught here, the step ends normally and its earlier
                    // statements stay applied. For example, a failed rename leaves the old table
                    // dropped and the rows only in staff_message_new.
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_13_14 - failed: ${e.message}", e)
                }
            }
        }

        // Adds quick_message. MIGRATION_25_26 later drops it, so a file upgraded from 14 to 27
        // creates this table and then removes it.
        private val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // created
                    database.execSQL("CREATE TABLE IF NOT EXISTS quick_message(" +
                            "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "user_id INTEGER, " +
                            "title TEXT, " +
                            "content TEXT);")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_14_15 - failed: ${e.message}", e)
                }
            }
        }

        // Creates the two sticker tables, keyed by id plus countryCode. IF NOT EXISTS makes a
        // statement a no-op when its table is already present, and that table keeps whatever
        // columns it had.
        private val MIGRATION_15_16 = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // created
                    database.execSQL("CREATE TABLE IF NOT EXISTS sticker_entity(" +
                            "id TEXT NOT NULL, " +
                            "countryCode TEXT NOT NULL, " +
                            "title TEXT NOT NULL, " +
                            "description TEXT NOT NULL, " +
                            "isCashOut INTEGER NOT NULL, " +
                            "display INTEGER NOT NULL, " +
                            "type INTEGER NOT NULL, " +
                            "price INTEGER NOT NULL, " +
                            "color TEXT NOT NULL, " +
                            "imageThumbnailPath TEXT NOT NULL, " +
                            "imagePaths TEXT, " +
                            "lottiePath TEXT, " +
                            "lottieComboPath TEXT, " +
                            "isUsed INTEGER NOT NULL, " +
                            "startDate TEXT NOT NULL, " +
                            "endDate TEXT NOT NULL, " +
                            "tag TEXT NOT NULL, " +
                            "created TEXT NOT NULL, " +
                            "updated INTEGER NOT NULL, " +
                            "categoryId TEXT NOT NULL, " +
                            "imageThumbnail TEXT NOT NULL, " +
                            "imageUrls TEXT, " +
                            "lottieUrl TEXT, " +
                            "lottieComboUrl TEXT, " +
                            "`order` INTEGER NOT NULL, " +
                            "PRIMARY KEY(id, countryCode));")

                    // created
                    database.execSQL("CREATE TABLE IF NOT EXISTS sticker_category(" +
                            "id TEXT NOT NULL, " +
                            "countryCode TEXT NOT NULL, " +
                            "`order` INTEGER NOT NULL, " +
                            "title TEXT NOT NULL, " +
                            "isUsed INTEGER NOT NULL, " +
                            "PRIMARY KEY(id, countryCode));")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_15_16 - failed: ${e.message}", e)
                }
            }
        }

        // Rebuilds both sticker tables with serverType added to each primary key, changes
        // categoryId and sticker_category.id from TEXT to INTEGER, and adds reward_sticker_entity.
        // All existing sticker rows are discarded, not copied. The bare DROP TABLE throws if
        // sticker_entity is absent, and then none of the three CREATE statements run.
        private val MIGRATION_16_17 = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // drop
                    database.execSQL("DROP TABLE sticker_entity")

                    // drop
                    database.execSQL("DROP TABLE sticker_category")

                    // created
                    database.execSQL("CREATE TABLE IF NOT EXISTS sticker_entity(" +
                            "id TEXT NOT NULL, " +
                            "countryCode TEXT NOT NULL, " +
                            "serverType TEXT NOT NULL, " +
                            "title TEXT NOT NULL, " +
                            "description TEXT NOT NULL, " +
                            "isCashOut INTEGER NOT NULL, " +
                            "display INTEGER NOT NULL, " +
                            "type INTEGER NOT NULL, " +
                            "price INTEGER NOT NULL, " +
                            "color TEXT NOT NULL, " +
                            "imageThumbnailPath TEXT NOT NULL, " +
                            "imagePaths TEXT, " +
                            "lottiePath TEXT, " +
                            "lottieComboPath TEXT, " +
                            "isUsed INTEGER NOT NULL, " +
                            "startDate TEXT NOT NULL, " +
                            "endDate TEXT NOT NULL, " +
                            "tag TEXT NOT NULL, " +
                            "created TEXT NOT NULL, " +
                            "updated INTEGER NOT NULL, " +
                            "categoryId INTEGER NOT NULL, " +
                            "imageThumbnail TEXT NOT NULL, " +
                            "imageUrls TEXT, " +
                            "lottieUrl TEXT, " +
                            "lottieComboUrl TEXT, " +
                            "`order` INTEGER NOT NULL, " +
                            "PRIMARY KEY(id, countryCode, serverType));")

                    // created
                    database.execSQL("CREATE TABLE IF NOT EXISTS sticker_category(" +
                            "id INTEGER NOT NULL, " +
                            "countryCode TEXT NOT NULL, " +
                            "serverType TEXT NOT NULL, " +
                            "`order` INTEGER NOT NULL, " +
                            "title TEXT NOT NULL, " +
                            "isUsed INTEGER NOT NULL, " +
                            "PRIMARY KEY(id, countryCode, serverType));")

                    // created
                    database.execSQL("CREATE TABLE IF NOT EXISTS reward_sticker_entity(" +
                            "id TEXT NOT NULL, " +
                            "name TEXT NOT NULL, " +
                            "description TEXT NOT NULL, " +
                            "category TEXT NOT NULL, " +
                            "item_type INTEGER NOT NULL, " +
                            "image_thumbnail TEXT NOT NULL, " +
                            "image_urls TEXT NOT NULL, " +
                            "lottie_url TEXT NOT NULL, " +
                            "lottie_combo_url TEXT NOT NULL, " +
                            "imageThumbnailPath TEXT NOT NULL, " +
                            "imagePaths TEXT, " +
                            "lottiePath TEXT, " +
                            "lottieComboPath TEXT, " +
                            "PRIMARY KEY(id));")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_16_17 - failed: ${e.message}", e)
                }
            }
        }

        private val MIGRATION_17_18 = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // SQLite only allows adding a NOT NULL column when it has a non-null default,
                    // so every existing row gets 0 for both djId and isSignature.
                    database.execSQL("ALTER TABLE sticker_entity ADD COLUMN djId INTEGER NOT NULL DEFAULT 0")
                    database.execSQL("ALTER TABLE sticker_entity ADD COLUMN isSignature INTEGER NOT NULL DEFAULT 0")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_17_18 - failed: ${e.message}", e)
                }
            }
        }

        // Clears sticker-related preference keys, then recreates sticker_entity with the same
        // columns it has after MIGRATION_17_18, which empties it. It also adds broadcast_setting,
        // keyed by user_id plus slot_type, so each user has at most one row per slot. The
        // preference edit is applied before any SQL runs here, so it stays even if a later
        // statement in this step fails.
        private val MIGRATION_18_19 = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {

                    val prefs = PreferenceHelper.getDefault(SpoonApplication.getAppContext())
                    // One editor collects every removal, so the fixed keys and the matched keys
                    // are all written together by the single apply call below.
                    val edit = prefs.edit()

                    edit.remove("KEY_STICKER_RES_VER_kr_PROD")
                        .remove("KEY_STICKER_RES_VER_us_PROD")
                        .remove("KEY_STICKER_RES_VER_ar_PROD")
                        .remove("KEY_STICKER_RES_VER_jp_PROD")
                        .remove("KEY_STICKER_RES_VER_id_PROD")
                        .remove("KEY_STICKER_RES_VER_vn_PROD")

                    // prefs.all returns a snapshot map, and the removals are only queued on the
                    // editor, so iterating the map while queuing removals does not change what is
                    // iterated. Any key containing "_signature_" anywhere is removed, for example
                    // "x_signature_1".
                    prefs.all.keys.forEach { key ->
                        if (key.contains("_signature_")) {
                            edit.remove(key)
                        }
                    }
                    // apply writes the queued removals to memory at once and to disk
                    // asynchronously. Nothing is removed before this call.
                    edit.apply()

                    // drop
                    database.execSQL("DROP TABLE sticker_entity")

                    // created
                    database.execSQL("CREATE TABLE IF NOT EXISTS sticker_entity(" +
                            "id TEXT NOT NULL, " +
                            "countryCode TEXT NOT NULL, " +
                            "serverType TEXT NOT NULL, " +
                            "title TEXT NOT NULL, " +
                            "description TEXT NOT NULL, " +
                            "isCashOut INTEGER NOT NULL, " +
                            "display INTEGER NOT NULL, " +
                            "type INTEGER NOT NULL, " +
                            "price INTEGER NOT NULL, " +
                            "color TEXT NOT NULL, " +
                            "imageThumbnailPath TEXT NOT NULL, " +
                            "imagePaths TEXT, " +
                            "lottiePath TEXT, " +
                            "lottieComboPath TEXT, " +
                            "isUsed INTEGER NOT NULL, " +
                            "startDate TEXT NOT NULL, " +
                            "endDate TEXT NOT NULL, " +
                            "tag TEXT NOT NULL, " +
                            "created TEXT NOT NULL, " +
                            "updated INTEGER NOT NULL, " +
                            "categoryId INTEGER NOT NULL, " +
                            "imageThumbnail TEXT NOT NULL, " +
                            "imageUrls TEXT, " +
                            "lottieUrl TEXT, " +
                            "lottieComboUrl TEXT, " +
                            "`order` INTEGER NOT NULL, " +
                            "djId INTEGER NOT NULL DEFAULT 0, " +
                            "isSignature INTEGER NOT NULL DEFAULT 0, " +
                            "PRIMARY KEY(id, countryCode, serverType));")

                    // created
                    database.execSQL("CREATE TABLE IF NOT EXISTS broadcast_setting(" +
                            "user_id INTEGER NOT NULL, " +
                            "slot_type INTEGER NOT NULL, " +
                            "live_id INTEGER NOT NULL, " +
                            "title TEXT NOT NULL, " +
                            "greeting TEXT NOT NULL, " +
                            "livecall_mode INTEGER NOT NULL, " +
                            "age_limit INTEGER NOT NULL, " +
                            "send_cast INTEGER NOT NULL, " +
                            "tag TEXT NOT NULL, " +
                            "category_index TEXT NOT NULL, " +
                            "live_type INTEGER NOT NULL, " +
                            "background_url TEXT NOT NULL, " +
                            "PRIMARY KEY(user_id, slot_type));")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_18_19 - failed: ${e.message}", e)
                }
            }
        }

        /**
         * Without IF EXISTS this throws when jalnenia_read is already absent; the error is only
         * logged.
         */
        private val MIGRATION_19_20 = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // drop
                    database.execSQL("DROP TABLE jalnenia_read")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_19_20 - failed: ${e.message}", e)
                }
            }
        }

        private val MIGRATION_20_21 = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // Existing broadcast_setting rows get is_donation 0. If broadcast_setting is
                    // missing, for example because MIGRATION_18_19 stopped at an earlier failure,
                    // this statement throws and the error is only logged.
                    database.execSQL("ALTER TABLE broadcast_setting ADD COLUMN is_donation INTEGER NOT NULL DEFAULT 0")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_20_21 - failed: ${e.message}", e)
                }
            }
        }

        private val MIGRATION_21_22 = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // Rows stored in live_like before this step read user_id as 0. The DEFAULT is
                    // required because the new column is NOT NULL.
                    database.execSQL("ALTER TABLE live_like ADD COLUMN user_id INTEGER NOT NULL DEFAULT 0")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_21_22 - failed: ${e.message}", e)
                }
            }
        }

        // Creates listen_live keyed by live_id alone, so there is one row per live whatever the
        // user_id. create_time may still be null at this version.
        private val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // created
                    database.execSQL("CREATE TABLE IF NOT EXISTS listen_live(" +
                            "live_id INTEGER NOT NULL PRIMARY KEY, " +
                            "user_id INTEGER NOT NULL, " +
                            "create_time INTEGER);")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_22_23 - failed: ${e.message}", e)
                }
            }
        }

        // Replaces listen_live with a version where create_time is NOT NULL and listen_time is
        // added. Rows are not copied; old rows could hold a null create_time, which the new column
        // rejects. A file at version 22 runs MIGRATION_22_23 and then this step, so it creates the
        // table twice.
        private val MIGRATION_23_24 = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // drop
                    database.execSQL("DROP TABLE listen_live")

                    // created
                    database.execSQL("CREATE TABLE IF NOT EXISTS listen_live(" +
                            "live_id INTEGER NOT NULL PRIMARY KEY, " +
                            "user_id INTEGER NOT NULL, " +
                            "create_time INTEGER NOT NULL, " +
                            "listen_time INTEGER NOT NULL);")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_23_24 - failed: ${e.message}", e)
                }
            }
        }

        // Creates search_keyword with keyword as its only key, so the same keyword text can have
        // only one row, even across different user_id values. Only type may be null.
        private val MIGRATION_24_25 = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // created
                    database.execSQL("CREATE TABLE IF NOT EXISTS search_keyword(" +
                            "keyword TEXT NOT NULL PRIMARY KEY, " +
                            "user_id INTEGER NOT NULL, " +
                            "time INTEGER NOT NULL, " +
                            "type INTEGER);")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_24_25 - failed: ${e.message}", e)
                }
            }
        }

        // Drops the quick_message table added by MIGRATION_14_15. If the table is missing, the
        // statement throws and the error is only logged.
        private val MIGRATION_25_26 = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // drop
                    database.execSQL("DROP TABLE quick_message")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_25_26 - failed: ${e.message}", e)
                }
            }
        }

        // Drops fan_comment and store without copying any rows, so fan_comment data is not carried
        // into the preference store behind getFanCommentDao. If fan_comment is already gone, the
        // first DROP throws and store is not dropped.
        private val MIGRATION_26_27 = object : Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                try {
                    // drop
                    database.execSQL("DROP TABLE fan_comment")
                    database.execSQL("DROP TABLE store")

                } catch (e: SQLException) {
                    Log.e("[SPOON_DB]", "[spoon][SpoonDatabase] MIGRATION_26_27 - failed: ${e.message}", e)
                }
            }
        }

        // lazy uses its default synchronized mode, so the database is built once even when several
        // threads call getInstance first at the same moment. Later calls return that same object.
        private val instanceLazy: Lazy<SpoonDatabase> = lazy(DatabaseFactory)
        fun getInstance(): SpoonDatabase = instanceLazy.value
        // Each getter exposes one private migration, and DatabaseFactory must register all of
        // them. A gap, for example leaving out 20→21, leaves no path from version 20, and Room
        // then fails to open such a file.
        fun getMigration13To14(): Migration = MIGRATION_13_14
        fun getMigration14To15(): Migration = MIGRATION_14_15
        fun getMigration15To16(): Migration = MIGRATION_15_16
        fun getMigration16To17(): Migration = MIGRATION_16_17
        fun getMigration17To18(): Migration = MIGRATION_17_18
        fun getMigration18To19(): Migration = MIGRATION_18_19
        fun getMigration19To20(): Migration = MIGRATION_19_20
        fun getMigration20To21(): Migration = MIGRATION_20_21
        fun getMigration21To22(): Migration = MIGRATION_21_22
        fun getMigration22To23(): Migration = MIGRATION_22_23
        fun getMigration23To24(): Migration = MIGRATION_23_24
        fun getMigration24To25(): Migration = MIGRATION_24_25
        fun getMigration25To26(): Migration = MIGRATION_25_26
        // The chain ends at version 27. Any later schema version needs another migration object,
        // its getter here, and an entry in DatabaseFactory's addMigrations call, because no
        // fallback is configured.
        fun getMigration26To27(): Migration = MIGRATION_26_27
    }
}
