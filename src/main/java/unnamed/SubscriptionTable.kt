/*
 * Maps SponsorEntry objects to and from rows of the subscription SQLite table. toContentValues and
 * readEntity pair firstText through sixthText with gpa, product_id, product_type, token,
 * purchase_id and app in the same way, so an entity that is written reads back with the same
 * fields. fromCursor only delegates to readEntity. createTableSql defines the schema both methods
 * expect.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

class SubscriptionTable constructor(database: SQLiteDatabase) : SqliteTable<SponsorEntry>(SubscriptionTable.tableName, arrayOf(SubscriptionTable.idColumn), null, database) {
    /**
     * Class name, passed into SponsorDatabaseException when a row cannot be read.
     */
    private val tag: String

    init {
        this.tag = javaClass.getName()
    }

    override fun fromCursor(cursor: Cursor): SponsorEntry {
        return readEntity(cursor)
    }

    override fun toContentValues(entity: SponsorEntry): ContentValues {

        val contentValues = ContentValues()

        contentValues.put(SubscriptionTable.idColumn, entity.id)
        contentValues.put(SubscriptionTable.gpaColumn, entity.firstText)
        contentValues.put(SubscriptionTable.productIdColumn, entity.secondText)
        contentValues.put(SubscriptionTable.productTypeColumn, entity.thirdText)
        contentValues.put(SubscriptionTable.tokenColumn, entity.fourthText)
        contentValues.put(SubscriptionTable.purchaseIdColumn, entity.fifthText)
        contentValues.put(SubscriptionTable.appColumn, entity.sixthText)

        return contentValues
    }

    /**
     * The cursor must already be on a row. A missing column gives index -1 and the getter then
     * fails; any such exception is rethrown as SponsorDatabaseException carrying only the tag.
     */
    fun readEntity(cursor: Cursor): SponsorEntry {
        try {
            val entry = SponsorEntry()

            entry.id = cursor.getLong(cursor.getColumnIndex(SubscriptionTable.idColumn))
            entry.firstText = cursor.getString(cursor.getColumnIndex(SubscriptionTable.gpaColumn))
            entry.secondText = cursor.getString(cursor.getColumnIndex(SubscriptionTable.productIdColumn))
            entry.thirdText = cursor.getString(cursor.getColumnIndex(SubscriptionTable.productTypeColumn))
            entry.fourthText = cursor.getString(cursor.getColumnIndex(SubscriptionTable.tokenColumn))
            entry.fifthText = cursor.getString(cursor.getColumnIndex(SubscriptionTable.purchaseIdColumn))
            entry.sixthText = cursor.getString(cursor.getColumnIndex(SubscriptionTable.appColumn))

            return entry
        } catch (e: Exception) {
            throw SponsorDatabaseException(tag)
        }

    }

    /**
     * The returned cursor starts before its first row and holds zero rows when the table is empty.
     * The caller moves and closes it, and a null database from getDatabase throws at the !!
     * assertion.
     */
    fun queryOneRow(): Cursor {
        val db = getDatabase()
        return db!!.rawQuery("SELECT * FROM " + tableName + " LIMIT 1", null)
    }

    companion object {

        private val tableName = "subscription"
        private val idColumn = "_id"
        internal val gpaColumn = "gpa"
        internal val productIdColumn = "product_id"
        internal val productTypeColumn = "product_type"
        internal val tokenColumn = "token"
        internal val purchaseIdColumn = "purchase_id"
        internal val appColumn = "app"
        /**
         * _id INTEGER PRIMARY KEY is the SQLite rowid alias, and every text column is NOT NULL, so
         * inserting an entity with a null text field fails.
         */
        val createTableSql = "CREATE TABLE " +
                tableName + "(" +
                idColumn + " INTEGER PRIMARY KEY, " +
                gpaColumn + " TEXT NOT NULL, " +
                productIdColumn + " TEXT NOT NULL, " +
                productTypeColumn + " TEXT NOT NULL, " +
                tokenColumn + " TEXT NOT NULL, " +
                purchaseIdColumn + " TEXT NOT NULL, " +
                appColumn + " TEXT NOT NULL" +
                ");"
        private val dropTableSql = "DROP TABLE IF EXISTS $tableName"
    }

}
