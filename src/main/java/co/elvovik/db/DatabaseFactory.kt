/*
 * Builds the app's Room database file, elvovik.db, and registers the chain of schema migrations
 * from version 13 up to 27. The object itself is the builder function, so SpoonDatabase passes it
 * straight to lazy, and this code runs once, on the first getInstance call.
 */
package co.elvovik.db

import androidx.room.Room
import co.elvovik.SpoonApplication

internal object DatabaseFactory : () -> SpoonDatabase {

    override fun invoke(): SpoonDatabase {
        // No destructive fallback is set, so a file older than version 13 has no migration path,
        // and Room fails to open it rather than wiping it.
        return Room.databaseBuilder(SpoonApplication.getAppContext(), SpoonDatabase::class.java, "elvovik.db")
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
                        SpoonDatabase.getMigration26To27()
                )
                .build()
    }
}
