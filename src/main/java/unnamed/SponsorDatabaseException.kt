/*
 * An exception with a message; SqliteTable catches it while reading cursor rows.
 */
package unnamed

class SponsorDatabaseException(detailMessage: String) : Exception(detailMessage)
