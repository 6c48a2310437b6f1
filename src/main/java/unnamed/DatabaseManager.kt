/*
 * Shares one writable SQLite connection by reference counting. The first openDatabase opens it
 * through the helper, and the closeDatabase that brings the count back to zero closes it.
 * getOrCreate must run before openDatabase, since it creates the helper.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import java.util.ConcurrentModificationException
import java.util.concurrent.atomic.AtomicInteger

class DatabaseManager private constructor() {

    private val openCount = AtomicInteger()
    private lateinit var database: SQLiteDatabase

    @Synchronized
    fun openDatabase(): SQLiteDatabase {
        // For example, two opens followed by one close leave the count at 1, so the connection
        // stays open.
        if (openCount.incrementAndGet() == 1) {
            database = helper!!.writableDatabase
        }
        return database
    }

    @Synchronized
    fun closeDatabase() {
        try {
            if (openCount.decrementAndGet() == 0) {
                database.close()
            }
        } catch (e: ConcurrentModificationException) {
            e.printStackTrace()
        }

    }

    companion object {

        private var instance: DatabaseManager? = null
        private var helper: PatrocineDatabaseHelper? = null

        @Synchronized
        fun getOrCreate(context: Context): DatabaseManager {
            if (instance == null) {
                instance = DatabaseManager()
                helper = PatrocineDatabaseHelper(context)
            }
            return instance as DatabaseManager
        }
    }
}
