/*
 * A generic table helper: subclasses supply the row conversions fromCursor and toContentValues,
 * and this class turns them into select, insert and delete calls on the database passed at
 * construction. Delete matches a row by the configured whereColumns. Select builds an AND-joined
 * equality clause from ContentValues. Insert replaces a row on conflict. The exceptions caught
 * here yield partial lists, false or -1 instead of propagating.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Log

/**
 * whereColumns names the columns that identify a row for delete. columns is the projection used by
 * selectAll and by distinct selects; null means every column.
 */
abstract class SqliteTable<T>(private val tableName: String,
                              private val whereColumns: Array<String>?,
                              private val columns: Array<String>?,
                              database: SQLiteDatabase) {
    private val tag = javaClass.name

    private var database: SQLiteDatabase? = null

    /**
     * Gives subclasses the connection passed to the constructor; this class never closes it.
     */
    protected fun getDatabase(): SQLiteDatabase? {
        return database
    }

    protected fun getTableName(): String {
        return tableName
    }

    init {
        this.database = database
    }

    /**
     * Reads every row with no filter or order. If fromCursor throws SponsorDatabaseException,
     * reading stops and the rows read so far are returned. The cursor is closed in every case.
     */
    fun selectAll(): ArrayList<T> {
        val list = ArrayList<T>()

        if (database != null) {
            val cursor = database!!.query(tableName, columns, null, null, null, null, null)

            try {
                while (cursor.moveToNext()) {
                    list.add(fromCursor(cursor))
                }
            } catch (exception: SponsorDatabaseException) {
                exception.printStackTrace()
            } finally {
                cursor.close()
            }
        }

        return list
    }

    /**
     * Must read the current cursor row. Throwing SponsorDatabaseException ends the read loop in
     * selectAll and select.
     */
    abstract fun fromCursor(cursor: Cursor): T

    /**
     * Builds a clause from whereColumns and fills it with the item's own values. For example,
     * ["a","b"] gives "a = ? AND b = ?", with arguments taken from toContentValues(item). Returns
     * true only when at least one row was removed; a null item gives false.
     */
    fun delete(o: T?): Boolean {
        var result = lastResult

        if (o != null && database != null) {
            try {
                val clause = StringBuilder()
                val selectionArgs = arrayOfNulls<String>(whereColumns!!.size)
                val where = toContentValues(o)
                var i = 0
                val l = whereColumns.size
                while (i < l) {
                    if (i != 0) {
                        clause.append(" AND ")
                    }

                    clause.append(whereColumns[i])
                    clause.append(" = ?")
                    // Each where column must appear in the toContentValues output for its value to
                    // be bound.
                    selectionArgs[i] = where.getAsString(whereColumns[i])

                    i++
                }

                result = database!!.delete(tableName, clause.toString(), selectionArgs)
            } catch (exception: SQLiteConstraintException) {
                Log.e(tag, exception.message)
                result = 0
            }

        }

        return result > 0
    }

    /**
     * Supplies column values both for insert and for delete's bound arguments.
     */
    abstract fun toContentValues(item: T): ContentValues

    /**
     * CONFLICT_REPLACE removes a row that clashes on a unique or primary key and then inserts the
     * new one. Returns the new row id, or -1 for a null item or a caught SQLiteException.
     */
    fun insert(o: T?): Long {
        var result = lastResult.toLong()

        if (o != null && database != null) {
            try {
                val crv = toContentValues(o)
                result = database!!.insertWithOnConflict(tableName, null, crv, SQLiteDatabase.CONFLICT_REPLACE)
            } catch (exception: SQLiteException) {
                exception.stackTrace
                Log.e(tag, exception.message)
            }

        }

        return result
    }

    /**
     * Each key in whereValues becomes a "key = ?" term joined by AND, with its value bound as a
     * string. orderBy maps a column to a direction, so {name: "ASC"} gives "name ASC". limit caps
     * the row count. Null whereValues selects all rows.
     */
    fun select(whereValues: ContentValues?,
               orderBy: ContentValues? = null,
               distinct: Boolean? = null,
               limit: Int? = null): ArrayList<T> {
        val array = ArrayList<T>()

        if (database != null) {
            var where: String? = null
            val orderByStr = StringBuilder()
            var columnsCursor: Array<String>? = null
            var selectionArgs: Array<String?>? = null
            var i = 0
            if (whereValues != null) {
                val strBuilder = StringBuilder()
                var i = 0
                selectionArgs = arrayOfNulls(whereValues.size())
                // Arguments are stored in the same order as the placeholders are appended, so each
                // ? gets its own key's value.
                for ((key) in whereValues.valueSet()) {
                    if (i != 0) {
                        strBuilder.append(" AND ")
                    }

                    strBuilder.append(key)
                    strBuilder.append(" = ?")
                    selectionArgs[i] = whereValues.getAsString(key)
                    i++
                }

                where = strBuilder.toString()
            }

            if (orderBy != null) {
                for ((key, value1) in orderBy.valueSet()) {
                    // The outer counter is untouched by the where loop and starts at 0, so a comma
                    // goes before every term except the first.
                    if (i++ != 0) {
                        orderByStr.append(", ")
                    }

                    // Each orderBy value must be a String such as "ASC" or "DESC"; any other type
                    // throws ClassCastException.
                    val value = value1 as String
                    orderByStr.append(key)
                    orderByStr.append(" ")
                    orderByStr.append(value)
                }
            }

            // Without distinct, every column is queried
            if (distinct != null && distinct) {
                columnsCursor = columns
            }

            // The limit is passed as text, and an empty order string means no ordering.
            val cursor = if (limit != null) {
                database!!.query(distinct == true,
                        tableName, columnsCursor, where, selectionArgs, null, null,
                        orderByStr.toString(), limit.toString())
            } else {
                database!!.query(distinct == true, tableName, columnsCursor, where, selectionArgs, null, null,
                        orderByStr.toString(), null)
            }

            try {
                while (cursor.moveToNext()) {
                    array.add(fromCursor(cursor))
                }
            } catch (exception: SponsorDatabaseException) {
                exception.printStackTrace()
            } finally {
                cursor.close()
            }
        }

        return array
    }

    companion object {
        /**
         * Shared default of -1, used as the starting result for delete and insert.
         */
        private var lastResult = -1
    }
}
