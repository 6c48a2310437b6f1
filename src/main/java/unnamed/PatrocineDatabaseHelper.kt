/*
 * Creates the SQLite file at version 1 and runs the subscription table's schema on first creation.
 * onUpgrade does nothing, so raising the version alone leaves existing tables unchanged.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class PatrocineDatabaseHelper(context: Context) : SQLiteOpenHelper(context, databaseName, null, currentVersion) {
    private val tag = javaClass.name

    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SubscriptionTable.createTableSql)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Nothing to do
    }

    companion object {
        private var VERSION = 1
        private var currentVersion = VERSION
        private var databaseName = "patrocine.sqlite"
    }
}
