/*
 * Builds the app's Room database and the default SharedPreferences from a Context, and exposes
 * each DAO as a one-line accessor on a SpoonDatabase passed in. provideDatabase has to run before
 * any DAO provider, because each DAO provider needs its result. Calling provideDatabase again
 * builds another database object over the same file, so one result should be reused.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import androidx.room.Room
import app.api.ServerConfig2
import app.dao.BroadcastSettingDao
import app.dao.KeywordDao
import app.dao.LiveDao
import app.dao.LiveLikeDao
import app.dao.ListenDao
import app.dao.ListenSpoonDao
import app.dao.NoticeDao
import app.dao.RewardStickerDao
import app.dao.StaffMessageDao
import app.data.StickerCategoryDao
import app.data.StickerDao
import app.repository.ServiceLocator
import co.elvovik.db.SpoonDatabase

object DatabaseModule {

    /**
     * This is the package's default preferences file, the same one PreferenceManager gives any
     * other caller in the process.
     */
    fun providePreferences(application: Context): SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(application)

    /**
     * Room applies these upgrades in sequence from the file's stored version. A file at 20, for
     * example, runs 20To21, then 21To22, and on through 25To26. A file older than 13 has no path
     * in this list, and with no destructive fallback set Room refuses to open it.
     */
    fun provideDatabase(application: Context): SpoonDatabase {
        return Room
            .databaseBuilder(application, SpoonDatabase::class.java, "elvovik.db")
            .addMigrations(
                SpoonDatabase.getMigration13To14(),
                SpoonDatabase.getMigration14To15(),
                SpoonDatabase.getMigration15To16(),
                SpoonDatabase.getMigration16To17(),
                SpoonDatabase.getMigration17To18(),
                SpoonDatabase.getMigration18To19(),
                SpoonDatabase.getMigration19To20(),
                SpoonDatabase.getMigration20To21(),
                SpoonDatabase.getMigration21To22(),
                SpoonDatabase.getMigration22To23(),
                SpoonDatabase.getMigration23To24(),
                SpoonDatabase.getMigration24To25(),
                SpoonDatabase.getMigration25To26(),
            )
            .build()
    }

    /**
     * No database is involved here; this returns the ServiceLocator object under the ServerConfig2
     * type.
     */
    fun provideSessionStore(): ServerConfig2 = ServiceLocator

    fun provideBroadcastSettingDao(db: SpoonDatabase): BroadcastSettingDao = db.broadcastSettingDao()

    fun provideKeywordDao(db: SpoonDatabase): KeywordDao = db.keywordDao()

    fun provideListenDao(db: SpoonDatabase): ListenDao = db.listenDao()

    fun provideLiveDao(db: SpoonDatabase): LiveDao = db.liveDao()

    fun provideLiveLikeDao(db: SpoonDatabase): LiveLikeDao = db.liveLikeDao()

    fun provideListenSpoonDao(db: SpoonDatabase): ListenSpoonDao = db.listenSpoonDao()

    fun provideNoticeDao(db: SpoonDatabase): NoticeDao = db.noticeDao()

    fun provideRewardStickerDao(db: SpoonDatabase): RewardStickerDao = db.rewardStickerDao()

    fun provideStaffMessageDao(db: SpoonDatabase): StaffMessageDao = db.staffMessageDao()

    fun provideStickerCategoryDao(db: SpoonDatabase): StickerCategoryDao = db.stickerCategoryDao()

    fun provideStickerDao(db: SpoonDatabase): StickerDao = db.stickerDao()
}
